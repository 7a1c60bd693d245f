/*
 * Holds the first-level reminder rows in a lazily created, process-wide singleton.
 * CyvazaReminderListAFragment both fills it and uses it as its adapter's data source. Its page
 * config starts at page 1 and sets no page size.
 */
package com.cyvaza.belriza.jya_message.reminder.cache;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;

public class ReminderLatestCache extends BaseBuilder<ReminderMessageBean, ReminderLatestCache> {

    private static ReminderLatestCache instance;

    private ReminderLatestCache() {
    }

    /**
     * The first call creates the instance, and later calls return it, so the fragment and the
     * adapter share the same items.
     */
    public static ReminderLatestCache getInstance() {
        if (instance == null) {
            instance = new ReminderLatestCache();
        }
        return instance;
    }

    // --------------- H:分页数据计算管理器 ---------------

    @Override
    public PageOptions createConfig() {

        PageOptions options = new PageOptions();

        options.setPage(1);

        return options;
    }
}
