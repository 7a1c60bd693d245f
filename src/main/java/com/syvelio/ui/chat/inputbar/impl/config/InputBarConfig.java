/*
 * Extends the base style with voice-recording settings: the record button text, and the hints
 * shown while the finger is inside or outside that button. It also sets a maximum recording
 * length, the color of the recording overlay and the number of level bars it draws. The voice bar
 * reads these when it is built, when the overlay is first inflated, and each time a recording
 * starts.
 */
package com.syvelio.ui.chat.inputbar.impl.config;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.inputbar.InputBarStyle;

public class InputBarConfig extends InputBarStyle {


    /**
     * 录音按钮上的文本
     */
    private String recordText;

    /**
     * 手指在录音按钮内移动时的提示文本
     */
    private String voiceActionText;

    /**
     * 手指移出录音按钮时的提示文本
     */
    private String cancelActionText;

    /**
     * 最长录音时间
     */
    private int maxRecordDuration = 60 * 1000;

    /**
     * 文字与线条的颜色
     */
    private int voiceBoardColor = R.color.chat_kit_input_bar_bg;

    /**
     * 声音采样的条数
     */
    private int levelBarCount = 7;

    /**
     * Defaults to null, which the record button shows as empty text.
     */
    public void setRecordText(String recordText) {
        this.recordText = recordText;
    }

    public void setVoiceActionText(String voiceActionText) {
        this.voiceActionText = voiceActionText;
    }

    public void setCancelActionText(String cancelActionText) {
        this.cancelActionText = cancelActionText;
    }

    /**
     * Given in milliseconds and handed to the recorder each time a recording starts. The default
     * of 60 * 1000 is 60 seconds.
     */
    public void setMaxRecordDuration(int maxRecordDuration) {
        this.maxRecordDuration = maxRecordDuration;
    }

    /**
     * A color resource id used for the overlay's action text and for every level bar.
     */
    public void setVoiceBoardColor(int voiceBoardColor) {
        this.voiceBoardColor = voiceBoardColor;
    }

    /**
     * Sets how many colors go into the list given to the level display. The default of 7 yields
     * seven identical entries, and 0 or less yields an empty list.
     */
    public void setLevelBarCount(int levelBarCount) {
        this.levelBarCount = levelBarCount;
    }

    public String getRecordText() {
        return recordText;
    }

    public int getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public String getVoiceActionText() {
        return voiceActionText;
    }

    public String getCancelActionText() {
        return cancelActionText;
    }

    public int getVoiceBoardColor() {
        return voiceBoardColor;
    }

    public int getLevelBarCount() {
        return levelBarCount;
    }
}
