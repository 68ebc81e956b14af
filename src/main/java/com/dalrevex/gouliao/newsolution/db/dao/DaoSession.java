/*
 * Builds one unit of work over the shared database. Each DAO gets its own copy of the
 * configuration that DaoMaster registered, with a fresh identity scope of the requested type, and
 * is then registered under its entity class. Entities loaded through the same session can thus be
 * served from these scopes, while other sessions keep separate ones. Callers reach the tables
 * through the getters, and clear empties all seven scopes at once.
 */
package com.dalrevex.gouliao.newsolution.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrevex.gouliao.newsolution.db.entity.AppGlobalData;
import com.dalrevex.gouliao.newsolution.db.entity.AppTipRecord;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.db.entity.GroupData;
import com.dalrevex.gouliao.newsolution.db.entity.GroupMemberRela;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.db.entity.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones; holding them lets clear reach each identity scope without going through
     * the DAOs.
     */
    private final DaoConfig appTipRecordDaoConfig;
    private final DaoConfig appGlobalDataDaoConfig;
    private final DaoConfig contactDataDaoConfig;
    private final DaoConfig messageDataDaoConfig;
    private final DaoConfig groupDataDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig groupMemberRelationDaoConfig;

    private final AppTipRecordDao appTipRecordDao;
    private final AppGlobalDataDao appGlobalDataDao;
    private final ContactDataDao contactDataDao;
    private final MessageDataDao messageDataDao;
    private final GroupDataDao groupDataDao;
    private final UserDao userDao;
    private final GroupMemberRelationDao groupMemberRelationDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned before initIdentityScope so the scope is attached to this session's copy and the
        // map owned by DaoMaster is left unchanged. Every DAO class used below must have been
        // registered in DaoMaster's constructor, or get returns null and clone throws
        // NullPointerException.
        appTipRecordDaoConfig = daoConfigMap.get(AppTipRecordDao.class).clone();
        appTipRecordDaoConfig.initIdentityScope(type);

        appGlobalDataDaoConfig = daoConfigMap.get(AppGlobalDataDao.class).clone();
        appGlobalDataDaoConfig.initIdentityScope(type);

        contactDataDaoConfig = daoConfigMap.get(ContactDataDao.class).clone();
        contactDataDaoConfig.initIdentityScope(type);

        messageDataDaoConfig = daoConfigMap.get(MessageDataDao.class).clone();
        messageDataDaoConfig.initIdentityScope(type);

        groupDataDaoConfig = daoConfigMap.get(GroupDataDao.class).clone();
        groupDataDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        groupMemberRelationDaoConfig = daoConfigMap.get(GroupMemberRelationDao.class).clone();
        groupMemberRelationDaoConfig.initIdentityScope(type);

        // Built only after all seven configs are prepared; each DAO keeps a reference to this
        // session.
        appTipRecordDao = new AppTipRecordDao(appTipRecordDaoConfig, this);
        appGlobalDataDao = new AppGlobalDataDao(appGlobalDataDaoConfig, this);
        contactDataDao = new ContactDataDao(contactDataDaoConfig, this);
        messageDataDao = new MessageDataDao(messageDataDaoConfig, this);
        groupDataDao = new GroupDataDao(groupDataDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        groupMemberRelationDao = new GroupMemberRelationDao(groupMemberRelationDaoConfig, this);

        // Maps entity classes to their DAOs so the generic entity methods inherited from
        // AbstractDaoSession, such as inserting or deleting an object, find the right table;
        // GroupMemberRela objects go to GroupMemberRelationDao.
        registerDao(AppTipRecord.class, appTipRecordDao);
        registerDao(AppGlobalData.class, appGlobalDataDao);
        registerDao(ContactData.class, contactDataDao);
        registerDao(MessageData.class, messageDataDao);
        registerDao(GroupData.class, groupDataDao);
        registerDao(User.class, userDao);
        registerDao(GroupMemberRela.class, groupMemberRelationDao);
    }
    
    /**
     * Empties the cached entity instances of every DAO, so later loads read rows again from the
     * database instead of returning objects held by this session; stored rows are not touched.
     */
    public void clear() {
        appTipRecordDaoConfig.getIdentityScope().clear();
        appGlobalDataDaoConfig.getIdentityScope().clear();
        contactDataDaoConfig.getIdentityScope().clear();
        messageDataDaoConfig.getIdentityScope().clear();
        groupDataDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        groupMemberRelationDaoConfig.getIdentityScope().clear();
    }

    public AppTipRecordDao getAppTipRecordDao() {
        return appTipRecordDao;
    }

    public AppGlobalDataDao getAppGlobalDataDao() {
        return appGlobalDataDao;
    }

    public ContactDataDao getContactDataDao() {
        return contactDataDao;
    }

    public MessageDataDao getMessageDataDao() {
        return messageDataDao;
    }

    public GroupDataDao getGroupDataDao() {
        return groupDataDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public GroupMemberRelationDao getGroupMemberRelationDao() {
        return groupMemberRelationDao;
    }

}
