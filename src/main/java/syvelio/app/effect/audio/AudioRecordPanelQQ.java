/*
 * Press-and-hold voice recording panel built around a central record button, two optional side
 * buttons, a ripple and two light chains, all inflated from one layout in onFinishInflate. A touch
 * listener on the record button turns each press, drag and release gesture into integer status
 * codes for an AudioRecordEventListener. It also turns the gesture into the base class's start,
 * stop and cancel calls. Each button keeps its own status field, and its setter reports only real
 * changes and snaps terminal states back to normal right after reporting them. Recording starts
 * only after MageActivity grants the permissions and an event listener is set. The listener also
 * supplies the storage directory and file name.
 */
package syvelio.app.effect.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import syvelio.app.effect.R;
import syvelio.app.effect.audio.listener.AudioRecordEventListener;
import syvelio.app.effect.audio.spectrum.LightChainView;
import syvelio.app.effect.ripple.ShapeRipple;
import syvelio.framework.activity.a.PermissionCallback;
import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.util.StringUtils;

import java.io.File;

/**
 * 仿QQ样式的语音录音面板
 */
public class AudioRecordPanelQQ extends AudioRecordPanelBase {

    // 录音按钮状态
    private static final int BTN_RECORD_NORMAL = 0;
    /**
     * Each group uses its own range (record 0 to 5, left 10 to 13, right 20 to 23, clean 30), so
     * the single onEvent(int) callback can tell every code apart.
     */
    private static final int BTN_RECORD_HOLD = 1;
    private static final int BTN_RECORD_MOVE_OUT = 2;
    private static final int BTN_RECORD_MOVE_IN = 3;
    private static final int BTN_RECORD_RELEASE = 4;
    private static final int BTN_RECORD_CANCEL = 5;

    // 左边按钮状态
    private static final int BTN_LEFT_NORMAL = 10;
    private static final int BTN_LEFT_MOVE_OUT = 11;
    private static final int BTN_LEFT_MOVE_IN = 12;
    private static final int BTN_LEFT_RELEASE = 13;

    // 右边按钮状态
    private static final int BTN_RIGHT_NORMAL = 20;
    private static final int BTN_RIGHT_MOVE_OUT = 21;
    private static final int BTN_RIGHT_MOVE_IN = 22;
    private static final int BTN_RIGHT_RELEASE = 23;

    // 在所有按钮之外抬起
    private static final int RECORD_CLEAN = 30;

    /**
     * Inflated in onFinishInflate. None of the view fields below are set before that runs.
     */
    private static final int panelLayoutRes = R.layout.ae_panel_audio_record;

    private ShapeRipple ripple;
    private CircleImageView btnRecord;
    private CircleImageView btnLeft;
    private CircleImageView btnRight;
    private LightChainView leftChain;
    private LightChainView rightChain;
    private TextView panelTitle;

    /**
     * Every status field starts in its NORMAL state and returns there after each terminal state.
     */
    private int btnLeftStatus = BTN_LEFT_NORMAL;
    private int btnRightStatus = BTN_RIGHT_NORMAL;
    private int btnRecordStatus = BTN_RECORD_NORMAL;

    /**
     * Read only on ACTION_DOWN to decide whether the side buttons appear for that gesture. Both
     * are off by default.
     */
    private boolean btnLeftEnabled = false;
    private boolean btnRightEnabled = false;

    private View.OnTouchListener touchListener;

