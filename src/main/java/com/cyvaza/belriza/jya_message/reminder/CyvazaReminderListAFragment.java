/*
 * Shows the first-level reminder list, with one row per column type built from the first message
 * ReminderMessageDao returns for that type. loadReminderData resets the shared ReminderLatestCache
 * singleton and refills its items. The adapter from createAdapter uses that same singleton as its
 * data source, so the cache contents are what the list shows. Loading runs once from
 * setupListeners and again on each onRefresh, where reload() follows to redraw with the rebuilt
 * rows. Load-more is off.
 */
package com.cyvaza.belriza.jya_message.reminder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.mage.log.Logger;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;
import com.cyvaza.belriza.jya_framework.database.dao.ReminderMessageDao;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;
import com.cyvaza.belriza.jya_message.reminder.cache.ReminderLatestCache;
import com.cyvaza.belriza.jya_message.reminder.holder.CyvazaReminderListAViewHolder;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CyvazaReminderListAFragment extends ListTemplate001 {

    private CJ_AdapterForFragment adapter;

    @Override
    public void onInitViews() {

        ListStatusUtil.setupDefaultStatusViews(this);
    }

    @Override
    public void onRefresh() {

        loadReminderData();

        reload();
    }

    @Override
    public void setupListeners() {

        loadReminderData();
    }

    /**
     * The reset keeps repeated refreshes from appending duplicates. Example: if the DAO groups
     * "1"→[m1, m2] and "5"→[m3], the cache ends as [m1, m3], in the map's iteration order.
     */
    private void loadReminderData() {

        ReminderLatestCache.getInstance().reset();

        // 获取到最新缓存集合
        List dataList = ReminderLatestCache.getInstance().getItems();

        // --------------- H:一级列表 ---------------

        // 以columnType分组的数据集合
        Map<String, List<ReminderMessageBean>> dbGroupedMsgList = ReminderMessageDao.getInstance().getGroupedByColumnType();

        Logger.info("Coder", "查询结果：size＝" + dbGroupedMsgList.size());

        Set<Map.Entry<String, List<ReminderMessageBean>>> entrySet = dbGroupedMsgList.entrySet();
        for (Map.Entry<String, List<ReminderMessageBean>> entry : entrySet) {

            // 栏目ID
            String type = entry.getKey();

            // 栏目对应的数据集合
            List<ReminderMessageBean> messageList = entry.getValue();

            // 取第一条数据添加到数据集合中
            ReminderMessageBean message = messageList.get(0);
            dataList.add(message);
        }
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public void loadContent() {
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {

        // Every item maps to view type 0, so all rows use the CyvazaReminderListAViewHolder
        // registered below.
        CJ_AdapterForFragment adapterTemp = new CJ_AdapterForFragment(this) {
            @Override
            public int getViewType(int itemType) {
                return 0;
            }
        };
        adapterTemp.setDataSource(ReminderLatestCache.getInstance());
        adapterTemp.registerViewHolder(0, CyvazaReminderListAViewHolder.class);
        // build() is called only after the data source and the view holder are set.
        adapterTemp.build();
        adapter = adapterTemp;
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }
}
