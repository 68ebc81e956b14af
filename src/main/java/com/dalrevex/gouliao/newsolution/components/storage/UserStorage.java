/*
 * Keeps the logged-in user in memory and stores user records through UserDao. saveLoginRecord
 * copies a network client entity into a User, then calls login(), which sets the in-memory user,
 * the last login name, the client id preference and the global nickname, and then writes the
 * record to the database. getUser() uses the in-memory user only for its login name and re-reads
 * the row from the database. logout() clears the in-memory user, resets the stored client id when
 * it belongs to that user, and sends a close action to MessageService.
 */
package com.dalrevex.gouliao.newsolution.components.storage;

import android.content.Context;
import android.content.Intent;

import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.db.dao.UserDao;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.service.MessageService;

import java.util.List;

/**
 * 登录用户资源存储
 */
public class UserStorage {

    /**
     * Set by login() and cleared by logout(); isLogin() reports whether it is non-null.
     */
    private User mUser;
    private UserDao mUserDao;
    private Context mContext;

    public UserStorage(Context context, UserDao userDao) {
        mContext = context;
        mUserDao = userDao;
    }

    /**
     * Returns the database row for the current login name rather than the cached object, so it is
     * null when nobody is logged in or when the row is gone (for example after clearData()).
     */
    public User getUser() {
        return mUser == null ? null : getUser(mUser.getLoginName());
    }

    /**
     * The first row of the result is returned; an empty result gives null.
     */
    public User getUser(String loginName) {
        List<User> userList = mUserDao.queryBuilder()
                .where(UserDao.Properties.LoginName.eq(loginName))
                .list();
        return userList.size() > 0 ? userList.get(0) : null;
    }

    public User getUserById(int clientId) {
        List<User> userList = mUserDao.queryBuilder()
                .where(UserDao.Properties.ClientId.eq(clientId))
                .list();
        return userList.size() > 0 ? userList.get(0) : null;
    }

    /**
     * Updates memory and preferences only; saveLoginRecord writes the database after calling this.
     */
    public void login(User user) {
        mUser = user;
        SettingPrefUtil.setLastLoginName(user.getLoginName());
        SettingPrefUtil.setClientId(user.getClientId());
        Constant.currentNickName = user.getUserName();
    }

    public void logout() {
        // The stored client id is reset to -1 only when it still equals this user's id, so a value
        // saved for a different account is left as it is.
        if (mUser.getClientId().equals(SettingPrefUtil.getClientId())) {
            SettingPrefUtil.setClientId(-1);
        }
        mUser = null;

        // 通知 MessageService 关闭
        Intent intent = new Intent(mContext, MessageService.class);
        intent.setAction("com.alrilin.mysolution.ACTION_CLOSE");
        mContext.startService(intent);
    }

    /**
     * 是否已经登录账户
     *
     * @return if the user has been login, return TRUE
     */
    public boolean isLogin() {
        return mUser != null;
    }

    /**
     * 用于登录接口中的保存数据库及全局用户数据
     */
    public void saveLoginRecord(LoginUser.ResultObjectEntity.ClientEntity clientEntity) {
        // Each field copied here is also copied back in convertToClient, so a new field must be
        // added to both methods.
        User user = new User();
        user.setClientId(clientEntity.getClientId());
        user.setClientCode(clientEntity.getClientCode());
        user.setUserName(clientEntity.getUserName());
        user.setLoginName(clientEntity.getLoginName());
        user.setImg(clientEntity.getImg());
        user.setSex(clientEntity.getSex());
        user.setAge(clientEntity.getAge());
        user.setCreateDate(clientEntity.getCreateDate());
        user.setStatus(clientEntity.getStatus());
        user.setCompanyOccupation(clientEntity.getCompanyOccupation());
        user.setTradeName(clientEntity.getTradeName());
        user.setProvince(clientEntity.getProvince());
        user.setCity(clientEntity.getCity());
        user.setDistrict(clientEntity.getDistrict());
        // login() runs before the write, so the in-memory user is set even if the database call
        // then throws.
        login(user);
        insertOrUpdateUser(user);
    }

    /**
     * 将 User 实体转化为网络实体
     */
    public LoginUser.ResultObjectEntity.ClientEntity convertToClient(User user) {
        LoginUser.ResultObjectEntity.ClientEntity client = new LoginUser.ResultObjectEntity.ClientEntity();
        client.setClientId(user.getClientId());
        client.setClientCode(user.getClientCode());
        client.setUserName(user.getUserName());
        client.setLoginName(user.getLoginName());
        client.setImg(user.getImg());
        client.setSex(user.getSex());
        client.setAge(user.getAge());
        client.setCreateDate(user.getCreateDate());
        client.setStatus(user.getStatus());
        client.setCompanyOccupation(user.getCompanyOccupation());
        client.setTradeName(user.getTradeName());
        client.setProvince(user.getProvince());
        client.setCity(user.getCity());
        client.setDistrict(user.getDistrict());
        return client;
    }

    /**
     * insertOrReplace overwrites a stored row with the same key rather than adding a second one.
     */
    private void insertOrUpdateUser(User user) {
        mUserDao.insertOrReplace(user);
    }

    /**
     * Delete all stored users from the database
     */
    public void clearData() {
        // The in-memory user is kept, so isLogin() can still be true while getUser() returns null.
        mUserDao.deleteAll();
    }
}
