/*
 * Holds the second-level reminder rows of the currently opened column in a lazily created,
 * process-wide singleton. CyvazaReminderListBFragment resets and refills it and uses it as its
 * adapter's data source. Its page config starts at page 1 with a page size of 10.
 */
package com.cyvaza.belriza.jya_message.reminder.cache;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;

public class ReminderListCache extends BaseBuilder<ReminderMessageBean, ReminderListCache> {

    private static ReminderListCache instance;

    private ReminderListCache() {
    }

    public static ReminderListCache getInstance() {
        if (instance == null) {
            instance = new ReminderListCache();
        }
        return instance;
    }

    // --------------- H:分页数据计算管理器 ---------------

    @Override
    public PageOptions createConfig() {

        PageOptions options = new PageOptions();

        options.setPage(1);
        // Unlike ReminderLatestCache, this config sets a page size, even though the fragment adds
        // a column's whole result at once through getItems().addAll.
        options.setPageSize(10);

        return options;
    }
}
