/*
 * Maps User objects to rows of the USER table through greenDAO's AbstractDao, keyed by a Long row
 * id. createTable and dropTable are static and run raw SQL on a database the caller passes in. The
 * base class calls the instance methods: bindValues fills a prepared statement on write, and
 * readKey and both readEntity overloads rebuild a User from cursor columns starting at an offset.
 * Each field must sit at the same position in four places: its Properties ordinal, its column in
 * createTable, its bind index minus one, and its cursor offset. A new column therefore has to be
 * added in all four places at the same spot.
 */
package com.dalrevex.gouliao.newsolution.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrevex.gouliao.newsolution.db.entity.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The SQL in createTable and dropTable spells out "USER" itself, so changing this constant
     * alone leaves both pointing at the old table.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true marks _id as the key. Each ordinal equals the
         * cursor offset read in readEntity, so ordinals run 0 to 14 with no gaps.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CLIENT_ID is the only UNIQUE column in createTable. Inserting a second User with the
         * same non-null clientId fails in SQLite, while several rows may still hold NULL there.
         */
        public final static Property ClientId = new Property(1, Integer.class, "clientId", false, "CLIENT_ID");
        public final static Property ClientCode = new Property(2, String.class, "clientCode", false, "CLIENT_CODE");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property LoginName = new Property(4, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        public final static Property Sex = new Property(6, Integer.class, "sex", false, "SEX");
        /**
         * AGE and CREATE_DATE are TEXT columns, so ordering by them compares strings: "9" sorts
         * after "10".
         */
        public final static Property Age = new Property(7, String.class, "age", false, "AGE");
        public final static Property CreateDate = new Property(8, String.class, "createDate", false, "CREATE_DATE");
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property CompanyOccupation = new Property(10, String.class, "companyOccupation", false, "COMPANY_OCCUPATION");
        public final static Property TradeName = new Property(11, String.class, "tradeName", false, "TRADE_NAME");
        public final static Property Province = new Property(12, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(13, String.class, "city", false, "CITY");
        public final static Property District = new Property(14, String.class, "district", false, "DISTRICT");
    };


    /**
     * Used when no DaoSession is at hand; the other constructor also hands the session to the base
     * class.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "USER" (...), so
        // running it on a database that already has the table does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from handing out the id of a deleted row again. Each
        // trailing note gives the column's Properties ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLIENT_ID\" INTEGER UNIQUE ," + // 1: clientId
                "\"CLIENT_CODE\" TEXT," + // 2: clientCode
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"LOGIN_NAME\" TEXT," + // 4: loginName
                "\"IMG\" TEXT," + // 5: img
                "\"SEX\" INTEGER," + // 6: sex
                "\"AGE\" TEXT," + // 7: age
                "\"CREATE_DATE\" TEXT," + // 8: createDate
                "\"STATUS\" INTEGER," + // 9: status
                "\"COMPANY_OCCUPATION\" TEXT," + // 10: companyOccupation
                "\"TRADE_NAME\" TEXT," + // 11: tradeName
                "\"PROVINCE\" TEXT," + // 12: province
                "\"CITY\" TEXT," + // 13: city
                "\"DISTRICT\" TEXT);"); // 14: district
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with either
        // flag every stored user row is gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement is reused from one entity to the next, so the old bindings are cleared
        // first. Without this, a null field would keep the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        // Bind indexes start at 1, so each field goes to its ordinal plus one: id (ordinal 0) to
        // index 1, district (ordinal 14) to index 15.
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound (NULL), so on insert SQLite picks the next
            // AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }
 
        Integer clientId = entity.getClientId();
        if (clientId != null) {
            // SQLiteStatement has no int bind, so Integer fields such as clientId, sex and status
            // are widened through bindLong.
            stmt.bindLong(2, clientId);
        }
 
        String clientCode = entity.getClientCode();
        if (clientCode != null) {
            stmt.bindString(3, clientCode);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(5, loginName);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(7, sex);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(8, age);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(9, createDate);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }
 
        String companyOccupation = entity.getCompanyOccupation();
        if (companyOccupation != null) {
            stmt.bindString(11, companyOccupation);
        }
 
        String tradeName = entity.getTradeName();
        if (tradeName != null) {
            stmt.bindString(12, tradeName);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(13, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(14, city);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(15, district);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the first column of this table's block is read. A NULL there gives a null key
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a SQL NULL comes back as a Java null rather
        // than a number. With offset 0, clientId is read from column 1; with offset 15, from
        // column 16.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // clientId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clientCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // loginName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // age
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createDate
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // companyOccupation
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tradeName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // province
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // city
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // district
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User in place, including setting fields to null,
        // using the same column layout as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClientId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setClientCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLoginName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAge(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCompanyOccupation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTradeName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProvince(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCity(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDistrict(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so an insert that returns rowId 7
        // leaves getId() equal to 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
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
        return true;
    }

}
