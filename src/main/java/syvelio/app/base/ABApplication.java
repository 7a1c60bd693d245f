package syvelio.app.base;

import syvelio.app.base.statistics.listener.StatisticsListener;

/**
 * 功能：全局统计监听的持有者<br>
 * Only a static holder: the app's Application extends MageApplication, and SafeClickListener
 * reads the listener statically.
 */
public class ABApplication
{
    /**
     * 统计事件监听，未设置时为null，不上报
     */
    private static StatisticsListener statisticsListener;

    public static StatisticsListener getStatisticsListener()
    {
        return statisticsListener;
    }

    public static void setStatisticsListener(StatisticsListener listener)
    {
        statisticsListener = listener;
    }
}
