/*
 * Holds one process-wide in-memory set of all contacts, as an ordered list and as a map from
 * contact id, filled from the local contact storage on demand. Readers get the same list object
 * every time, and cacheAllContactFromLocal refills it in place.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactCacheMgr {

    private static final String TAG = "ContactCacheMgr";

    private List<ContactData> mCachedContactList = new ArrayList<ContactData>();
    private HashMap<String, ContactData> mCachedContactMap = new HashMap<String, ContactData>();

    /**
     * 内部类实现单例模式
     * 延迟加载，减少内存开销
     *
     */
    private static class ContactInstanceHolder{
        public static final ContactCacheMgr instance = new ContactCacheMgr();
    }

    public static ContactCacheMgr getInstance() {
        return ContactInstanceHolder.instance;
    }

    /**
     * 取得缓存的联系人数据
     */
    public List<ContactData> getCachedContactList() {
        return mCachedContactList;
    }
    /**
     * 从本地存储取得所有联系人数据
     */
    public List<ContactData> loadAllContactFromLocal() {
        cacheAllContactFromLocal();
        return mCachedContactList;
    }

    public void cacheAllContactFromLocal() {
        List<ContactData> contactDataList = InstanceManager.getInstance().getContactStorage().getAll();
        int size = contactDataList.size();

        // Both collections are cleared and rebuilt in the storage's order; if two entries share a
        // contact id the list keeps both but the map keeps the later one.
        mCachedContactList.clear();
        mCachedContactMap.clear();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ContactData contactData = contactDataList.get(i);

                mCachedContactList.add(contactData);
                mCachedContactMap.put(contactData.getContactId(), contactData);
            }
        }
    }

    public ContactData getContact(String contactId) {
        // Returns null for an unknown id, or for any id before the cache has been filled.
        return mCachedContactMap.get(contactId);
    }
}
