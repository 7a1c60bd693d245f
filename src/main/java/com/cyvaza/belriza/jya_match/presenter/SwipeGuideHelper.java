/*
 * Plays a two-phase swipe tutorial: a right swipe, then a left swipe. Each phase runs a move set
 * on guideOutView and a matching fade set on the guide layout. Every animation lasts 900 ms and
 * repeats once in reverse, so each phase goes out and back in 1800 ms. When the right move set
 * ends, the left phase starts. When the left move set ends, the callback fires unless stopGuide
 * has run. stopGuide cancels and clears the sets, then notifies the callback itself.
 */
package com.cyvaza.belriza.jya_match.presenter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvaza.belriza.jya_match.R;
import com.cyvaza.belriza.jya_match.callback.GuideCallback;

public class SwipeGuideHelper {

    private GuideCallback callback;

    /**
     * These four sets are rebuilt by each startGuide and set to null by stopGuide. The right-phase
     * end listener checks them for null, so the left phase does not start after a stop.
     */
    private AnimationSet rightMoveSet;
    private AnimationSet rightFadeSet;
    private AnimationSet leftMoveSet;
    private AnimationSet leftFadeSet;

    /**
     * Once stopGuide sets this, it stays true until the next startGuide, so the end of the left
     * phase no longer fires the callback.
     */
    private boolean cancelled = false;

    /**
     * Set to true when the right move set starts and cleared only in stopGuide. While it is true,
     * startGuide returns at once.
     */
    private boolean animating = false;

    private ImageView guideHandIcon;
    private ImageView guideIcon;
    private TextView guideText;

    public SwipeGuideHelper(GuideCallback callback) {
        this.callback = callback;
    }

