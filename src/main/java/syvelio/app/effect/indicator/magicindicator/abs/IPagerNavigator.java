package syvelio.app.effect.indicator.magicindicator.abs;

/**
 * MagicIndicator的导航器：接收ViewPager的翻页事件并绘制导航
 */
public interface IPagerNavigator {

    /**
     * 被设置给MagicIndicator时回调
     */
    void onAttachToMagicIndicator();

    /**
     * 从MagicIndicator移除时回调
     */
    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

}
