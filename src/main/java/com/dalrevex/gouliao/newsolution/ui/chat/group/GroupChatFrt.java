/*
 * Runs a group chat screen on top of EaseChatFragment, acting as its own chat helper and
 * forward-prepare listener. setUpView registers both listeners, reads the group id from the host
 * GroupChatAty and watches the input box for '@' mentions. registerExtendMenuItem adds eight
 * entries built from parallel arrays, and onExtendMenuItemClick dispatches them by id to other
 * screens, the image picker or the camera. Results for camera capture, forward targets and '@'
 * selection come back through onActivityResult by request code. The shared fields groupId,
 * absolutePath, mTmpFile and toDelKeyUpIndex carry state between these callbacks.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.group;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.helper.MessageConverter;
import com.hyphenate.easeui.model.TextContent;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.chatextension.helper.MsgOperateHelper;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.barometer.BarometerAty;
import com.dalrevex.gouliao.newsolution.ui.chat.AtSelectorActivity;
import com.dalrevex.gouliao.newsolution.ui.chat.MessageJumpHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.SendToActivity;
import com.dalrevex.gouliao.newsolution.ui.chat.helper.AttributeHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.ForwardMsgHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.ForwardMsgSelector;
import com.dalrevex.gouliao.newsolution.ui.contact.SendPersonCartActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.NewMustArriveActivity;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.NewMustArriveBeanManager;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import com.dalrevex.gouliao.newsolution.ui.signin.SigninActivity;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Implements both listener interfaces itself, so the base fragment calls back into this class for
 * message attributes, clicks, extend-menu items and the step before a forward.
 */
public class GroupChatFrt extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EaseChatFragment.onForwardPrepareListener {

    /**
     * Request codes are compared only against each other in onActivityResult and
     * onRequestPermissionsResult, so they must stay distinct within that set. They may still equal
     * an ITEM_* id, such as 111, because those ids live in a separate namespace.
     */
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_CAMERA_PERMISSION = 111;
    private static final int REQUEST_CODE_SELECTOR = 32;
    private static final int REQUEST_CODE_SELECT_AT_USER = 37;


    /**
     * Extend-menu item ids. They are passed to registerExtendMenuItem and come back as itemId in
     * onExtendMenuItemClick, so each one needs a matching case there.
     */
    private static final int ITEM_CAMERA = 199;
    private static final int ITEM_PIC = 133;
    private static final int ITEM_CARD = 122;
    private static final int ITEM_SHENPI = 111;
    private static final int ITEM_SIGN = 177;
    private static final int ITEM_PROGRESS = 166;
    private static final int ITEM_NOTE = 144;
    private static final int ITEM_WEATHER = 155;
    private static final int ITEM_QUALITY = 188;

    /**
     * Index i of ITEM pairs with index i of menuTitles, menuIcons and redVisible. Reordering or
     * resizing one array without the others mislabels entries or overruns the loop in
     * registerExtendMenuItem.
     */
    private static final int[] ITEM = {ITEM_CAMERA, ITEM_PIC, ITEM_CARD, ITEM_SHENPI,
            ITEM_SIGN, ITEM_PROGRESS, ITEM_NOTE, ITEM_QUALITY};
    /**
     * Intent extra key under which QualityWebViewActivity receives the local index.html path.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    /**
     * Set in setUpView from the host activity. It is used as the group id for the extend-menu
     * screens and for the member-cache lookup in checkBlank.
     */
    private String groupId;

    private boolean isRobot;

