/*
 * Binds the back icon and title text of a title bar found in a given root view. Tapping the back
 * icon finishes the activity. A lifecycle callback registered with the activity drops the
 * reference to it on destroy.
 */
package com.cyvaza.belriza.loginui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import syvelio.app.base.template.universal.ABUniversalActivity;
import syvelio.framework.lifecycle.FragmentCallback;

import com.cyvaza.belriza.R;

/**
 * 标题栏Presenter类
 * 职责：处理标题栏UI展示逻辑
 */
public class TitleBar implements View.OnClickListener
{
    private ImageView closeButton;
    private TextView titleText;

    private ABUniversalActivity activity;

    public TitleBar(ABUniversalActivity activity, View rootView)
    {
        this.activity = activity;
        // onEvent is ignored; only onDestroy matters here.
        activity.addLifecycleCallback(new FragmentCallback()
        {
            @Override
            public void onEvent(int i)
            {

            }

            @Override
            public void onDestroy()
            {
                super.onDestroy();
                // Clears the reference so this object no longer holds the destroyed activity.
                TitleBar.this.activity = null;
            }
        });

        // 绑定视图
        bindViews(rootView);
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.iv_title_bar_back)
        {
            activity.finish();
        }
    }

    /**
     * 绑定视图
     */
    private void bindViews(View rootView)
    {
        closeButton = rootView.findViewById(R.id.iv_title_bar_back);

        // setTitle depends on this lookup, which is why the views are bound in the constructor
        // before any title is set.
        titleText = rootView.findViewById(R.id.tv_title_bar_title);

        closeButton.setOnClickListener(this);
    }

    /**
     * 设置标题文本
     *
     * @param title 标题文本
     */
    public void setTitle(String title)
    {
        titleText.setText(title);
    }
}
