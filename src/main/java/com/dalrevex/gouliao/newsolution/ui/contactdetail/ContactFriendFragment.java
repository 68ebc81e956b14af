/*
 * Shows a friend's details inside a host activity and offers actions on that friend. The client
 * and contact ids arrive through getInstance's arguments. Each onResume asks the presenter for the
 * contact, and setFieldValue fills the screen one field at a time, also keeping the nickname and
 * avatar that later actions use. Clicks open screens (group invite, remark editor, private chat,
 * photo viewer) or dialogs (business card, clear chat, delete contact). A confirmed delete goes
 * through the presenter, and deleteComplete then notifies others, refreshes the contact cache and
 * closes the activity. setPresenter must run before onResume.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.dialog.BusinessCardDialog;
import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.BroadcastUtil;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.ui.chat.single.PrivateChatAty;
import com.dalrevex.gouliao.newsolution.ui.contact.ContactCacheMgr;
import com.dalrevex.gouliao.newsolution.ui.contact.NoteInformationAty;
import com.dalrevex.gouliao.newsolution.ui.message.InvitedJoinAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;

import java.util.ArrayList;

public class ContactFriendFragment extends BaseExtFragment implements ContactDetailContract.View {

    @BindView(R.id.civ_avatar)
    CircleImageView mCIvAvatar;
    @BindView(R.id.tv_client_code)
    TextView mTvClientCode;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;

    /**
     * The ids are restored from the fragment arguments in onCreate.
     * mNickName also keeps the last nickname the presenter sent.
     */
    private int mClientId;       //客户id
    private String mContactId;   //联系人id
    private String mNickName;    //备注前昵称
    /**
     * Starts empty so avatarClick shows the local default image until an AVATAR value arrives.
     */
    private String mAvatarUrl = "";

    private ContactData mContactData;
    /**
     * Null until setPresenter runs; used in onResume, on confirmed delete and in onDestroy.
     */
    private ContactDetailContract.Presenter mPresenter;

    /**
     * Stores the ids in the fragment arguments so they survive recreation.
     */
    public static ContactFriendFragment getInstance(int clientId, String contactId) {
        //页面传值
        ContactFriendFragment fragment = new ContactFriendFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putInt("client_id", clientId);
        args.putString("contact_id", contactId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the ids stay 0 and null, and onResume then reports the contact as
        // missing and closes the activity.
        if (args != null) {
            mClientId = args.getInt("client_id");
            mContactId = args.getString("contact_id");
        }
    }

    @OnClick(R.id.rlyt_invite_add_group)
    void inviteAddGroupClick() {
        //邀请建群
        Bundle bundle = new Bundle();
        // client_id goes as an int here, but as a string in sendMessageClick.
        bundle.putInt("client_id", mClientId);
        bundle.putString("nick_name", mNickName);
        IntentUtils.showActivity(getBaseActivity(), InvitedJoinAty.class, bundle);
    }

    @OnClick(R.id.rlyt_set_remark)
    void setRemarkClick() {
        //设置备注
        setRemark();
    }

    @OnClick(R.id.civ_avatar)
    void avatarClick() {
        //点击进入头像界面
        ArrayList<String> imgs = new ArrayList<>();
        // mAvatarUrl is the raw AVATAR value, not the sized URL given to the image view.
        if (!StringUtils.checkEmpty(mAvatarUrl)) {
            imgs.add(mAvatarUrl);
        } else {
            imgs.add("file:///" + Constant.USER_AVATAR_PATH);
        }
        Intent intent = new Intent();
        intent.putExtra("list", imgs);
        intent.putExtra("pos", 0);
        intent.setClass(getContext(), PhotoActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.rlyt_send_business_card)
    void sendBusinessCardClick() {
        //发送名片
        BusinessCardDialog cardDialog = new BusinessCardDialog(getBaseActivity());
        // mNickName is null until a NICKNAME value arrives, so the card shows whatever has been
        // received by then.
        cardDialog.setUserId(String.valueOf(mClientId));
        cardDialog.setUserName(mNickName);
        cardDialog.show();
    }

    @OnClick(R.id.rlyt_clear_chat_message)
    void clearChatMessageClick() {
        ContactDialog deleteContactDialog = new ContactDialog(getBaseActivity(), "提示", "确认删除和" + mNickName + "的聊天记录吗？",
                "取消", "确认", new ContactDialog.Listener() {
            @Override
            public void onRightClick() {
                // The conversation is keyed by the client id as text. The true argument also asks
                // the chat SDK to delete its stored messages.
                EMClient.getInstance().chatManager().deleteConversation(String.valueOf(mClientId), true);    //清空消息
                baseShowMessage("清空成功");
            }

            @Override
            public void onLeftClick() {
            }
        });
        deleteContactDialog.show();
    }

    @OnCheckedChanged(R.id.tb_stick)
    void stickCheckedChanged() {
        //设为置顶
    }

    @OnCheckedChanged(R.id.tb_disturb)
    void disturbCheckedChanged() {
        //消息免打扰
    }

    @OnClick(R.id.btn_send_message)
    void sendMessageClick() {
        Bundle bundle = new Bundle();
        // Here client_id is a string and chatType is 0. The host activity is finished after the
        // chat screen starts, so going back from the chat skips this screen.
        bundle.putString("client_id", String.valueOf(mClientId));
        bundle.putString("nick_name", mNickName);
        bundle.putInt("chatType", 0);
        BaseExtActivity baseExtActivity = getBaseActivity();
        IntentUtils.showActivity(baseExtActivity, PrivateChatAty.class, bundle);
        baseExtActivity.finish();
    }

    @OnClick(R.id.btn_delete_contact)
    void deleteContact() {
        ContactDialog deleteContactDialog = new ContactDialog(getBaseActivity(), "提示", "确认删除" + mNickName + "的联系人吗？",
                "取消", "确认", new ContactDialog.Listener() {
            @Override
            public void onRightClick() {
                // Deletion goes by contact id, while the chat actions use mClientId. onResume has
                // already rejected an empty or "null" id.
                mPresenter.delete(Integer.valueOf(mContactId));
            }

            @Override
            public void onLeftClick() {

            }
        });
        deleteContactDialog.show();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_friend, container, false);
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text "null" counts as a missing id. The check runs on every resume, so the contact
        // is reloaded each time the screen comes back, such as after the remark editor closes.
        if (!TextUtils.isEmpty(mContactId) && !"null".equals(mContactId)) {
            mPresenter.findContact(Integer.valueOf(mContactId));
        } else {
            ToastUtils.showShort("该联系人不存在");
            getActivity().finish();
        }

    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the base teardown; this fails if setPresenter never
        // ran.
        mPresenter.dispose();
        super.onDestroy();
    }


    private void setRemark() {
        Bundle bundle = new Bundle();
        bundle.putInt("client_id", mClientId);
        // The current remark text is passed so the editor can start from it. Request code 2 is
        // used for the result.
        bundle.putString("remark", mTvRemark.getText().toString());
        IntentUtils.showActivityForResult(getBaseActivity(), NoteInformationAty.class, 2, bundle);
    }

    @Override
    public void setPresenter(@NonNull ContactDetailContract.Presenter presenter) {
        // Must be set before onResume, which calls the presenter at once.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String tip, boolean focusable) {
        baseShowProgress(tip, focusable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String tip) {
        ToastUtils.showShort(tip);
    }

    @Override
    public void setFieldValue(ContactDetailContract.ContactField contactField, String value) {
        // AVATAR and NICKNAME also update fields read by other actions: mAvatarUrl for the photo
        // viewer, and mNickName for dialogs, chat and invites. CLIENTCODE and REMARK only set
        // text; setRemark later reads the remark back from mTvRemark.
        switch (contactField){
            case AVATAR:
                mAvatarUrl = value;
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(value), mCIvAvatar);
                break;
            case NICKNAME:
                mNickName = value;
                mTvNickName.setText(value);
                break;
            case CLIENTCODE:
                mTvClientCode.setText(value);
                break;
            case REMARK:
                mTvRemark.setText(value);
                break;
        }
    }

    @Override
    public void finish() {
        // Closes the whole host activity, not only this fragment.
        getBaseActivity().finish();
    }


    @Override
    public void deleteComplete() {
        //广播通知联系人已删除
        BroadcastUtil.sendBroadcast(new Intent("com.dalrevex.contactdelete"));
        getContactStorage().clearMyFriendFlag(mClientId);
        ContactCacheMgr.getInstance().cacheAllContactFromLocal();    //重新拉取联系人列表缓存
        PrivateChatAty.delete = true;
        getBaseActivity().setResult(Activity.RESULT_OK);
        finish();
    }
}
