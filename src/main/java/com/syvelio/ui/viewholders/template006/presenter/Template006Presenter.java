/*
 * Looks up the icon, title, right image and main container of layout 006, then gives the first
 * three to a Template006Callback to fill and reports clicks on the main container.
 */
package com.syvelio.ui.viewholders.template006.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template006.contract.Template006Callback;

public class Template006Presenter
        implements View.OnClickListener
{
    private Template006Callback callback;

    private LinearLayout mainContainer;

    private ImageView icon;

    private ImageView rightImage;

    private TextView title;

    public Template006Presenter(Template006Callback callback)
    {
        this.callback = callback;
    }

    /**
     * Must run after bindViews; until then the callback receives null views.
     */
    public void updateViews()
    {
        // 设置图标
        callback.setIcon(icon);
        // 设置标题
        callback.setTitle(title);
        // 设置右侧图片
        callback.setRightImage(rightImage);
    }

    @Override
    public void onClick(View v)
    {
        // Only the main container has this listener, so other ids are ignored.
        if (v.getId() == R.id.item_main_container)
            callback.onItemClicked();
    }

    /**
     * If the layout lacks item_main_container, the listener registration throws a
     * NullPointerException.
     */
    public void bindViews(View container)
    {
        icon = (ImageView) container.findViewById(R.id.holder_icon);
        rightImage = (ImageView) container.findViewById(R.id.holder_right_icon);
        title = (TextView) container.findViewById(R.id.holder_title);
        mainContainer = (LinearLayout) container.findViewById(R.id.item_main_container);

        mainContainer.setOnClickListener(this);
    }
}