    public AudioRecordPanelQQ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordPanelQQ(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // region : 按钮状态操作

    private int getBtnLeftStatus() {
        return this.btnLeftStatus;
    }

    private int getBtnRecordStatus() {
        return this.btnRecordStatus;
    }

    private int getBtnRightStatus() {
        return this.btnRightStatus;
    }

    // endregion

    // region : 按钮状态

    // 状态变化时通知监听器，结束类状态通知后恢复为默认状态
    private void setBtnLeftStatus(int status) {
        // Repeated calls with the current status do nothing, so MOVE_IN on every move event is
        // reported once. Example: RELEASE from MOVE_IN reports 13, then 10, and the field ends at
        // 10.
        if (this.btnLeftStatus != status) {
            this.btnLeftStatus = status;
            notifyEvent(status);
            if (status == BTN_LEFT_RELEASE || status == BTN_LEFT_MOVE_OUT) {
                notifyEvent(BTN_LEFT_NORMAL);
                this.btnLeftStatus = BTN_LEFT_NORMAL;
            }
        }
    }

    // 状态变化时通知监听器，结束类状态通知后恢复为默认状态
    private void setBtnRecordStatus(int status) {
        // RELEASE, MOVE_OUT and CANCEL are terminal. Because MOVE_OUT snaps back to NORMAL, the
        // move handler treats NORMAL as outside, and dragging back in produces MOVE_IN.
        if (this.btnRecordStatus != status) {
            this.btnRecordStatus = status;
            notifyEvent(status);
            if (status == BTN_RECORD_RELEASE || status == BTN_RECORD_MOVE_OUT || status == BTN_RECORD_CANCEL) {
                notifyEvent(BTN_RECORD_NORMAL);
                this.btnRecordStatus = BTN_RECORD_NORMAL;
            }
        }
    }

    // 状态变化时通知监听器，结束类状态通知后恢复为默认状态
    private void setBtnRightStatus(int status) {
        // Same rule as the left button: RELEASE and MOVE_OUT are reported and then replaced by
        // NORMAL.
        if (this.btnRightStatus != status) {
            this.btnRightStatus = status;
            notifyEvent(status);
            if (status == BTN_RIGHT_RELEASE || status == BTN_RIGHT_MOVE_OUT) {
                notifyEvent(BTN_RIGHT_NORMAL);
                this.btnRightStatus = BTN_RIGHT_NORMAL;
            }
        }
    }

    // endregion

    // region : allUI

    public CircleImageView getBtnLeft() {
        return this.btnLeft;
    }

    public CircleImageView getBtnRecord() {
        return this.btnRecord;
    }

    public CircleImageView getBtnRight() {
        return this.btnRight;
    }

    public LightChainView getLeftChain() {
        return this.leftChain;
    }

    public TextView getPanelTitle() {
        return this.panelTitle;
    }

    public LightChainView getRightChain() {
        return this.rightChain;
    }

    public ShapeRipple getShapeRipple() {
        return this.ripple;
    }

    /**
     * Holds the storage directory, not a recording file. It is resolved on the first recording and
     * reused afterwards.
     */
    private File audioFile;
    /**
     * Required for recording to start. It also receives every status code and the reset notice.
     */
    private AudioRecordEventListener eventListener;

    /**
     * Inflates the layout, caches the child views, and puts chains, title and ripple into their
     * idle state. It then wires the gesture listener to the record button before adding the
     * inflated tree to this panel.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 创建根布局对象
        View rootView = LayoutInflater.from(getContext()).inflate(panelLayoutRes, this, false);

        // 取出控件
        ripple = (ShapeRipple) rootView.findViewById(R.id.ripple_view);
        btnRecord = (CircleImageView) rootView.findViewById(R.id.btn_record);
        btnLeft = (CircleImageView) rootView.findViewById(R.id.btn_left);
        btnRight = (CircleImageView) rootView.findViewById(R.id.btn_right);
        leftChain = (LightChainView) rootView.findViewById(R.id.left_chain);
        rightChain = (LightChainView) rootView.findViewById(R.id.right_chain);
        panelTitle = (TextView) rootView.findViewById(R.id.panel_title);

        // Each chain is initialised and given an opposite direction: right to left for the left
        // chain, left to right for the right chain.
        leftChain.init();
        rightChain.init();
        leftChain.setDirection(LightChainView.DIRECTION_RIGHT_TO_LEFT);
        rightChain.setDirection(LightChainView.DIRECTION_LEFT_TO_RIGHT);

        ripple.stopRipple();
        hideChains();
        hideTitle();

        /**
         * 处理录音按钮的 ACTION_DOWN、ACTION_MOVE、ACTION_UP、ACTION_CANCEL 事件
         */
        touchListener = new View.OnTouchListener() {

            // Dispatches on getAction(), so multi-touch events that carry pointer index bits match
            // none of the branches and are ignored.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();

                // 按下事件：申请权限，有权限后开始录音
                if (action == MotionEvent.ACTION_DOWN) {

                    // 定义一个MageActivity的权限回调
                    PermissionCallback callback = new PermissionCallback(getPermissionArr()) {
                        // Runs when the permissions are granted. Without an event listener there
                        // is no directory or file name, so the gesture is dropped by intercepting
                        // the next touch.
                        @Override
                        public void onPermissionsGranted() {

                            // 绑定了传递录音事件监听器之后，才启动录音
                            if (eventListener != null) {
                                // May throw RuntimeException if the listener returns an empty
                                // directory path or file name.
                                startRecordToFile();
                                ripple.startRipple();
                            } else {
                                log("请设置EventListener，否则无法开启录音功能!");
                                interceptNextTouch();
                            }
                        }

                        @Override
                        public void onPermissionsDenied(String[] deniedPermissions) {
                            // On denial the next touch is intercepted, and permission is asked
                            // again through requestRecordPermission, whose callbacks do nothing.
                            log("存在未申请的权限！");
                            interceptNextTouch();

                            // 重新申请权限
                            requestRecordPermission();
                        }
                    };
                    callback.setForceRequest(true);

                    // 设置录音按钮状态为按下状态
                    setBtnRecordStatus(BTN_RECORD_HOLD);

                    // HOLD is set before the permission check, so the listener hears the press
                    // even when recording never starts. Side buttons become visible only if
                    // enabled.
                    if (btnLeftEnabled) btnLeft.setVisibility(VISIBLE);
                    if (btnRightEnabled) btnRight.setVisibility(VISIBLE);

                    getActivity().checkPermissions(callback);
                }
                // 手指移动事件
                else if (action == MotionEvent.ACTION_MOVE) {

                    // 根据手指是否在录音按钮内切换状态
                    if (isTouchInside(btnRecord, event)) {
                        // After MOVE_OUT snaps back to NORMAL, a NORMAL status means the finger
                        // was outside, so re-entry reports MOVE_IN.
                        if (getBtnRecordStatus() == BTN_RECORD_MOVE_OUT || getBtnRecordStatus() == BTN_RECORD_NORMAL) {
                            setBtnRecordStatus(BTN_RECORD_MOVE_IN);
                        }
                    } else if (getBtnRecordStatus() == BTN_RECORD_HOLD || getBtnRecordStatus() == BTN_RECORD_MOVE_IN) {
                        // Only HOLD or MOVE_IN can move out, so staying outside in NORMAL sends
                        // nothing more.
                        setBtnRecordStatus(BTN_RECORD_MOVE_OUT);
                    }

                    // 判断是不是在左边
                    if (btnLeft.getVisibility() == View.VISIBLE) {
                        // Side buttons are hit-tested by coordinates during the record button's
                        // gesture, because they never receive touches of their own here. Leaving
                        // reports MOVE_OUT, then NORMAL.
                        if (isTouchInside(btnLeft, event)) {
                            setBtnLeftStatus(BTN_LEFT_MOVE_IN);
                        } else {
                            if (getBtnLeftStatus() == BTN_LEFT_MOVE_IN) {
                                setBtnLeftStatus(BTN_LEFT_MOVE_OUT);
                            }
                        }
                    }

                    // 判断是不是在右边
                    if (btnRight.getVisibility() == View.VISIBLE) {
                        if (isTouchInside(btnRight, event)) {
                            setBtnRightStatus(BTN_RIGHT_MOVE_IN);
                        } else {
                            if (getBtnRightStatus() == BTN_RIGHT_MOVE_IN) {
                                setBtnRightStatus(BTN_RIGHT_MOVE_OUT);
                            }
                        }
                    }

                }
                // 手抬起来了事件
                else if (action == MotionEvent.ACTION_UP) {

                    // 根据抬起位置：
                    // 录音按钮内 -> 停止录音
                    // 两边按钮内 -> 触发两边，再停止录音
                    // 其他 -> 通知清除，再取消录音
                    if (isTouchInside(btnRecord, event)) {
                        // Checked in order: record button, then left, then right. GONE side
                        // buttons never match, so disabled ones fall through to the clean-up
                        // branch.
                        setBtnRecordStatus(BTN_RECORD_RELEASE);
                        stopRecord();
                    } else if (isTouchInside(btnLeft, event)) {
                        setBtnLeftStatus(BTN_LEFT_RELEASE);
                        stopRecord();
                    } else if (isTouchInside(btnRight, event)) {
                        setBtnRightStatus(BTN_RIGHT_RELEASE);
                        stopRecord();
                    } else {
                        // Sent directly rather than through a setter, so no status field changes.
                        notifyEvent(RECORD_CLEAN);
                        cancelRecord();
                    }

                    // 清场
                    resetButtons();
                }
                // 发生了取消事件
                else if (action == MotionEvent.ACTION_CANCEL) {
                    // CANCEL is reported, then NORMAL, and the recording is discarded rather than
                    // stopped.
                    setBtnRecordStatus(BTN_RECORD_CANCEL);
                    cancelRecord();

                    // 清场
                    resetButtons();
                }

                // Returns false for every action, so the event still reaches the button's own
                // touch handling.
                return false;
            }
        };

