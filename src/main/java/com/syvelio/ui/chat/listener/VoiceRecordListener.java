package com.syvelio.ui.chat.listener;

import syvelio.mage.audio.impl.RecordListenerImpl;

/**
 * 语音消息输入的监听
 * */
public abstract class VoiceRecordListener extends RecordListenerImpl {

    /**
     * 录音开始前停下了正在播放的语音
     * */
    public abstract void onOtherAudioFileIsPlaying();

    /**
     * 手指在录音按钮内，松开即完成录音
     * */
    public abstract void onTouchInSideRecordBtn();

    /**
     * 手指移出了录音按钮，松开即取消录音
     * */
    public abstract void onTouchOutSideRecordBtn();

}
