/*
 * Voice recording settings: four drawable resource ids for the icons and three colors, each set
 * when the style is built and read only through getters.
 */
package com.syvelio.ui.chatkit.style002.settings;

import android.graphics.Color;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.config.ConfigBase;

public class ChatKitVoiceStyle
        extends ConfigBase<ChatKitStyle> {

    private int micIcon = R.drawable.ic_mic_none_white_48dp;
    private int deleteIcon = R.drawable.ic_delete_white_48dp;
    private int playIcon = R.drawable.ic_play_arrow_white_48dp;
    private int stopIcon = R.drawable.ic_stop_white_48dp;

    /**
     * Color.parseColor turns each six-digit hex string into an opaque ARGB int as soon as the
     * style is built, and a malformed string would throw IllegalArgumentException at that point.
     */
    private int normalColor = Color.parseColor("#4ce4cc");
    private int playingColor = Color.parseColor("#000aaa");
    private int cancelColor = Color.parseColor("#e46769");

    public ChatKitVoiceStyle(ChatKitStyle settings) {
        super(settings);
    }

    public int getDeleteIcon() {
        return deleteIcon;
    }

    public int getPlayIcon() {
        return playIcon;
    }

    public int getCancelColor() {
        return cancelColor;
    }

    public int getPlayingColor() {
        return playingColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getMicIcon() {
        return micIcon;
    }

    public int getStopIcon() {
        return stopIcon;
    }

}
