/*
 * Abstract left-side text row that adds an optional translation line under the message. The
 * translation view and its divider are looked up in the constructor, not in findViews. loadData
 * hands the translation view to the subclass after the base views are bound, and
 * setTranslationText shows or hides both views together.
 */
package com.syvelio.ui.chat.viewholders.text;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 左边文字消息视图
 */

public abstract class CJ_TextLeftHolder<T> extends CJ_TextHolder<T> {

    // 布局文件ID
    public static final int LAYOUT_ID = com.syvelio.ui.R.layout.cjt_chat_holder_text_left;

    /* 分割线 */
    private ImageView translationDivider;

    /* 翻译文字 */
    private TextView translationContent;

    public CJ_TextLeftHolder(@NonNull Activity activity, @NonNull View bindView) {
        super(activity, bindView);
        // These lookups run in the constructor, so the translation fields do not depend on
        // findViews being called.
        translationDivider = (ImageView) findViewById(com.syvelio.ui.R.id.holder_msg_translation_divider);
        translationContent = (TextView) findViewById(com.syvelio.ui.R.id.holder_msg_translation_content);
    }

    /**
     * 设置显示翻译文字的textview
     */
    public abstract void setTranslationTextView(TextView textView);

    /**
     * 发送失败的消息，点击「重发」按钮，就会调用这个回调
     */
    @Override
    public void onFailedIconClick(Object data) {

    }

    @Override
    public void loadData() {
        super.loadData();
        setTranslationTextView(translationContent);
    }

    /**
     * 设置翻译文字
     */
    public void setTranslationText(SpannableString translation) {
        // TextUtils.isEmpty treats null and a zero-length span alike, so either case clears old
        // text from a reused row and hides both the line and its divider.
        if (TextUtils.isEmpty(translation)) {
            translationContent.setText("");
            translationContent.setVisibility(View.GONE);
            translationDivider.setVisibility(View.GONE);
        } else {
            translationContent.setText(translation);
            translationContent.setVisibility(View.VISIBLE);
            translationDivider.setVisibility(View.VISIBLE);
        }
    }

}
