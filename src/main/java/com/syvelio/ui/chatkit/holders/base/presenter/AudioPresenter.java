/*
 * Presenter for voice message holders that finds the common message views and then the play icon.
 */
package com.syvelio.ui.chatkit.holders.base.presenter;

import android.widget.ImageView;

import syvelio.framework.viewholder.MageBaseViewHolder;

import com.syvelio.ui.R;

public class AudioPresenter
        extends BasePresenter {

    // 语音图标
    private ImageView playIcon;

    public AudioPresenter(MageBaseViewHolder owner) {
        super(owner);
    }

    @Override
    public void findViews() {
        // The common views are found first, so getMsgSpace works when the audio holder sets its
        // click listener.
        super.findViews();

        playIcon = (ImageView) itemView.findViewById(R.id.holder_audio_play_icon);
    }

    /**
     * Null before findViews; the audio holder sets the play animation and the still background on
     * it.
     */
    public ImageView getPlayIcon() {
        return playIcon;
    }

}
