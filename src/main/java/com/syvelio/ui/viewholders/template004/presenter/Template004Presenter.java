/*
 * Keeps the views of one template 004 item and connects them to a Template004Contract. bindViews
 * finds the views by id and makes this presenter the click listener for the container and avatar
 * area. bindData passes each view to its contract setter, and onClick forwards taps by view id. A
 * QBadgeView pinned to the avatar is created on the first showBadge call and reused; hideBadge has
 * no effect until it exists. The avatar is held as a plain ImageView.
 */
package com.syvelio.ui.viewholders.template004.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template004.contract.Template004Contract;

import q.rorbin.badgeview.QBadgeView;

public class Template004Presenter implements View.OnClickListener
{
    /**
     * 通用Holder
     */
    private Template004Contract contract;

    /**
     * Item的头像
     */
    private ImageView avatar;

    /**
     * Item中央的标题
     */
    private TextView title;

    /**
     * Item中央的内容
     */
    private TextView content;

    /**
     * 头像右侧的文字
     */
    private TextView right1;

    /**
     * 右侧箭头图标
     */
    private ImageView arrow;

    /**
     * Item底部的分割线
     */
    private View divider;

    /**
     * 角标
     */
    private QBadgeView badge;

    /**
     * Item外层容器
     */
    private View itemContainer;

    /**
     * 头像区域
     */
    private View avatarArea;

    /**
     * The contract supplies the data in bindData and receives the click events; it is stored once
     * and never replaced.
     */
    public Template004Presenter(Template004Contract contract)
    {
        this.contract = contract;
    }


    /**
     * 查找视图
     */
    public void bindViews(View rootView)
    {
        // 查找View
        avatar = rootView.findViewById(R.id.holder_avatar);
        title =  rootView.findViewById(R.id.holder_title);
        content =  rootView.findViewById(R.id.holder_content);
        right1 =  rootView.findViewById(R.id.holder_right1);
        arrow =  rootView.findViewById(R.id.holder_arrow);
        divider = rootView.findViewById(R.id.holder_divider);
        itemContainer =  rootView.findViewById(R.id.item_container);
        avatarArea = rootView.findViewById(R.id.holder_avatar_area);

        // 设置监听器
        itemContainer.setOnClickListener(this);
        // One listener serves both views, so onClick dispatches by id; if either id is absent from
        // the layout, findViewById returns null and this call throws.
        avatarArea.setOnClickListener(this);
    }

    /**
     * 开始装载数据
     */
    public void bindData()
    {
        // 设置标题
        contract.setTitle(title);

        // 设置内容
        contract.setContent(content);

        // 设置右侧用文字
        contract.setRight1(right1);

        // 设置箭头
        contract.setArrow(arrow);

        // 设置下方的分割线
        contract.setDivider(divider);

        // 设置消息红点
        contract.setBadgeStatus();

        // 开始装载头像
        contract.setAvatar(avatar);
    }


    /**
     * Only the container and the avatar area are registered, and any other id falls through with
     * no action.
     */
    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.item_container)
        {
            contract.onItemClicked();
        }
        else if (view.getId() == R.id.holder_avatar_area)
        {
            contract.onAvatarClicked();
        }
    }

    /**
     * 显示Badge
     * @param count 表示消息的数量；-1为红点模式，大于0的数字为消息数量模式；
     */
    public void showBadge(Context context,int count)
    {
        // Built once and bound to the avatar found by bindViews, which therefore has to run before
        // the first showBadge; the context of later calls goes unused.
        if (badge == null)
        {
            badge = new QBadgeView(context);
            badge.bindTarget(avatar);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setShowShadow(false);
            badge.setBadgeTextSize(8.0F, true);
            badge.setGravityOffset(5.0F, 5.0F, true);
            badge.setBadgeBackgroundColor(Color.RED);
            badge.setBadgeTextColor(Color.WHITE);
            // The badge is created hidden, without animation, and is revealed only through
            // setBadgeNumber below.
            badge.hide(false);
        }

        // Negative counts such as -1 (dot mode) use an offset of 12 from the top-end corner
        // instead of 5. Counts of zero or more restore 5, so going from -1 to 7 puts the number
        // back at the normal offset.
        if (count < 0)
        {
            badge.setGravityOffset(12.0F, 12.0F, true);
        }
        else
        {
            badge.setGravityOffset(5.0F, 5.0F, true);
        }

        // Applied on every call, so the newest count overwrites the previous one on the same
        // badge.
        badge.setBadgeNumber(count);
    }

    /**
     * 隐藏badge
     */
    public void hideBadge()
    {
        // If showBadge never ran, there is no badge to clear and nothing is created; otherwise the
        // badge is reset to 0.
        if (badge!=null)
        {
            badge.setBadgeNumber(0);
        }
    }
}
