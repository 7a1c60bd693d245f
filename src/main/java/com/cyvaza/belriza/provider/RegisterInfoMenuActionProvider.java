/*
 * Supplies a custom action view for a menu item and reports taps on it. onCreateActionView
 * inflates a square layout whose sides equal the default action bar height and disables its title
 * text. It also registers this provider as the click listener for the whole view. onClick then
 * passes the current count to the OnMenuClickListener, if one has been set through
 * setOnMenuClickListener.
 */
package com.cyvaza.belriza.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ActionProvider;

import com.cyvaza.belriza.R;

public class RegisterInfoMenuActionProvider extends ActionProvider implements View.OnClickListener {
    // 计数
    private int count = 0;

    // 界面控件
    private TextView titleView;

    protected RegisterInfoMenuActionProvider() {
        // This constructor hands ActionProvider a null context, while the public constructor
        // passes a real one.
        super(null);
    }

    public RegisterInfoMenuActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        // 用 ActionBar 的默认高度设置 layout 的宽高
        int actionBarHeight = getContext().getResources()
                .getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_bar_default_height_material);
        // Width and height both use the bar height, so the action view is a square that fills the
        // bar's height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(actionBarHeight, actionBarHeight);

        // 显示菜单
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.provider_register_info, null, false);
        rootView.setLayoutParams(layoutParams);

        // 找到界面控件
        titleView = rootView.findViewById(R.id.provider_menu_save_title);
        // The title starts in the disabled state; nothing in this class enables it again.
        titleView.setEnabled(false);

        // 添加点击事件
        rootView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are ignored.
        if (onMenuClickListener != null) {
            onMenuClickListener.onCountClick(count);
        }
    }

    public interface OnMenuClickListener {
        void onCountClick(int count);
    }

    private OnMenuClickListener onMenuClickListener;

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }
}
