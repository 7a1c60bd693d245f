/*
 * An animated Drawable base that draws a loading indicator with one white, anti-aliased fill paint
 * and a list of ValueAnimators supplied by subclasses. start builds the animators once through
 * createAnimators, attaches any update listeners stored earlier, starts the animators and
 * invalidates. stop ends the started animators and detaches their listeners. Bounds changes are
 * copied into the protected bounds rect, which subclasses read through getWidth and getHeight
 * inside drawIndicator.
 */
package syvelio.app.effect.indicator.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class LoadingIndicator extends Drawable implements Animatable {

    /**
     * A shared zero-size placeholder, so getWidth and getHeight return 0 before the first bounds
     * change.
     */
    private static final Rect emptyRect = new Rect();

    /**
     * Keyed by animator. Listeners wait here until start attaches them. stop removes them from the
     * animators but leaves them in this map, so a later start attaches them again.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();

    private ArrayList<ValueAnimator> animators;

    /**
     * Ensures createAnimators runs at most once. animators stays null until the first start.
     */
    private boolean initialized;

    private int alpha = 0xFF;

    private Paint paint;

    protected Rect bounds = emptyRect;

    public LoadingIndicator() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Copies the new bounds so subclasses can size their drawing from the protected field.
        updateBounds(bounds);
    }

    private void ensureAnimators() {
        if (!initialized) {
            animators = createAnimators();
            initialized = true;
        }
    }

    public abstract ArrayList<ValueAnimator> createAnimators();

    private boolean hasStartedAnimator() {
        for (Animator animator : animators) {
            return animator.isStarted();
        }
        return false;
    }

    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
    }

    private void endAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // Only started animators are ended, so calling stop before start, or twice, leaves
                // them untouched.
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    public void setUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        // The listener is only stored here and is attached at the next start.
        updateListeners.put(animator, updateListener);
    }

    public void updateBounds(Rect bounds) {
        this.setBoundsRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setBoundsRect(int left, int top, int right, int bottom) {
        // A fresh Rect is assigned rather than mutating bounds, because bounds may still be the
        // shared emptyRect.
        this.bounds = new Rect(left, top, right, bottom);
    }

    public void refresh() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // All drawing goes to the subclass, which receives the shared paint, so a color set
        // through setIndicatorColor applies.
        drawIndicator(canvas, paint);
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getWidth() {
        return bounds.width();
    }

    public int getHeight() {
        return bounds.height();
    }

    @Override
    public boolean isRunning() {
        // The list is null until the first start, so an indicator that has never started reports
        // that it is not running.
        if (animators == null) {
            return false;
        }
        for (Animator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }

    @Override
    public void start() {
        ensureAnimators();

        // createAnimators may return null, in which case start stops here and nothing is drawn or
        // invalidated.
        if (animators == null) {
            return;
        }

        // Returning early here keeps a repeated start from attaching the stored listeners a second
        // time.
        if (hasStartedAnimator()) {
            return;
        }

        startAnimators();
        // Requests a redraw so the first animated frame appears right after starting.
        invalidateSelf();
    }

    @Override
    public void stop() {
        endAnimators();
    }

    public void setIndicatorColor(int color) {
        // The new color shows at the next draw.
        paint.setColor(color);
    }
}
