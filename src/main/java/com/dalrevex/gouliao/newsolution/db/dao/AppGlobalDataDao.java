/*
 * Maps AppGlobalData entities to rows of the APP_GLOBAL_DATA table for greenDAO's AbstractDao.
 * That class calls bindValues when inserting or updating, and readKey and readEntity when turning
 * cursor rows into entities. Column positions are fixed as 0 id, 1 globalName, 2 globalValue.
 * These match the Properties ordinals and the CREATE TABLE order, and statement bind indexes are
 * those positions plus one. After an insert, updateKeyAfterInsert copies the autoincrement key
 * back into the entity.
 */
package com.dalrevex.gouliao.newsolution.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrevex.gouliao.newsolution.db.entity.AppGlobalData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APP_GLOBAL_DATA".
 */
public class AppGlobalDataDao extends AbstractDao<AppGlobalData, Long> {

    public static final String TABLENAME = "APP_GLOBAL_DATA";

    /**
     * Properties of entity AppGlobalData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; "_id" is
         * the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GlobalName = new Property(1, String.class, "globalName", false, "GLOBAL_NAME");
        public final static Property GlobalValue = new Property(2, String.class, "globalValue", false, "GLOBAL_VALUE");
    };


    public AppGlobalDataDao(DaoConfig config) {
        super(config);
    }

    public AppGlobalDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_GLOBAL_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GLOBAL_NAME\" TEXT," + // 1: globalName
                "\"GLOBAL_VALUE\" TEXT);"); // 2: globalValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_GLOBAL_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AppGlobalData entity) {
        // Bindings are cleared because the statement is reused; a null field left unbound then
        // writes NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound (NULL), so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id);
        }
 
        String globalName = entity.getGlobalName();
        if (globalName != null) {
            stmt.bindString(2, globalName);
        }
 
        String globalValue = entity.getGlobalValue();
        if (globalValue != null) {
            stmt.bindString(3, globalValue);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so index offset + 0 holds
        // the id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AppGlobalData readEntity(Cursor cursor, int offset) {
        AppGlobalData entity = new AppGlobalData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // globalName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // globalValue
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppGlobalData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGlobalName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGlobalValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AppGlobalData entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so the same object can later
        // be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AppGlobalData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update existing rows of this table in place.
        return true;
    }

}
