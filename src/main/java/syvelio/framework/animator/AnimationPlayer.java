package syvelio.framework.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 视图动画播放器：AnimationPlayer.with(动画种类).duration(时长).repeat(次数).playOn(视图)
 */
public class AnimationPlayer {

    /**
     * 选择动画种类，返回动画的配置器
     */
    public static Composer with(@NonNull Techniques technique) {
        return new Composer(technique);
    }

    /**
     * 动画的配置器
     */
    public static class Composer {

        private final Techniques technique;
        // 时长(毫秒)
        private long duration = 1000;
        // 重复次数，0为只播放一次
        private int repeat = 0;

        private Composer(Techniques technique) {
            this.technique = technique;
        }

        public Composer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Composer repeat(int times) {
            this.repeat = times;
            return this;
        }

        /**
         * 在视图上播放动画，动画结束后视图停在最后的位置
         */
        public Animator playOn(@NonNull View target) {
            // 滑动的距离：父容器的宽度，没有父容器时用视图自身的右边界
            int distance = target.getParent() instanceof ViewGroup
                    ? ((ViewGroup) target.getParent()).getWidth()
                    : target.getRight();
            float fromX, toX, fromAlpha, toAlpha;
            switch (technique) {
                case SlideInLeft:
                    fromX = -target.getRight();
                    toX = 0;
                    fromAlpha = 0;
                    toAlpha = 1;
                    break;
                case SlideInRight:
                    fromX = distance - target.getLeft();
                    toX = 0;
                    fromAlpha = 0;
                    toAlpha = 1;
                    break;
                case SlideOutLeft:
                    fromX = 0;
                    toX = -target.getRight();
                    fromAlpha = 1;
                    toAlpha = 0;
                    break;
                default:
                    fromX = 0;
                    toX = distance;
                    fromAlpha = 1;
                    toAlpha = 0;
                    break;
            }
            ObjectAnimator move = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, fromX, toX);
            ObjectAnimator fade = ObjectAnimator.ofFloat(target, View.ALPHA, fromAlpha, toAlpha);
            move.setRepeatCount(repeat);
            fade.setRepeatCount(repeat);
            move.setRepeatMode(ValueAnimator.RESTART);
            fade.setRepeatMode(ValueAnimator.RESTART);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(move, fade);
            set.setDuration(duration);
            set.start();
            return set;
        }
    }

}
