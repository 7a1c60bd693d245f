package syvelio.app.effect.indicator.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import syvelio.app.effect.indicator.magicindicator.abs.IPagerNavigator;

/**
 * 页面指示器：容纳一个导航器，把ViewPager的翻页事件转给它
 */
public class MagicIndicator extends FrameLayout {

    // 导航器
    private IPagerNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null)
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        if (navigator != null)
            navigator.onPageSelected(position);
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null)
            navigator.onPageScrollStateChanged(state);
    }

    /**
     * 设置导航器，导航器本身是一个视图
     */
    public void setNavigator(IPagerNavigator navigator) {
        if (this.navigator == navigator)
            return;
        if (this.navigator != null)
            this.navigator.onDetachFromMagicIndicator();
        this.navigator = navigator;
        removeAllViews();
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.onAttachToMagicIndicator();
        }
    }

    public IPagerNavigator getNavigator() {
        return navigator;
    }

}
