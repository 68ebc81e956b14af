/*
 * Maps GroupData entities to the GROUP_DATA SQLite table for the greenDAO AbstractDao base class,
 * which calls these overrides when it writes, loads and refreshes rows. The static createTable and
 * dropTable act on the database apart from any entity access. The seventeen columns each keep one
 * position, shared by the Properties ordinals, the CREATE TABLE list, the 1-based bind indexes and
 * the cursor offsets. Every column but _id is nullable. The three Boolean fields are stored as
 * INTEGER 0 or 1, which gives each flag a third, NULL state.
 */
package com.dalrevex.gouliao.newsolution.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrevex.gouliao.newsolution.db.entity.GroupData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GROUP_DATA".
 */
public class GroupDataDao extends AbstractDao<GroupData, Long> {

    /**
     * The same literal appears again in the SQL of createTable and dropTable, so a rename must
     * touch all three.
     */
    public static final String TABLENAME = "GROUP_DATA";

    /**
     * Properties of entity GroupData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. Each ordinal equals the column's cursor offset from the entity
         * start, and its bind index in bindValues is one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupMsgId = new Property(2, String.class, "groupMsgId", false, "GROUP_MSG_ID");
        public final static Property GroupCreateUId = new Property(3, String.class, "groupCreateUId", false, "GROUP_CREATE_UID");
        public final static Property CreateDate = new Property(4, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(5, String.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property GroupImg = new Property(6, String.class, "groupImg", false, "GROUP_IMG");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Memo = new Property(8, String.class, "memo", false, "MEMO");
        public final static Property Province = new Property(9, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(10, String.class, "city", false, "CITY");
        public final static Property District = new Property(11, String.class, "district", false, "DISTRICT");
        public final static Property ProjectName = new Property(12, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property Name = new Property(13, String.class, "name", false, "NAME");
        /**
         * Boolean.class rather than boolean, so null is a legal value that reaches the table as
         * NULL, distinct from false; IsJoin and MessagesDoDotDisturb work the same way.
         */
        public final static Property IsTop = new Property(14, Boolean.class, "isTop", false, "IS_TOP");
        public final static Property IsJoin = new Property(15, Boolean.class, "isJoin", false, "IS_JOIN");
        public final static Property MessagesDoDotDisturb = new Property(16, Boolean.class, "messagesDoDotDisturb", false, "MESSAGES_DO_DOT_DISTURB");
    };


    public GroupDataDao(DaoConfig config) {
        super(config);
    }

    public GroupDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement is skipped quietly when the table already exists
        // instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries NOT NULL, so any field, flags included, may be stored as NULL. _id, as
        // INTEGER PRIMARY KEY AUTOINCREMENT, is the rowid and is not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"GROUP_MSG_ID\" TEXT," + // 2: groupMsgId
                "\"GROUP_CREATE_UID\" TEXT," + // 3: groupCreateUId
                "\"CREATE_DATE\" TEXT," + // 4: createDate
                "\"MODIFY_DATE\" TEXT," + // 5: modifyDate
                "\"GROUP_IMG\" TEXT," + // 6: groupImg
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"MEMO\" TEXT," + // 8: memo
                "\"PROVINCE\" TEXT," + // 9: province
                "\"CITY\" TEXT," + // 10: city
                "\"DISTRICT\" TEXT," + // 11: district
                "\"PROJECT_NAME\" TEXT," + // 12: projectName
                "\"NAME\" TEXT," + // 13: name
                "\"IS_TOP\" INTEGER," + // 14: isTop
                "\"IS_JOIN\" INTEGER," + // 15: isJoin
                "\"MESSAGES_DO_DOT_DISTURB\" INTEGER);"); // 16: messagesDoDotDisturb
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupData entity) {
        // The compiled statement is shared between entities, so stale bindings must be cleared.
        // Without this, a field that is null now would silently take the previous entity's value.
        stmt.clearBindings();
 
        // An unbound id reaches SQLite as NULL, so an insert gets a fresh rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string field is bound at its ordinal plus one, and only when non-null. A skipped
        // parameter stays NULL thanks to the clearBindings call above.
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String groupMsgId = entity.getGroupMsgId();
        if (groupMsgId != null) {
            stmt.bindString(3, groupMsgId);
        }
 
        String groupCreateUId = entity.getGroupCreateUId();
        if (groupCreateUId != null) {
            stmt.bindString(4, groupCreateUId);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(6, modifyDate);
        }
 
        String groupImg = entity.getGroupImg();
        if (groupImg != null) {
            stmt.bindString(7, groupImg);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(9, memo);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(10, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(12, district);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(13, projectName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(14, name);
        }
 
        // SQLite has no boolean type, so true becomes 1 and false becomes 0, while a null Boolean
        // stays unbound and is stored as NULL. Example: isTop true binds 1 at index 15, and isJoin
        // false binds 0 at index 16.
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(15, isTop ? 1L: 0L);
        }
 
        Boolean isJoin = entity.getIsJoin();
        if (isJoin != null) {
            stmt.bindLong(16, isJoin ? 1L: 0L);
        }
 
        Boolean messagesDoDotDisturb = entity.getMessagesDoDotDisturb();
        if (messagesDoDotDisturb != null) {
            stmt.bindLong(17, messagesDoDotDisturb ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor, so the key is read at
        // offset + 0. NULL becomes null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GroupData readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's order, which matches the column order. The three
        // flags read NULL as null and any nonzero value as true, so a stored 1 or 2 gives true and
        // 0 gives false.
        GroupData entity = new GroupData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupMsgId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupCreateUId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // modifyDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupImg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // memo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // province
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // district
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // projectName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // name
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isTop
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isJoin
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // messagesDoDotDisturb
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupData entity, int offset) {
        // Overwrites all seventeen fields of an entity already in memory, so a refresh also clears
        // fields whose columns are now NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupMsgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupCreateUId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMemo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProvince(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDistrict(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProjectName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Decodes flags the same way as the constructor path: NULL becomes null, nonzero becomes
        // true, zero becomes false.
        entity.setIsTop(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsJoin(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setMessagesDoDotDisturb(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupData entity, long rowId) {
        // The rowId returned by the insert becomes the key, since _id aliases the rowid. Example:
        // a row inserted with null id that SQLite assigns rowid 12 leaves the entity with id 12
        // and returns 12.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GroupData entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Reports to the base class that GroupData entities may be changed in place.
        return true;
    }

}
