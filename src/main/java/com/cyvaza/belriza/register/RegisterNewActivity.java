/*
 * Runs the registration screen and keeps its form reachable while the soft keyboard is open.
 * onCreate inflates the layout before initViews and initTitleBar look views up. initViews wires a
 * KeyboardHelper to the listener below and measures the bottom bar once it is laid out. The
 * listener hides the bar or shifts the form up on show, and undoes both on hide.
 */
package com.cyvaza.belriza.register;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyvaza.belriza.R;
import com.cyvaza.belriza.jya_framework.base.BaseABActivity;
import com.cyvaza.belriza.jya_framework.utils.KeyboardHelper;
import com.cyvaza.belriza.loginui.RegisterPage;

/**
 * 注册界面
 */
public class RegisterNewActivity extends BaseABActivity {

    /**
     * 标题栏
     */
    private View titleBar;

    /**
     * 表单容器，键盘弹出时调整其上边距
     */
    private View formContainer;

    /**
     * 底部栏
     */
    private View bottomBar;

    /**
     * 底部栏的高度
     */
    private int bottomBarHeight;

    /**
     * 键盘监听器
     */
    private KeyboardHelper keyboardHelper;

    /**
     * 键盘监听
     */
    private KeyboardHelper.KeyboardListener keyboardListener = new KeyboardHelper.KeyboardListener() {
        @Override
        public void onKeyboardShown(int keyboardHeight) {
            // 底部栏比键盘高时隐藏底部栏，否则把表单整体往上移
            if (bottomBarHeight > keyboardHeight) {
                bottomBar.setVisibility(View.GONE);
            } else {
                // In this branch the bar is no taller than the keyboard, so the margin is zero or
                // negative; with a 120 px bar and a 600 px keyboard it is -480, pulling the form
                // up by 480 px.
                int marginHeight = bottomBarHeight - keyboardHeight;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) formContainer.getLayoutParams();
                lp.topMargin = marginHeight;
                formContainer.setLayoutParams(lp);
            }
        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            // 键盘收起时，恢复布局，显示底部栏
            if (bottomBar.getVisibility() != View.VISIBLE) {
                // The bar reappears 300 ms after the hide callback rather than at once, and a bar
                // that is already visible is left alone.
                bottomBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) formContainer.getLayoutParams();
            // Setting layout params requests a new layout, so the reset is skipped when the margin
            // is already zero.
            if (lp.topMargin != 0) {
                lp.topMargin = 0;
                formContainer.setLayoutParams(lp);
            }
        }
    };

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);

        new RegisterPage(this, titleBar);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        formContainer = findViewById(R.id.form_container);
        bottomBar = findViewById(R.id.bottom_bar);
        keyboardHelper = new KeyboardHelper(this);
        // addLayoutListener is paired with removeLayoutListener in onDestroy.
        keyboardHelper.addLayoutListener();
        keyboardHelper.setKeyboardListener(keyboardListener);

        // 计算底部栏高度
        bottomBar.post(new Runnable() {
            @Override
            public void run() {
                // getHeight is only meaningful after layout, hence the post; until this runs
                // bottomBarHeight stays 0 and every keyboard show takes the margin branch.
                bottomBarHeight = bottomBar.getHeight();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews and initTitleBar, which call findViewById on it.
        setContentView(R.layout.jy_home_activity_register_new);

        setTransparentStatusBar();

        setDefaultStatusBar();

        initViews();

        //设置标题栏
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardHelper.removeLayoutListener();
    }


}
