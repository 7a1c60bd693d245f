package syvelio.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 录音音量面板：若干列方格，每列的亮格数表示一个时刻的音量；播放动画时新音量从右侧进入，旧音量向左移动
 */
public class VoiceBoard extends View {

    // 动画每一帧的间隔(毫秒)
    private static final long FRAME_INTERVAL = 100;

    // 每列的颜色，列数等于颜色数
    private ArrayList<Integer> colors = new ArrayList<>();
    // 每列的格数
    private int rows = 6;
    // 每列当前的音量，0~100
    private int[] levels = new int[0];
    // 下一帧进入的音量
    private int nextLevel = 0;
    private boolean animating = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 动画帧
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!animating)
                return;
            if (levels.length > 0) {
                System.arraycopy(levels, 1, levels, 0, levels.length - 1);
                levels[levels.length - 1] = nextLevel;
            }
            invalidate();
            postDelayed(this, FRAME_INTERVAL);
        }
    };

    public VoiceBoard(Context context) {
        super(context);
    }

    public VoiceBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置每列的颜色(列数等于颜色数)和每列的格数
     */
    public void setLevelColors(ArrayList<Integer> colors, int rows) {
        this.colors = new ArrayList<>(colors);
        this.rows = Math.max(1, rows);
        this.levels = new int[colors.size()];
        invalidate();
    }

    /**
     * 设置下一帧的音量，0~100
     */
    public void setNextLevel(int level) {
        this.nextLevel = Math.max(0, Math.min(100, level));
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * 开始播放音量动画
     */
    public void startAnimation() {
        if (animating)
            return;
        animating = true;
        postDelayed(frame, FRAME_INTERVAL);
    }

    /**
     * 停止动画并清空音量
     */
    public void stopAnimation() {
        animating = false;
        removeCallbacks(frame);
        nextLevel = 0;
        levels = new int[colors.size()];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = levels.length;
        if (columns == 0)
            return;
        float cellWidth = getWidth() / (float) columns;
        float cellHeight = getHeight() / (float) rows;
        float gap = Math.min(cellWidth, cellHeight) * 0.2f;
        for (int c = 0; c < columns; c++) {
            // 亮格数，至少亮一格
            int lit = Math.max(1, Math.round(levels[c] * rows / 100f));
            for (int r = 0; r < rows; r++) {
                paint.setColor(colors.get(c));
                paint.setAlpha(r < lit ? 255 : 50);
                float left = c * cellWidth + gap / 2;
                float bottom = getHeight() - r * cellHeight - gap / 2;
                canvas.drawRect(left, bottom - cellHeight + gap, left + cellWidth - gap, bottom, paint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animating = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

}
