/*
 * Press-and-hold voice recording panel for the chat kit. Pressing the record button starts the
 * shared AudioRecorder, and dragging onto the cancel or audition button recolours the buttons and
 * changes the tip. On release the recording is cancelled, stopped and sent, or stopped and kept in
 * the audition panel. The recorder's listener drives the UI: onStartRecord shows the recording
 * layout and sets recordStarted, onStopRecord returns to idle and clears it. setChatUiKit must
 * come after inflation and before the first touch, because chatUiKit, audioConfig and audioTheme
 * are only set through it.
 */
package com.syvelio.ui.chatkit.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.audio.AudioRecorder;
import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.audio.impl.RecordListenerImpl;
import syvelio.mage.log.Logger;
import syvelio.mage.util.DateUtils2;

import com.syvelio.ui.R;
import com.syvelio.ui.chatkit.style002.ChatKitTemplate002;
import com.syvelio.ui.chatkit.style002.listener.ChatKitActionListener;
import com.syvelio.ui.chatkit.style002.settings.ChatKitActionBarStyle;
import com.syvelio.ui.chatkit.style002.settings.ChatKitVoiceStyle;
import com.syvelio.ui.view.AuditionPanelLayout;
import com.syvelio.ui.view.ripple.ShapeRipple;

/**
 * 语音录制面板(专供ChatUiKit使用)
 */
public class ChatAudioRecordPanel extends FrameLayout implements View.OnTouchListener {

    /**
     * 毫秒时长文本
     */
    private TextView durationText;

    /**
     * 提示语文本
     */
    private TextView tipText;

    /**
     * 水波纹
     */
    private ShapeRipple rippleView;

    /**
     * 录音按钮
     */
    private CircleImageView recordButton;

    /**
     * 取消按钮
     */
    private CircleImageView cancelButton;

    /**
     * 试听按钮
     */
    private CircleImageView auditionButton;

    /**
     * 试听面板
     */
    private AuditionPanelLayout auditionPanel;

    /**
     * 主题配置
     */
    private ChatKitVoiceStyle audioTheme;

    /**
     * ChatUIKit
     */
    private ChatKitTemplate002 chatUiKit;

    /**
     * 录音配置
     */
    private ChatKitActionBarStyle audioConfig;

    /**
     * 是否已开始录音
     */
    private boolean recordStarted = false;

    /**
     * 构造方法
     */
    public ChatAudioRecordPanel(@NonNull Context context) {
        // No child lookups happen in the constructors; the child references are only filled in
        // onFinishInflate, so the panel must be inflated from a layout that contains those ids.
        super(context);
    }

    /**
     * 构造方法
     */
    public ChatAudioRecordPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法
     */
    public ChatAudioRecordPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     */
    @Override
    protected void onFinishInflate() {
        // Runs once the children exist; each findViewById below assumes its id is in the inflated
        // layout, and a missing id fails on the first call made on the result.
        super.onFinishInflate();

        // 初始化毫秒文本
        durationText = (TextView) findViewById(R.id.tv_duration);

        // 初始化提示语文本
        tipText = (TextView) findViewById(R.id.tv_tip);
        tipText.setVisibility(VISIBLE);
        tipText.setText(R.string.cjt_chat_audio_press_tip);

        // 初始化水波纹
        rippleView = (ShapeRipple) findViewById(R.id.ripple_view);
        // Makes sure no ripple runs before any recording has started.
        rippleView.stopRipple();

        // 初始化录音按钮、取消按钮、试听按钮
        recordButton = (CircleImageView) findViewById(R.id.btn_record);
        cancelButton = (CircleImageView) findViewById(R.id.btn_cancel);
        auditionButton = (CircleImageView) findViewById(R.id.btn_audition);

        // 初始化试听面板
        auditionPanel = (AuditionPanelLayout) findViewById(R.id.audition_panel);
        // The audition panel starts hidden. Its visibility later decides whether a finished
        // recording is sent or kept for listening.
        auditionPanel.setVisibility(GONE);
        // Both audition panel callbacks lead to hideAuditionPanel, with true passed only from
        // onClose.
        auditionPanel.setPanelButtonClickListener(new ChatKitActionListener() {
            @Override
            public void onOpen() {
                hideAuditionPanel(false);
            }

            @Override
            public void onClose() {
                hideAuditionPanel(true);
            }
        });

        // 设置监听
        recordButton.setOnTouchListener(this);

        // 刷新皮肤
        applyTheme();
    }

    /**
     * 设置ChatUIKit
     */
    public void setChatUiKit(ChatKitTemplate002 chatUiKit) {
        // chatUiKit must be non-null; it is read at once for the action bar style that
        // startRecording uses for the bit rate and the minimum and maximum durations.
        this.chatUiKit = chatUiKit;
        audioConfig = chatUiKit.getStyleSettings().getActionBarStyle();
        // Applies colours and icons now that style settings are available; when onFinishInflate
        // ran first, its own applyTheme call returned early because chatUiKit was still null.
        applyTheme();
    }

