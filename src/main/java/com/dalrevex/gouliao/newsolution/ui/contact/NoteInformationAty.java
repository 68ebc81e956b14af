/*
 * Edits a contact's remark and saves it together with the contact's pin and mute flags, so a save
 * does not reset them. initBundle collects the relation id, friend id, flags and current remark,
 * and initComponent injects the API and pre-fills the field. A tap on save checks the text, then
 * relationId supplies the relation id, either directly or through a server lookup that also
 * refreshes the flags, and flatMap chains that id into the update call. contactsID, isTop and
 * isMute are shared between the lookup and the update, and each request ends either by finishing
 * with a result or by showing a message.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.OneContactDetailResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.DaggerNewContactDetailComponent;
import com.hyphenate.easeui.bean.BaseBean;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 备注信息: edits the remark of a contact and saves it with settingUpdateContacter, keeping the
 * contact's pin and mute settings. Opened from NewContactDetailAty (contactsID, friendClientId,
 * isTop, isMute, remark) or from ContactFriendFragment (client_id, remark), where the relation id
 * and settings are first looked up with oneContactDetail. The saved text goes back as
 * "ResultNewRemark" with RESULT_OK.
 */
public class NoteInformationAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * Upper bound on the trimmed remark, counted in Java chars: 20 passes, while 21 is refused
     * before any request is made.
     */
    static final int MAX_REMARK_LENGTH = 20;

    @Inject
    GouLiaoApi mGouLiaoApi;

    private EditText mEtRemark;
    private TextView mTvSave;
    /**
     * Relation id for the update. It stays empty until it is passed in or filled by the first
     * successful lookup.
     */
    private String contactsID;
    private int friendClientId;
    /**
     * Pin and mute flags are sent back unchanged with the new remark. They are 0 when the caller
     * gave none.
     */
    private int isTop;
    private int isMute;
    private String remark;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_note_information);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        contactsID = bundle.getString("contactsID");
        // Either caller's key works: "friendClientId" wins if it is present, otherwise "client_id"
        // is used, and with neither key getInt yields 0.
        friendClientId = bundle.containsKey("friendClientId") ? bundle.getInt("friendClientId") : bundle.getInt("client_id");
        isTop = bundle.getInt("isTop", 0);
        isMute = bundle.getInt("isMute", 0);
        remark = bundle.getString("remark");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        DaggerNewContactDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        mEtRemark = (EditText) findViewById(R.id.et_note_remark);
        mTvSave = (TextView) findViewById(R.id.tv_note_save);
        // A null or empty remark leaves the field blank; otherwise the cursor is placed after the
        // pre-filled text.
        if (!TextUtils.isEmpty(remark)) {
            mEtRemark.setText(remark);
            mEtRemark.setSelection(mEtRemark.getText().length());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_note_save) {
            return;
        }
        // The text is trimmed before both the length check and the send, so "  abc  " is saved as
        // "abc". An empty string is allowed and is sent as is.
        final String newRemark = mEtRemark.getText().toString().trim();
        if (newRemark.length() > MAX_REMARK_LENGTH) {
            baseShowMessage("备注不能超过" + MAX_REMARK_LENGTH + "个字");
            return;
        }
        // The progress is hidden in both subscriber callbacks, so every way out of the request
        // clears it.
        baseShowProgress(getString(R.string.loading), false);
        relationId()
                .flatMap(new Func1<String, Observable<BaseBean>>() {
                    @Override
                    public Observable<BaseBean> call(String id) {
                        // Keeps the looked-up id, so a second save on this screen skips the
                        // lookup.
                        contactsID = id;
                        return mGouLiaoApi.settingUpdateContacter(id, isTop, isMute, newRemark);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        baseHideProgress();
                        // A non-zero status means the server refused: its info text is shown and
                        // the screen stays open for another try.
                        if (baseBean.getStatus() != 0) {
                            baseShowMessage(baseBean.getInfo());
                            return;
                        }
                        Intent data = new Intent();
                        data.putExtra("ResultNewRemark", newRemark);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseHideProgress();
                        // The IllegalStateException thrown in relationId arrives here through
                        // RxJava's error path, so its message is shown to the user. Any other
                        // failure gets the generic text.
                        baseShowMessage(throwable instanceof IllegalStateException
                                ? throwable.getMessage() : "请求失败,请稍后再试");
                    }
                });
    }

    /** The contact relation id: the one passed in, or the one the server reports for the friend. */
    private Observable<String> relationId() {
        // When an id is already known, the update runs at once with the flags from the bundle.
        if (!TextUtils.isEmpty(contactsID)) {
            return Observable.just(contactsID);
        }
        return mGouLiaoApi.oneContactDetail(String.valueOf(getUser_2().getClientId()), String.valueOf(friendClientId))
                .map(new Func1<OneContactDetailResultBean, String>() {
                    @Override
                    public String call(OneContactDetailResultBean bean) {
                        // Any of these ends the chain with the not-a-friend error, and no update
                        // is sent: a non-zero status, no result rows, no contact info, or
                        // isContact other than 1.
                        if (bean.getStatus() != 0 || bean.getResultObject() == null || bean.getResultObject().isEmpty()
                                || bean.getResultObject().get(0).getContactInfo() == null
                                || bean.getResultObject().get(0).getContactInfo().getIsContact() != 1) {
                            throw new IllegalStateException("对方不是您的好友");
                        }
                        OneContactDetailResultBean.ResultObjectBean.ContactInfoBean info = bean.getResultObject().get(0).getContactInfo();
                        // Overwrites the bundle's flags with the server's current ones before the
                        // update uses them.
                        isTop = info.getIsTop();
                        isMute = info.getIsMute();
                        return info.getContactsId();
                    }
                });
    }
}
