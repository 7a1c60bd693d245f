/*
 * Turns touches on the record button into recorder commands. A press starts a recording unless
 * another press started one less than 700 ms earlier. Release inside the button stops it, while
 * release outside or any other action cancels it, and moves report inside or outside to the
 * listener. Recording uses the shared AudioRecorder, configured from the bar settings on each
 * start with this handler's listener.
 */
package com.syvelio.ui.chatkit.style001.voice;

import android.view.MotionEvent;
import android.view.View;

import syvelio.mage.audio.AudioPlayer;
import syvelio.mage.audio.AudioRecorder;
import syvelio.mage.log.Logger;

import com.syvelio.ui.chat.listener.VoiceRecordListener;
import com.syvelio.ui.chatkit.style001.ChatKitTemplate001;

/**
 * 语音录制触摸处理句柄
 */
public class VoiceTouchHandler
{
    // 录音按钮View
    private View targetView;

    // 聊天界面上下文
    private ChatKitTemplate001 template;

    //  语音录制监听器
    private VoiceRecordListener listener;

    // 记录最后一次触摸的时间，用来防抖用
    private long lastPressTime = 0;

    public VoiceTouchHandler(ChatKitTemplate001 template, View targetView,  VoiceRecordListener listener)
    {
        this.targetView = targetView;
        this.template = template;
        this.listener = listener;

        bindTouchListener();
    }

    /**
     * 开始录音
     */
    private void startRecording()
    {
        if (AudioPlayer.getInstance(template).isPlaying())
        {
            AudioPlayer.getInstance(template).stop();
            listener.onOtherAudioFileIsPlaying();
        }
        AudioRecorder recorder = AudioRecorder.getInstance();
        // The recorder is a shared instance, so the listener and settings are set again on every
        // start and the latest handler to start receives its callbacks.
        recorder.setListener(listener);
        recorder.setChannels(1);
        recorder.setBitRate(template.getSettings().getBar().getBitRate());
        // Min and max duration are narrowed to int from the settings' values.
        recorder.setMinDuration((int) template.getSettings().getBar().getMinDuration());
        recorder.setMaxDuration((int) template.getSettings().getBar().getMaxDuration());

        recorder.start(template, true);
    }

    /**
     * 绑定触摸事件监听
     */
    private void bindTouchListener()
    {
        targetView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // 700毫秒内的重复按下不重新开始录音
                    if (lastPressTime == 0 || (System.currentTimeMillis() - lastPressTime) >= 700L)
                    {
                        // The time is recorded only when a recording starts, so ignored presses do
                        // not extend the window: presses at 0, 500 and 800 ms start recordings at
                        // 0 and 800.
                        lastPressTime = System.currentTimeMillis();
                        startRecording();
                    }
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    // 判断手指抬起时的位置是在View内还是外了，是内则停止录音，外则取消录音
                    if (isInsideView(targetView, event.getX(), event.getY()))
                        AudioRecorder.getInstance().stop();
                    else
                        AudioRecorder.getInstance().cancel();
                }
                else if(event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    // 判断手指移动时的位置是在View内还是外，并通知监听器
                    if (isInsideView(targetView, event.getX(), event.getY()))
                        listener.onTouchInSideRecordBtn();
                    else
                        listener.onTouchOutSideRecordBtn();
                }
                else
                {
                    Logger.log("else 事件 action = "+event.getAction());
                    // Any other action, such as ACTION_CANCEL, cancels the recording.
                    AudioRecorder.getInstance().cancel();
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * 根据该事件相对于控件的位置，判断该事件是不是发生在控件内部
     * @param view 触摸的控件
     * @param x 触摸事件x轴坐标
     * @param y 触摸事件y轴坐标
     * @return true：事件发生在控件内，否则发生在控件外
     */
    private boolean isInsideView(View view, float x, float y)
    {
        Logger.log("view height = "+view.getHeight()+" , y = "+y);

        // x and y are relative to the view, and the bounds are strict, so for a height of 100 y =
        // 50 is inside while y = 0 or 100 counts as outside.
        return (y > 0 && y <view.getHeight())
                && (x > 0 && x < view.getWidth());
    }

}
