/*
 * Maps GroupMemberRela entities, each holding a group id string and an integer client id, to the
 * GROUP_MEMBER_RELA table for the greenDAO AbstractDao base class. The three columns keep one
 * position shared by Properties, the CREATE TABLE list, the bind indexes and the cursor offsets.
 * Both value columns are nullable.
 */
package com.dalrevex.gouliao.newsolution.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrevex.gouliao.newsolution.db.entity.GroupMemberRela;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GROUP_MEMBER_RELA".
 */
public class GroupMemberRelationDao extends AbstractDao<GroupMemberRela, Long> {

    public static final String TABLENAME = "GROUP_MEMBER_RELA";

    /**
     * Properties of entity GroupMemberRela.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, and every ordinal plus one gives the bind index used in
         * bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        /**
         * Integer.class, unlike the int clientId of contact rows. A row here may therefore lack a
         * client id, and the column has no NOT NULL.
         */
        public final static Property ClientId = new Property(2, Integer.class, "clientId", false, "CLIENT_ID");
    };


    public GroupMemberRelationDao(DaoConfig config) {
        super(config);
    }

    public GroupMemberRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the table is created only when missing and no error is raised
        // otherwise.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MEMBER_RELA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"CLIENT_ID\" INTEGER);"); // 2: clientId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MEMBER_RELA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupMemberRela entity) {
        // Clears values left from the previous entity bound to this reused statement, so a null
        // field is written as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        // A null Integer is skipped and stored as NULL; otherwise it widens to long for bindLong.
        Integer clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindLong(3, clientId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GroupMemberRela readEntity(Cursor cursor, int offset) {
        // isNull is checked before getInt, so a NULL clientId column yields null rather than a
        // number.
        GroupMemberRela entity = new GroupMemberRela( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // clientId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupMemberRela entity, int offset) {
        // Refreshes an existing entity in place, overwriting all three fields, including setting
        // them to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClientId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupMemberRela entity, long rowId) {
        // The insert's rowId is the key because _id aliases the rowid. It is written onto the
        // entity and returned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GroupMemberRela entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
