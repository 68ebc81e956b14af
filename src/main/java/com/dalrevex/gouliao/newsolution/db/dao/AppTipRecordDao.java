/*
 * Maps AppTipRecord entities to rows of the APP_TIP_RECORD table for greenDAO's AbstractDao.
 * AbstractDao calls bindValues on insert or update, and readKey and readEntity when loading rows
 * from a cursor. Columns are fixed as 0 id, 1 tipParentName, 2 tipName, 3 isShowTip, matching the
 * Properties ordinals and the CREATE TABLE order. Statement bind indexes are those positions plus
 * one. The Boolean isShowTip is stored as INTEGER 1 or 0, and a null Boolean is stored as NULL so
 * it survives a round trip.
 */
package com.dalrevex.gouliao.newsolution.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrevex.gouliao.newsolution.db.entity.AppTipRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APP_TIP_RECORD".
 */
public class AppTipRecordDao extends AbstractDao<AppTipRecord, Long> {

    public static final String TABLENAME = "APP_TIP_RECORD";

    /**
     * Properties of entity AppTipRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TipParentName = new Property(1, String.class, "tipParentName", false, "TIP_PARENT_NAME");
        public final static Property TipName = new Property(2, String.class, "tipName", false, "TIP_NAME");
        public final static Property IsShowTip = new Property(3, Boolean.class, "isShowTip", false, "IS_SHOW_TIP");
    };


    public AppTipRecordDao(DaoConfig config) {
        super(config);
    }

    public AppTipRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_TIP_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIP_PARENT_NAME\" TEXT," + // 1: tipParentName
                "\"TIP_NAME\" TEXT," + // 2: tipName
                "\"IS_SHOW_TIP\" INTEGER);"); // 3: isShowTip
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_TIP_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AppTipRecord entity) {
        // The reused statement is cleared first so that a null field binds NULL rather than the
        // last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite picks the next autoincrement id on insert.
            stmt.bindLong(1, id);
        }
 
        String tipParentName = entity.getTipParentName();
        if (tipParentName != null) {
            stmt.bindString(2, tipParentName);
        }
 
        String tipName = entity.getTipName();
        if (tipName != null) {
            stmt.bindString(3, tipName);
        }
 
        Boolean isShowTip = entity.getIsShowTip();
        if (isShowTip != null) {
            // true is stored as 1 and false as 0; a null isShowTip is left unbound and stored as
            // NULL.
            stmt.bindLong(4, isShowTip ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so offset + 0 is the id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AppTipRecord readEntity(Cursor cursor, int offset) {
        AppTipRecord entity = new AppTipRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tipParentName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tipName
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isShowTip
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppTipRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTipParentName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTipName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same Boolean decoding as the constructor path, applied to an existing entity.
        entity.setIsShowTip(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AppTipRecord entity, long rowId) {
        // The insert's row id is written back so the entity can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AppTipRecord entity) {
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
