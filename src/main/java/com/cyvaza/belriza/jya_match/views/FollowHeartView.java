package com.cyvaza.belriza.jya_match.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 点喜欢时在卡片中央放大并淡出的一颗心，动画结束后把自己移除
 */
public class FollowHeartView extends AppCompatImageView {

    private static final long DURATION = 600;

    public FollowHeartView(Context context) {
        super(context);
    }

    public void showIn(final FrameLayout container) {
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        container.addView(this, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(FollowHeartView.this);
                }
            }
        });
    }
}
