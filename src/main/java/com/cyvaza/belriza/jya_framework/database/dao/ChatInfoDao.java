/*
 * Reads and writes chat message rows in the signed-in user's database, grouped by gid. Incoming
 * messages pass through insertMessage, which drops duplicates found by msgId or, for text without
 * a msgId, by dateline, while saveMessage merges a message into any existing row found by insk or
 * msgId. Rows carry an isLock flag and are listed as locked or unlocked, and hasUnlockedAt prunes
 * locked rows as a side effect.
 */
package com.cyvaza.belriza.jya_framework.database.dao;

import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;

import java.sql.SQLException;
import java.util.List;

public class ChatInfoDao extends BaseDao<ChatInfo> {
    /**
     * Created lazily in the synchronized getInstance and reset to null by the helper's close.
     */
    private static ChatInfoDao instance;

    private ChatInfoDao() {
    }

    public static void clearInstance() {
        instance = null;
    }

    public static synchronized ChatInfoDao getInstance() {
        if (instance == null) {
            instance = new ChatInfoDao();
        }
        return instance;
    }

    /**
     * Deletes the group's rows except those with type 3; returns true for any delete that does not
     * fail, including one that removes no rows.
     */
    public synchronized boolean deleteByGid(String gid) {
        try {
            if (isReady()) {
                DeleteBuilder<ChatInfo, Integer> deleteBuilder = dao.deleteBuilder();
                Where<ChatInfo, Integer> where = deleteBuilder.where();
                where.eq("gid", gid).and().ne("type", 3);
                int result = deleteBy(deleteBuilder);
                return result != -1;
            }
        } catch (SQLException e) {
        }
        return false;
    }

    public synchronized boolean deleteAll() {
        try {
            if (isReady()) {
                // Raw delete on the chatinfo table, bypassing the builder; the affected row count
                // is not checked.
                dao.executeRaw("delete from chatinfo");
                return true;
            }
        } catch (SQLException e) {
        }
        return false;
    }

