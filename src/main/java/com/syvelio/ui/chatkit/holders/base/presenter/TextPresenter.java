/*
 * Presenter for text message holders. After the common views, it finds the message text view and
 * the translation text with its divider.
 */
package com.syvelio.ui.chatkit.holders.base.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import syvelio.framework.viewholder.MageBaseViewHolder;

import com.syvelio.ui.R;

public class TextPresenter
        extends BasePresenter {

    // 消息文本内容
    private TextView msgContentView;

    // 翻译部分
    private TextView translationView;
    /**
     * Looked up alongside the translation text view in findViews.
     */
    private ImageView translationDividerView;

    public TextPresenter(MageBaseViewHolder owner) {
        super(owner);
    }

    @Override
    public void findViews() {
        // The common views are found first, so the text holder also gets the bubble and avatar.
        super.findViews();

        msgContentView = (TextView) itemView.findViewById(R.id.holder_msg_content);
        translationView = (TextView) itemView.findViewById(R.id.holder_msg_translation_content);
        translationDividerView = (ImageView) itemView.findViewById(R.id.holder_msg_translation_divider);
    }

}