    /**
     * 处理触摸效果
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the record button is given this listener; any other view falls through to the false
        // return, which also leaves every event unconsumed.
        if (v.getId() == R.id.btn_record) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // recordStarted is not set here; the recorder listener's onStartRecord sets it and
                // switches to the recording UI.
                startRecording();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // recordStarted only becomes true in onStartRecord. A release before the recorder
                // reports the start is ignored.
                if (!recordStarted)
                    return false;

                // 手指抬起，判断手指所在位置
                // 如果手指落到了试听按钮上，就会结束录音，同时打开试听面板
                // 如果手指落在了取消按钮上，就会取消录音
                // 手指如果落在了其他地方，就结束录音
                if (isViewTouched(auditionButton, event.getRawX(), event.getRawY())) {
                    // 试听按钮
                    auditionPanel.setVisibility(VISIBLE);
                    // The panel is shown before stop(), so that when onRecordCompleted checks its
                    // visibility it keeps the file for audition instead of sending it.
                    AudioRecorder.getInstance().stop();
                } else if (isViewTouched(cancelButton, event.getRawX(), event.getRawY())) {
                    // 取消按钮
                    AudioRecorder.getInstance().cancel();
                } else {
                    // 普通情况，就是话输完了，
                    // 直接结束录音
                    AudioRecorder.getInstance().stop();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A gesture cancelled by the system, for example when a parent takes over the
                // touch stream, discards the recording instead of sending it.
                if (!recordStarted)
                    return false;

                AudioRecorder.getInstance().cancel();

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!recordStarted)
                    return false;

                // Raw screen coordinates are used because isViewTouched tests against each
                // button's global visible rectangle, not coordinates local to the record button.
                boolean isCancelTouched = isViewTouched(cancelButton, event.getRawX(), event.getRawY());
                boolean isAuditionTouched = isViewTouched(auditionButton, event.getRawX(), event.getRawY());

                // Over either target the running duration hides so that the tip set by the update
                // methods stands alone; anywhere else the duration shows and the tip hides.
                if (isCancelTouched || isAuditionTouched) {
                    if (durationText.getVisibility() == VISIBLE) {
                        durationText.setVisibility(GONE);
                    }
                } else {
                    if (tipText.getVisibility() == VISIBLE) {
                        tipText.setVisibility(GONE);
                    }

                    if (durationText.getVisibility() != VISIBLE) {
                        durationText.setVisibility(VISIBLE);
                    }
                }

                // 手指在拖动的过程中，一直判断手指所在位置，即时改变皮肤
                updateCancelState(isCancelTouched);
                // Both update methods return early when the selection has not changed, so repeated
                // moves within the same area do no work.
                updateAuditionState(isAuditionTouched);
            }
        }

        return false;
    }

    /**
     * 判断触摸点是否落在可见的视图上
     */
    private boolean isViewTouched(View view, float touchX, float touchY) {

        // Buttons that are INVISIBLE or GONE never count as hit, so in the idle state the hidden
        // cancel and audition buttons cannot be selected.
        if (view.getVisibility() != View.VISIBLE)
            return false;

        Rect rectChecker = new Rect();
        // The raw point is truncated to int before the test; a rectangle from (100, 1500) to (200,
        // 1600) contains a touch at (150.7, 1550.2), tested as (150, 1550), but not one at x =
        // 200, because Rect.contains excludes the right and bottom edges.
        view.getGlobalVisibleRect(rectChecker);

        return rectChecker.contains((int) touchX, (int) touchY);
    }

    /**
     * 控制录音按钮闲置时的UI
     */
    private void showIdleUi() {

        // Runs from onStopRecord and resets the duration text to the formatted zero value, ready
        // for the next recording.
        durationText.setVisibility(GONE);
        durationText.setText(DateUtils2.formatDuration(0));

        tipText.setVisibility(VISIBLE);
        tipText.setText(R.string.cjt_chat_audio_press_tip);

        rippleView.stopRipple();
        // Grows the record button back from the half size set by showRecordingUi, with a bounce
        // over 500 ms.
        animateScale(recordButton, 0.5f, 1.0f, 500);

        // INVISIBLE rather than GONE keeps the buttons' space in the layout, while isViewTouched
        // ignores them until they are VISIBLE again.
        cancelButton.setVisibility(INVISIBLE);
        setViewFillColor(recordButton, audioTheme.getNormalColor());

        auditionButton.setVisibility(INVISIBLE);
        setViewFillColor(auditionButton, audioTheme.getPlayingColor());
    }

