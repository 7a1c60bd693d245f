/*
 * Voice-mode widget of the default input bar. A keyboard button switches back to text, and touches
 * on the record button drive the shared AudioRecorder. A press starts a recording at most once per
 * 700 ms, and moving updates a hint depending on whether the finger is still over the button.
 * Releasing either stops or cancels the recording. Recorder callbacks show and hide a lazily
 * inflated overlay with an animated level display, feed it loudness values and pass the finished
 * file to the chat kit.
 */
package com.syvelio.ui.chat.inputbar.impl.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import syvelio.framework.view.VoiceBoard;
import syvelio.mage.audio.AudioPlayer;
import syvelio.mage.audio.AudioRecorder;
import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.audio.impl.RecordListenerImpl;
import syvelio.mage.log.Logger;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.inputbar.impl.DefaultInputBar;
import com.syvelio.ui.chat.inputbar.impl.config.InputBarConfig;
import com.syvelio.ui.chat.presenter.ChatPresenter;
import com.syvelio.ui.chat.viewholders.voice.CJ_AudioHolder;

import java.util.ArrayList;

/**
 * 默认的语音输入控件
 */
public class VoiceInputBar implements View.OnClickListener, View.OnTouchListener {

    private ImageView keyboardButton;
    private TextView recordButton;
    private TextView voiceActionText;

    /**
     * Inflated on the first showVoiceBoard call and reused afterwards. It, voiceBoard and
     * voiceActionText stay null until then.
     */
    private View voiceBoardView;
    private VoiceBoard voiceBoard;

    private View rootView;
    private DefaultInputBar inputBar;

    private CJ_ChatKit chatKit;
    private InputBarConfig style;

    /**
     * 构造函数
     */
    public VoiceInputBar(DefaultInputBar inputBar) {

        this.inputBar = inputBar;
        ChatPresenter presenter = inputBar.getChatHost();

        chatKit = presenter.getView().getChatKit();
        style = (InputBarConfig) presenter.getView().getInputBarConfig();

        // Passing the container with attach set to false gives the root its layout params without
        // adding it. DefaultInputBar adds it when switching modes.
        rootView = LayoutInflater.from(chatKit).inflate(
                R.layout.cjt_chat_inputbar_01_voice,
                chatKit.getInputBarContainer(),
                false
        );

        // 初始化控件
        keyboardButton = (ImageView) rootView.findViewById(R.id.input_bar_keyboard);
        recordButton = (TextView) rootView.findViewById(R.id.input_bar_btn_record);

        // 初始化录音按钮
        recordButton.setText(style.getRecordText());
        recordButton.setTextColor(inputBar.getChatKit().colorOf(style.getTextColor()));

        // 初始化背景色与图标颜色
        rootView.setBackgroundResource(style.getBackgroundColor());
        keyboardButton.setImageDrawable(createTintedDrawable(chatKit, R.drawable.ic_keyboard_white_48dp, style.getIconColor()));

        // 绑定事件
        keyboardButton.setOnClickListener(this);
        recordButton.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_bar_keyboard) {
            // 点击了键盘按钮，切换到文本输入
            inputBar.switchMode(1);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {          // 按下

            // A press is ignored if it comes less than 700 ms after the last accepted one. After
            // an accepted press at 1000 ms, a press at 1500 ms is dropped and one at 1800 ms
            // starts recording. The first press always passes because the field starts at 0.
            if (recordStartTime == 0 || System.currentTimeMillis() - recordStartTime >= 700) {
                recordStartTime = System.currentTimeMillis();
                startRecording();
            }

        } else if (action == MotionEvent.ACTION_UP) {    // 松开

            // Coordinates delivered to this listener are relative to the record button, so this
            // tests whether the finger was lifted over it.
            if (isInsideView(recordButton, event.getX(), event.getY())) {
                AudioRecorder.getInstance().stop();
            } else {
                AudioRecorder.getInstance().cancel();
            }

        } else if (action == MotionEvent.ACTION_MOVE){  // 移动

            if(isInsideView(recordButton, event.getX(), event.getY())){
                // The hint becomes visible only on a move, because showVoiceBoard hides it at each
                // start.
                setVoiceActionText(style.getVoiceActionText());
            }else{
                setVoiceActionText(style.getCancelActionText());
            }

        } else {                              // 其它
            // Any other action, such as ACTION_CANCEL, discards the recording.
            Logger.debug("else 事件 action = " + event.getAction());
            AudioRecorder.getInstance().cancel();
        }

        // Returning false lets the button's own onTouchEvent handle the event too. Later move and
        // up events arrive only if that handling consumes the down event.
        return false;

    }

    private void hideVoiceBoard() {
        // Does nothing when the overlay was never inflated or is already detached. The parent is
        // cast to FrameLayout, so the voice container must be one.
        if (voiceBoardView != null && voiceBoardView.getParent() != null) {

            if (voiceBoard.isAnimating()) {
                voiceBoard.stopAnimation();
            }

            ((FrameLayout) voiceBoardView.getParent()).removeView(voiceBoardView);
        }
    }

