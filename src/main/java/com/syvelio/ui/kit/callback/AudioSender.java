package com.syvelio.ui.kit.callback;

import androidx.appcompat.app.AppCompatActivity;

import syvelio.mage.audio.file.AudioFile;

/**
 * 发送录音的宿主
 */
public interface AudioSender {

    /**
     * 宿主Activity
     */
    AppCompatActivity getActivity();

    /**
     * 发送一段录好的语音
     *
     * @param audioFile 语音文件
     * @param time      发送时间
     */
    void sendAudio(AudioFile audioFile, long time);

    /**
     * 一段语音录好了
     *
     * @param voicePath 语音文件路径
     * @param voiceTime 录好的时间
     */
    default void onVoiceRecorded(String voicePath, long voiceTime) {
    }

}