    public synchronized void update(ChatInfo msg) {
        try {
            if (isReady()) {
                dao.update(msg);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a msgId, a text message counts as a duplicate only if an unlocked type-0 row shares
     * its dateline, and any other type is reported as a duplicate and so never inserted; with a
     * msgId, an existing row with the same gid and msgId makes it a duplicate.
     */
    private boolean isDuplicate(ChatInfo chatInfos) {
        if (StringUtils.isEmpty(chatInfos.msgId)) {
            if (chatInfos.type == ChatInfo.TYPE_TEXT) {
                return hasUnlockedAt(chatInfos.dateline, 0);
            }
            return true;
        }
        return !StringUtils.isEmpty(chatInfos.msgId) && getMessageByMsgId(chatInfos.gid, chatInfos.msgId) != null;
    }

    /**
     * Locked rows for one group, oldest dateline first; null when not ready or failing.
     */
    public List<ChatInfo> getLockedMessagesByGid(String gid) {
        try {
            if (isReady()) {
                QueryBuilder<ChatInfo, Integer> queryBuilder = dao.queryBuilder();
                Where<ChatInfo, Integer> where = queryBuilder.where();
                where.eq("isLock", true).and().eq("gid", gid);
                queryBuilder.orderBy("dateline", true);
                return query(queryBuilder);
            }
        } catch (SQLException e) {
        }
        return null;
    }

    /**
     * First row matching both insk and gid, or null.
     */
    public synchronized ChatInfo getMessageByInsk(String gid, String insk) {
        try {
            if (isReady()) {
                QueryBuilder<ChatInfo, Integer> queryBuilder = dao.queryBuilder();
                Where<ChatInfo, Integer> where = queryBuilder.where();
                where.eq("insk", insk).and().eq("gid", gid);
                List<ChatInfo> all = query(queryBuilder);
                if (all != null && all.size() > 0) {
                    return all.get(0);
                }
            }
        } catch (SQLException e) {
        }
        return null;
    }

    /**
     * Scans rows with this dateline and type, deleting each locked one and reporting whether any
     * unlocked one exists; e.g. one locked and one unlocked row at the same dateline deletes the
     * locked row and returns true.
     */
    public synchronized boolean hasUnlockedAt(long time, int type) {
        try {
            if (isReady()) {
                QueryBuilder<ChatInfo, Integer> queryBuilder = dao.queryBuilder();
                Where<ChatInfo, Integer> where = queryBuilder.where();
                where.eq("dateline", time).and().eq("type", type);
                List<ChatInfo> list = query(queryBuilder);
                if (list == null || list.size() <= 0) {
                    return false;
                }
                boolean hasUnlocked = false;
                for (ChatInfo item : list) {
                    if (item.isLock) {
                        deleteById(item._id);
                    } else {
                        hasUnlocked = true;
                    }
                }
                return hasUnlocked;
            }
        } catch (SQLException e) {
            return false;
        }
        return false;
    }

    /**
     * All locked rows across groups, newest dateline first.
     */
    public synchronized List<ChatInfo> getLockedMessages() {
        Logger.d("database", "getConversations");
        try {
            if (isReady()) {
                QueryBuilder<ChatInfo, Integer> queryBuilder = dao.queryBuilder();
                Where<ChatInfo, Integer> where = queryBuilder.where();
                where.eq("isLock", true);
                queryBuilder.orderBy("dateline", false);
                return query(queryBuilder);
            }
        } catch (SQLException e) {
            return null;
        }
        return null;
    }

    public synchronized void saveMessage(ChatInfo message) {
        try {
            ChatInfo old;
            // Acked messages are matched by insk, others by msgId, within the same gid.
            if (message.ack == 1) {
                old = getMessageByInsk(message.gid, String.valueOf(message.insk));
            } else {
                old = getMessageByMsgId(message.gid, message.msgId);
            }
            if (old == null) {
                int id = dao.create(message);
                Logger.log("Coder", "ChatDao.插入一条消息数据.result=" + id);
            } else {
                // Code 1 replaces the stored row with the new message but keeps the row id, a
                // local file path and a known media size; any other code only copies sendStatus
                // onto the stored row.
                if (message.code == 1) {
                    message._id = old._id;
                    if (!StringUtils.isEmpty(old.filePath)) {
                        message.filePath = old.filePath;
                    }
                    if (old.mediaWidth > 0 && old.mediaHeight > 0) {
                        message.mediaWidth = old.mediaWidth;
                        message.mediaHeight = old.mediaHeight;
                    }
                    int result = dao.update(message);
                    Logger.log("Coder", "ChatDao.code=1.更新一条消息数据.result=" + result);
                } else {
                    old.sendStatus = message.sendStatus;
                    int result = dao.update(old);
                    Logger.log("Coder", "ChatDao.code!=1.更新一条消息数据.result=" + result);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized ChatInfo getMessageByMsgId(String gid, String msgId) {
        try {
            if (isReady()) {
                QueryBuilder<ChatInfo, Integer> queryBuilder = dao.queryBuilder();
                Where<ChatInfo, Integer> where = queryBuilder.where();
                where.eq("msgId", msgId).and().eq("gid", gid);
                List<ChatInfo> all = query(queryBuilder);
                if (all != null && all.size() > 0) {
                    return all.get(0);
                }
            }
        } catch (SQLException e) {
        }
        return null;
    }

    public synchronized boolean deleteById(int _id) {
        try {
            if (isReady()) {
                DeleteBuilder<ChatInfo, Integer> deleteBuilder = dao.deleteBuilder();
                Where<ChatInfo, Integer> where = deleteBuilder.where();
                where.eq("_id", _id);
                // True only when at least one row was deleted.
                return deleteBy(deleteBuilder) > 0;
            }
        } catch (SQLException e) {
        }
        return false;
    }

    /**
     * Returns -1 for a duplicate, otherwise the insert result, which is itself -1 when not ready
     * or failing.
     */
    public synchronized long insertMessage(ChatInfo message) {
        if (isDuplicate(message)) {
            return -1;
        }
        return insert(message);
    }

    /**
     * Unlocked rows for one group, oldest first; the counterpart of getLockedMessagesByGid.
     */
    public List<ChatInfo> getUnlockedMessagesByGid(String gid) {
        try {
            if (isReady()) {
                QueryBuilder<ChatInfo, Integer> queryBuilder = dao.queryBuilder();
                Where<ChatInfo, Integer> where = queryBuilder.where();
                where.eq("isLock", false).and().eq("gid", gid);
                queryBuilder.orderBy("dateline", true);
                return query(queryBuilder);
            }
        } catch (SQLException e) {
        }
        return null;
    }
}
