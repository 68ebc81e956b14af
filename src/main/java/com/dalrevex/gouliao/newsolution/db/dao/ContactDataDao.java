/*
 * Maps ContactData entities to the CONTACT_DATA SQLite table for the greenDAO AbstractDao base
 * class, which calls the overrides below when it writes, loads and refreshes rows. The static
 * createTable and dropTable run against the database apart from any entity access, and the table
 * must exist before rows are read or written. Each column keeps one position that is shared by the
 * Properties ordinals, the CREATE TABLE list, the bind indexes and the cursor offsets. A column
 * added or moved must therefore change in all four places together.
 */
package com.dalrevex.gouliao.newsolution.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrevex.gouliao.newsolution.db.entity.ContactData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_DATA".
 */
public class ContactDataDao extends AbstractDao<ContactData, Long> {

    /**
     * The same literal is repeated inside the SQL of createTable and dropTable rather than built
     * from this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "CONTACT_DATA";

    /**
     * Properties of entity ContactData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column. Each ordinal is the column's offset from the entity's first
         * cursor column, and its bind index in bindValues is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property PhoneNum = new Property(2, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property ContactId = new Property(3, String.class, "contactId", false, "CONTACT_ID");
        /**
         * Declared as primitive int, like IsFriend. For that reason both columns are NOT NULL and
         * are bound and read without a null check.
         */
        public final static Property ClientId = new Property(4, int.class, "clientId", false, "CLIENT_ID");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        public final static Property SortLetters = new Property(6, String.class, "sortLetters", false, "SORT_LETTERS");
        public final static Property ClientCode = new Property(7, String.class, "clientCode", false, "CLIENT_CODE");
        public final static Property IsFriend = new Property(8, int.class, "isFriend", false, "IS_FRIEND");
    };


    public ContactDataDao(DaoConfig config) {
        super(config);
    }

    public ContactDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on a database that already has the
        // table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid, and AUTOINCREMENT keeps the ids of deleted
        // rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DISPLAY_NAME\" TEXT," + // 1: displayName
                "\"PHONE_NUM\" TEXT," + // 2: phoneNum
                "\"CONTACT_ID\" TEXT," + // 3: contactId
                "\"CLIENT_ID\" INTEGER NOT NULL," + // 4: clientId
                "\"IMG\" TEXT," + // 5: img
                "\"SORT_LETTERS\" TEXT," + // 6: sortLetters
                "\"CLIENT_CODE\" TEXT," + // 7: clientCode
                "\"IS_FRIEND\" INTEGER NOT NULL);"); // 8: isFriend
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ContactData entity) {
        // The compiled statement is reused from one entity to the next. Without this call, a null
        // field would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, which SQLite treats as NULL; on insert that lets SQLite pick
        // the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(3, phoneNum);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(4, contactId);
        }
        // Bound with no null check because the getter yields a primitive.
        stmt.bindLong(5, entity.getClientId());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(7, sortLetters);
        }
 
        String clientCode = entity.getClientCode();
        if (clientCode != null) {
            stmt.bindString(8, clientCode);
        }
        stmt.bindLong(9, entity.getIsFriend());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key sits at
        // offset + 0. A NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ContactData readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which must match the column order. Nullable
        // columns map NULL to null, while clientId and isFriend use getInt directly because their
        // columns are NOT NULL.
        ContactData entity = new ContactData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // displayName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phoneNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactId
            cursor.getInt(offset + 4), // clientId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sortLetters
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // clientCode
            cursor.getInt(offset + 8) // isFriend
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactData entity, int offset) {
        // Overwrites every field of an entity already in memory, so a refreshed object matches the
        // row even where a column has become NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoneNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientId(cursor.getInt(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortLetters(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClientCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsFriend(cursor.getInt(offset + 8));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ContactData entity, long rowId) {
        // rowId is the value the insert returned, and because _id aliases the rowid it is the new
        // key. Example: inserting with a null id when the largest id ever used is 7 returns 8,
        // which is set on the entity and returned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ContactData entity) {
        // A null entity yields a null key instead of throwing.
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
