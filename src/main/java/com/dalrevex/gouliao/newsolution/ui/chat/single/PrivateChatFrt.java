/*
 * Private one-to-one chat screen built on EaseChatFragment. In setUpView it registers itself as
 * the chat and forward listener, and it adds picture and card entries to the input menu, whose
 * taps come back through onExtendMenuItemClick. Before each send, onSetMessageAttributes attaches
 * the peer's display name and a type code through AttributeHelper, and wraps text in TextContent
 * JSON. Avatar and bubble events open the profile, message-jump or operation-menu screens. A
 * forward target picked in SendToActivity returns through onActivityResult, and onForwardBefore
 * tags the message through ForwardMsgHelper before it is sent.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.single;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.helper.MessageConverter;
import com.hyphenate.easeui.model.TextContent;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.chatextension.helper.MsgOperateHelper;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.ui.chat.MessageJumpHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.SendToActivity;
import com.dalrevex.gouliao.newsolution.ui.chat.helper.AttributeHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.ForwardMsgHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.ForwardMsgSelector;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.SendPersonCartActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.NewMustArriveActivity;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.NewMustArriveBeanManager;

import java.util.List;

public class PrivateChatFrt extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EaseChatFragment.onForwardPrepareListener {

    private static final int ITEM_PIC = 11;//跳转到图片
    private static final int ITEM_CARD = 12;//名片
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;//选择对话框
    /**
     * Request code for the SendToActivity pick; onActivityResult acts only on results carrying
     * this code.
     */
    private static final int REQUEST_CODE_SELECTOR = 32;
    private static ContactStorage mContactStorage;
    private String groupId;
    private String[] menuTitles = new String[]{"图片","名片"};
    private int[] menuIcons = new int[]{R.drawable.ic_tupian,R.drawable.ic_mingpian};
    /**
     * Red-dot flag per extend-menu item, passed by index alongside menuTitles and menuIcons; both
     * registered items use 0.
     */
    private int[] redVisible = new int[]{0, 0, 0};

    public static PrivateChatFrt getInstance(ContactStorage contactStorage){
        PrivateChatFrt privateChatFrt=new PrivateChatFrt();
        // The storage goes into a static field, not onto the new instance, so the value from the
        // latest call is shared by every PrivateChatFrt.
        mContactStorage=contactStorage;
        return privateChatFrt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initListener();
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    private void initListener() {
    }

    /**
     * Maps the message type to a custom code: BasicMSG.TXT, VOICE or PIC. Any other type
     * throws UnsupportedOperationException, so only these three types can be sent through here.
     */
    @Override
    @SuppressWarnings("all")
    public void onSetMessageAttributes(EMMessage message) {
        String content = "";
        int messageTypeCustomer ;

        // Text bodies are replaced by the Gson form of a TextContent holding the typed text and an
        // empty at-list; voice and image messages keep content as "".
        if (message.getType() == EMMessage.Type.TXT) {
            messageTypeCustomer = MessageConstant.BasicMSG.TXT;
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            content = txtBody.getMessage();
            TextContent textContent = new TextContent();
            textContent.setText(content);
            textContent.setAtList("");
            content = GsonUtils.toJson(textContent);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            messageTypeCustomer = MessageConstant.BasicMSG.VOICE;
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            messageTypeCustomer = MessageConstant.BasicMSG.PIC;
        } else {
            throw new UnsupportedOperationException("不支持的操作");
        }
        // The host must be a BaseExtActivity, and message.getTo() must parse as an integer contact
        // id; otherwise the cast or Integer.valueOf throws.
        BaseExtActivity baseExtActivity = ((BaseExtActivity) getActivity());
        ContactData contactData = baseExtActivity.getContactStorage().getContact(Integer.valueOf(message.getTo()));
        String title = "";
        // With no stored contact for that id the title stays "" and the message is still tagged.
        if (contactData != null) {
            title = contactData.getDisplayName();
        }
        // 0: single chat
        AttributeHelper.getInstance(getActivity(), message).setTitle(title).setContent(content)
                .setAttributes(messageTypeCustomer, 0).execute();
    }

    @Override
    public void onSetATMessageAttributes(EMMessage message, List<String> atList) {
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onAvatarClick(String userId) {//点击好友头像 ,用户id
        final String friendID = userId;
        // The user's numeric client id is turned into a string so that it can be compared with the
        // tapped user id.
        final String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        Bundle bundle = new Bundle();
        // Tapping your own avatar opens the profile-completion screen; any other id opens the
        // contact detail screen with both ids.
        if (friendID.equals(clientID)) {
            bundle.putString("TITLE_TYPE", "个人资料");
            IntentUtils.showActivity(getContext(), CompleteInfoActivity.class, bundle);
        } else {
            bundle.putString("friendID", friendID);
            bundle.putString("clientID", clientID);
            IntentUtils.showActivity(getActivity(), NewContactDetailAty.class, bundle);
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // The jump is delegated to MessageJumpHelper, and false is returned whatever it does.
        MessageJumpHelper.getInstance(getActivity()).jumpTo(message);
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(final EMMessage message) {
        // Each callback below is one entry of the operation menu shown for this message.
        MsgOperateHelper.showMsgOperateMenu(getActivity(), message, new MsgOperateHelper.MsgEventListener() {
                @Override
                public void copy() {
                    // Casts the body to EMTextMessageBody, so this action only works on text
                    // messages.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                    ToastUtils.showShort(R.string.copy_success_text);
                }

                @Override
                public void forward() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_selector",
                            new ForwardMsgSelector(getActivity().getClass(), contextMenuMessage.getMsgId()));
                    IntentUtils.showActivityForResult(getActivity(), SendToActivity.class, REQUEST_CODE_SELECTOR, bundle);
                }

                @Override
                public void delete() {
                    // Removes the message from the conversation, then refreshes the list so the
                    // bubble disappears.
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                }

                @Override
                public void mustArrive() {
                    // The raw message is held in the singleton manager, and its converted JSON
                    // form is also passed in the intent extra.
                    NewMustArriveBeanManager.getInstance().setmEMMessage(message);
                    Intent intent = new Intent();
                    intent.putExtra("newMustArriveMsg", GsonUtils.toJson(MessageConverter.getInstance(message).convertMessage()));
                    intent.setClass(getActivity(), NewMustArriveActivity.class);
                    startActivity(intent);
                }

                @Override
                public void changeVoicePlayMode(boolean isSpeakerPhoneOn) {
                    // Persists the speaker/earpiece choice, then confirms which mode is now
                    // active.
                    SettingPrefChatUtil.setIsMsgSpeaker(isSpeakerPhoneOn);
                    ToastUtils.showShort(isSpeakerPhoneOn ? R.string.switch_speakeron_text : R.string.switch_ear_text);
                }
            });
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_PIC://相冊
                // Opens the picker for up to 9 images; the selection returns under
                // EaseConstant.REQUEST_CODE_SELECT_IMAGE.
                ImageSelectorHelper.getInstance(getActivity()).executeMultiImage(9, null, EaseConstant.REQUEST_CODE_SELECT_IMAGE);
                break;
            case ITEM_CARD://名片
                Bundle bundle =new Bundle();
                // groupId holds the chat peer's username here, as set in setUpView, and chatType 0
                // marks a single chat.
                bundle.putString("group_id",groupId);
                bundle.putInt("chatType", 0);
                IntentUtils.showActivity(getActivity(), SendPersonCartActivity.class,bundle);
                break;
        }
        return false;
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        // Registered after super, so these items follow the base menu items; for example, "图片"
        // uses ITEM_PIC (11), which onExtendMenuItemClick handles.
        inputMenu.registerExtendMenuItem(menuTitles[0], menuIcons[0], redVisible[0], ITEM_PIC, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(menuTitles[1], menuIcons[1], redVisible[1], ITEM_CARD, extendMenuItemClickListener);
    }

    @Override
    protected void setUpView() {
        // Both listeners are set before super.setUpView(), so they are already in place while the
        // base setup runs.
        setChatFragmentListener(this);
        setForwardPrepareListener(this);
        super.setUpView();
        // Assumes the host is PrivateChatAty; the card picker later receives this username as
        // "group_id".
        groupId=((PrivateChatAty)getActivity()).getToChatUsername();
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    @Override
    public void onJumpTo(MessageExtBean messageExtBean) {

    }

    @Override
    public void onMustArriveMessageBubbleMustArriveLongClick(EMMessage message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, after the base class has seen them.
        if (data == null) { return; }

        // For example, a pick returns the message id plus the target id, type and title; these are
        // passed straight to forwardMessage, and the toast shows right after.
        if (requestCode == REQUEST_CODE_SELECTOR && data.getExtras() != null) {
            String forwordMsgID = data.getExtras().getString("extra_msg_id");
            String to = data.getExtras().getString("extra_forwardto_id");
            int forwardToType = data.getExtras().getInt("extra_forwardto_type");
            String forwardToTitle = data.getExtras().getString("extra_forwardto_title");
            forwardMessage(forwordMsgID, to, forwardToType, forwardToTitle);
            ToastUtils.showShort("已发送");
        }
    }

    @Override
    public void onForwardBefore(EMMessage message, int toType, String toTitle) {
        // Sets the target type and title attributes on the message before the base class forwards
        // it.
        new ForwardMsgHelper(getActivity()).setAttrsBeforeForward(message, toType, toTitle);
    }
}
