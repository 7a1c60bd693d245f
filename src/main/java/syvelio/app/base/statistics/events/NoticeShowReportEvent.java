/*
 * Statistics event whose two constructors, with or without a list of exposure URLs, both pass
 * event type 101 to ABCustomStatisticsEvent.
 */
package syvelio.app.base.statistics.events;

import java.util.List;

public class NoticeShowReportEvent extends ABCustomStatisticsEvent
{
    /**
     * 上报公告曝光事件
     */
    public NoticeShowReportEvent()
    {
        super(101);
    }

    public NoticeShowReportEvent(List<String> exposure_urls)
    {
        super(101);
    }
}
