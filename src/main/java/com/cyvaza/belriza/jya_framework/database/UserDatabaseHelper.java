/*
 * Keeps one ORMLite helper per signed-in user: getInstance compares the session user with the user
 * the cached helper was opened for and builds a new helper when they differ, so DAOs reach the
 * current user's file. DAOs are cached per helper by class name, and close tears down the DAO
 * singletons with the static helper so the next DAO built binds to a new one. Four entity tables
 * are created, and all four are dropped and rebuilt on a version change.
 */
package com.cyvaza.belriza.jya_framework.database;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.data.db.bean.MatchInfoBean;
import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;
import com.cyvaza.belriza.jya_framework.database.dao.CacheManager;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.database.dao.ReminderMessageDao;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import syvelio.mage.MageSdk;
import syvelio.mage.log.Logger;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * ORMLite helper holding one database file per logged-in uid, named "<uid>_cyvaza.db". While no
 * user is known it uses "unknown_cyvaza.db". For example, uid 1001 gives "1001_cyvaza.db".
 * Schema version is 2.
 */
public class UserDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Shared helper returned by getInstance; replaced when the session user changes and set to
     * null by close.
     */
    private static UserDatabaseHelper instance;

    /**
     * Session user the current helper was opened for; null while the helper is on
     * unknown_cyvaza.db.
     */
    private static UserInfo currentUser;

    private Map<String, Dao> daoMap = null;

    private UserDatabaseHelper(String dbName) {
        super(MageSdk.getInstance().getApplication(), dbName, null, 2);
        daoMap = new HashMap<>();
    }

    public static synchronized UserDatabaseHelper getInstance() {
        UserInfo currentLoginUser = UserSession.getUser();

        if (currentLoginUser == null) {
            Logger.d("database", "getHelper currentUser null instance " + instance);
        } else {
            Logger.d("database", "getHelper " + currentLoginUser.uid + " instance " + instance);
        }

        String dbName = "unknown_cyvaza.db";

        // 若此时用户并未登录，无法得知当前用户的uid，那么创建一个备选的名字
        // 待获取到uid之后，重新创建当前用户的database
        if (instance == null) {
            if (currentLoginUser != null) {
                currentUser = currentLoginUser;
                dbName = currentUser.uid + "_cyvaza.db";
            }
            instance = new UserDatabaseHelper(dbName);
        } else {
            // 当本地currentUser为空的时候,当前用户的uid未知
            if (currentUser == null) {
                // A user signed in after the helper was opened on the unknown file, so switch to
                // that user's file; while still signed out the existing instance is returned
                // unchanged.
                if (currentLoginUser != null) {
                    dbName = currentLoginUser.uid + "_cyvaza.db";
                    currentUser = currentLoginUser;
                    instance = new UserDatabaseHelper(dbName);
                }
                // 当前用户的uid未知的情况，不去newDatabase，直接返回未知uid的数据库
            } else {
                // 当本地存储currentUser有值，两种情况
                // 第一种是取得了当前用户的uid
                if (currentLoginUser != null) {
                    // 新的uid和本地所持有的当前用户的uid不相等时，重新newDatabase
                    if (currentLoginUser.uid != currentUser.uid) {
                        // The session user differs from the one the helper was opened for, so open
                        // that user's file, e.g. switching from uid 1001 to 1002 moves from
                        // 1001_cyvaza.db to 1002_cyvaza.db.
                        dbName = currentLoginUser.uid + "_cyvaza.db";
                        currentUser = currentLoginUser;
                        instance = new UserDatabaseHelper(dbName);
                    }
                } else {
                    // 第二种是当前应用处于未登录状态，也就是说本地有uid的数据库，但是当前用户未登录，返回unknowDatabase即可
                    currentUser = null;
                    // Reopens on the unknown file; with currentUser now null, later calls while
                    // signed out take the branch that returns this instance unchanged.
                    instance = new UserDatabaseHelper(dbName);
                }
            }
        }

        return instance;
    }

    @Override
    public synchronized void close() {
        // DAO singletons hold the helper they were built with, so they are cleared here and
        // recreated against the next helper that getInstance returns.
        daoMap.clear();
        ConversationDao.clearInstance();
        ChatInfoDao.clearInstance();
        CacheManager.clearInstance();
        ReminderMessageDao.reset();
        currentUser = null;
        instance = null;
        super.close();
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        // Returns the cached DAO when one exists for this class name, otherwise asks ORMLite and
        // caches it, so repeat lookups reuse one DAO per class per helper.
        String className = clazz.getSimpleName();
        if (daoMap.containsKey(className)) {
            dao = daoMap.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoMap.put(className, dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, ChatInfo.class);
            TableUtils.createTable(connectionSource, Conversation.class);
            TableUtils.createTable(connectionSource, MatchInfoBean.class);
            TableUtils.createTable(connectionSource, ReminderMessageBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // A version change drops all four tables and recreates them, discarding stored rows;
        // passing true ignores errors for tables that do not exist.
        try {
            TableUtils.dropTable(connectionSource, ChatInfo.class, true);
            TableUtils.dropTable(connectionSource, Conversation.class, true);
            TableUtils.dropTable(connectionSource, MatchInfoBean.class, true);
            TableUtils.dropTable(connectionSource, ReminderMessageBean.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