    /**
     * Temporary file the camera writes into. It persists across the permission request and the
     * capture result, so both onRequestPermissionsResult and onActivityResult read the same file.
     */
    private File mTmpFile;
    /**
     * App-private files directory, captured in onCreateView. The approval, announcement and
     * quality menu items look for their local web folders under it.
     */
    private String absolutePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initListener();
        // Filled in before the base view is built, so absolutePath is already set when a menu item
        // can be clicked.
        absolutePath = getActivity().getFilesDir().getAbsolutePath();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initListener() {

    }



    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Type codes stored on the message: BasicMSG.TXT, VOICE and PIC. Any other message
        // type throws, so a new sendable type needs a branch here.
        int messageType = 0;
        String content = "";
        if (message.getType() == EMMessage.Type.TXT) {
                messageType = MessageConstant.BasicMSG.TXT;
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                content = txtBody.getMessage();

                TextContent textContent = new TextContent();
                textContent.setText(content);
                textContent.setAtList("");
                // A text body is replaced by TextContent JSON holding the text and an empty
                // at-list. For voice and image messages, content stays the empty string set above.
                content = GsonUtils.toJson(textContent);

        } else if (message.getType() == EMMessage.Type.VOICE) {
            messageType = MessageConstant.BasicMSG.VOICE;
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            messageType = MessageConstant.BasicMSG.PIC;
        } else {
            throw new UnsupportedOperationException("不支持的操作");
        }
        // Writes the content and the type code onto the message through AttributeHelper. Nothing
        // is stored on the message until execute() runs.
        AttributeHelper.getInstance(getActivity(), message)
                .setContent(content)
                .setAttributes(messageType, 1)
                .execute();
    }

    /**
     * Same as onSetMessageAttributes, except that a text message's at-list is filled from atList
     * via toSplitString instead of being left empty.
     */
    @Override
    public void onSetATMessageAttributes(EMMessage message, List<String> atList) {
        int messageType = 0;
        String content = "";
        if (message.getType() == EMMessage.Type.TXT) {
            messageType = MessageConstant.BasicMSG.TXT;
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            content = txtBody.getMessage();

            TextContent textContent = new TextContent();
            textContent.setText(content);
            textContent.setAtList(textContent.toSplitString(atList));
            content = GsonUtils.toJson(textContent);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            messageType = MessageConstant.BasicMSG.VOICE;
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            messageType = MessageConstant.BasicMSG.PIC;
        } else {
            throw new UnsupportedOperationException("不支持的操作");
        }
        AttributeHelper.getInstance(getActivity(), message)
                .setContent(content)
                .setAttributes(messageType, 1)
                .execute();
    }

    @Override
    public void onEnterToChatDetails() {
    }


    @Override
    public void onAvatarClick(String userId) {
        // Contacts are cached in ACache under "clientID_" plus the user id. A user with no cached
        // entry gets no detail screen.
        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean =
                (ContacterListResultBean.ResultObjectBean.ContacterListBean) ACache.get(getActivity()).getAsObject("clientID_" + userId);


        // Integer.parseInt runs only when the cache hit is non-null, because of short-circuit
        // evaluation. A non-numeric id with a cached entry would throw NumberFormatException.
        // Tapping your own avatar does nothing.
        if (contacterListBean == null || InstanceManager.getInstance().isMe(Integer.parseInt(userId))) {
            return;
        }

        // NewContactDetailAty gets both ids as strings: the logged-in user's client id and the
        // cached contact's client id.
        Bundle bundle = new Bundle();
        //打开联系人详情所需参数：友id
        String friendID = String.valueOf(contacterListBean.getClientId());
        //我的id
        bundle.putString("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        //朋友id
        bundle.putString("friendID", friendID);
        IntentUtils.showActivity(getActivity(), NewContactDetailAty.class, bundle);
    }

    @Override
    public void onAvatarLongClick(String userid) {
        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean =
                (ContacterListResultBean.ResultObjectBean.ContacterListBean) ACache.get(getActivity()).getAsObject("clientID_" + userid);


        if (contacterListBean == null || InstanceManager.getInstance().isMe(Integer.parseInt(userid))) {
            return;
        }

        // A long press on another member's avatar inserts an @mention of that member's cached user
        // name into the input box, with the same guards as onAvatarClick.
        inputAtUsername(userid, contacterListBean.getUserName(), true);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Hands navigation for the tapped message to MessageJumpHelper. The method returns false
        // whatever the message type.
        MessageJumpHelper.getInstance(getActivity())
                .jumpTo(message);
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(final EMMessage message) {
        // Shows the operation menu for the long-pressed message. Each callback below acts on the
        // base fragment's state: clipboard, contextMenuMessage, conversation and messageList.
        MsgOperateHelper.showMsgOperateMenu(getActivity(), message, new MsgOperateHelper.MsgEventListener() {
            @Override
            public void copy() {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                ToastUtils.showShort(R.string.copy_success_text);
            }

            @Override
            public void forward() {
                Bundle bundle = new Bundle();
                // SendToActivity receives a ForwardMsgSelector holding the host activity class and
                // the message id. The chosen target comes back under REQUEST_CODE_SELECTOR and is
                // handled in onActivityResult.
                bundle.putSerializable("extra_selector",
                        new ForwardMsgSelector(getActivity().getClass(), contextMenuMessage.getMsgId()));
                IntentUtils.showActivityForResult(getActivity(), SendToActivity.class, REQUEST_CODE_SELECTOR, bundle);
            }

            @Override
            public void delete() {
                // Removes the message from the local conversation by id, then refreshes the list
                // so the row disappears.
                conversation.removeMessage(contextMenuMessage.getMsgId());
                messageList.refresh();
            }

            @Override
            public void mustArrive() {
                // The message is handed over twice: once to the NewMustArriveBeanManager
                // singleton, and once as converted JSON in the "newMustArriveMsg" extra.
                NewMustArriveBeanManager.getInstance().setmEMMessage(message);
                Intent intent = new Intent();
                intent.putExtra("newMustArriveMsg", GsonUtils.toJson(MessageConverter.getInstance(message).convertMessage()));
                intent.setClass(getActivity(), NewMustArriveActivity.class);
                startActivity(intent);
            }

            @Override
            public void changeVoicePlayMode(boolean isSpeakerPhoneOn) {
                // Saves the speaker or earpiece choice in preferences, then toasts which mode is
                // now active.
                SettingPrefChatUtil.setIsMsgSpeaker(isSpeakerPhoneOn);
                ToastUtils.showShort(isSpeakerPhoneOn ? R.string.switch_speakeron_text : R.string.switch_ear_text);
            }
        });
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {

        switch (itemId) {
            case ITEM_CAMERA:

                showCameraAction();

                break;
            case ITEM_PIC:
                // Opens the multi-image picker with a limit of 9 and
                // EaseConstant.REQUEST_CODE_SELECT_IMAGE. That code is not handled in this class's
                // onActivityResult, so any result is left to the base class.
                ImageSelectorHelper.getInstance(getActivity())
                        .executeMultiImage(9, null, EaseConstant.REQUEST_CODE_SELECT_IMAGE);
                break;

            case ITEM_CARD:
                Bundle bundle = new Bundle();
                bundle.putString("group_id", groupId);
                bundle.putInt("chatType", 1);
                IntentUtils.showActivity(getActivity(), SendPersonCartActivity.class, bundle);
                break;

            case ITEM_WEATHER:
                IntentUtils.showActivity(getActivity(), BarometerAty.class, "groupId", groupId);
                break;

            case ITEM_QUALITY: {
                Intent quality_intent = new Intent(getActivity(), QualityWebViewActivity.class);
                // Looks for a "safety" folder under the files directory. If it is missing, the
                // intent is still started, but with no URL or id extras.
                File quality_file = new File(absolutePath + "/safety");
                if (quality_file.exists()) {
                    String quality_url = absolutePath + "/safety/index.html";
                    quality_intent.putExtra(EXTRA_URL, quality_url);
                    quality_intent.putExtra("groupID", groupId);
                    quality_intent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    quality_intent.putExtra("rectifyID", "");
                    quality_intent.putExtra("isLocation", true);
                }
                // Started in both branches. The extras decide whether QualityWebViewActivity has a
                // local page to load.
                startActivity(quality_intent);
            }
            break;

            case ITEM_NOTE: {
                Intent notice_intent = new Intent(getActivity(), QualityWebViewActivity.class);
                // Uses the same pattern as the quality item with the "announcement" folder. Here
                // isLocation is false and the empty id goes under "noticeID".
                File notice_file = new File(absolutePath + "/announcement");
                if (notice_file.exists()) {
                    String notice_url = absolutePath + "/announcement/index.html";
                    notice_intent.putExtra(EXTRA_URL, notice_url);
                    notice_intent.putExtra("groupID", groupId);
                    notice_intent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    notice_intent.putExtra("noticeID", "");
                    notice_intent.putExtra("isLocation", false);
                }
                startActivity(notice_intent);
            }
            break;

            case ITEM_PROGRESS:
                Bundle bundle1 = new Bundle();
                bundle1.putString("groupId", groupId);
                // Unlike the web items, this takes the client id from SettingPrefUtil rather than
                // from InstanceManager's user.
                bundle1.putString("clientId", String.valueOf(SettingPrefUtil.getClientId()));
                IntentUtils.showActivity(getContext(), ProjectProgressBuildingListActivity.class, bundle1);
                break;


            case ITEM_SHENPI: {
                Intent intent_approval = new Intent(getActivity(), QualityWebViewActivity.class);
                // Uses the same pattern with the "approval" folder, isLocation true and an empty
                // "approveID".
                File file_approval = new File(absolutePath + "/approval");
                if (file_approval.exists()) {
                    String approval_url = absolutePath + "/approval/index.html";
                    intent_approval.putExtra(EXTRA_URL, approval_url);
                    intent_approval.putExtra("groupID", groupId);
                    intent_approval.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    intent_approval.putExtra("approveID", "");
                    intent_approval.putExtra("isLocation", true);
                }
                startActivity(intent_approval);
            }
            break;

            case ITEM_SIGN:
                IntentUtils.showActivity(getActivity(), SigninActivity.class, "groupId", groupId);
                break;

            default:
                break;
        }
        // Returns false for every item id, including unknown ids that fall to the default case.
        return false;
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
    protected void setUpView() {

        // Both listeners are registered before super.setUpView() runs.
        setChatFragmentListener(this);
        setForwardPrepareListener(this);

        super.setUpView();

        // The cast requires this fragment to be hosted by GroupChatAty; any other host throws
        // ClassCastException. The text watcher is installed after the base setup, which builds
        // inputMenu.
        groupId = ((GroupChatAty) getActivity()).getToChatUsername();

        initTextWatcher();
    }

    private int toDelKeyUpIndex = -1;

    private void initTextWatcher() {
        // 监听用户输入“@”
        inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                // Fires only when exactly one character was inserted and that character is '@'.
                // Typing '@' opens the member selector, but pasting "@abc" (count 4) does not.
                if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {


                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAllChat", true);
                    // toChatUsername comes from the base fragment and holds the group id. The
                    // selection returns under REQUEST_CODE_SELECT_AT_USER.
                    bundle.putString("groupId", toChatUsername);
                    IntentUtils.showActivityForResult(getActivity(), AtSelectorActivity.class, REQUEST_CODE_SELECT_AT_USER, bundle);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputMenu.getPrimaryMenu().getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {//监听到按下了删除键

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {//按下的时候立刻检查是否'@xxx '前面有空格
                        checkBlank();
                    }
                    // On key-up, deletes from the recorded '@' position to the current cursor,
                    // then moves the cursor to where the '@' was. onKey returns false, so the
                    // EditText still processes the key itself.
                    if (KeyEvent.ACTION_UP == event.getAction()) {//在键被松开的时候才花时间去进行把整个'@xxx '字符串去除的操作
                        if (toDelKeyUpIndex >= 0) {
                            int index = inputMenu.getPrimaryMenu().getEditText().getSelectionStart();
                            inputMenu.getPrimaryMenu().getEditText().getText().delete(toDelKeyUpIndex, index);//删除
                            inputMenu.getPrimaryMenu().getEditText().setSelection(toDelKeyUpIndex);
                        }
                        // Reset after every DEL key-up, so a mark set by one key-down never
                        // carries over to a later keystroke.
                        toDelKeyUpIndex = -1;//由于删除完成，所以不再进行任何操作，直接置为-1
                    }
                }
                return false;
            }
        });
    }

    /*** 检查输入框是否有'@xxx '整块操作思想
     */
    private void checkBlank() {
        // Marks a mention for whole-block deletion when the character before the cursor is a space
        // and the text between the nearest preceding '@' and that space equals a cached group
        // member's user name. Example: in "hi @Tom " with the cursor at 8, charAt(7) is ' ',
        // lastIndexOf("@") in "hi @Tom" is 3, and existName is "Tom". If Tom is a member,
        // toDelKeyUpIndex becomes 3.
        String inputString = inputMenu.getPrimaryMenu().getEditText().getText().toString();
        int index = inputMenu.getPrimaryMenu().getEditText().getSelectionStart();

        // Requires at least two characters before the cursor; with fewer, nothing is marked.
        if (index > 1) {
            if (inputString.charAt(index - 1) == ' ') {
                // With no '@' before the space, startIndex is -1 and the name runs from the start
                // of the text. A match then sets -1, which key-up treats as nothing to delete.
                int startIndex = inputString.substring(0, index - 1).lastIndexOf("@");
                String existName = inputString.substring(startIndex + 1, index - 1);//用户曾经设定的名字

                // Members are read from the ACache entry "groupID_" plus groupId. If that entry or
                // its member list is missing, the key press deletes normally.
                GroupMemberListResultBean.ResultObjectBean.GroupListBean mGroupBean = (GroupMemberListResultBean.ResultObjectBean.GroupListBean) ACache.get(getActivity()).getAsObject("groupID_" + groupId);
                if (mGroupBean == null || mGroupBean.getGroupMemList() == null) return;
                int size = mGroupBean.getGroupMemList().size();
                for (int i = 0; i < size; i++) {
                    GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean listBean = mGroupBean.getGroupMemList().get(i);
                    if (existName.equals(listBean.getUserName())) {
                        toDelKeyUpIndex = startIndex;
                    }
                }
            }
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        // Adds the eight custom entries after the base items. The loop length comes from
        // menuTitles, so the other three arrays must be at least that long.
        for (int i = 0; i < menuTitles.length; i++) {
            inputMenu.registerExtendMenuItem(
                    menuTitles[i],
                    menuIcons[i]
                    , redVisible[i]
                    , ITEM[i]
                    , extendMenuItemClickListener);
        }
    }

    private String[] menuTitles = new String[]{"拍照", "图片", "名片", "审批", "签到", "工程进度", "公告", "质量与安全"};

    private int[] menuIcons = new int[]{R.drawable.ic_camera_pic, R.drawable.ic_tupian, R.drawable.ic_mingpian,
            R.drawable.ic_approval_new, R.drawable.ic_sign, R.drawable.ic_progress, R.drawable.ic_gonggao,
            R.drawable.ic_quality_new};

    /**
     * Per-item red-marker flags passed to registerExtendMenuItem. All entries are zero.
     */
    private int[] redVisible = new int[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Continues only when some app can handle ACTION_IMAGE_CAPTURE. A creation failure is only
     * logged, and the exists check below then decides whether capture starts.
     */
    private void showCameraAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                mTmpFile = FileUtils.createTmpFile(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                initCAMERA(intent);
            } else {
                Toast.makeText(getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    private void initCAMERA(Intent intent) {
        // Without CAMERA permission, this requests it and returns. Capture restarts in
        // onRequestPermissionsResult with a fresh intent aimed at the same mTmpFile.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            Uri uri = Uri.fromFile(mTmpFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Capture starts only if the first result is a grant. A denial or an empty result
            // array does nothing further.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles every request code first. This method then handles only its own
        // three codes and ignores the rest.
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == REQUEST_CAMERA) {
            // The photo is sent from mTmpFile's path, because the capture intent wrote there
            // through EXTRA_OUTPUT. Nothing is sent if the user cancels.
            if (resultCode == Activity.RESULT_OK && mTmpFile != null) {
                sendImageMessage(mTmpFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_CODE_SELECTOR) {
            if (data != null) {

                // Reads the message id and the target id, type and title chosen in SendToActivity,
                // forwards the message with them, and shows a "sent" toast.
                String forwordMsgID = data.getExtras().getString("extra_msg_id");

                String to = data.getExtras().getString("extra_forwardto_id");
                int forwardToType
                        = data.getExtras().getInt("extra_forwardto_type");
                String forwardToTitle
                        = data.getExtras().getString("extra_forwardto_title");

                forwardMessage(forwordMsgID, to, forwardToType, forwardToTitle);
                ToastUtils.showShort("已发送");
            }
        } else if (requestCode == REQUEST_CODE_SELECT_AT_USER) {
            if (data != null) {
                // The selected member's id and name are inserted as an @mention. The third
                // argument is false, whereas the avatar long-press path passes true.
                String userid = data.getStringExtra("userid");
                String username = data.getStringExtra("username");
                inputAtUsername(userid, username, false);
            }
        }
    }


    /**
     * Called through onForwardPrepareListener before a message is forwarded. ForwardMsgHelper
     * stamps the target type and title onto the message.
     */
    @Override
    public void onForwardBefore(EMMessage message, int toType, String toTitle) {
        new ForwardMsgHelper(getActivity())
                .setAttrsBeforeForward(message, toType, toTitle);
    }

}
