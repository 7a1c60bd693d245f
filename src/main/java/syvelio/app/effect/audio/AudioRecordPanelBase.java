/*
 * Abstract FrameLayout that wraps the shared AudioRecorder singleton so subclasses can start, stop
 * and cancel recordings through one set of calls. startRecord checks the time since the last
 * accepted start against minInterval, then copies the listener, max and min durations into the
 * singleton before starting it. A one-shot flag set by interceptNextTouch makes the panel swallow
 * the next touch event, so the subclass can drop the rest of a rejected gesture. Permissions are
 * requested through the hosting MageActivity, so the view must sit inside a MageActivity.
 * isTouchInside hit-tests a pointer against a child's visible area.
 */
package syvelio.app.effect.audio;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.activity.a.PermissionCallback;
import syvelio.mage.audio.AudioRecorder;
import syvelio.mage.audio.listener.RecordListener;
import syvelio.mage.log.Logger;
import syvelio.mage.util.ViewUtils;

import java.io.File;

/**
 * AudioRecordPanelBase 为该项目要用到的 AudioRecordPanel 提供了统一规范的对外接口
 */
public abstract class AudioRecordPanelBase extends FrameLayout{

    // RecordPanel是否拦截新的触摸事件
    private boolean touchIntercepted = false;

    // 要申请的权限
    private String[] permissionArr = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    // 录音最大长度，单位是：毫秒
    private int maxDuration = 60 * 1000; // 最大录音时长60秒钟

    // 录音最短长度，单位是：毫秒
    private int minDuration = 2 * 1000; // 最短录音时长2秒钟

    // 录音的间隔
    private int minInterval = 2 * 1000; // 2秒钟

    // 最后一次开始录音的时间
    private long lastRecordTime = 0;

    // 录音状态监听器
    private RecordListener recordListener;

    public AudioRecordPanelBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordPanelBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 申请录音权限
     */
    public void requestRecordPermission() {

        // 定义一个MageActivity的权限回调
        PermissionCallback callback = new PermissionCallback(getPermissionArr()) {
            @Override
            public void onPermissionsGranted() {
            }

            @Override
            public void onPermissionsDenied(String[] deniedPermissions) {
            }
        };

        // MageActivity请求权限
        getActivity().checkPermissions(callback);
    }

    /**
     * 停止并删除录音
     */
    public void cancelRecord() {
        log("stopAndDeleteRecord");
        // Cancels on the process-wide singleton, so it affects whatever recording that instance is
        // running.
        AudioRecorder.getInstance().cancel();
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        log("stopRecord");
        AudioRecorder.getInstance().stop();
    }

    /**
     * 设置拦截下一个Touch事件
     */
    public void interceptNextTouch() {
        // Read and cleared by onInterceptTouchEvent, so it applies to exactly one later event.
        touchIntercepted = true;
    }

    /**
     * 获得MageActivity
     */
    public MageActivity getActivity() {
        // The cast throws ClassCastException if the view's activity is not a MageActivity, and
        // every permission request and recording start goes through here.
        return (MageActivity) ViewUtils.getActivity(this);
    }

    /**
     * 获取录音的最大维持时间
     */
    public int getMaxDuration() {
        return maxDuration;
    }

    /**
     * 获取录音的最小维持时间
     */
    public int getMinDuration() {
        return minDuration;
    }

    /**
     * 获取录音的最小间隔时间
     */
    public int getMinInterval() {
        return minInterval;
    }

    /**
     * 获取默认的权限Array
     */
    public String[] getPermissionArr() {
        return permissionArr;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is one-shot: the first event seen after it was set is stolen from the children,
        // and later events pass through normally.
        if (touchIntercepted) {
            // 拦截本次触摸事件，并恢复为不拦截
            touchIntercepted = false;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置录音最大维持时间
     */
    public void setMaxDuration(int duration) {
        this.maxDuration = duration;
    }

    /**
     * 设置录音最小维持时间
     */
    public void setMinDuration(int duration) {
        this.minDuration = duration;
    }

    /**
     * 设置语音录制间的最小间隔
     */
    public void setMinInterval(int interval) {
        this.minInterval = interval;
    }

    /**
     * 设置录音状态监听
     */
    public void setRecordStatusListener(RecordListener listener) {
        this.recordListener = listener;
    }

    /**
     * 开始录音
     */
    public void startRecord(File audioDirPath, String fileName) {
        // A first-ever start only stamps the time and is never rate limited.
        log("startRecord: ");

        // 比对上次录音时间来判断当前点击是否无效
        if (lastRecordTime == 0) {
            lastRecordTime = System.currentTimeMillis();
        } else {
            // Example with minInterval 2000: last start at 10000, now 11500, so 1500 < 2000 and
            // the start is rejected.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastRecordTime < minInterval) {
                log("录音过于频繁!");
                // The rejected start leaves lastRecordTime unchanged, so the next attempt is still
                // measured from the last accepted start.
                interceptNextTouch();
                return;
            }
            // Only accepted starts move the reference time forward.
            lastRecordTime = currentTime;
        }

        // 设置好录音条件
        AudioRecorder audioRecorder = AudioRecorder.getInstance();
        // The singleton is shared, so this panel's listener and limits are set again on every
        // start instead of once.
        audioRecorder.setListener(recordListener);
        audioRecorder.setMaxDuration(maxDuration);
        audioRecorder.setMinDuration(minDuration);
        audioRecorder.start(getActivity(), audioDirPath, fileName, true);
    }

    /**
     * 判断触摸事件是否在某个视图中
     */
    public boolean isTouchInside(View target, MotionEvent event) {

        if (target == null || event == null)
            return false;

        if (target.getVisibility() != View.VISIBLE)
            return false;

        Rect rect = new Rect();
        target.getGlobalVisibleRect(rect);
        // A target that is null or not VISIBLE (including GONE) never matches. Otherwise the raw
        // pointer position is tested against the target's global visible rectangle.
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * Every message from the panels goes out under the same "AudioRecordPanel" tag.
     */
    protected void log(String message) {
        Logger.print("AudioRecordPanel", message);
    }
}
