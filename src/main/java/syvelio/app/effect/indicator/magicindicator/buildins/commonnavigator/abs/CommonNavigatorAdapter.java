package syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * CommonNavigator的适配器：提供标题数量、每个标题和指示物
 */
public abstract class CommonNavigatorAdapter {

    /**
     * 标题数量
     */
    public abstract int getCount();

    /**
     * 创建某个位置的标题，返回的对象必须是一个View
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * 创建指示物，返回的对象必须是一个View；返回null时没有指示物
     */
    public abstract IPagerIndicator getIndicator(Context context);

}
