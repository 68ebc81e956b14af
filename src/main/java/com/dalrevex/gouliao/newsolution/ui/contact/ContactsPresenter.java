/*
 * Loads the contact list for the contacts screen and hands the view a sorted list plus a map from
 * each sort letter to the index of its first contact. Contacts come from the local cache first,
 * and from the server only when the cache is null or empty. Both loadContacts and the server path
 * rebuild mLetters, which getLetters exposes, so the map always matches the list the view was last
 * given. Server results are written to ContactStorage before the view is updated. DataSyncReceiver
 * re-runs loadContacts on matching broadcasts, and dispose cancels the live server request and the
 * controller's listeners.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.common.service.entity.ContactsBean;
import com.dalrevex.gouliao.common.service.entity.GroupMember;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.RxUtils;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.base.utils.pinyin.CharacterParserHelper;
import com.dalrevex.gouliao.newsolution.base.utils.pinyin.ContactComparator;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.common.controller.ContactController;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
public class ContactsPresenter implements ContactsContract.Presenter {
    private GouLiaoApi mGouLiaoApi;
    /**
     * Holds the latest server request from loadContactersFromServer so dispose can unsubscribe it;
     * stays null until the first server load.
     */
    private Subscription mSubscription;
    private ContactsContract.View mView;
    private User mUser;
    /**
     * Sort letter to list index of the first contact with that letter. Example: sorted letters A,
     * A, B, D give {A=0, B=2, D=3}.
     */
    private HashMap<String, Integer> mLetters = new HashMap<>();
    private ContactStorage mContactStorage;
    /**
     * One comparator instance sorts both the cached and the server lists, so both paths produce
     * the same order.
     */
    private ContactComparator contactComparator;
    private ContactController mContactController;
    private BaseExtActivity mActivity;

    @Inject
    ContactsPresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage,
                      ContactStorage contactStorage, ContactsContract.View  view,Activity activity) {
        // The presenter registers itself before its fields are assigned, so a presenter call made
        // by the view inside setPresenter would see unset fields.
        view.setPresenter(this);
        this.mGouLiaoApi = gouLiaoApi;
        // The user is read once here; its client id is sent with every server request.
        this.mUser = userStorage.getUser();
        this.mContactStorage = contactStorage;
        this.mView = view;
        this.contactComparator =new ContactComparator();
        // The injected Activity must be a BaseExtActivity, or construction fails with
        // ClassCastException.
        mActivity = (BaseExtActivity) activity;
        mContactController = new ContactController(activity, new MyContactAllSyncListener());
    }

    private class MyContactAllSyncListener implements ContactController.ContactAllSyncListener{
        @Override
        public void contactSync(boolean result) {

        }

        @Override
        public void blackListSync() {

        }

        @Override
        public void contactInfoSync(boolean result) {

        }
    }
    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mContactController.removeAllListener();
    }

    @Override
    public void loadContacts() {
        //本地优先方式加载联系人数据
        List<ContactData> contactData = ContactCacheMgr.getInstance().loadAllContactFromLocal();
        // A null or empty cache falls through to the server load, which fills mLetters and the
        // view on its own.
        if (contactData == null || contactData.size() <= 0) {
            loadContactersFromServer();
        } else {
            // Sorting must come before indexing because mLetters stores positions in this sorted
            // order.
            Collections.sort(contactData, contactComparator);
            mLetters.clear();
            // Only the first index seen for each letter is kept, so each value points at the start
            // of that letter's group.
            for (int i = 0; i < contactData.size(); i++) {
                String letter = contactData.get(i).getSortLetters();
                if (!mLetters.containsKey(letter)) {
                    mLetters.put(letter, i);
                }
            }
            mView.setContactList(contactData);
        }

    }

    @Override
    public HashMap<String, Integer> getLetters() {
        // Returns the live map rather than a copy, so its contents change on the next load.
        return mLetters;
    }

    @Override
    public void loadContactersFromServer() {
        mSubscription = mGouLiaoApi.getContactsList(mUser.getClientId(), "")

                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ContactsBean, Boolean>() {
                    @Override
                    public Boolean call(ContactsBean contactsBean) {
                        // A null response shows a fixed failure message, a non-zero status shows
                        // the server's info text, and only status 0 passes on.
                        boolean flag = false;
                        if (contactsBean == null) {
                            mView.showMessage("请求失败,请稍后再试");
                        } else {
                            flag = contactsBean.getStatus() == 0;
                            if (!flag) {
                                mView.showMessage(contactsBean.getInfo());

                            }
                        }
                        return flag;
                    }
                })
                .filter(new Func1<ContactsBean, Boolean>() {
                    @Override
                    public Boolean call(ContactsBean contactsBean) {
                        // Drops a successful response when the view reports its progress as
                        // stopped.
                        return !mView.getProgressStop();
                    }
                })
                .subscribe(new Action1<ContactsBean>() {
                    @Override
                    public void call(ContactsBean findContactsListBean) {
                        List<GroupMember.ResultObjectBean.PageBean> pageBeanList = findContactsListBean.getResultObject().getPage();
                        List<ContactData> contactList = new ArrayList<>();
                        for (GroupMember.ResultObjectBean.PageBean pageBean : pageBeanList) {
                            contactList.add(convertContact(pageBean));
                        }
                        // The server list is sorted before setContactList, whose position counter
                        // assumes sorted order.
                        Collections.sort(contactList, contactComparator);
                        setContactList(contactList);
                    }
                }, RxUtils.simpleError(mView), RxUtils.simpleCompleted(mView));

    }


    /**
     * Copies the nested client fields into a ContactData, turns the numeric contact id into a
     * string, derives the sort letters from the display name and marks the contact as a friend
     * with 1.
     */
    private ContactData convertContact(GroupMember.ResultObjectBean.PageBean item) {
        ContactData cb = new ContactData();
        cb.setDisplayName(item.getClient().getUserName());
        cb.setPhoneNum(item.getClient().getLoginName());
        cb.setContactId(String.valueOf(item.getContactsId()));
        cb.setClientId(item.getClient().getClientId());
        cb.setImg(item.getClient().getImg());
        String content = CharacterParserHelper.convertToSortLetters(cb.getDisplayName());
        cb.setSortLetters(content);
        cb.setClientCode(item.getClient().getClientCode());
        cb.setIsFriend(1);
        return cb;
    }



    /**
     * Clears stored contacts, then in one pass saves each contact and records the first index of
     * each letter; position counts every contact, so map values are list indices.
     */
    private void setContactList(List<ContactData> contactBeans) {
        int position = 0;
        mContactStorage.clearData();
        mLetters.clear();
        for (ContactData cb : contactBeans) {
            String letter = cb.getSortLetters();
            if (!mLetters.containsKey(letter)) {
                mLetters.put(letter, position);
            }
            position++;
            mContactStorage.saveContact(cb);
        }
        ContactCacheMgr.getInstance().loadAllContactFromLocal();
        mView.setContactList(contactBeans);
    }

    /**
     * Broadcast广播接收联系人列表更新监听
     */
    public class DataSyncReceiver extends BroadcastReceiver {
        public DataSyncReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("接收到联系人广播");
            String operateType = intent.getStringExtra("operate_type");
            // A missing or empty operate_type is ignored.
            if(!StringUtils.checkEmpty(operateType)){
                switch (operateType){
                    // The value "2" reloads contacts no matter which screen is showing.
                    case "2":
                        loadContacts();
                        break;
                    case "work_group_push":
                        // Reloads only when the current activity name saved in SettingPrefUtil is
                        // MainActivity and the saved fragment name is ContactsFragment; otherwise
                        // it only logs.
                        boolean isTopActity = MainActivity.class.getSimpleName().equals(SettingPrefUtil.getCurrentActivity());//是否在聊天主界面
                        boolean isTopFragment = ContactsFragment.class.getSimpleName().equals(SettingPrefUtil.getCurrentFragment());//是否在联系人界面
                        if (isTopActity && isTopFragment) {
                            loadContacts();
                        } else {
                            Logger.d("保存最新的联系人列表");
                        }
                        break;
                }

            }

        }
    }
}
