package com.syvelio.ui.viewholders.template020.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template020.view.Template020View;

import q.rorbin.badgeview.QBadgeView;

/**
 * 模板020的视图处理：找到模板布局里的控件，交给 Template020View 去填充，
 * 并把条目和头像的点击转给它；头像上可以显示一个角标。
 */
public class ItemViewHolder implements View.OnClickListener {

    private Template020View view;

    private LinearLayout mainContainer;

    private CheckBox checkBox;

    private FrameLayout avatarContainer;

    private CircleImageView avatar;

    private CircleImageView avatarBadge;

    private TextView title, content, right1, right2;

    private View divider;

    private QBadgeView badge;

    public ItemViewHolder(Template020View view) {
        this.view = view;
    }

    /**
     * 查找模板布局里的控件
     */
    public void bindViews(View container) {
        mainContainer = (LinearLayout) container.findViewById(R.id.item_main_container);
        checkBox = (CheckBox) container.findViewById(R.id.holder_checkbox);
        avatarContainer = (FrameLayout) container.findViewById(R.id.holder_avatar_area);
        avatar = (CircleImageView) container.findViewById(R.id.holder_avatar);
        avatarBadge = (CircleImageView) container.findViewById(R.id.holder_avatar_area_center_image);
        title = (TextView) container.findViewById(R.id.holder_title);
        content = (TextView) container.findViewById(R.id.holder_content);
        right1 = (TextView) container.findViewById(R.id.holder_right1);
        right2 = (TextView) container.findViewById(R.id.holder_right2);
        divider = container.findViewById(R.id.holder_divider);

        mainContainer.setOnClickListener(this);
        avatarContainer.setOnClickListener(this);
    }

    /**
     * 把控件交给 Template020View 填充数据
     */
    public void dispatchToBinder() {
        view.setMainContainer(mainContainer);
        view.setCheckBox(checkBox);
        view.setAvatarContainer(avatarContainer);
        view.setAvatar(avatar);
        view.setAvatarBadge(avatarBadge);
        view.setTitle(title);
        view.setContent(content);
        view.setRight1(right1);
        view.setRight2(right2);
        view.setDivider(divider);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_main_container)
            view.onItemClicked();
        else if (v.getId() == R.id.holder_avatar_area)
            view.onAvatarClicked();
    }

    /**
     * 在头像右上角显示角标
     *
     * @param count 消息数量；-1为红点模式，大于0为数字模式
     */
    public void showBadge(Context context, int count) {
        if (badge == null) {
            badge = new QBadgeView(context);
            badge.bindTarget(avatar);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setShowShadow(false);
            badge.setBadgeTextSize(8f, true);
            badge.setBadgeBackgroundColor(Color.RED);
            badge.setBadgeTextColor(Color.WHITE);
        }

        // 红点靠里一些，数字靠外一些
        if (count < 0)
            badge.setGravityOffset(12f, 12f, true);
        else
            badge.setGravityOffset(5f, 5f, true);
        badge.setBadgeNumber(count);
    }

    /**
     * 清除角标
     */
    public void clearBadge() {
        if (badge != null)
            badge.setBadgeNumber(0);
    }

}
