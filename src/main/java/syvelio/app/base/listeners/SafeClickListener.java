/*
 * A click listener that drops any click arriving within 200 ms of the last accepted one. It
 * reports each accepted click to the app's statistics listener and then passes it to onSafeClick.
 */
package syvelio.app.base.listeners;

import android.view.View;

import syvelio.app.base.ABApplication;
import syvelio.app.base.statistics.events.ABStatisticsEvent;
import syvelio.mage.util.StringUtils;

public abstract class SafeClickListener implements View.OnClickListener
{
    private long lastClickTime = 0;
    private long clickInterval = 200;

    public void trackClick(View v)
    {
        if (v == null || v.getContext() == null) {
            return;
        }
        // Views with no content description send no event. The description becomes the event
        // description, so views tagged by ABFragment.findView report their generated key.
        String eventDesc = (String) v.getContentDescription();
        if (!StringUtils.isEmpty(eventDesc)) { // 没有配置eventDesc就不上报点击
            ABStatisticsEvent event = new ABStatisticsEvent(3);
            event.setEventDescription(eventDesc);
            event.setEventTag("点击事件!");
            if (ABApplication.getStatisticsListener() != null) {
                ABApplication.getStatisticsListener().onEvent(v.getContext(), event);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        long caltime = System.currentTimeMillis();
        // The check is strictly greater. With an accepted click at 1000 ms, a click at 1200 ms is
        // dropped, while one at 1201 ms is accepted and becomes the new reference.
        if (caltime - lastClickTime > clickInterval) {
            lastClickTime = caltime;
            trackClick(v);
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
