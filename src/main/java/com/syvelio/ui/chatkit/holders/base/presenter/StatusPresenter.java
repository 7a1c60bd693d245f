/*
 * Finds the status views of a message item: audio length, audio mark, status icon and progress
 * bar. It stands apart from BasePresenter and holds its own reference to the owner's item view.
 * BaseAvatarHolder creates it before the main presenter.
 */
package com.syvelio.ui.chatkit.holders.base.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import syvelio.framework.viewholder.MageBaseViewHolder;

import com.syvelio.ui.R;

public class StatusPresenter {

    public View itemView;

    // 时长
    private TextView audioLenView;

    // 语音标记
    private ImageView audioMarkView;

    // 状态图标
    private ImageView statusIconView;

    // 进度条
    private ProgressBar progressBar;

    public StatusPresenter(MageBaseViewHolder owner) {
        this.itemView = owner.itemView;
    }

    /**
     * Any id missing from the layout leaves its field null.
     */
    public void findViews() {
        audioLenView = (TextView) itemView.findViewById(R.id.holder_audio_len);
        audioMarkView = (ImageView) itemView.findViewById(R.id.holder_audio_mark);
        statusIconView = (ImageView) itemView.findViewById(R.id.holder_status_icon);
        progressBar = (ProgressBar) itemView.findViewById(R.id.holder_progress);
    }

}
