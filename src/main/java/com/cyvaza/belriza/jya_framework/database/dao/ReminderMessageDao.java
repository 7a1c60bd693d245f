/*
 * Stores reminder message rows behind a process-wide singleton whose public instance methods are
 * all synchronized, so calls on one instance run one at a time. insert refuses beans with a zero
 * ctime or a missing or closed helper, and insertAll calls it for each bean until the first
 * failure. Reads sort by ctime descending. getGroupedByColumnType first asks the table for its
 * distinct columnType values with a grouped raw query, then runs getByColumnType for each value
 * and collects the lists in a key-sorted map. reset drops the instance so the next getInstance
 * builds a new one.
 */
package com.cyvaza.belriza.jya_framework.database.dao;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ReminderMessageDao extends BaseDao<ReminderMessageBean> {

    private static ReminderMessageDao instance;

    private ReminderMessageDao() {
    }

    /**
     * 重置为null
     */
    public static void reset() {
        // Callers that already hold the old instance keep it; only later getInstance calls get a
        // new object.
        instance = null;
    }

    /**
     * 获得单例
     */
    public static synchronized ReminderMessageDao getInstance() {
        if (instance == null) {
            instance = new ReminderMessageDao();
        }
        return instance;
    }

    /**
     * 根据userid删除
     */
    public synchronized boolean deleteByUid(String uid) {
        try {
            String sql = "delete from remindermessage where uid = ?";
            // uid is bound as a query parameter, and String.valueOf turns a null uid into the text
            // "null". The method returns false only on an SQLException, and true even when no row
            // was deleted.
            dao.executeRaw(sql, String.valueOf(uid));
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * 获得所有数据，按ctime倒序
     */
    public synchronized List<ReminderMessageBean> getAll() {
        QueryBuilder<ReminderMessageBean, Integer> its = dao.queryBuilder();
        its.orderBy("ctime", false);
        return query(its);
    }

    /**
     * 根据列类型获取分组后的数据
     */
    public synchronized Map<String, List<ReminderMessageBean>> getGroupedByColumnType() {
        // TreeMap keeps the groups ordered by the columnType string.
        Map<String, List<ReminderMessageBean>> groupMap = new TreeMap<>();
        GenericRawResults<ColumnTypeCount> rawResults = null;
        try {
            rawResults =
                    dao.queryRaw("select columnType,count(*) from remindermessage group by columnType",
                            new RawRowMapper<ColumnTypeCount>() {
                                @Override
                                public ColumnTypeCount mapRow(String[] strings,
                                                              String[] strings1) throws SQLException {
                                    ColumnTypeCount columnTypeCount = new ColumnTypeCount();
                                    // The mapper reads the second array, which holds the row
                                    // values: index 0 is columnType and index 1 is the count.
                                    columnTypeCount.setColumnType(strings1[0]);
                                    columnTypeCount.setCount(Integer.parseInt(strings1[1]));
                                    return columnTypeCount;
                                }
                            });

            for (ColumnTypeCount columnTypeCount : rawResults) {
                // Each group costs one more query, and a null list from a failed query is still
                // stored under its key.
                List<ReminderMessageBean> reminderMessageList = getByColumnType(columnTypeCount.columnType);
                syvelio.mage.log.Logger.debug("Coder", "reminderMessageList.size="
                        + (reminderMessageList == null ? 0 : reminderMessageList.size()));
                groupMap.put(columnTypeCount.columnType, reminderMessageList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the raw results even when a per-group query throws.
            // Groups added before the failure are still returned.
            if (rawResults != null) {
                try {
                    rawResults.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return groupMap;
    }

    /**
     * 插入数据
     *
     * @param bean
     * @return 插入结果，失败时为-1
     */
    public synchronized int insert(ReminderMessageBean bean) {
        syvelio.mage.log.Logger.debug("Coder", "插入一条Nimbus提醒消息");
        // Returns -1 alike for a missing or closed helper, a zero ctime and an SQLException.
        // Otherwise it returns the value of dao.create, the number of rows created.
        if (helper == null || !helper.isOpen()) {
            return -1;
        }

        // 仅在ctime不为0时插入
        if (bean.ctime != 0) {
            try {
                return dao.create(bean);
            } catch (SQLException e) {
                return -1;
            }
        }

        return -1;
    }

    /**
     * 插入一组数据，任一条失败即返回false。
     *
     * @param beanList
     * @return
     */
    public synchronized boolean insertAll(List<ReminderMessageBean> beanList) {
        syvelio.mage.log.Logger.debug("Coder", "插入一组Nimbus提醒消息");
        // Stops at the first bean whose insert returns -1, and beans inserted before it are not
        // removed here. An empty list returns true.
        for (ReminderMessageBean bean : beanList) {
            long returnValue = insert(bean);
            syvelio.mage.log.Logger.debug("Coder", "syncNimbusReminderData.插入一条数据＝" + returnValue);
            if (returnValue == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据列类型获取数据，按ctime倒序
     *
     * @param columnType
     * @return
     */
    public synchronized List<ReminderMessageBean> getByColumnType(String columnType) {
        QueryBuilder<ReminderMessageBean, Integer> its = dao.queryBuilder();
        try {
            // orderBy and where configure the same builder, and the where clause matches
            // columnType exactly. On SQLException the method returns null rather than an empty
            // list.
            its
                    .orderBy("ctime", false)
                    .where()
                    .eq("columnType", columnType);
            return query(its);
        } catch (SQLException e) {
        }
        return null;
    }

    /**
     * 分组统计的一行结果
     */
    private class ColumnTypeCount {
        String columnType;

        public void setCount(int count) {
        }

        public void setColumnType(String columnType) {
            this.columnType = columnType;
        }
    }
}
