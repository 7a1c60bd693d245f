/*
 * Stand-in for BadgeView's QBadgeView (q.rorbin:badgeview, not served by any registry here): a view
 * in the overlay of its target's parent that follows the target's bounds and draws the number (or
 * a dot) at the badge gravity. Written from the app's calls.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private boolean showShadow = true;
    private float textSize;
    private float offsetX;
    private float offsetY;
    private int backgroundColor = Color.RED;
    private int textColor = Color.WHITE;

    private final OnLayoutChangeListener follow = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            layout(l, t, r, b);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        padding = DisplayUtil.dp2px(context, 4);
        offsetX = offsetY = DisplayUtil.dp2px(context, 1);
        setBadgeTextSize(11, true);
    }

    @Override
    public Badge bindTarget(View target) {
        if (this.target != null) this.target.removeOnLayoutChangeListener(follow);
        this.target = target;
        target.addOnLayoutChangeListener(follow);
        if (target.getParent() instanceof ViewGroup) ((ViewGroup) target.getParent()).getOverlay().add(this);
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textSize = isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textColor = color;
        invalidate();
        return this;
    }

    /** Hides the badge at once; no animation is played. */
    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0 || target == null || target.getVisibility() != VISIBLE) return;
        String text = number > 0 ? String.valueOf(number) : null;
        paint.setTextSize(textSize);
        float height = text == null ? padding * 2 : textSize + padding;
        float width = text == null ? height : Math.max(height, paint.measureText(text) + padding * 2);
        Rect bounds = new Rect();
        Gravity.apply(gravity, Math.round(width), Math.round(height), new Rect(0, 0, getWidth(), getHeight()),
                Math.round(offsetX), Math.round(offsetY), bounds, getLayoutDirection());
        RectF badge = new RectF(bounds);
        paint.setColor(backgroundColor);
        if (showShadow) paint.setShadowLayer(padding / 2, 0, padding / 4, 0x66000000);
        canvas.drawRoundRect(badge, height / 2, height / 2, paint);
        paint.clearShadowLayer();
        if (text != null) {
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, badge.centerX(), badge.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