    /**
     * 控制录音时的UI
     */
    private void showRecordingUi() {

        // Called from onStartRecord, so the recording layout appears only once the recorder
        // reports that it has started, not on the touch itself.
        durationText.setVisibility(VISIBLE);
        durationText.setText(DateUtils2.formatDuration(0));

        tipText.setVisibility(GONE);

        rippleView.startRipple();
        rippleView.setRippleColor(audioTheme.getNormalColor());

        // Shrinks the record button to half size, the reverse of the animation in showIdleUi.
        animateScale(recordButton, 1.0f, 0.5f, 500);
        setViewFillColor(cancelButton, audioTheme.getPlayingColor());
        cancelButton.setVisibility(VISIBLE);

        setViewFillColor(auditionButton, audioTheme.getPlayingColor());
        auditionButton.setVisibility(VISIBLE);
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // Each press installs a fresh listener on the singleton recorder, then configures and
        // starts it; chatUiKit and audioConfig must already be set by setChatUiKit.
        AudioRecorder audioRecorder = AudioRecorder.getInstance();

        audioRecorder.setListener(new RecordListenerImpl() {
            @Override
            public void onException(Exception ex) {
                super.onException(ex);
                // A recorder error resets the panel through this listener's own onStopRecord, the
                // same path as a normal stop.
                onStopRecord();
            }

            @Override
            public void onRecordCompleted(AudioFile audioFile) {
                super.onRecordCompleted(audioFile);
                // Visibility picks the destination: if the finger was released on the audition
                // button the panel is showing and keeps the file; otherwise the file is sent at
                // once, stamped with the current time.
                if (auditionPanel.getVisibility() == View.VISIBLE) {
                    auditionPanel.setTargetFile(audioFile);
                } else {
                    chatUiKit.sendAudio(audioFile, System.currentTimeMillis());
                }
            }

            @Override
            public void onTimeUpdate(long duration) {
                super.onTimeUpdate(duration);
                durationText.setText(DateUtils2.formatDuration(duration));
            }

            @Override
            public void onStartRecord() {
                super.onStartRecord();
                // Set before the recording UI is shown; from here on, move, release and cancel
                // events are acted on.
                recordStarted = true;
                showRecordingUi();
            }

            @Override
            public void onMaxDuring() {
                super.onMaxDuring();
            }

            @Override
            public void onLessThanMinDuring() {
                super.onLessThanMinDuring();

                // chatUiKit serves as the Context for the toast.
                Toast.makeText(chatUiKit, "录音时间过短!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStopRecord() {
                // Resets the panel to idle and clears recordStarted, so later moves and releases
                // are ignored until the next onStartRecord.
                super.onStopRecord();

                // 重置录音面板
                showIdleUi();

                // 录音停止
                recordStarted = false;
            }
        });

        // 单声道
        audioRecorder.setChannels(1);
        // 设置录制比特率
        audioRecorder.setBitRate(audioConfig.getBitRate());
        // 设置录制的最小时长
        audioRecorder.setMinDuration((int) audioConfig.getMinDuration());
        // 设置录制的最大时长
        audioRecorder.setMaxDuration((int) audioConfig.getMaxDuration());
        // 开始录制
        audioRecorder.start(chatUiKit, true);
    }

    /**
     * 控制“取消”按钮选中时的UI
     */
    private void updateCancelState(boolean cancelSelected) {

        // Comparing with the button's selected state means colours and text change only on
        // entering or leaving the cancel button, not on every move.
        if (cancelSelected == cancelButton.isSelected())
            return;

        cancelButton.setSelected(cancelSelected);

        Logger.debug("取消按钮状态改变: selected = " + cancelButton.isSelected());

        // While the finger is over cancel, the cancel button takes the cancel colour and the
        // record button and ripple switch to the playing colour, with the cancel tip shown.
        if (cancelSelected) {
            setViewFillColor(cancelButton, audioTheme.getCancelColor());
            setViewFillColor(recordButton, audioTheme.getPlayingColor());
            rippleView.setRippleColor(audioTheme.getPlayingColor());
            // 改变提示文本
            if (tipText.getVisibility() != VISIBLE) {
                tipText.setVisibility(VISIBLE);
            }
            tipText.setText(R.string.cjt_chat_audio_cancle_tip);
        } else {
            // Leaving restores the recording colours and hides the tip, so only the duration text
            // that onTouch shows remains.
            setViewFillColor(cancelButton, audioTheme.getPlayingColor());
            setViewFillColor(recordButton, audioTheme.getNormalColor());
            rippleView.setRippleColor(audioTheme.getNormalColor());
            // 改变提示文本
            if (tipText.getVisibility() == VISIBLE) {
                tipText.setVisibility(GONE);
            }
        }
    }

    /**
     * 控制“试听”按钮选中时的UI
     */
    private void updateAuditionState(boolean auditionSelected) {

        // Same early-return rule as updateCancelState, keyed on the audition button's selected
        // state.
        if (auditionSelected == auditionButton.isSelected())
            return;

        auditionButton.setSelected(auditionSelected);

        Logger.debug("试听按钮状态改变: selected = " + auditionButton.isSelected());

        if (auditionSelected) {
            // When selected the audition button takes the normal colour, the reverse of the
            // playing colour it has when unselected.
            setViewFillColor(auditionButton, audioTheme.getNormalColor());
            setViewFillColor(recordButton, audioTheme.getPlayingColor());
            rippleView.setRippleColor(audioTheme.getPlayingColor());
            // 改变提示文本
            if (tipText.getVisibility() != VISIBLE) {
                tipText.setVisibility(VISIBLE);
            }
            tipText.setText(R.string.cjt_chat_audio_listen_tip);
        } else {
            setViewFillColor(auditionButton, audioTheme.getPlayingColor());
            setViewFillColor(recordButton, audioTheme.getNormalColor());
            rippleView.setRippleColor(audioTheme.getNormalColor());
            // 改变提示文本
            if (tipText.getVisibility() == VISIBLE) {
                tipText.setVisibility(GONE);
            }
        }
    }


    /**
     * 关闭试听面板
     */
    private void hideAuditionPanel(boolean saveNeeded) {

        // Only hides the panel; the file it holds is not discarded here, unlike in reset.
        if (auditionPanel.getVisibility() == View.VISIBLE) {
            auditionPanel.setVisibility(View.GONE);
        }
    }

    /**
     * 缩放动画
     */
    private void animateScale(final View view, float from, float to, int duration) {

        // Scales both axes together from `from` to `to`; with 1.0f to 0.5f over 500 ms the view
        // bounces down to half size.
        ValueAnimator animator = ValueAnimator//
                .ofFloat(from, to)//
                .setDuration(duration);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleX((Float) animation.getAnimatedValue());
                view.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 设置视图背景的填充色
     *
     * @param color 填充颜色
     */
    private void setViewFillColor(View view, @ColorInt int color) {
        // Only GradientDrawable backgrounds are recoloured; any other background type, or none at
        // all, leaves the view unchanged.
        Drawable drawable = view.getBackground();

        // 背景色带有ShapeDrawable属性
        if (drawable instanceof GradientDrawable) {
            GradientDrawable shapeDrawable = (GradientDrawable) drawable;
            shapeDrawable.setColor(color);
        }
    }

    /**
     * 刷新主题
     */
    private void applyTheme() {

        // With no chatUiKit there are no style settings to read, so no view is touched. This is
        // the case when onFinishInflate runs before setChatUiKit.
        if (chatUiKit == null)
            return;

        // audioTheme is assigned only here, so showIdleUi, showRecordingUi, the two update methods
        // and reset all rely on applyTheme having run with chatUiKit set.
        audioTheme = chatUiKit.getStyleSettings().getVoiceStyle();

        rippleView.setRippleColor(audioTheme.getNormalColor());

        recordButton.setImageResource(audioTheme.getMicIcon());
        setViewFillColor(recordButton, audioTheme.getNormalColor());

        cancelButton.setImageResource(audioTheme.getDeleteIcon());
        setViewFillColor(cancelButton, audioTheme.getPlayingColor());

        auditionButton.setImageResource(audioTheme.getPlayIcon());
        setViewFillColor(auditionButton, audioTheme.getPlayingColor());

        if (auditionPanel != null) {
            auditionPanel.setPanelSetting(chatUiKit);
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Unlike showIdleUi it does not animate the record button or reset the duration text. It
        // also leaves the recorder and recordStarted untouched.
        durationText.setVisibility(GONE);

        tipText.setVisibility(VISIBLE);
        tipText.setText(R.string.cjt_chat_audio_press_tip);

        rippleView.stopRipple();

        cancelButton.setVisibility(INVISIBLE);
        auditionButton.setVisibility(INVISIBLE);

        // audioTheme must already be set by applyTheme, otherwise these calls fail.
        setViewFillColor(recordButton, audioTheme.getNormalColor());
        setViewFillColor(auditionButton, audioTheme.getPlayingColor());
        setViewFillColor(cancelButton, audioTheme.getPlayingColor());

        rippleView.setRippleColor(audioTheme.getNormalColor());

        // Only a note still waiting in the audition panel is discarded; once sent, the panel is
        // hidden and the file is kept.
        if (auditionPanel.getVisibility() == VISIBLE) {
            auditionPanel.setVisibility(GONE);
            auditionPanel.discardAudio();
        }
    }

}
