/*
 * Shows a text advert in an activity. findViews finds the marquee text view in the text layout,
 * and loadData writes the advert's content into it.
 */
package com.cyvaza.belriza.jya_framework.advert.viewholders;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;
import com.cyvaza.belriza.jya_framework.views.JY_MarqueeTextView;

public class TextViewHolderForActivity extends AdvertViewHolderForActivity<AppCompatActivity, Advertisement> {

    // 文本组件
    private JY_MarqueeTextView textView;

    public static final int LAYOUT_ID = R.layout.jy_advert_view_text;

    public TextViewHolderForActivity(@NonNull Activity activity, @NonNull View viewRoot) {
        super(activity, viewRoot);
    }

    @Override
    public void findViews() {
        textView = (JY_MarqueeTextView) findViewById(R.id.ad_text);
    }

    /**
     * textView is assigned only in findViews, so that must run before this method. The content
     * string is passed to setText unchanged.
     */
    @Override
    public void loadData() {
        // 文本数据
        textView.setText(getData().content);
    }
}
