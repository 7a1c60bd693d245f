/*
 * Login screen that hosts a shared header view and keeps the form usable while the soft keyboard
 * is up. onCreate inflates the layout, wires the header and registers a keyboard listener. When
 * the keyboard shows, the bottom bar is hidden or the form is pulled up by a negative top margin,
 * and both changes are undone when it hides; onDestroy removes the listener.
 */
package com.cyvaza.belriza.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyvaza.belriza.R;
import com.cyvaza.belriza.loginui.LoginView;
import com.cyvaza.belriza.jya_framework.base.BaseABActivity;
import com.cyvaza.belriza.jya_framework.utils.KeyboardHelper;

public class LoginNewActivity extends BaseABActivity {

    /**
     * Measured after first layout; reads 0 until the posted runnable runs.
     */
    private int bottomBarHeight;

    private View headerView;
    private View bottomBar;
    private View formContainer;

    private KeyboardHelper keyboardObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jya_act_login_ly);
        setTransparentStatusBar();
        setDefaultStatusBar();
        initViews();
        initStatusView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardObserver.removeLayoutListener();
    }

    private void initViews() {

        /*
         *          头部公共模块
         */

        headerView = findViewById(R.id.cl_header);
        // No reference to this LoginView is kept here.
        new LoginView(this, headerView);

        /*
         *          底部模块
         */

        formContainer = findViewById(R.id.login_form_container);
        bottomBar = findViewById(R.id.bottom_bar);

        keyboardObserver = new KeyboardHelper(this);
        keyboardObserver.addLayoutListener();
        keyboardObserver.setKeyboardListener(keyboardListener);
        // Posting defers the read until the bar has been laid out, since getHeight returns 0
        // before that.
        bottomBar.post(new Runnable() {
            @Override
            public void run() {
                bottomBarHeight = bottomBar.getHeight();
            }
        });
    }

    private KeyboardHelper.KeyboardListener keyboardListener = new KeyboardHelper.KeyboardListener() {

        @Override
        public void onKeyboardShown(int keyboardHeight) {
            //键盘弹起：底部模块比键盘高时隐藏，否则按高度差上移表单
            if (bottomBarHeight > keyboardHeight) {
                bottomBar.setVisibility(View.GONE);
            } else {
                // Negative in this branch, e.g. a 150px bar and an 800px keyboard give a top
                // margin of -650, shifting the form up.
                int offset = bottomBarHeight - keyboardHeight;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) formContainer.getLayoutParams();
                params.topMargin = offset;
                formContainer.setLayoutParams(params);
            }
        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            //键盘消失，恢复底部模块
            if (bottomBar.getVisibility() != View.VISIBLE) {
                // The bar comes back 300 ms after the hide event, not at once; nothing is posted
                // when it is already visible.
                bottomBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) formContainer.getLayoutParams();
            // Writes layout params only when the margin was changed, avoiding a needless relayout.
            if (params.topMargin != 0) {
                params.topMargin = 0;
                formContainer.setLayoutParams(params);
            }
        }
    };

    private void initStatusView() {
    }
}
