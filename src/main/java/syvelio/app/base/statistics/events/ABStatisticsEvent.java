/*
 * Serializable base for statistics events, built from an integer event type, with setters for a
 * tag and a description.
 */
package syvelio.app.base.statistics.events;

import java.io.Serializable;

public class ABStatisticsEvent implements Serializable
{

    public ABStatisticsEvent(int eventType)
    {

    }

    public void setEventTag(String tag)
    {

    }

    public void setEventDescription(String eventDescription)
    {

    }

}
