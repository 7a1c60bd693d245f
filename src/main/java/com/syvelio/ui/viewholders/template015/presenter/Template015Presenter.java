/*
 * Connects the template 015 item layout to its Template015View. findViews caches four text views,
 * the arrow image and the item container, and makes this presenter the container's click listener.
 * bindData hands each cached widget to the matching callback, and onClick forwards container taps
 * to onItemClicked. The fields are null until findViews runs, and bindData passes them as they
 * are.
 */
package com.syvelio.ui.viewholders.template015.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template015.view.Template015View;

public class Template015Presenter implements View.OnClickListener
{
    /**
     * 视图控制类
     */
    private Template015View view;

    /**
     * item容器，用于设置点击事件监听器
     */
    private View itemContainer;

    /**
     * 第一个TextView
     */
    private TextView text1;

    /**
     * 第二个TextView
     */
    private TextView text2;

    /**
     * 第三个TextView
     */
    private TextView text3;

    /**
     * 第四个TextView
     */
    private TextView text4;

    /**
     * 右侧的箭头图标
     */
    private ImageView arrowImage;

    public Template015Presenter(Template015View view)
    {
        this.view = view;
    }


    /**
     * 绑定数据的方法
     */
    public void bindData()
    {
        // The presenter sets no content itself; each callback decides what its widget shows.
        view.bindText1(text1);
        view.bindText2(text2);
        view.bindText3(text3);
        view.bindText4(text4);
        view.setRightImage(arrowImage);
    }

    //===================================================================================================
    //==== 以下是点击事件
    //===================================================================================================

    @Override
    public void onClick(View v)
    {
        // Only the container has this listener, so the id test passes for container taps and any
        // other id is ignored.
        if(v.getId() == R.id.item_container)
        {
            view.onItemClicked();
        }
    }

    //===================================================================================================
    //==== 以下是获取所有View的方法
    //===================================================================================================

    /**
     * 获取所有View
     *
     * @param itemView ItemView对象
     */
    public void findViews(View itemView)
    {
        text1 = (TextView) itemView.findViewById(R.id.holder_text1);
        text2 = (TextView) itemView.findViewById(R.id.holder_text2);
        text3 = (TextView) itemView.findViewById(R.id.holder_text3);
        text4 = (TextView) itemView.findViewById(R.id.holder_text4);
        arrowImage = (ImageView) itemView.findViewById(R.id.holder_arrow);
        // findViewById returns null for an id missing from the layout, which would make the next
        // call throw.
        itemContainer = itemView.findViewById(R.id.item_container);

        /**
         * 设置点击事件监听器
         */
        itemContainer.setOnClickListener(this);
    }
}
