/*
 * Presenter for a list item with avatar, texts, checkbox and divider: bindViews finds the views
 * once and listens for clicks on the main and avatar containers. updateViews hands each view to
 * the Template005Callback to fill, and onClick forwards both clicks to it. showBadge lazily
 * attaches a badge to the avatar, and hideBadge clears it.
 */
package com.syvelio.ui.viewholders.template005.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;

import com.syvelio.ui.R;

import com.syvelio.ui.viewholders.template005.contract.Template005Callback;

import q.rorbin.badgeview.QBadgeView;

public class Template005Presenter
        implements
        View.OnClickListener
{

    private CircleImageView avatar;

    private FrameLayout avatarContainer;

    private ImageView avatarCenterImage;

    private TextView title, content, right1, right2;

    private QBadgeView badge;

    private LinearLayout mainContainer;

    private View divider;

    private CheckBox checkBox;

    private Template005Callback callback;

    public Template005Presenter(Template005Callback callback)
    {
        this.callback = callback;
    }

    /**
     * 绑定视图
     */
    public void bindViews(View container)
    {
        // Each cast must match the widget type in the layout. If an id is missing from container,
        // findViewById gives null and the listener registration below throws a
        // NullPointerException.
        avatarCenterImage = (ImageView) container.findViewById(R.id.holder_avatar_area_center_image);
        avatar = (CircleImageView) container.findViewById(R.id.holder_avatar);
        title = (TextView) container.findViewById(R.id.holder_title);
        content = (TextView) container.findViewById(R.id.holder_content);
        right1 = (TextView) container.findViewById(R.id.holder_right1);
        right2 = (TextView) container.findViewById(R.id.holder_right2);
        checkBox = (CheckBox) container.findViewById(R.id.holder_checkbox);
        divider = container.findViewById(R.id.holder_divider);
        mainContainer = (LinearLayout) container.findViewById(R.id.item_main_container);
        avatarContainer = (FrameLayout) container.findViewById(R.id.holder_avatar_area);

        mainContainer.setOnClickListener(this);
        avatarContainer.setOnClickListener(this);
    }

    /**
     * 更新视图
     */
    public void updateViews()
    {
        // Must run after bindViews, because the fields stay null until then; the presenter sets no
        // content itself.
        callback.setTitle(title);
        callback.setContent(content);
        callback.setRight1(right1);
        callback.setRight2(right2);
        callback.setDivider(divider);
        callback.setAvatar(avatar);
        callback.setCheckBox(checkBox);
        callback.setAvatarContainer(avatarContainer);
        callback.setAvatarCenterImage(avatarCenterImage);
        callback.setMainContainer(mainContainer);
    }

    @Override
    public void onClick(View v)
    {
        // The two containers registered in bindViews map to the two callback methods; any other id
        // is ignored.
        if (v.getId() == R.id.item_main_container)
            callback.onItemClicked();
        else if (v.getId() == R.id.holder_avatar_area)
            callback.onAvatarClicked();
    }

    /**
     * 展示badge
     */
    public void showBadge(Context context, int badgeNumber)
    {
        // The badge is built once per presenter, so context matters only on this first call;
        // avatar must already be bound because the badge attaches to it.
        if (badge == null)
        {
            // 绑定到头像
            badge = new QBadgeView(context);
            badge.bindTarget(avatar);

            // 右上角对齐
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);

            badge.setShowShadow(false);

            badge.setBadgeTextSize(8f, true);

            badge.setGravityOffset(5f, 5f, true);

            // 设置红色
            badge.setBadgeBackgroundColor(Color.RED);

            // 设置白色
            badge.setBadgeTextColor(Color.WHITE);

            badge.hide(false);
        }

        // The offset is reapplied on every call because a reused badge can change sign, e.g.
        // showBadge(ctx, -1) moves it to 12,12 and a later showBadge(ctx, 3) returns it to 5,5.
        if (badgeNumber < 0)
            badge.setGravityOffset(12f, 12f, true);
        else
            badge.setGravityOffset(5f, 5f, true);
        // 更改badge的提示
        badge.setBadgeNumber(badgeNumber);
    }

    /**
     * 隐藏badge
     */
    public void hideBadge()
    {
        // Does nothing before the first showBadge; it sets the count to zero and keeps the badge
        // for reuse.
        if (badge != null)
            badge.setBadgeNumber(0);
    }

}
