/*
 * Reads and writes one conversation row per uid in the signed-in user's database. insertOrUpdate
 * is the merging entry point: it looks up the stored row by uid and either inserts the new row or
 * overwrites the stored one while keeping its id, its top time and, when the incoming avatar is
 * empty, its avatar. Queries return the first match or null, lists come back newest time first,
 * and insert and update report -2 when the database is not ready.
 */
package com.cyvaza.belriza.jya_framework.database.dao;

import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConversationDao extends BaseDao<Conversation> {

    /**
     * Volatile for the double-checked creation below; the helper's close resets it to null.
     */
    private static volatile ConversationDao instance;

    private ConversationDao() {
    }

    public static void clearInstance() {
        instance = null;
    }

    public static ConversationDao getInstance() {
        if (instance == null) {
            synchronized (ConversationDao.class) {
                if (instance == null) {
                    instance = new ConversationDao();
                }
            }
        }
        return instance;
    }

    /**
     * First row with this itemType, or null on no match, failure or not ready.
     */
    public synchronized Conversation getByItemType(int itemType) {
        Logger.log("Coder", "ConversationDao.getConversationByItemType");
        try {
            if (isReady()) {
                QueryBuilder<Conversation, Integer> queryBuilder = dao.queryBuilder();
                Where<Conversation, Integer> where = queryBuilder.where();
                where.eq("itemType", itemType);
                return firstOrNull(query(queryBuilder));
            }
        } catch (SQLException e) {
        }
        return null;
    }

    /**
     * First row for this uid; insertOrUpdate relies on it to find the row to merge into.
     */
    public synchronized Conversation getByUid(String uid) {
        Logger.log("Coder", "ConversationDao.getConversationByUid");
        try {
            if (isReady()) {
                QueryBuilder<Conversation, Integer> queryBuilder = dao.queryBuilder();
                Where<Conversation, Integer> where = queryBuilder.where();
                where.eq("uid", uid);
                return firstOrNull(query(queryBuilder));
            }
        } catch (SQLException e) {
        }
        return null;
    }

    /**
     * 更新会话
     *
     * @return 更新的数目，-1为异常，-2数据库未准备好
     */
    public synchronized int update(Conversation bean) {
        Logger.log("Coder", "ConversationDao.updateConversation");
        if (isReady()) {
            try {
                // ORMLite updates by the entity's id field, so the bean must carry the stored _id.
                return dao.update(bean);
            } catch (SQLException e) {
                Logger.log("Coder", "ConversationDao.updateConversation.失败");
                return -1;
            }
        } else {
            Logger.log("Coder", "ConversationDao.updateConversation.失败");
            return -2;
        }
    }

    /**
     * 获取未保存头像会话的Uid
     */
    public synchronized List<String> getUidsWithoutAvatar() {
        Logger.d("database", "getConversationsWithoutAvatar");
        try {
            if (isReady()) {
                QueryBuilder<Conversation, Integer> queryBuilder = dao.queryBuilder();
                Where<Conversation, Integer> where = queryBuilder.where();
                // where(){ avatar为空或者nickname为空 }
                where.isNull("avatar").or().isNull("nickname");
                // 按照时间降序
                queryBuilder.orderBy("time", false);
                List<Conversation> all = query(queryBuilder);
                // Returns null rather than an empty list when no conversation lacks an avatar or
                // nickname; a row lacking both still yields its uid once.
                if (all != null && all.size() > 0) {
                    List<String> uids = new ArrayList<>();
                    for (Conversation conversation : all) {
                        uids.add(conversation.uid);
                    }
                    return uids;
                }
            }
        } catch (SQLException e) {
            Logger.d("xhw", "getConversationsWithoutAvatar SQLException e" + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Not synchronized, unlike the other methods; returns every row newest time first, or null.
     */
    public List<Conversation> getAllSorted() {
        if (isReady()) {
            QueryBuilder<Conversation, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("time", false);
            return query(queryBuilder);
        }
        return null;
    }

    /**
     * 插入会话。
     *
     * @return 插入的数目，-1为异常，-2数据库未准备好
     */
    public synchronized int insert(Conversation bean) {
        Logger.log("Coder", "ConversationDao.insertConversation");
        if (isReady()) {
            try {
                return dao.create(bean);
            } catch (SQLException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return -2;
        }
    }

    /**
     * 插入或者更新会话。
     */
    public synchronized int insertOrUpdate(Conversation cd) {
        // A database that is not ready gives -1 here, whereas insert and update return -2 for the
        // same case.
        if (isReady()) {
            Conversation dbConversation = getByUid(cd.uid);
            if (dbConversation == null) {
                Logger.log("Coder", "insertOrUpdateConversation.insert");
                return insert(cd);
            } else {
                Logger.log("Coder", "insertOrUpdateConversation.update");
                // Copies the stored id so that update targets the existing row. For example, a
                // stored row with avatar a.png and an incoming one with an empty avatar is saved
                // with a.png, and the stored topTime replaces the incoming value in every case.
                cd._id = dbConversation._id;
                if (StringUtils.isEmpty(cd.avatar)) {
                    cd.avatar = dbConversation.avatar;
                }
                cd.topTime = dbConversation.topTime;
                return update(cd);
            }
        } else {
            return -1;
        }
    }

    public synchronized boolean deleteByUid(String uid) {
        try {
            if (isReady()) {
                DeleteBuilder<Conversation, Integer> deleteBuilder = dao.deleteBuilder();
                Where<Conversation, Integer> where = deleteBuilder.where();
                where.eq("uid", uid);
                // True only when at least one row was deleted.
                return deleteBy(deleteBuilder) > 0;
            }
        } catch (SQLException e) {
        }
        return false;
    }

    public synchronized boolean deleteAll() {
        Logger.d("database", "deleteAllConversation");
        try {
            if (isReady()) {
                // Raw delete on the conversation table run through updateRaw; the row count is
                // ignored and true only means the statement did not throw.
                dao.updateRaw("delete from conversation");
                return true;
            }
        } catch (SQLException e) {
        }
        return false;
    }
}
