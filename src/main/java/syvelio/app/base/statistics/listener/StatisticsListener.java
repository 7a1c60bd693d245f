package syvelio.app.base.statistics.listener;

import android.content.Context;

import syvelio.app.base.statistics.events.ABCustomStatisticsEvent;
import syvelio.app.base.statistics.events.ABStatisticsEvent;

/**
 * 功能：监听到统计事件后，执行操作
 */

public interface StatisticsListener
{
    /**
     * 监听到事件后，执行事件
     *
     * @param event 事件
     */
    public void onEvent(Context context,ABStatisticsEvent event);

    /**
     * 监听到自定义事件后，执行事件
     *
     * @param customEvent 自定义事件
     */
    public void onCustomEvent(Context context, ABCustomStatisticsEvent customEvent);
}
