package syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.abs;

/**
 * 导航中的一个标题
 */
public interface IPagerTitleView {

    /**
     * 被选中
     */
    void onSelected(int index, int totalCount);

    /**
     * 取消选中
     */
    void onDeselected(int index, int totalCount);

    /**
     * 翻页时离开该标题
     *
     * @param leavePercent 离开的比例，0~1
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * 翻页时进入该标题
     *
     * @param enterPercent 进入的比例，0~1
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

}
