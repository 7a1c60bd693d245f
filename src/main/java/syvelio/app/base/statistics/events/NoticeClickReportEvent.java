/*
 * Statistics event whose two constructors, with or without a list of click URLs, both pass event
 * type 100 to ABCustomStatisticsEvent.
 */
package syvelio.app.base.statistics.events;

import java.util.List;

public class NoticeClickReportEvent extends ABCustomStatisticsEvent
{
    /**
     * 上报公告点击事件
     */
    public NoticeClickReportEvent()
    {
        super(100);
    }

    public NoticeClickReportEvent(List<String> click_urls)
    {
        super(100);
    }
}
