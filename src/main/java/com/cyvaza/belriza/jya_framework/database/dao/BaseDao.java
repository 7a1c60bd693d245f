/*
 * Generic base for the singleton DAOs: the constructor binds to the current per-user helper and
 * fetches the ORMLite DAO for its entity type, and the shared helpers turn database errors into -1
 * or null results.
 */
package com.cyvaza.belriza.jya_framework.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.cyvaza.belriza.jya_framework.database.UserDatabaseHelper;

import syvelio.mage.log.Logger;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.List;

public class BaseDao<T> {

    protected UserDatabaseHelper helper;

    protected Dao<T, Integer> dao;

    protected BaseDao() {
        try {
            // Reads T from the subclass's declared superclass, so only a subclass that names a
            // concrete type argument works; a raw subclass fails the cast.
            Class entityClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

            Logger.log("BaseDao", "BaseDao " + entityClass.getName());
            // Binds to whichever helper is current at construction; a later user switch leaves
            // this DAO on the old helper until its singleton is cleared.
            helper = UserDatabaseHelper.getInstance();
            dao = helper.getDao(entityClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * False when no helper was bound or the helper is closed; insert, deleteBy and query check
     * this before touching the DAO.
     */
    public boolean isReady() {
        if (helper == null) {
            return false;
        }
        return helper.isOpen();
    }

    public int insert(T entity) {
        try {
            if (isReady()) {
                return dao.create(entity);
            }
        } catch (SQLException e) {
        }
        // -1 means not ready or failed; otherwise the value is the row count from create.
        return -1;
    }

    public int deleteBy(DeleteBuilder<T, Integer> builder) {
        try {
            if (isReady()) {
                PreparedDelete<T> preparedDelete = builder.prepare();
                return dao.delete(preparedDelete);
            }
        } catch (SQLException e) {
        }
        return -1;
    }

    public List<T> query(QueryBuilder<T, Integer> builder) {
        try {
            if (isReady()) {
                PreparedQuery<T> preparedQuery = builder.prepare();
                return dao.query(preparedQuery);
            }
        } catch (SQLException e) {
        }
        return null;
    }

    public T firstOrNull(List<T> entities) {
        return entities != null && entities.size() > 0 ? entities.get(0) : null;
    }
}
