/*
 * Set the card's id, name and image before the dialog is first shown, because onCreate reads the
 * name and image once and builds the contact list at that point. onCreate calls loadReceivers,
 * which fills mReceivers from the cache and records mUserCode. It then builds a parallel list of
 * names for the ListView, so a row position is also an index into mReceivers. onItemClick uses
 * that index, the card fields and the signed-in user's name to build and send the message, then
 * dismisses; onClick handles the closing taps.
 */
package com.dalrevex.gouliao.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.ui.chat.helper.GenerateChatHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.message.SendBusinessCardMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送名片: shows the card of one contact (setUserId/setUserName/setUserImg) above the user's
 * cached contacts ("GroupContactsCache"); tapping a contact sends the card to that contact as a
 * single-chat business-card message and closes. The card's own person is not offered as a
 * recipient.
 */
public class BusinessCardDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Whatever is stored under this key must be a ContacterListResultBean; anything else, or no
     * entry at all, leaves the recipient list empty.
     */
    static final String CONTACTS_CACHE_KEY = "GroupContactsCache";

    private final Context mContext;
    private String mUserId;
    private String mUserName;
    private String mUserImg;
    /**
     * Set only by loadReceivers when a cached contact's client id matches mUserId; otherwise it
     * stays null and is handed to setClientCode as null.
     */
    private String mUserCode;
    /**
     * Kept in the same order as the names given to the adapter, which lets onItemClick index it by
     * row position.
     */
    private final List<ContacterListResultBean.ResultObjectBean.ContacterListBean> mReceivers = new ArrayList<>();

    /**
     * The context must be an Activity, since onItemClick casts it to one for SendBusinessCardMsg.
     */
    public BusinessCardDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    /**
     * The id must be the decimal text of an int: loadReceivers compares it with
     * String.valueOf(clientId), and onItemClick parses it with Integer.parseInt.
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setUserImg(String userImg) {
        mUserImg = userImg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_business_card);

        TextView tvName = (TextView) findViewById(R.id.tv_card_name);
        tvName.setText(mUserName);
        ImageView ivAvatar = (ImageView) findViewById(R.id.iv_card_avatar);
        if (!TextUtils.isEmpty(mUserImg)) {
            Glide.with(mContext).load(mUserImg).into(ivAvatar);
        }

        // Must run before the names are collected so that the two lists line up one to one.
        loadReceivers();
        List<String> names = new ArrayList<>();
        for (ContacterListResultBean.ResultObjectBean.ContacterListBean contact : mReceivers) {
            names.add(contact.getUserName());
        }
        ListView lvContacts = (ListView) findViewById(R.id.lv_card_contacts);
        lvContacts.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_business_card_contact, R.id.tv_contact_name, names));
        lvContacts.setOnItemClickListener(this);
        // The empty hint shows when the cache entry is missing or holds only the card's own
        // person.
        findViewById(R.id.tv_card_empty).setVisibility(mReceivers.isEmpty() ? View.VISIBLE : View.GONE);

        findViewById(R.id.llyt_parent).setOnClickListener(this);
        findViewById(R.id.llyt_card_panel).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    /**
     * The cached contacts except the card's own person, who also supplies the card's code.
     */
    private void loadReceivers() {
        // Cleared first so that a repeated call does not append the contacts twice.
        mReceivers.clear();
        Object cached = ACache.get(mContext).getAsObject(CONTACTS_CACHE_KEY);
        // instanceof is also false for null, so a missing cache entry ends here with an empty
        // list.
        if (!(cached instanceof ContacterListResultBean)) {
            return;
        }
        ContacterListResultBean bean = (ContacterListResultBean) cached;
        if (bean.getResultObject() == null || bean.getResultObject().getContacterList() == null) {
            return;
        }
        for (ContacterListResultBean.ResultObjectBean.ContacterListBean contact : bean.getResultObject().getContacterList()) {
            // E.g. clientId 42 matches mUserId "42" and is left out of the recipients; if several
            // contacts match, the last one's code is kept.
            if (String.valueOf(contact.getClientId()).equals(mUserId)) {
                mUserCode = contact.getClientCode();
            } else {
                mReceivers.add(contact);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContacterListResultBean.ResultObjectBean.ContacterListBean receiver = mReceivers.get(position);
        String fromName = InstanceManager.getInstance().getUser().getUserName();
        String content = GenerateChatHelper.businessCardContent(fromName, mUserName);
        // The receipt is the chosen contact's client id as text. clientId, nickName, avatarImg and
        // clientCode all describe the card's person, not the sender. The content text combines the
        // sender's name with the card's name.
        SendBusinessCardMsg.getInstance((Activity) mContext).setChatType(0)
                .setReceipt(String.valueOf(receiver.getClientId()))
                .setContent(content).setClientId(Integer.parseInt(mUserId)).setNickName(mUserName)
                .setAvatarImg(mUserImg).setClientCode(mUserCode)
                .sendTextMessage();
        ToastUtils.showShort("名片已发送给" + receiver.getUserName());
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Taps on the panel itself are swallowed; outside it and on cancel close the dialog.
        if (v.getId() == R.id.llyt_card_panel) {
            return;
        }
        dismiss();
    }
}
