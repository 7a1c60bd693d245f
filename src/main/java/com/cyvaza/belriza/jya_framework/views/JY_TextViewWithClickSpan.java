/*
 * Text view whose HighlightClickSpan ranges take taps, while taps elsewhere go to the view's own
 * click listener. On a down event, ClickSpanMovementMethod finds the span under the finger. On a
 * hit it unbinds the view listener and highlights the span; on a miss it rebinds the stored
 * listener and paints a press background. Moving off the span or holding 500 ms clears that
 * background, and the up event fires the span and resets state. The view itself drops any down
 * that comes within two seconds of the last accepted one. The movement method casts its widget to
 * this class, so it works only with such views.
 */
package com.cyvaza.belriza.jya_framework.views;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.belriza.jya_framework.R;

/**
 * 类的介绍：支持ClickSpan的文本控件
 */
public class JY_TextViewWithClickSpan extends TextView {

    /**
     * 原始的onClick事件
     */
    private OnClickListener clickListener;

    /**
     * 最后一次触屏的时间
     */
    private long lastTouchTime = -1;

    /**
     * 最后一次处理点击的时间
     */
    private long lastClickTime = 0;

    /**
     * 最后一次处理触摸的时间
     */
    private long lastDownTime = 0;

    /**
     * 点击处理间隔时间毫秒
     */
    private int clickIntervalMs = 2000;

    public JY_TextViewWithClickSpan(Context context) {
        super(context);
        lastTouchTime = -1;
    }

    public JY_TextViewWithClickSpan(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastTouchTime = -1;
    }

    public JY_TextViewWithClickSpan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastTouchTime = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // ACTION_DOWN的时候，判断是否可以继续执行touch
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastDownTime = System.currentTimeMillis();
            // A down within clickIntervalMs of the last accepted down is consumed and never passed
            // on. For example, with the last down at 10000 ms, one at 11500 ms gives 1500 < 2000
            // and is dropped. One at 12100 ms is accepted and becomes the new reference.
            if (lastDownTime - lastClickTime < clickIntervalMs) {
                return true;
            }
            lastClickTime = lastDownTime;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            long currentTime = System.currentTimeMillis();
            // lastTouchTime is written by the movement method on each down, and a move 500 ms or
            // more after it clears the press background. Before any down it is -1, so the first
            // move always clears.
            if (currentTime - lastTouchTime >= 500) {
                setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        // The stored copy is what ClickSpanMovementMethod rebinds when a press misses every span.
        // It changes on every call here; the movement method restores it after passing null.
        super.setOnClickListener(l);
        clickListener = l;
    }

    /**
     * ClickSpan的专用Touch
     */
    public static class ClickSpanMovementMethod extends LinkMovementMethod {

        /**
         * 单例
         */
        private static ClickSpanMovementMethod instance;

        /**
         * 单例方法
         */
        public static ClickSpanMovementMethod getInstance() {
            // Created on the first call and shared after that, so activeSpan is a single field for
            // every view that uses this instance.
            if (instance == null) {
                instance = new ClickSpanMovementMethod();
            }
            return instance;
        }

        /**
         * 被触摸到了的span
         */
        private HighlightClickSpan activeSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // 对触摸和抬起时进行判断
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((JY_TextViewWithClickSpan) widget).lastTouchTime = System.currentTimeMillis();
                // Kept across events so that move and up can compare against the span touched on
                // down and reset it.
                activeSpan = findSpanAt(widget, buffer, event);

                // 当点中了某个span的时候，交给span自己处理
                if (activeSpan != null) {
                    // 因为步骤问题，需要解除绑定
                    View.OnClickListener saved = ((JY_TextViewWithClickSpan) widget).clickListener;
                    // The view's listener is taken away while a span is pressed, so the tap does
                    // not also run the view's own click.
                    widget.setOnClickListener(null);
                    ((JY_TextViewWithClickSpan) widget).clickListener = saved;
                    activeSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(activeSpan), buffer.getSpanEnd(activeSpan));
                }

                // 如果啥都没点到，显示出点击背景色，交给原始的onClick事件处理
                else {
                    // On a miss the saved listener is restored, so the tap reaches the view's own
                    // onClick, and the press background covers the whole view.
                    widget.setOnClickListener(((JY_TextViewWithClickSpan) widget).clickListener);
                    widget.setBackgroundColor(widget.getContext().getResources().getColor(R.color.comment_click_bg_color));
                }

            }
            //手指按下移动
            else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The span is looked up again at the new finger position; moving onto blank text
                // or another span both count as leaving.
                HighlightClickSpan span = findSpanAt(widget, buffer, event);
                //从span上移开
                if (activeSpan != null && span != activeSpan) {
                    // 因为步骤问题，需要解除绑定
                    View.OnClickListener saved = ((JY_TextViewWithClickSpan) widget).clickListener;
                    widget.setOnClickListener(null);
                    ((JY_TextViewWithClickSpan) widget).clickListener = saved;
                    activeSpan.setPressed(false);
                    activeSpan = null;
                    Selection.removeSelection(buffer);
                    // After leaving a span the press shows as a press on the view, but the
                    // listener stays unbound until a later down misses every span.
                    widget.setBackgroundColor(widget.getContext().getResources().getColor(R.color.comment_click_bg_color));
                }
                //没有从span上移开，需要判断是否长按
                else {
                    long currentTime = System.currentTimeMillis();
                    // The finger is still on the same span, or no span was hit on down. Once 500
                    // ms have passed since the down, the press background is cleared; for example,
                    // a 600 ms hold clears it.
                    if (currentTime - ((JY_TextViewWithClickSpan) widget).lastTouchTime >= 500) {
                        widget.setBackgroundColor(widget.getContext().getResources().getColor(R.color.transparent));
                    }
                }
            }
            // 当抬起手指的时候，交给span自己处理
            else {
                if (activeSpan != null) {
                    activeSpan.setPressed(false);
                    // LinkMovementMethod sees the up only while a span is still active, and there
                    // it runs onClick of the clickable span under the finger.
                    super.onTouchEvent(widget, buffer, event);
                }
                // Every other action, cancel included, lands here and resets background, active
                // span and selection for the next gesture.
                widget.setBackgroundColor(widget.getContext().getResources().getColor(R.color.transparent));
                activeSpan = null;
                Selection.removeSelection(buffer);
            }
            // Returning true claims every event, misses included, for this method.
            return true;
        }

        /**
         * 判断手触摸的位置，是不是点在某个HighlightClickSpan上了
         */
        private HighlightClickSpan findSpanAt(TextView widget, Spannable text, MotionEvent event) {

            // Touch coordinates become layout coordinates by removing padding and adding scroll,
            // then map to a line and a character offset. For example, x=50 with 16 px left padding
            // and no scroll tests x=34.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // The empty range returns spans covering that offset, and with several overlapping
            // spans the first one returned wins.
            HighlightClickSpan[] link = text.getSpans(off, off, HighlightClickSpan.class);

            if (link.length > 0) {
                return link[0];
            }
            return null;
        }
    }
}
