/*
 * Binds one expression category to its icon and keeps a single selection across every holder
 * through the static lastClassify. loadData draws the icon from a resource id and/or a URL. For
 * the selected category it also clears the flag on the previously recorded one, records itself and
 * dims the icon. onClick asks the activity's presenter to show the tapped category and swaps the
 * selected flags. The icons only reflect the new flags when loadData runs again for those items.
 */
package com.syvelio.ui.chat.presenters.expression.expression003.holders;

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

public class ClassifyHolder extends MageViewHolderForActivity<CJ_ChatKit, ExpressionClassify> implements View.OnClickListener {

    /**
     * 上一次选中的分类
     */
    public static ExpressionClassify lastClassify;

    /**
     * 布局id
     */
    public static final int LAYOUT_ID = R.layout.cjt_chat_expression_01_classify_item;

    /**
     * 分类图标
     */
    private ImageView classifyIcon;

    public ClassifyHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        classifyIcon = (ImageView) findViewById(R.id.expression_classify_item);
        classifyIcon.setOnClickListener(this);
    }

    @Override
    public void loadData() {

        // 如果有图标资源，就加载
        if (getData().getIconResId() != -1) {
            classifyIcon.setImageResource(getData().getIconResId());
        }

        // 如果有icon的地址，就加载
        if (!StringUtils.isEmpty(getData().getIconUrl())) {
            // Both sources may be set; Glide then loads the URL image asynchronously over the
            // resource image shown above.
            Glide.with(getActivity())
                    .load(Uri.parse(getData().getIconUrl()))
                    .fitCenter()
                    .into(classifyIcon);
        }

        // 如果当前的是选中的
        if (getData().isSelected()) {

            // 如果还没有选过，就设置成第一次选中。确保不会空值
            if (lastClassify == null) {
                // The first selected category bound becomes the recorded selection, so the
                // comparison below never runs against null.
                lastClassify = getData();
            }
            // 关闭上一次选中的
            if (lastClassify != getData()) {
                lastClassify.setSelected(false);
                lastClassify = getData();
            }

            // 设置选中的透明度
            classifyIcon.setAlpha(0.8f);

        }
        // 如果不是选中的
        else {
            // 设置正常的透明度
            classifyIcon.setAlpha(1.0f);
        }

    }

    @Override
    public void onClick(View v) {

        // 如果这一次点击的是已经选中的
        if (getData() == lastClassify) {
            // Tapping the category that is already recorded does nothing, so the presenter is not
            // asked to show it again.
            return;
        }

        // 显示该分类
        getActivity().getPresenter().setExpressionClassify(getData());

        // 分类图片部分
        lastClassify.setSelected(false);
        // Only the flags change here; lastClassify keeps pointing at the old category until the
        // newly selected one is bound again in loadData.
        getData().setSelected(true);

    }


}
