/*
 * Builds the local database objects as singletons, in dependency order: the open helper needs a
 * Context, DaoMaster needs the helper, DaoSession needs DaoMaster, and each DAO needs DaoSession.
 * Dagger resolves this chain on first request, so the database file is first opened when a
 * DaoMaster is first built.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import android.content.Context;

import com.dalrevex.gouliao.newsolution.db.dao.AppGlobalDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.AppTipRecordDao;
import com.dalrevex.gouliao.newsolution.db.dao.ContactDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.DaoMaster;
import com.dalrevex.gouliao.newsolution.db.dao.DaoSession;
import com.dalrevex.gouliao.newsolution.db.dao.GroupDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.GroupMemberRelationDao;
import com.dalrevex.gouliao.newsolution.db.dao.MessageDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.UserDao;

import javax.inject.Singleton;

import dagger.Provides;

/**
 * greenDAO chain: one database file, one DaoMaster over its writable database, one DaoSession,
 * and every DAO taken from that session.
 */
@dagger.Module
public class DBModule {

    /**
     * File name of the app's greenDAO database.
     */
    public static final String DB_NAME = "gouliao-db";

    @Provides
    @Singleton
    public DaoMaster.DevOpenHelper provideDevOpenHelper(Context context) {
        // Renaming DB_NAME points the app at a new, empty file; it does not move the data in the
        // old one.
        return new DaoMaster.DevOpenHelper(context, DB_NAME, null);
    }

    @Provides
    @Singleton
    public DaoMaster provideDaoMaster(DaoMaster.DevOpenHelper helper) {
        // getWritableDatabase opens or creates the file during this call, so a failure to open the
        // database shows up here, when DaoMaster is first injected.
        return new DaoMaster(helper.getWritableDatabase());
    }

    @Provides
    @Singleton
    public DaoSession provideDaoSession(DaoMaster daoMaster) {
        // Singleton scope matters here because each newSession() has its own identity scope, so
        // one shared session keeps every DAO below reading and caching entities through the same
        // cache.
        return daoMaster.newSession();
    }

    @Provides
    @Singleton
    public UserDao getUserDao(DaoSession session) {
        return session.getUserDao();
    }

    @Provides
    @Singleton
    public AppTipRecordDao getAppTipRecordDao(DaoSession session) {
        return session.getAppTipRecordDao();
    }

    @Provides
    @Singleton
    public AppGlobalDataDao getAppGlobalDataDao(DaoSession session) {
        return session.getAppGlobalDataDao();
    }

    @Provides
    @Singleton
    public ContactDataDao getContactDataDao(DaoSession session) {
        return session.getContactDataDao();
    }

    @Provides
    @Singleton
    public GroupDataDao getGroupDataDao(DaoSession session) {
        return session.getGroupDataDao();
    }

    @Provides
    @Singleton
    public MessageDataDao getMessageDataDao(DaoSession session) {
        return session.getMessageDataDao();
    }

    @Provides
    @Singleton
    public GroupMemberRelationDao getGroupMemberRelationDao(DaoSession session) {
        return session.getGroupMemberRelationDao();
    }
}
