/*
 * Binds one expression category to a clickable icon in a CJ_ChatKit activity. loadData first shows
 * the local resource icon when its ID is not -1, then starts a Glide load when a URL is present,
 * so a URL image takes over the same view once loaded. Selected categories are drawn at 0.8 alpha.
 * A tap hands the category to the activity's presenter.
 */
package com.syvelio.ui.chat.presenters.expression.expression001.holders;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.syvelio.ui.R;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;

public class ClassifyHolder
        extends MageViewHolderForActivity<CJ_ChatKit, ExpressionClassify>
        implements View.OnClickListener {

    /**
     * Static, so one value is shared by every holder instance.
     */
    public static ExpressionClassify lastClassify;

    public static final int LAYOUT_ID = R.layout.cjt_chat_expression_01_classify_item;

    private ImageView classifyIcon;

    public ClassifyHolder(@NonNull Activity activity, @NonNull View holderView) {
        super(activity, holderView);
    }

    @Override
    public void findViews() {
        classifyIcon = (ImageView) findViewById(R.id.expression_classify_item);
        // findViews must run before loadData, which uses classifyIcon; the cast expects the
        // layout's item to be an ImageView.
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

        // 选中的分类图标半透明显示
        if (getData().isSelected()) {
            classifyIcon.setAlpha(0.8f);
        } else {
            // Both branches set alpha, so a view bound again for an unselected category does not
            // keep 0.8.
            classifyIcon.setAlpha(1f);
        }
    }

    @Override
    public void onClick(View v) {
        getActivity().getPresenter().setExpressionClassify(getData());
    }
}
