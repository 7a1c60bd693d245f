/*
 * Finds the template 002 views in an item and hands each one to a Template002Callback. It listens
 * for clicks on the main container and the avatar area and forwards them, and it owns an unread
 * badge attached to the avatar. bindViews has to run first because pushViews, onClick and
 * showBadge all use the fields it sets. The badge is created on the first showBadge call and kept;
 * resetBadge and later showBadge calls update that same instance.
 */
package com.syvelio.ui.viewholders.template002.presenter;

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
import com.syvelio.ui.viewholders.template002.callback.Template002Callback;

import q.rorbin.badgeview.QBadgeView;

public class Template002Presenter implements View.OnClickListener {

    // 回调器
    private Template002Callback listener;

    // 头像
    private CircleImageView avatarView;

    // 标题
    private TextView titleView;

    // 描述性文字
    private TextView contentView;

    // 右边按钮1
    private TextView right1View;

    // 右边按钮2
    private TextView right2View;

    // 未读数量指示
    private QBadgeView badgeView;

    // 分割线
    private View divider;

    // 主要区域，点击效果
    private LinearLayout mainContainer;

    // 头像区域，点击效果
    private FrameLayout avatarContainer;

    // 右侧复选框
    private CheckBox checkBox;

    public Template002Presenter(Template002Callback listener) {
        this.listener = listener;
    }

    /**
     * item_main_container and holder_avatar_area must exist, because listeners are attached to
     * them without a null check. The other lookups just leave a field null when the id is absent.
     */
    public void bindViews(View itemView) {
        avatarView = itemView.findViewById(R.id.holder_avatar);
        titleView = itemView.findViewById(R.id.holder_title);
        contentView = itemView.findViewById(R.id.holder_content);
        right1View = itemView.findViewById(R.id.holder_right1);
        right2View = itemView.findViewById(R.id.holder_right2);
        checkBox = itemView.findViewById(R.id.holder_checkbox);
        divider = itemView.findViewById(R.id.holder_divider);

        mainContainer = itemView.findViewById(R.id.item_main_container);
        avatarContainer = itemView.findViewById(R.id.holder_avatar_area);

        // Listeners go on the containers rather than on the avatar or title, so clicks anywhere in
        // those areas are reported.
        mainContainer.setOnClickListener(this);
        avatarContainer.setOnClickListener(this);
    }

    /**
     * Passes 0 to the same setBadgeNumber that showBadge uses. Before the first showBadge there is
     * no badge and nothing happens.
     */
    public void resetBadge() {
        if (badgeView != null) {
            badgeView.setBadgeNumber(0);
        }
    }

    /**
     * The listener is not null-checked here, so it must be non-null. Views missing from the layout
     * reach the callback as null.
     */
    public void pushViews() {
        // 加载标题
        listener.setTitle(titleView);
        // 加载内容
        listener.setContent(contentView);
        // 设置右边按钮1
        listener.setRight1(right1View);
        // 设置右边按钮2
        listener.setRight2(right2View);
        // 设置分割线显示状态
        listener.setDivider(divider);
        // 设置头像
        listener.setAvatar(avatarView);
        // 设置多选项
        listener.setCheckBox(checkBox);
        // 设置头像容器
        listener.setAvatarContainer(avatarContainer);
        // 设置主布局
        listener.setMainContainer(mainContainer);
    }

    @Override
    public void onClick(View v) {
        // Only the two container ids are handled; a click from any other view is ignored.
        if (v.getId() == R.id.item_main_container) {
            listener.onItemClicked();
        } else if (v.getId() == R.id.holder_avatar_area) {
            listener.onAvatarClicked();
        }
    }

    /**
     * On the first call this creates the badge, attaches it to avatarView, styles it and hides it.
     * avatarView must already be bound, and later calls reuse the badge and ignore context.
     */
    public void showBadge(Context context, int badgeCount) {

        // 创建Badge对象
        if (badgeView == null) {
            badgeView = new QBadgeView(context);
            badgeView.bindTarget(avatarView);
            badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
            badgeView.setShowShadow(false);
            badgeView.setBadgeTextSize(8F, true);
            badgeView.setGravityOffset(5F, 5F, true);
            badgeView.setBadgeBackgroundColor(Color.RED);
            badgeView.setBadgeTextColor(Color.WHITE);
            badgeView.hide(false);
        }

        // 刷新
        if (badgeCount < 0) {
            badgeView.setGravityOffset(12F, 12F, true);
        } else {
            badgeView.setGravityOffset(5F, 5F, true);
        }
        badgeView.setBadgeNumber(badgeCount);
    }

    /**
     * Returns the checkbox found by bindViews, or null if bindViews has not run or the layout has
     * no holder_checkbox.
     */
    public CheckBox getCheckBox() {
        return checkBox;
    }
}
