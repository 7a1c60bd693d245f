/*
 * Forwards its integer event type unchanged to the ABStatisticsEvent constructor.
 */
package syvelio.app.base.statistics.events;

public class ABCustomStatisticsEvent extends ABStatisticsEvent
{

    public ABCustomStatisticsEvent(int eventType)
    {
        super(eventType);
    }
}
