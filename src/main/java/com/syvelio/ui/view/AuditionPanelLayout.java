/*
 * Preview panel for a recorded audio clip. After a file is set, the progress button plays or stops
 * it through the AudioPlayer instance from getInstance, cancel deletes the file, and send passes
 * it to the chat template. onFinishInflate binds the child views and click handling, and
 * setPanelSetting applies the voice style colours and icons. setTargetFile must be called before
 * any button does anything, because each click returns early while audioFile is null. Progress
 * arrives through a listener installed on the player at each start, which updates the ring value
 * and the elapsed-time text.
 */
package com.syvelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.view.MusicProgressButton;
import syvelio.mage.audio.AudioPlayer;
import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.audio.impl.PlayerListenerImpl;
import syvelio.mage.log.Logger;
import syvelio.mage.util.DateUtils2;

import com.syvelio.ui.R;
import com.syvelio.ui.chatkit.style002.ChatKitTemplate002;
import com.syvelio.ui.chatkit.style002.listener.ChatKitActionListener;
import com.syvelio.ui.chatkit.style002.settings.ChatKitVoiceStyle;
import com.syvelio.ui.util.DrawableTinter;

import java.io.File;

public class AuditionPanelLayout extends RelativeLayout implements View.OnClickListener {

    private TextView durationText;

    private MusicProgressButton progressButton;

    private TextView cancelButton;

    private TextView sendButton;

    private ImageView statusIcon;

    /**
     * Null until setTargetFile runs, and null again after discardAudio. Every button is ignored
     * while it is null.
     */
    private AudioFile audioFile;

    private ChatKitTemplate002 chatTemplate;

    private ChatKitActionListener panelListener;

    /**
     * Can be null when the template gives no voice style. In that case the icon and colour updates
     * are skipped and the default look stays.
     */
    private ChatKitVoiceStyle style;

    public AuditionPanelLayout(@NonNull Context context) {
        super(context);

    }

    public AuditionPanelLayout(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public AuditionPanelLayout(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        durationText = (TextView) findViewById(R.id.tv_length);
        progressButton = (MusicProgressButton) findViewById(R.id.music_progress);
        progressButton.setProgressAnimationState(false);
        statusIcon = (ImageView) findViewById(R.id.record_status);
        cancelButton = (TextView) findViewById(R.id.tv_cancle);
        sendButton = (TextView) findViewById(R.id.tv_send);

        progressButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

    }

    public void setPanelButtonClickListener(ChatKitActionListener l){ panelListener = l; }

    public void setPanelSetting(ChatKitTemplate002 template){

        chatTemplate = template;
        // template must be non-null, because its style settings are read straight away.
        style = chatTemplate.getStyleSettings().getVoiceStyle();

        applyStyle();

    }

    public void setTargetFile(AudioFile audioFile){
        this.audioFile = audioFile;
        // audioFile must be non-null, and inflation must have bound durationText. The label starts
        // at the full clip length and is overwritten with elapsed time during playback.
        this.durationText.setText(DateUtils2.formatDuration(audioFile.getDuringByMilliSecond()));
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.music_progress){ // 试听

            if(audioFile == null)
                return;

            // The same button starts playback when the player is idle and stops it otherwise. When
            // stopping, it resets the ring straight away.
            if(!AudioPlayer.getInstance(getContext()).isPlaying())
                startPlayback();
            else {
                AudioPlayer.getInstance(getContext()).stop();
                resetProgress();
            }

        }else if(v.getId() == R.id.tv_cancle){ // 取消

            if(audioFile == null)
                return;

            // The file is deleted and the reference dropped before panelListener is notified with
            // onOpen.
            discardAudio();

            // 抛出事件
            if(panelListener != null)
                panelListener.onOpen();

        }else if(v.getId() == R.id.tv_send){

            if(audioFile == null)
                return;

            // Playback stops before the file is sent with the current time in milliseconds, and
            // audioFile is kept rather than cleared before onClose is raised.
            stopPlayback();

            // 直接发送
            if(chatTemplate != null)
                chatTemplate.sendAudio(audioFile,System.currentTimeMillis());

            // 抛出事件
            if(panelListener != null)
                panelListener.onClose();

        }
    }

    private void applyStyle(){

        if(style == null)
            return;

        progressButton.setBorderProgressColor(style.getNormalColor());
        progressButton.setBorderColor(style.getPlayingColor());
        statusIcon.setImageDrawable(DrawableTinter.tintDrawable(getContext(),style.getPlayIcon(),style.getNormalColor()));
        cancelButton.setTextColor(style.getNormalColor());
        sendButton.setTextColor(style.getNormalColor());

    }

    private void resetProgress(){
        progressButton.setValue(0);
        if(style != null)
            statusIcon.setImageDrawable(DrawableTinter.tintDrawable(getContext(),style.getPlayIcon()  ,style.getNormalColor()));
    }

    /**
     * 开始播放音频
     */
    private void startPlayback() {

        if(audioFile == null)
            return;

        // The listener is replaced on each start, so only the panel that started playback most
        // recently receives the player's callbacks.
        AudioPlayer.getInstance(getContext()).setListener(new PlayerListenerImpl(){
            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);

                float totalLength = audioFile.getDuringByMilliSecond();
                float currentPosition = progress;

                // Percent of the clip played, capped at 100. For example, 2000 ms into an 8000 ms
                // clip gives 2000 * 100 / 8000 = 25.
                float percentProgress = ( currentPosition * 100 / totalLength);
                percentProgress = percentProgress > 100 ? 100 : percentProgress;

                Logger.log("LLL","总时间: " + totalLength + " , 当前: " + progress + " , 进度:" + percentProgress);
                progressButton.setValue(percentProgress);

                durationText.setText(DateUtils2.formatDuration(progress));
            }

            @Override
            public void onStartPlay() {
                super.onStartPlay();
                if(style != null)
                    statusIcon.setImageDrawable(DrawableTinter.tintDrawable(getContext(),style.getStopIcon(),style.getNormalColor()));
            }

            @Override
            public void onPlayCompleted() {
                super.onPlayCompleted();

                progressButton.setValue(100);

                // 让按钮颜色保持 1/20 秒后，在变回原来的颜色
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetProgress();
                    }
                },50);

                if(audioFile != null)
                    durationText.setText(DateUtils2.formatDuration(audioFile.getDuringByMilliSecond()));

            }

            @Override
            public void onStopPlay() {
                super.onStopPlay();

                // Both the stop path and the completion path put the duration label back to the
                // full clip length.
                resetProgress();

                if(audioFile != null)
                    durationText.setText(DateUtils2.formatDuration(audioFile.getDuringByMilliSecond()));

            }

            @Override
            public void onException(Exception e) {
                super.onException(e);

                Logger.log("播放出错: " + e.getMessage());

            }
        });

        AudioPlayer.getInstance(getContext()).play(audioFile.getPath(),true);

    }

    public void discardAudio(){

        if(audioFile == null)
            return;

        // 停止播放
        stopPlayback();

        // 丢掉文件，进度归0
        File audioFile2 = new File(audioFile.getPath());
        // The file on disk is removed before the reference is nulled, so this panel can no longer
        // play or send a discarded clip.
        if(audioFile2.exists())
            audioFile2.delete();

        audioFile = null;

    }

    /**
     * resetProgress runs even when nothing was playing, so this call always returns the ring and
     * icon to the idle state.
     */
    public void stopPlayback(){

        // 先停掉音频播放
        if(AudioPlayer.getInstance(getContext()).isPlaying())
            AudioPlayer.getInstance(getContext()).stop();

        // 按钮的状态放回去
        resetProgress();

    }

}
