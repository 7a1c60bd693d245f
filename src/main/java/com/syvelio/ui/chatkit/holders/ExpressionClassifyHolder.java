/*
 * Binds one expression category to a clickable icon in the expression panel's category strip.
 * loadData draws the icon from a resource id and, when one is given, from a URL through Glide. It
 * dims the icon while the category is selected. A static field shared by every holder of this
 * class remembers the last category drawn as selected, so binding a newly selected one clears the
 * old one's flag. Clicks go to the activity's expression panel, but only when the activity
 * implements ExpressionClassifyHost.
 */
package com.syvelio.ui.chatkit.holders;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.syvelio.ui.R;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chatkit.basekit.ChatUiKit;
import com.syvelio.ui.kit.callback.ExpressionClassifyHost;

public class ExpressionClassifyHolder
        extends MageViewHolderForActivity<ChatUiKit, ExpressionClassify>
        implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.cjt_chat_expression_01_classify_item;
    /**
     * Shared by every instance and holds the model, not the view, so a cleared flag only shows
     * once that item is bound again.
     */
    public static ExpressionClassify lastClassify;

    // 分类图标
    private ImageView classifyIcon;

    public ExpressionClassifyHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        classifyIcon = (ImageView) findViewById(R.id.expression_classify_item);
        classifyIcon.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // 加载图标
        if (getData().getIconResId() != -1)
            classifyIcon.setImageResource(getData().getIconResId());
        if (!StringUtils.isEmpty(getData().getIconUrl())) {
            Glide.with(getActivity())
                    .load(Uri.parse(getData().getIconUrl()))
                    .fitCenter()
                    .into(classifyIcon);
        }

        if (getData().isSelected()) {
            if (lastClassify == null)
                lastClassify = getData();

            // Compared by reference: a different selected category unsets the previously tracked
            // one's flag and takes its place.
            if (lastClassify != getData()) {
                lastClassify.setSelected(false);
                lastClassify = getData();
            }

            // A selected icon is drawn at 0.8 alpha, an unselected one at full opacity.
            classifyIcon.setAlpha(0.8f);
        } else
            classifyIcon.setAlpha(1f);
    }

    @Override
    public void onClick(View view) {
        // In any other activity a click on the icon does nothing.
        if (getActivity() instanceof ExpressionClassifyHost) {
            ExpressionClassifyHost host = (ExpressionClassifyHost) getActivity();
            host.getExpressionPanel().selectClassify(getData());
        }
    }

}
