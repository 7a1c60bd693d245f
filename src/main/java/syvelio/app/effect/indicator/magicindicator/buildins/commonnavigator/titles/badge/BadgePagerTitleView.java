package syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 带角标的标题：包装一个标题，右上角可以放一个角标视图
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    // 被包装的标题
    private IPagerTitleView innerPagerTitleView;
    // 角标
    private View badgeView;
    // 选中时是否自动去掉角标
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    /**
     * 设置被包装的标题，它必须是一个View
     */
    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView instanceof View)
            removeView((View) this.innerPagerTitleView);
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View)
            addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * 设置角标，为null时去掉角标
     */
    public void setBadgeView(View badgeView) {
        if (this.badgeView != null)
            removeView(this.badgeView);
        this.badgeView = badgeView;
        if (badgeView != null)
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null)
            innerPagerTitleView.onSelected(index, totalCount);
        if (autoCancelBadge)
            setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null)
            innerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null)
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null)
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

}
