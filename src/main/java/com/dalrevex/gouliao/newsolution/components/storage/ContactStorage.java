/*
 * Caches contacts in a local table keyed by client id and fills cache misses from the server. On a
 * miss, getContact posts the clientId to findOneUser through OkHttp's asynchronous enqueue. The
 * callback parses the reply with clientOf, converts it with convertContact and stores it through
 * saveContact. The call that hit the miss therefore returns null, and the fetched contact is only
 * returned by later calls. getAll returns only rows marked as friends. clearMyFriendFlag removes
 * that mark, and the delete methods remove rows.
 */
package com.dalrevex.gouliao.newsolution.components.storage;

import com.dalrevex.gouliao.BuildConfig;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.utils.pinyin.CharacterParserHelper;
import com.dalrevex.gouliao.newsolution.db.dao.ContactDataDao;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ContactStorage {
    private ContactDataDao mContactDataDao;
    private final OkHttpClient client = new OkHttpClient();
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    public ContactStorage(ContactDataDao contactDataDao) {
        mContactDataDao = contactDataDao;
    }

    public void saveContact(ContactData contactData) {
        insertOrUpdateUser(contactData);
    }

    public void clearData() {
        mContactDataDao.deleteAll();
    }

    public ContactData getContact(int clientId) {
        ContactData contactData = null;
        // If several rows share the client id, the first one is returned.
        List<ContactData> contactDatas = mContactDataDao.queryBuilder().where(ContactDataDao.Properties.ClientId.eq(clientId)).list();
        if (contactDatas.size() > 0) {
            contactData = contactDatas.get(0);
        } else {
            // The request runs in the background and this call's return value is always null, so a
            // cache miss returns null now. The contact is stored as a non-friend once the reply
            // arrives.
            ContactData contactDataNew = getClientUser(String.valueOf(clientId));//网络请求
        }
        return contactData;
    }

    public ContactData getContact(int clientId, boolean isFriend) {
        ContactData contactData = null;
        List<ContactData> contactDatas = mContactDataDao.queryBuilder().where(ContactDataDao.Properties.ClientId.eq(clientId)).list();
        if (contactDatas.size() > 0) {
            contactData = contactDatas.get(0);
        } else {
            // Same as the one-argument lookup, except that a fetched contact is stored with the
            // given isFriend flag.
            ContactData contactDataNew = getClientUser(String.valueOf(clientId), isFriend);//网络请求
        }
        return contactData;
    }

    //网络请求
    private ContactData getClientUser(String clientID) {
        ContactData contacts = null;
        // The URL is BuildConfig.SERVER plus a fixed path, and the form body has the single field
        // clientId.
        String urlTmp = BuildConfig.SERVER + "/gouliaoweb-1.0/app/appActions/findOneUser";
        RequestBody formBody = new FormBody.Builder()
                .add("clientId", clientID)
                .build();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(urlTmp)
                .post(formBody)
                .build();
        try {
            // enqueue returns at once and the callbacks run on an OkHttp thread, so saveContact
            // runs there. The surrounding catch only sees failures raised while enqueueing;
            // network errors go to onFailure, which only logs them.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once as text. A reply with no client, or text that is not
                    // JSON, makes clientOf return null, and then nothing is saved.
                    String bodyTmp = response.body().string();
                    LoginUser.ResultObjectEntity.ClientEntity clientEntity = clientOf(bodyTmp);
                    //判断存在
                    if (clientEntity != null) {
                        // This overload always stores the fetched contact with isFriend 0, so
                        // getAll does not list it.
                        saveContact(convertContact(clientEntity, false));
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }
    /** The client of a findOneUser answer, or null where the body holds none or is not JSON. */
    private static LoginUser.ResultObjectEntity.ClientEntity clientOf(String body) {
        // JsonParseException also covers Gson's syntax errors, so malformed text is logged and
        // mapped to null instead of escaping the callback.
        try {
            LoginUser loginUser = new Gson().fromJson(body, LoginUser.class);
            return loginUser != null && loginUser.getResultObject() != null ? loginUser.getResultObject().getClient() : null;
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    //网络请求
    private ContactData getClientUser(String clientID, boolean isFriend) {
        ContactData contacts = null;
        String urlTmp = BuildConfig.SERVER + "/gouliaoweb-1.0/app/appActions/findOneUser";
        RequestBody formBody = new FormBody.Builder()
                .add("clientId", clientID)
                .build();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(urlTmp)
                .post(formBody)
                .build();
        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String bodyTmp = response.body().string();
                    LoginUser.ResultObjectEntity.ClientEntity clientEntity = clientOf(bodyTmp);
                    //判断存在
                    if (clientEntity != null) {
                        // The isFriend argument is captured by the callback and decides whether
                        // getAll lists the saved contact.
                        saveContact(convertContact(clientEntity, isFriend));
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }

    /**
     * 转换
     *
     * @param item 接口返回的用户信息
     */
    private ContactData convertContact(LoginUser.ResultObjectEntity.ClientEntity item, boolean isFriend) {
        // loginName becomes the phone number, contactsId is stored as text, and the sort letters
        // are derived from the display name. isFriend is stored as 1 or 0, which matches the value
        // 1 that getAll filters on.
        ContactData cb = new ContactData();
        cb.setDisplayName(item.getUserName());
        cb.setPhoneNum(item.getLoginName());
        cb.setContactId(String.valueOf(item.getContactsId()));
        cb.setClientId(item.getClientId());
        cb.setImg(item.getImg());
        String content = CharacterParserHelper.convertToSortLetters(cb.getDisplayName());
        cb.setSortLetters(content);
        cb.setClientCode(item.getClientCode());
        cb.setIsFriend(isFriend ? 1 : 0);
        return cb;
    }

    /**
     * 获取数据
     *
     * @return
     */
    public List<ContactData> getAll() {
        // Only rows with IsFriend equal to 1 are returned.
        return mContactDataDao.queryBuilder().where(ContactDataDao.Properties.IsFriend.eq(1)).list();
    }

    /**
     * 清楚好友标记
     *
     * @param clientId
     */
    public void clearMyFriendFlag(int clientId) {
        // Only the first row for the client id is updated, and with no row nothing happens. The
        // loaded entity keeps its id, so insertOrReplace rewrites that row with the mark cleared.
        List<ContactData> contacts = mContactDataDao.queryBuilder().where(ContactDataDao.Properties.ClientId.eq(clientId)).list();
        if (!contacts.isEmpty()) {
            ContactData contactData = contacts.get(0);
            contactData.setIsFriend(0);
            mContactDataDao.insertOrReplace(contactData);
        }
    }

    public void delete(int clientId) {
        // Removes every row with this client id in one delete statement, without detaching
        // entities that were already loaded from the DAO session.
        mContactDataDao.queryBuilder().where(ContactDataDao.Properties.ClientId.eq(clientId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void delete(ContactData contactData) {
        mContactDataDao.delete(contactData);
    }

    private void insertOrUpdateUser(ContactData contactData) {

        // No lookup by client id comes first, so whether an existing row is replaced depends only
        // on the id the entity already carries.
        mContactDataDao.insertOrReplace(contactData);

    }
}