        // Only the record button gets the listener. The inflated tree was created with
        // attachToRoot false, so it is added explicitly afterwards.
        btnRecord.setOnTouchListener(touchListener);
        addView(rootView);
    }

    // endregion

    // region : button

    // 启用左边按钮的功能
    public void setBtnLeftEnable(boolean enable) {
        // Takes effect from the next ACTION_DOWN, since visibility is set only there.
        btnLeftEnabled = enable;
    }

    // 启用右边按钮的功能
    public void setBtnRightEnable(boolean enable) {
        btnRightEnabled = enable;
    }

    // endregion

    // region : event

    // 设置事件监听器
    public void setEventListener(AudioRecordEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Resolves the directory once and caches it, so later changes to the listener's path are
     * ignored. If an existing path is a plain file, it is deleted and replaced by a directory.
     */
    private void startRecordToFile() {

        //region : 在本地文件里存放你的音频

        // 本地存放你的音频的文件夹，如果不存在，就自动创建一个
        if (audioFile == null) {
            String audioFileDirPath = eventListener.getAudioDirPath();
            if (StringUtils.isEmpty(audioFileDirPath)) {
                throw new RuntimeException("音频文件存储路径不能为空!");
            }
            audioFile = new File(audioFileDirPath);
            if (audioFile.exists()) {
                if (!audioFile.isDirectory()) {
                    audioFile.delete();
                    audioFile.mkdirs();
                }
            } else {
                audioFile.mkdirs();
            }
        }

        // 每次录音都从监听器获取文件名
        String fileName = eventListener.getAudioFileName();
        // The name is asked for on every recording. The extension check ignores case: "voice"
        // becomes "voice.amr", while "A.AMR" stays unchanged.
        if (StringUtils.isEmpty(fileName)) {
            throw new RuntimeException("音频文件名称必须提供!");
        } else {
            if (!fileName.toLowerCase().endsWith(".amr")) {
                fileName = fileName + ".amr";
            }
        }

        //endregion

        // 开始录音
        startRecord(audioFile, fileName);
    }

    // endregion

    //region : chain

    /**
     * 隐藏左右两侧的光链
     */
    public void hideChains() {
        // Called once during inflation. Nothing in this class shows the chains again.
        leftChain.setVisibility(View.GONE);
        rightChain.setVisibility(View.GONE);
    }

    /**
     * 隐藏提示文字
     */
    public void hideTitle() {
        panelTitle.setVisibility(View.GONE);
    }

    /**
     * 录制结束后隐藏两边按钮、停止波纹并通知监听器
     */
    public void resetButtons() {

        // Hides the side buttons, which also stops them matching isTouchInside, and stops the
        // ripple. Status fields and chains are not touched here.
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        // 停止波纹
        ripple.stopRipple();

        // 通知监听器面板已重置
        if (eventListener != null) {
            eventListener.onPanelReset();
        }
    }

    //endregion

    private void notifyEvent(int status) {
        // Events are dropped silently while no listener is set.
        if (eventListener != null) {
            eventListener.onEvent(status);
        }
    }
}
