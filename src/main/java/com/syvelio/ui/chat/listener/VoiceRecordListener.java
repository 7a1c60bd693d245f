package com.syvelio.ui.chat.listener;

import syvelio.mage.audio.impl.RecordListenerImpl;

/**
 * 语音消息输入的监听
 * */
public abstract class VoiceRecordListener extends RecordListenerImpl {

    /**
     * 录音开始
     * */
    public abstract void onRecordStart();

    /**
     * 录音取消
     * */
    public abstract void onRecordCancel();

    /**
     * 录音完成
     * */
    public abstract void onRecordFinish();

}
