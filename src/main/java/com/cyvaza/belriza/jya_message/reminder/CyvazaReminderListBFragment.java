/*
 * Shows every stored reminder message of one column and requests newer ones. loadReminderData
 * reads uid from the arguments, loads that column's messages from ReminderMessageDao, replaces the
 * ReminderListCache singleton's contents with them, and then calls ReminderColumnRequest with the
 * first message's ctime. The adapter from createAdapter reads that same singleton, so the cache is
 * what the list displays. Loading runs once on setup and on every refresh, and a refresh then also
 * calls reload().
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
import com.cyvaza.belriza.jya_message.reminder.cache.ReminderListCache;
import com.cyvaza.belriza.jya_message.reminder.holder.CyvazaReminderListBViewHolder;
import com.cyvaza.belriza.jya_message.reminder.request.ReminderColumnRequest;

import java.util.List;

public class CyvazaReminderListBFragment extends ListTemplate001 {

    /**
     * This field is assigned only in createAdapter and stays null until the template calls it.
     */
    public CJ_AdapterForFragment adapter;

    @Override
    public void onInitViews() {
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

    private void loadReminderData() {

        // --------------- H:二级列表 ---------------

        int uid = getArguments().getInt("uid", 0);
        Logger.info("Coder", "二级列表uid=" + uid);

        // 取该栏目下的所有消息
        List<ReminderMessageBean> messages = ReminderMessageDao.getInstance().getByColumnType(String.valueOf(uid));
        Logger.info("Coder", "数据库中的佳缘提醒消息条目＝" + messages.size());

        // 获取到最新缓存集合
        ReminderListCache.getInstance().reset();
        ReminderListCache.getInstance().getItems().addAll(messages);

        // 最新消息的发布时间
        long fromTime = 0;
        if (messages.size() > 0) {

            // 取最新消息的时间戳
            fromTime = messages.get(0).ctime;
        }

        // 请求二级列表数据
        new ReminderColumnRequest().requestReminderColumn(this, uid, fromTime);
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

        CJ_AdapterForFragment adapterTemp = new CJ_AdapterForFragment(this) {
            @Override
            public int getViewType(int itemType) {
                return 0;
            }
        };
        adapterTemp.setDataSource(ReminderListCache.getInstance());
        adapterTemp.registerViewHolder(0, CyvazaReminderListBViewHolder.class);
        adapterTemp.build();
        adapter = adapterTemp;
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }
}
