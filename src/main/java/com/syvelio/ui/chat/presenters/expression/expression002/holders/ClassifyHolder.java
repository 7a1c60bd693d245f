/*
 * Binds an expression category to an icon for any MageActivity, loading the same way as the
 * expression001 holder: the resource icon when its ID is not -1, then a Glide load from the URL
 * when one is present. Unlike that holder, it has no selection alpha and its click handler does
 * nothing.
 */
package com.syvelio.ui.chat.presenters.expression.expression002.holders;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.syvelio.ui.R;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;

public class ClassifyHolder
        extends MageViewHolderForActivity<MageActivity, ExpressionClassify>
        implements View.OnClickListener {

    /**
     * Reuses the expression001 layout, so both holders expect the same expression_classify_item
     * view.
     */
    public static final int LAYOUT_ID = R.layout.cjt_chat_expression_01_classify_item;

    private ImageView classifyIcon;

    public ClassifyHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        // The cast expects an ImageView, and findViews must run before loadData, which uses
        // classifyIcon.
        classifyIcon = (ImageView) findViewById(R.id.expression_classify_item);
        classifyIcon.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        if (getData().getIconResId() != -1) {
            classifyIcon.setImageResource(getData().getIconResId());
        }

        if (!StringUtils.isEmpty(getData().getIconUrl())) {
            Glide.with(getActivity())
                    .load(Uri.parse(getData().getIconUrl()))
                    .fitCenter()
                    .into(classifyIcon);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