    private void showVoiceBoard() {

        if (voiceBoardView == null) {

            // Inflated without a parent; it is attached to the chat kit's voice container further
            // down.
            voiceBoardView = LayoutInflater.from(inputBar.getChatKit()).inflate(R.layout.cjt_chat_inputbar_01_voice_board, null);
            voiceBoard = (VoiceBoard) voiceBoardView.findViewById(R.id.voice_board);
            voiceActionText = (TextView) voiceBoardView.findViewById(R.id.voice_action);

            // 修改录音界面的前景色
            voiceActionText.setTextColor(inputBar.getChatKit().colorOf(style.getVoiceBoardColor()));

            // One color per level bar, all the same. With the default count of 7, the list holds
            // seven copies of the resolved board color.
            ArrayList<Integer> color = new ArrayList<>();
            for (int i = 0; i < style.getLevelBarCount(); i++) {
                color.add(inputBar.getChatKit().colorOf(style.getVoiceBoardColor()));
            }

            voiceBoard.setLevelColors(color, 6);
        }

        // Hidden at each show so that an earlier hint does not linger; the first move makes it
        // visible again.
        voiceActionText.setVisibility(View.INVISIBLE);

        // Attached only while detached, because adding a view that already has a parent throws.
        // The animation starts at the moment of attaching.
        if (voiceBoardView.getParent() == null) {
            inputBar.getChatKit().getVoiceContainer().addView(voiceBoardView);

            if (!voiceBoard.isAnimating()) {
                voiceBoard.startAnimation();
            }
        }
    }

    private long recordStartTime;  // 记录按下录音按钮的时间

    private void startRecording() {

        // Any playback is stopped before recording starts, after the chat kit is handed the
        // holder's current playing object.
        if (AudioPlayer.getInstance(chatKit).isPlaying()) {
            chatKit.onMessageReceived(CJ_AudioHolder.playingObj);
            AudioPlayer.getInstance(chatKit).stop();
        }

        AudioRecorder recorder = AudioRecorder.getInstance();
        // Each start replaces the previous listener on the shared recorder, tying the callbacks to
        // this bar's overlay.
        recorder.setListener(new RecordListenerImpl() {

            @Override
            public void onLessThanMinDuring() {
                super.onLessThanMinDuring();
            }

            @Override
            public void onTimeUpdate(long ms) {
                super.onTimeUpdate(ms);
            }

            @Override
            public void onException(Exception e) {
                super.onException(e);
                hideVoiceBoard();
            }

            @Override
            public void onStartRecord() {
                super.onStartRecord();
                showVoiceBoard();
            }

            @Override
            public void onStopRecord() {
                super.onStopRecord();
                hideVoiceBoard();
            }

            @Override
            public void onProgress(int duration, int db) {
                super.onProgress(duration, db);

                // Restarts the animation if it stopped while the overlay is still shown.
                if (!voiceBoard.isAnimating()) {
                    voiceBoard.startAnimation();
                }

                // Scales the level by two thirds with integer division, so 60 gives 40 and 50
                // gives 33.
                voiceBoard.setNextLevel(db * 2 / 3);
            }

            @Override
            public void onRecordCompleted(AudioFile audioFile) {
                super.onRecordCompleted(audioFile);
                // The finished file goes to the chat kit's playVoice, stamped with the current
                // time.
                inputBar.getChatKit().playVoice(audioFile, System.currentTimeMillis());
            }
        });

        // Records in mono at bit rate 3000 with a 1000 ms minimum. The maximum comes from the
        // config and is 60000 ms by default.
        recorder.setChannels(1);
        recorder.setBitRate(3000);
        recorder.setMinDuration(1000);
        recorder.setMaxDuration(style.getMaxRecordDuration());
        recorder.start(inputBar.getChatKit(), true);

    }

    /**
     * 创建适配着色的图标
     *
     * @param context  上下文
     * @param imageRes 图片资源ID
     * @param colorRes 颜色资源ID
     * @return 着色后的图标
     */
    public Drawable createTintedDrawable(Context context, int imageRes, int colorRes) {
        Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(imageRes));
        // colorRes must be a color resource id, because it is resolved through Resources.getColor
        // before tinting.
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(context.getResources().getColor(colorRes)));
        return drawable;
    }

    /**
     * 得到该控件的根视图
     *
     * @return 根视图
     */
    public View getRootView() {
        return rootView;
    }


    /**
     * 判断点击事件是否发生在View之内
     *
     * @param view 作为参照的View
     * @param x    事件的x坐标
     * @param y    事件的y坐标
     */
    private boolean isInsideView(View view, float x, float y) {

        Logger.debug("view height = " + view.getHeight() + " , y = " + y);

        // The bounds are strict, so a point exactly on an edge counts as outside. x and y must be
        // relative to the view's own top-left corner.
        return y > 0
                && y < view.getHeight()
                && x > 0
                && x < view.getWidth();
    }

    /**
     * 修改语音文字
     *
     * @param title 语音文字
     */
    private void setVoiceActionText(String title) {
        // Null until the overlay is inflated, in which case the call does nothing.
        if (voiceActionText != null) {
            voiceActionText.setVisibility(View.VISIBLE);
            voiceActionText.setText(title);
        }
    }

}
