/*
 * Sets up the greenDAO database for seven entity tables. Static helpers create or drop every
 * table, and the open helpers hook those into Android's SQLite lifecycle. A DaoMaster instance
 * registers each DAO class so it can hand out DaoSession objects that share one database. A
 * database opened through an OpenHelper subclass is passed to the constructor, and newSession then
 * yields the DAOs; the version constant decides when SQLiteOpenHelper runs onUpgrade.
 */
package com.dalrevex.gouliao.newsolution.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper, so raising it makes an existing database with a lower stored
     * version run onUpgrade; with DevOpenHelper that erases every stored row.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AppTipRecordDao.createTable(db, ifNotExists);
        AppGlobalDataDao.createTable(db, ifNotExists);
        ContactDataDao.createTable(db, ifNotExists);
        MessageDataDao.createTable(db, ifNotExists);
        GroupDataDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        GroupMemberRelationDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AppTipRecordDao.dropTable(db, ifExists);
        AppGlobalDataDao.dropTable(db, ifExists);
        ContactDataDao.dropTable(db, ifExists);
        MessageDataDao.dropTable(db, ifExists);
        GroupDataDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        GroupMemberRelationDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because onUpgrade is not implemented here; subclasses decide how an older
     * schema is migrated.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False because onCreate runs only for a new, empty database, where no table exists
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // True so that a table absent from the old schema does not make the drop fail;
            // onCreate then rebuilds every table at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppTipRecordDao.class);
        registerDaoClass(AppGlobalDataDao.class);
        registerDaoClass(ContactDataDao.class);
        registerDaoClass(MessageDataDao.class);
        registerDaoClass(GroupDataDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(GroupMemberRelationDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
