/*
 * Loads and changes one contact for the contact-detail screen. Each public method starts one
 * network call through GouLiaoApi, moves results to the Android main thread and drops responses
 * that fail RxUtils.checkData. It then writes values into the view field by field through
 * setFieldValue. findContact first tries ContactCacheMgr and skips the network on a hit. isFriend
 * answers from local ContactStorage. The presenter registers itself with the view in its
 * constructor, so the view can call back as soon as injection ends.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.app.Activity;

import com.hyphenate.easeui.bean.BaseBean;
import com.dalrevex.gouliao.common.service.entity.Contact;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.RxUtils;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.contact.ContactCacheMgr;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class ContactDetailPresenter implements ContactDetailContract.Presenter {

    private GouLiaoApi mGouLiaoApi;
    private ContactDetailContract.View mView;
    private ContactStorage mContactStorage;
    private ContactData mContactData;

    private Activity mActivity;

    /**
     * Read once at construction from UserStorage, so later changes in storage are not seen here.
     */
    private User mUser;

    @Inject public ContactDetailPresenter(GouLiaoApi gouLiaoApi,
            ContactDetailContract.View view,
            ContactStorage contactStorage,
            UserStorage mUserStorage,
            Activity activity) {
        // Registering before the fields are set means the view holds a presenter whose fields are
        // still null until this constructor returns.
        view.setPresenter(this);
        this.mGouLiaoApi = gouLiaoApi;
        this.mView = view;
        this.mContactStorage = contactStorage;
        this.mUser = mUserStorage.getUser();
        this.mActivity = activity;
    }

    /**
     * Holds only the most recent request; each new call overwrites it, so dispose can cancel only
     * the latest one.
     */
    private Subscription mSubscription;

    /**
     * Cancels the latest request if it is still running, so its callbacks no longer touch the
     * view; calling it with nothing started or already finished does nothing.
     */
    @Override public void dispose() {
        if ((mSubscription != null) && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Sends a contact request with an empty third argument. On a passing response it shows a
     * confirmation and closes the view; errors show a fixed message through RxUtils.simpleError.
     */
    @Override public void add(int clientId, int friendId) {
        mSubscription = mGouLiaoApi.addContact(clientId, friendId, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(new Action1<BaseBean>() {
                    @Override public void call(BaseBean baseBean) {
                        mView.showMessage("好友申请发送成功");
                        mView.finish();
                    }
                }, RxUtils.simpleError(mView, "保存失败"), RxUtils.simpleCompleted(mView));
    }

    /**
     * On a passing response the view is told deletion finished before the server's info text is
     * shown.
     */
    @Override public void delete(int clientId) {
        mSubscription = mGouLiaoApi.deleteContact(clientId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(new Action1<BaseBean>() {
                    @Override public void call(BaseBean baseBean) {
                        mView.deleteComplete();
                        mView.showMessage(baseBean.getInfo());
                    }
                }, RxUtils.simpleError(mView, "保存失败"), RxUtils.simpleCompleted(mView));
    }

    /**
     * Passing responses go to the setUserInfo() action, which pushes every field except REMARK.
     */
    @Override public void findUser(int clientId) {
        mSubscription = mGouLiaoApi.findUser(clientId).observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(setUserInfo(), RxUtils.simpleError(mView, "保存失败"),
                        RxUtils.simpleCompleted(mView));
    }

    /**
     * The cache key is the id as text, for example client 42 looks up "42". A hit fills only
     * avatar, nickname and client code, synchronously and with no subscription, so dispose has
     * nothing to cancel for it.
     */
    @Override public void findContact(int clientId) {
        ContactData cache = ContactCacheMgr.getInstance().getContact(String.valueOf(clientId));
        if (cache != null) {
            setUserInfo(cache);
        } else {
            mSubscription = mGouLiaoApi.findContact(clientId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(RxUtils.checkData(mView))
                    .subscribe(setContactInfo(), RxUtils.simpleError(mView, "保存失败"),
                            RxUtils.simpleCompleted(mView));
        }
    }

    /**
     * Beyond returning the answer, this stores the looked-up contact in mContactData, or null when
     * it is absent, replacing any earlier value.
     */
    @Override public boolean isFriend(int clientId) {
        mContactData = mContactStorage.getContact(clientId);
        if (mContactData != null) {
            return true;
        }
        return false;
    }

    /**
     * Builds the subscriber for findUser. It pulls the client record out of the response and
     * reuses the field-filling overload.
     */
    private Action1<LoginUser> setUserInfo() {

        return new Action1<LoginUser>() {
            @Override public void call(LoginUser loginUser) {
                LoginUser.ResultObjectEntity.ClientEntity clientBean =
                        loginUser.getResultObject().getClient();
                setUserInfo(clientBean);
            }
        };
    }

    /**
     * Fills the shared client fields first, then sets REMARK from the contact entry, which the
     * user-only path never sets.
     */
    private Action1<Contact> setContactInfo() {

        return new Action1<Contact>() {
            @Override public void call(Contact contact) {
                Contact.Contacts contactBean = contact.getResultObject().getContacts();
                ContactDetailPresenter.this.setUserInfo(
                        contact.getResultObject().getContacts().getClient());
                ContactDetailPresenter.this.mView.setFieldValue(
                        ContactDetailContract.ContactField.REMARK, contactBean.getRemark());
            }
        };
    }

    /**
     * Gender is sent as its integer in text, for example 1 becomes "1". Address joins city and
     * district with one space, for example a city and a district become "city district".
     */
    private void setUserInfo(LoginUser.ResultObjectEntity.ClientEntity clientBean) {
        final String clientCode = clientBean.getClientCode();
        final String img = clientBean.getImg();
        final int sex = clientBean.getSex();
        final String userName = clientBean.getUserName();
        final String trade = clientBean.getTradeName();
        final String city = clientBean.getCity();
        final String district = clientBean.getDistrict();
        final String age = clientBean.getAge();
        mView.setFieldValue(ContactDetailContract.ContactField.AVATAR, img);
        mView.setFieldValue(ContactDetailContract.ContactField.NICKNAME, userName);
        mView.setFieldValue(ContactDetailContract.ContactField.CLIENTCODE, clientCode);
        mView.setFieldValue(ContactDetailContract.ContactField.GENDER, String.valueOf(sex));
        mView.setFieldValue(ContactDetailContract.ContactField.AGE, age);
        mView.setFieldValue(ContactDetailContract.ContactField.ADDRESS, city + " " + district);
        mView.setFieldValue(ContactDetailContract.ContactField.INDUSTRY, trade);
    }

    /**
     * Cache path: only three fields are available from ContactData, so gender, age, address,
     * industry and remark stay as the view had them.
     */
    private void setUserInfo(ContactData contact) {

        mView.setFieldValue(ContactDetailContract.ContactField.AVATAR, contact.getImg());
        mView.setFieldValue(ContactDetailContract.ContactField.NICKNAME, contact.getDisplayName());
        mView.setFieldValue(ContactDetailContract.ContactField.CLIENTCODE,
                contact.getClientCode());
    }
}
