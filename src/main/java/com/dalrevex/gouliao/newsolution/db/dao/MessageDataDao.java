/*
 * Maps MessageData entities to the MESSAGE_DATA SQLite table for the greenDAO AbstractDao base
 * class, which calls these overrides to write, load and refresh rows. The static createTable and
 * dropTable act on the database apart from any entity access. The seventeen columns share one
 * position across the Properties ordinals, the CREATE TABLE list, the 1-based bind indexes and the
 * cursor offsets. Every column but _id is nullable, so Integer, Long and String fields keep null
 * apart from 0 or an empty value when they go through the database.
 */
package com.dalrevex.gouliao.newsolution.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrevex.gouliao.newsolution.db.entity.MessageData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_DATA".
 */
public class MessageDataDao extends AbstractDao<MessageData, Long> {

    /**
     * This literal is repeated in the SQL of createTable and dropTable, which do not reference the
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "MESSAGE_DATA";

    /**
     * Properties of entity MessageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. Each ordinal is the column's cursor offset from the entity start,
         * and the bind index in bindValues is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property name strings keep the upper-case initials given here. The fifth argument is
         * the SQL column name, which is the one createTable uses.
         */
        public final static Property Version = new Property(1, Integer.class, "Version", false, "VERSION");
        public final static Property BusinessType = new Property(2, Integer.class, "BusinessType", false, "BUSINESS_TYPE");
        public final static Property MessageType = new Property(3, Integer.class, "MessageType", false, "MESSAGE_TYPE");
        public final static Property FromID = new Property(4, String.class, "FromID", false, "FROM_ID");
        public final static Property FromName = new Property(5, String.class, "FromName", false, "FROM_NAME");
        public final static Property ToID = new Property(6, String.class, "ToID", false, "TO_ID");
        public final static Property Conversation = new Property(7, String.class, "Conversation", false, "CONVERSATION");
        public final static Property MessageID = new Property(8, String.class, "MessageID", false, "MESSAGE_ID");
        public final static Property LocalID = new Property(9, String.class, "LocalID", false, "LOCAL_ID");
        /**
         * Long rather than Integer, so the value is bound with bindLong and read back with
         * getLong, and all 64 bits survive. The Integer fields go through getInt instead.
         */
        public final static Property Timestamp = new Property(10, Long.class, "Timestamp", false, "TIMESTAMP");
        public final static Property ClientType = new Property(11, Integer.class, "ClientType", false, "CLIENT_TYPE");
        public final static Property Title = new Property(12, String.class, "Title", false, "TITLE");
        public final static Property IconImg = new Property(13, String.class, "IconImg", false, "ICON_IMG");
        public final static Property Content = new Property(14, String.class, "Content", false, "CONTENT");
        public final static Property Des = new Property(15, String.class, "Des", false, "DES");
        public final static Property UnRead = new Property(16, Integer.class, "UnRead", false, "UN_READ");
    };


    public MessageDataDao(DaoConfig config) {
        super(config);
    }

    public MessageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing if the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id, as INTEGER PRIMARY KEY AUTOINCREMENT, is the rowid and is never reused after a
        // delete. Every other column is plain INTEGER or TEXT with no NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION\" INTEGER," + // 1: Version
                "\"BUSINESS_TYPE\" INTEGER," + // 2: BusinessType
                "\"MESSAGE_TYPE\" INTEGER," + // 3: MessageType
                "\"FROM_ID\" TEXT," + // 4: FromID
                "\"FROM_NAME\" TEXT," + // 5: FromName
                "\"TO_ID\" TEXT," + // 6: ToID
                "\"CONVERSATION\" TEXT," + // 7: Conversation
                "\"MESSAGE_ID\" TEXT," + // 8: MessageID
                "\"LOCAL_ID\" TEXT," + // 9: LocalID
                "\"TIMESTAMP\" INTEGER," + // 10: Timestamp
                "\"CLIENT_TYPE\" INTEGER," + // 11: ClientType
                "\"TITLE\" TEXT," + // 12: Title
                "\"ICON_IMG\" TEXT," + // 13: IconImg
                "\"CONTENT\" TEXT," + // 14: Content
                "\"DES\" TEXT," + // 15: Des
                "\"UN_READ\" INTEGER);"); // 16: UnRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageData entity) {
        // The compiled statement is reused between entities. Clearing first makes any field
        // skipped below bind as NULL rather than carry over the previous entity's value.
        stmt.clearBindings();
 
        // An unbound id is NULL to SQLite, so an insert gets a new rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields widen to long for bindLong, and a null field is skipped so it is stored
        // as NULL. Example: version 3 binds 3L at index 2.
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(2, version);
        }
 
        Integer businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindLong(3, businessType);
        }
 
        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(4, messageType);
        }
 
        // String fields follow the same rule: bound at ordinal plus one when non-null, otherwise
        // left NULL.
        String fromID = entity.getFromID();
        if (fromID != null) {
            stmt.bindString(5, fromID);
        }
 
        String fromName = entity.getFromName();
        if (fromName != null) {
            stmt.bindString(6, fromName);
        }
 
        String toID = entity.getToID();
        if (toID != null) {
            stmt.bindString(7, toID);
        }
 
        String conversation = entity.getConversation();
        if (conversation != null) {
            stmt.bindString(8, conversation);
        }
 
        String messageID = entity.getMessageID();
        if (messageID != null) {
            stmt.bindString(9, messageID);
        }
 
        String localID = entity.getLocalID();
        if (localID != null) {
            stmt.bindString(10, localID);
        }
 
        // Bound as a long at index 11 to match the INTEGER column at ordinal 10.
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(11, timestamp);
        }
 
        Integer clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindLong(12, clientType);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String iconImg = entity.getIconImg();
        if (iconImg != null) {
            stmt.bindString(14, iconImg);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(15, content);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(16, des);
        }
 
        // The last parameter, index 17, pairs with UN_READ at ordinal 16, the final column in the
        // CREATE TABLE list.
        Integer unRead = entity.getUnRead();
        if (unRead != null) {
            stmt.bindLong(17, unRead);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is at offset
        // + 0. NULL gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MessageData readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order. Each column is checked with isNull
        // first, so a NULL reaches the entity as null and not as 0 from getInt or getLong.
        MessageData entity = new MessageData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Version
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // BusinessType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // MessageType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FromID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // FromName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ToID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Conversation
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MessageID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LocalID
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // Timestamp
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // ClientType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Title
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // IconImg
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Content
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Des
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // UnRead
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageData entity, int offset) {
        // Overwrites all seventeen fields of an entity already in memory, so after a refresh it
        // matches the row, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBusinessType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMessageType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFromID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFromName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConversation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessageID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Timestamp is read with getLong to match its Long type and its bindLong on write.
        entity.setTimestamp(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setClientType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIconImg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDes(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUnRead(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MessageData entity, long rowId) {
        // rowId comes from the insert, and since _id aliases the rowid it is the new key. Example:
        // an insert that SQLite places at rowid 40 sets id 40 and returns 40.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MessageData entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells the base class that MessageData entities may be changed in place.
        return true;
    }

}
