package syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * 标题下方的指示物(如横线)
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 标题布局完成后提供各个标题的位置
     */
    void onPositionDataProvide(List<PositionData> dataList);

}
