package com.cyvaza.belriza.jya_profile.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 资料页自我介绍的文本框：记录最大行数，布局后判断文字是否被截断并通知监听
 */
public class JYAMyAlignTextView extends AppCompatTextView {

    private int maxLinesNum = Integer.MAX_VALUE;
    private boolean ellipsized;
    private EllipsizeListener ellipsizeListener;

    public JYAMyAlignTextView(Context context) {
        super(context);
    }

    public JYAMyAlignTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JYAMyAlignTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMaxLines(int maxLines) {
        maxLinesNum = maxLines;
        super.setMaxLines(maxLines);
    }

    public int getMaxLinesNum() {
        return maxLinesNum;
    }

    public boolean isEllipsized() {
        return ellipsized;
    }

    public void setEllipsizeListener(EllipsizeListener listener) {
        ellipsizeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        // 文字行数超过最大行数，或末行带省略号，即被截断
        int lines = layout.getLineCount();
        boolean now = lines > maxLinesNum || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
        if (now != ellipsized) {
            ellipsized = now;
            if (ellipsizeListener != null) {
                ellipsizeListener.onEllipsizeChanged(now);
            }
        }
    }

    public interface EllipsizeListener {
        void onEllipsizeChanged(boolean isEllipsize);
    }
}