    public void startGuide(View view, View guideOutView) {
        if (animating) {
            return;
        }
        // Cleared on each new start, so the callback from the left phase's end can fire again.
        cancelled = false;

        ConstraintLayout guideLayout = view.findViewById(R.id.bh_guide_layout);
        guideIcon = view.findViewById(R.id.bh_guide_icon);
        guideHandIcon = view.findViewById(R.id.bh_guide_hand_icon);
        guideText = view.findViewById(R.id.bh_guide_tv);

        // Goes from transparent to opaque over 900 ms, then the single reverse repeat fades back,
        // for 1800 ms in total.
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeOutAnimation.setDuration(900);
        fadeOutAnimation.setRepeatCount(1);
        fadeOutAnimation.setRepeatMode(Animation.REVERSE);

        // TranslateAnimation deltas here are pixels: the view moves 300 px right and 100 px up,
        // then the reverse repeat brings it back.
        TranslateAnimation slideRightOutAni = new TranslateAnimation(
                0, 300,
                0, -100 );
        slideRightOutAni.setDuration(900);
        slideRightOutAni.setRepeatCount(1);
        slideRightOutAni.setRepeatMode(Animation.REVERSE);

        // The mirror move: 300 px left and 100 px up, then back.
        TranslateAnimation slideLeftDownAni = new TranslateAnimation(
                0, -300,
                0, -100);
        slideLeftDownAni.setDuration(900);
        slideLeftDownAni.setRepeatCount(1);
        slideLeftDownAni.setRepeatMode(Animation.REVERSE);

        //旋转的Animation
        RotateAnimation mRotateAni1 = new RotateAnimation(0.0f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAni1.setDuration(900);
        mRotateAni1.setRepeatCount(1);
        mRotateAni1.setRepeatMode(Animation.REVERSE);


        RotateAnimation mRotateAni2 = new RotateAnimation(0.0f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAni2.setDuration(900);
        mRotateAni2.setRepeatCount(1);
        mRotateAni2.setRepeatMode(Animation.REVERSE);

        RotateAnimation mRotateAni3 = new RotateAnimation(0.0f, -10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAni3.setDuration(900);
        mRotateAni3.setRepeatCount(1);
        mRotateAni3.setRepeatMode(Animation.REVERSE);

        RotateAnimation mRotateAni4 = new RotateAnimation(0.0f, -10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAni4.setDuration(900);
        mRotateAni4.setRepeatCount(1);
        mRotateAni4.setRepeatMode(Animation.REVERSE);

        // AnimationSet(true) applies the set's interpolator to all its children. slideRightOutAni
        // and fadeOutAnimation are each added to two sets, so the same objects run in the layout's
        // and the outer view's animations.
        rightMoveSet = new AnimationSet(true);
        rightMoveSet.addAnimation(slideRightOutAni);
        rightMoveSet.addAnimation(mRotateAni1);

        rightFadeSet = new AnimationSet(true);
        rightFadeSet.addAnimation(slideRightOutAni);
        rightFadeSet.addAnimation(mRotateAni2);
        rightFadeSet.addAnimation(fadeOutAnimation);

        leftMoveSet = new AnimationSet(true);
        leftMoveSet.addAnimation(slideLeftDownAni);
        leftMoveSet.addAnimation(mRotateAni3);


        leftFadeSet = new AnimationSet(true);
        leftFadeSet.addAnimation(slideLeftDownAni);
        leftFadeSet.addAnimation(mRotateAni4);
        leftFadeSet.addAnimation(fadeOutAnimation);
        // Both right-phase sets start together. Only rightMoveSet has a listener, so it alone
        // drives the switch to the left phase.
        guideLayout.startAnimation(rightFadeSet);
        guideOutView.startAnimation(rightMoveSet);

        // Listeners are attached after startAnimation. This works because a view's animation only
        // begins when it is next drawn.
        rightMoveSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Right-swipe images and text are shown when the move begins, so the hints match
                // the first 1800 ms.
                guideIcon.setImageResource(R.drawable.ic_mtach_guide_right_tv_bg);
                guideHandIcon.setImageResource(R.drawable.ic_mtach_guide_right_hand_bg);
                guideText.setText(R.string.jya_right_guide);

                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // stopGuide nulls these fields, so after a stop the end of the right phase starts
                // nothing.
                if (leftFadeSet == null || leftMoveSet == null)
                    return;

                guideLayout.startAnimation(leftFadeSet);
                guideOutView.startAnimation(leftMoveSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        leftMoveSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The images and text switch to left-swipe hints when the second phase starts.
                guideIcon.setImageResource(R.drawable.ic_mtach_guide_left_tv_bg);
                guideHandIcon.setImageResource(R.drawable.ic_mtach_guide_left_hand_tv_bg);
                guideText.setText(R.string.jya_left_guide);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The natural end of the left phase notifies the callback only if stopGuide has
                // not set cancelled, because stopGuide notifies the callback on its own.
                if (!cancelled) {
                    callback.onGuideFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sets cancelled before cancelling anything, so a left-phase end reached during this stop
     * skips its callback. It then cancels and drops all four sets, stops the outer view's
     * animation, and notifies the callback once. Clearing animating lets a later startGuide run
     * again.
     */
    public void stopGuide(View guideOutView) {
        // 取消动画
        cancelled = true;

        if (rightMoveSet != null) {
            rightMoveSet.cancel();
            rightMoveSet = null;
        }

        if (rightFadeSet != null) {
            rightFadeSet.cancel();
            rightFadeSet = null;
        }

        if (leftFadeSet != null) {
            leftFadeSet.cancel();
            leftFadeSet = null;
        }

        // The outer view's current animation is cancelled and removed as well, so the view is
        // drawn without the animation's transform.
        if (guideOutView.getAnimation() != null) {
            guideOutView.getAnimation().cancel();
            guideOutView.clearAnimation();
        }

        if (leftMoveSet != null) {
            leftMoveSet.cancel();
            leftMoveSet = null;
        }

        // Called unconditionally, even when no guide was running.
        callback.onGuideFinished();

        animating = false;
    }
}
