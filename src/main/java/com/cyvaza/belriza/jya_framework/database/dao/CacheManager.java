/*
 * Stores one MatchInfoBean row per uid and uses the table as a per-user set of uids: callers check
 * membership with exists and add uids with insertIfAbsent, both through the shared singleton.
 */
package com.cyvaza.belriza.jya_framework.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.cyvaza.belriza.jya_framework.data.db.bean.MatchInfoBean;

import java.sql.SQLException;

public class CacheManager extends BaseDao<MatchInfoBean> {

    /**
     * Volatile for the double-checked creation below; the helper's close resets it to null.
     */
    private static volatile CacheManager instance;

    private CacheManager() { }

    public static void clearInstance() {
        instance = null;
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * First row with a matching uid, or null on no match, failure or not ready.
     */
    public synchronized MatchInfoBean getByUid(String uid) {
        try {
            if (isReady()) {
                QueryBuilder<MatchInfoBean, Integer> queryBuilder = dao.queryBuilder();
                Where<MatchInfoBean, Integer> where = queryBuilder.where();
                where.eq("uid", uid);
                return firstOrNull(query(queryBuilder));
            }
        } catch (SQLException e) {
        }
        return null;
    }

    /**
     * Returns 1 when the uid is already stored, the create result when it is added, or -1 when not
     * ready or the insert fails.
     */
    public synchronized int insertIfAbsent(String uid) {
        if (isReady()) {
            MatchInfoBean cacheUser = getByUid(uid);
            if (cacheUser == null) {
                cacheUser = new MatchInfoBean();
                cacheUser.uid = uid;
                return insert(cacheUser);
            }
            return 1;
        }
        return -1;
    }

    public synchronized boolean exists(String uid) {
        return getByUid(uid) != null;
    }

    /**
     * Replaces the base insert so failures are printed; -1 covers both a failure and a database
     * that is not ready.
     */
    public synchronized int insert(MatchInfoBean bean) {
        if (isReady()) {
            try {
                return dao.create(bean);
            } catch (SQLException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return -1;
        }
    }
}
