/*
 * Group chat screen built on EaseChatFragment that serves as its own chat helper and forward
 * listener. It stamps outgoing text, voice and image messages with extra attributes, routes avatar
 * and bubble taps, and adds a custom extension menu. The menu opens card, image, camera, progress
 * and sign-in screens, or local HTML pages from the app files directory in QualityWebViewActivity.
 * setUpView reads the chat id and parent group id from the SelectPersonAty host, and onCreateView
 * sets the files path; menu clicks depend on both. Results from the camera, the forward-target
 * picker and the @ member picker come back through onActivityResult, matched by the request codes
 * declared here.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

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

public class SelectPersonFrt extends EaseChatFragment implements
        EaseChatFragment.EaseChatFragmentHelper, EaseChatFragment.onForwardPrepareListener {
    /**
     * intent传递参数配置
     */
    public static String EXTRA_URL = "WebViewLoadUrl";
    /**
     * Chat id taken from the host's getToChatUsername. It is the key for the selector cache lookup
     * and the group_id sent to the card screen.
     */
    private String groupId;
    /**
     * Passed to the progress, weather, sign-in and local web-page screens. Both ids stay null
     * until setUpView runs.
     */
    private String parentGroupId;//群组ID
    /**
     * Read as the title of every message that goes through onSetMessageAttributes.
     */
    static String mSelectorName;
    /**
     * 请求码定义
     */
    private static final int REQUEST_CODE_CONTEXT_MENU = 14; //上下文菜单请求码
    private static final int KICKED_OUT_REQUEST_CODE = 1001;//用户被踢下线请求码
    /**
     * onActivityResult branches on 100 and onRequestPermissionsResult on 111, so these must stay
     * distinct from each other and from the other request codes here.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_CAMERA_PERMISSION = 111;

    private static final int REQUEST_CODE_SELECTOR = 32; //选择转发对象
    private static final int REQUEST_CODE_SELECT_AT_USER = 38;//输入@后选择成员

    /**
     * 拍照临时文件与应用文件目录
     */
    private File mTmpFile;
    /**
     * App files directory, set in onCreateView. The approval, announcement and safety pages are
     * looked up beneath it.
     */
    private String absolutePath;

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Only text messages get content: the text is wrapped in a TextContent with an empty @
        // list and serialised to JSON. Voice and image messages keep an empty content string. Any
        // other type throws UnsupportedOperationException, so only these three types may reach
        // this method.
        int type;
        String content = "";
        if (message.getType() == EMMessage.Type.TXT) {
            type = MessageConstant.BasicMSG.TXT;
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            content = txtBody.getMessage();
            TextContent textContent = new TextContent();
            textContent.setText(content);
            textContent.setAtList("");
            content = GsonUtils.toJson(textContent);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            type = MessageConstant.BasicMSG.VOICE;
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            type = MessageConstant.BasicMSG.PIC;
        } else {
            throw new UnsupportedOperationException("不支持的操作");
        }
        // This is null when no entry is cached yet. In that case the helper broadcasts a request
        // and the icon falls back to an empty string, while the title still comes from
        // mSelectorName.
        SettingPrefChatUtil.SelectorCache selectorCache = SelectorCacheHelper.getSelectorCache(groupId, getActivity());
        AttributeHelper.getInstance(getActivity(), message).setContent(content)
                .setTitle(mSelectorName).setIconImg(selectorCache == null ? "" : selectorCache.getmIconImg())
                .setAttributes(type, 2)
                .execute();

    }

    @Override
    public void onSetATMessageAttributes(EMMessage message, List<String> atList) {
        // Same type handling as onSetMessageAttributes, except that the @ list is built from
        // atList with toSplitString. No title, icon or selector cache lookup is applied here.
        int type;
        String content = "";
        if (message.getType() == EMMessage.Type.TXT) {
            type = MessageConstant.BasicMSG.TXT;
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            content = txtBody.getMessage();
            TextContent textContent = new TextContent();
            textContent.setText(content);
            textContent.setAtList(textContent.toSplitString(atList));
            content = GsonUtils.toJson(textContent);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            type = MessageConstant.BasicMSG.VOICE;
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            type = MessageConstant.BasicMSG.PIC;
        } else {
            throw new UnsupportedOperationException("不支持的操作");
        }
        AttributeHelper.getInstance(getActivity(), message).setContent(content)
                .setAttributes(type, 2)
                .execute();
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String userId) {
        //头像点击事件
        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = (ContacterListResultBean.ResultObjectBean.ContacterListBean) ACache.get(getActivity()).getAsObject("clientID_" + userId);

        // The cache key is "clientID_" plus the id, so user 42 reads "clientID_42". Because of &&,
        // Integer.parseInt runs only when a contact is found, and a non-numeric id there throws
        // NumberFormatException. Tapping your own avatar, or one with no cache entry, does
        // nothing.
        if (contacterListBean != null && !InstanceManager.getInstance().isMe(Integer.parseInt(userId))) {
            Bundle bundle = new Bundle();
            String friendID = String.valueOf(contacterListBean.getClientId());
            // clientID is the signed-in user; friendID is the tapped contact's client id read from
            // the cache.
            bundle.putString("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
            bundle.putString("friendID", friendID);
            IntentUtils.showActivity(getActivity(), NewContactDetailAty.class, bundle);

        }
    }

    @Override
    public void onAvatarLongClick(String userid) {
        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = (ContacterListResultBean.ResultObjectBean.ContacterListBean) ACache.get(getActivity()).getAsObject("clientID_" + userid);

        // Same cache lookup and self check as onAvatarClick. This path passes true to
        // inputAtUsername, while the picker result in onActivityResult passes false.
        if (contacterListBean != null && !InstanceManager.getInstance().isMe(Integer.parseInt(userid))) {
            //长按头像的处理@功能
            inputAtUsername(userid, contacterListBean.getUserName(), true);

        }

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //根据消息内容跳转
        MessageJumpHelper.getInstance(getActivity()).jumpTo(message);
        // Always returns false after the jump.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(final EMMessage message) {
        MsgOperateHelper.showMsgOperateMenu(getActivity(), message, new MsgOperateHelper.MsgEventListener() {
            @Override
            public void copy() {
                // Copies from the inherited contextMenuMessage rather than the message argument,
                // and the cast expects a text body.
                clipboard.setPrimaryClip(ClipData.newPlainText(null,
                        ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                ToastUtils.showShort(R.string.copy_success_text);
            }

            @Override
            public void forward() {
                Bundle bundle = new Bundle();
                // The selector carries the host activity class and the message id.
                // onActivityResult reads the chosen target back under REQUEST_CODE_SELECTOR.
                bundle.putSerializable("extra_selector", new ForwardMsgSelector(getActivity().getClass(), contextMenuMessage.getMsgId()));
                IntentUtils.showActivityForResult(getActivity(), SendToActivity.class, REQUEST_CODE_SELECTOR, bundle);
            }

            @Override
            public void delete() {
                // The message is removed from the stored conversation first, and then the list is
                // refreshed so its row disappears.
                conversation.removeMessage(contextMenuMessage.getMsgId());
                messageList.refresh();
            }

            @Override
            public void mustArrive() {
                // The message goes into the NewMustArriveBeanManager singleton and also, converted
                // to MessageExtBean JSON, into the newMustArriveMsg extra.
                NewMustArriveBeanManager.getInstance().setmEMMessage(message);
                Intent intent = new Intent();
                MessageExtBean messageExtBean = MessageConverter.getInstance(message).convertMessage();
                intent.putExtra("newMustArriveMsg", GsonUtils.toJson(messageExtBean));
                intent.setClass(getActivity(), NewMustArriveActivity.class);
                startActivity(intent);
            }

            @Override
            public void changeVoicePlayMode(boolean isSpeakerPhoneOn) {
                // Stores the speaker or earpiece choice as a preference and confirms it with a
                // toast.
                SettingPrefChatUtil.setIsMsgSpeaker(isSpeakerPhoneOn);
                ToastUtils.showShort(isSpeakerPhoneOn ? R.string.switch_speakeron_text : R.string.switch_ear_text);
            }
        });
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // No custom row provider, so every message uses the base class's rows.
        return null;
    }

    @Override
    public void onJumpTo(MessageExtBean messageExtBean) {

    }

    @Override
    public void onForwardBefore(EMMessage message, int toType, String toTitle) {
        // Runs before a forward is sent, so that ForwardMsgHelper writes the target type and title
        // into the message's attributes.
        new ForwardMsgHelper(getActivity()).setAttrsBeforeForward(message, toType, toTitle);
    }

    @Override
    public void onMustArriveMessageBubbleMustArriveLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Handles the ids registered from ITEM. Every case falls through to the same return false.
        switch (itemId) {
            case ITEM_CARD:
                //名片
                Bundle bundle = new Bundle();
                // The card screen receives this chat's id, not the parent group id that the other
                // items use.
                bundle.putString("group_id", groupId);
                bundle.putInt("chatType", 2);
                IntentUtils.showActivity(getActivity(), SendPersonCartActivity.class, bundle);
                break;
            case ITEM_CAMERA:
                showCameraAction();
                break;
            case ITEM_PIC:
                //图片
                ImageSelectorHelper.getInstance(getActivity()).executeMultiImage(9, null, EaseConstant.REQUEST_CODE_SELECT_IMAGE);
                break;
            case ITEM_PROGRESS:
                //工程进度
                Bundle bundleProgress = new Bundle();
                bundleProgress.putString("groupId", parentGroupId);
                bundleProgress.putString("clientId", String.valueOf(SettingPrefUtil.getClientId()));
                IntentUtils.showActivity(getContext(), ProjectProgressBuildingListActivity.class, bundleProgress);
                break;
            case ITEM_WEATHER:
                //天气
                IntentUtils.showActivity(getActivity(), BarometerAty.class, "groupId", parentGroupId);
                break;
            case ITEM_SIGN:
                //签到
                IntentUtils.showActivity(getActivity(), SigninActivity.class, "groupId", parentGroupId);
                break;
            case ITEM_SHENPI:
                //审批
                Intent shenpiIntent = new Intent(getActivity(), QualityWebViewActivity.class);
                // Loads a local page: with files directory F, the URL is F/approval/index.html. If
                // the folder is missing, the activity still starts, but with none of these extras.
                File approvalFile = new File(absolutePath + "/approval");
                if (approvalFile.exists()) {
                    String newUrl = absolutePath + "/approval/index.html";
                    shenpiIntent.putExtra(EXTRA_URL, newUrl);
                    shenpiIntent.putExtra("groupID", parentGroupId);
                    shenpiIntent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    shenpiIntent.putExtra("approveID", "");
                    // isLocation is true here and for safety, and false for announcements. Each
                    // page also gets its own empty id extra: approveID, noticeID or rectifyID.
                    shenpiIntent.putExtra("isLocation", true);
                }
                startActivity(shenpiIntent);
                break;
            case ITEM_NOTE:
                //公告
                Intent gongGaoIntent = new Intent(getActivity(), QualityWebViewActivity.class);
                // Same pattern as approval, using F/announcement/index.html.
                File announcement = new File(absolutePath + "/announcement");
                if (announcement.exists()) {
                    String newUrl = absolutePath + "/announcement/index.html";
                    gongGaoIntent.putExtra(EXTRA_URL, newUrl);
                    gongGaoIntent.putExtra("groupID", parentGroupId);
                    gongGaoIntent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    gongGaoIntent.putExtra("noticeID", "");
                    gongGaoIntent.putExtra("isLocation", false);
                }
                startActivity(gongGaoIntent);
                break;
            case ITEM_QUALITY:
                //安全质量
                Intent qualityIntent = new Intent(getActivity(), QualityWebViewActivity.class);
                // Same pattern again, using F/safety/index.html.
                File safety = new File(absolutePath + "/safety");
                if (safety.exists()) {
                    String newUrl = absolutePath + "/safety/index.html";
                    qualityIntent.putExtra(EXTRA_URL, newUrl);
                    qualityIntent.putExtra("groupID", parentGroupId);
                    qualityIntent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    qualityIntent.putExtra("rectifyID", "");
                    qualityIntent.putExtra("isLocation", true);
                }
                startActivity(qualityIntent);
                break;
        }
        return false;
    }


    /*******************************自定义扩展菜单项*************************************/

    /**
     * 自定义文本菜单
     */
    private String[] menuTitles = new String[]{"拍照", "图片",
            "名片", "审批", "签到", "工程进度",
            "公告", "质量与安全"};

    /**
     * 自定义图片菜单
     */
    private int[] menuIcons = new int[]{R.drawable.ic_camera_pic, R.drawable.ic_tupian, R.drawable.ic_mingpian,
            R.drawable.ic_approval_new, R.drawable.ic_sign, R.drawable.ic_progress, R.drawable.ic_gonggao,
            R.drawable.ic_quality_new};

    /**
     * 菜单图片是否显示标识
     */
    private int[] redVisible = new int[]{0, 0,
            0, 0, 0,
            0, 0, 0,};


    private final static int ITEM_CARD = 122; //名片
    private static final int ITEM_SHENPI = 111; //审批
    private final static int ITEM_PIC = 133; //图片
    private final static int ITEM_CAMERA = 199; //拍照
    private final static int ITEM_SIGN = 177;//签到
    private static final int ITEM_PROGRESS = 166;//工程进度
    private final static int ITEM_WEATHER = 155;//天气
    private final static int ITEM_NOTE = 144; //公告
    private final static int ITEM_QUALITY = 188; //安全质量

    /**
     * 菜单项点击事件id（唯一性）
     */
    private static final int[] ITEM = new int[]{ITEM_CAMERA, ITEM_PIC, ITEM_CARD,
            ITEM_SHENPI, ITEM_SIGN, ITEM_PROGRESS, ITEM_NOTE, ITEM_QUALITY};

    @Override
    protected void registerExtendMenuItem() {
        // The base class registers its own items before this loop adds the custom ones.
        super.registerExtendMenuItem();
        // menuTitles, menuIcons, redVisible and ITEM are parallel arrays read at the same index,
        // so all four must stay eight long and in the same order. A title without a matching icon
        // or id throws ArrayIndexOutOfBoundsException, and a reordered array wires a title to the
        // wrong action.
        for (int i = 0; i < menuTitles.length; i++) {
            inputMenu.registerExtendMenuItem(menuTitles[i], menuIcons[i], redVisible[i], ITEM[i], extendMenuItemClickListener);
        }

    }

    private void showCameraAction() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A capture app must be able to handle the intent before any file is made; if none can,
        // only the no-camera toast shows.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                // If creation throws, the exception is only printed and mTmpFile keeps whatever an
                // earlier call left in it, so the exists check below decides on that value.
                mTmpFile = FileUtils.createTmpFile(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                initCAMERA(takePictureIntent);
            } else {
                Toast.makeText(getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
        }

    }

    private void initCAMERA(Intent takePictureIntent) {
        // Without the CAMERA permission this only asks for it. The launch then happens in
        // onRequestPermissionsResult under REQUEST_CAMERA_PERMISSION.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        } else {
            // EXTRA_OUTPUT makes the camera write the photo into mTmpFile. That is why
            // onActivityResult sends that file's path instead of reading the returned intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            // 用户已授予
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // The capture intent is rebuilt because the one from showCameraAction is not kept, and
            // it reuses the mTmpFile created there. A denial or an empty result array does
            // nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        } else {
            // Other request codes are passed to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The name goes into a static field, so every instance shows the title from the latest
     * getInstance call or the title the host takes back from the chat's detail, and the fragment
     * carries no arguments of its own.
     */
    public static SelectPersonFrt getInstance(String selectorName) {
        SelectPersonFrt fragment = new SelectPersonFrt();
        mSelectorName = selectorName;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initListener();
        // Set before super.onCreateView and so before any menu click, because the web-page items
        // build their paths from it.
        absolutePath = getActivity().getFilesDir().getAbsolutePath();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initListener() {

    }

    @Override
    protected void setUpView() {
        setChatFragmentListener(this);
        setForwardPrepareListener(this);
        super.setUpView();
        // Both casts assume the host is SelectPersonAty; any other host throws ClassCastException.
        groupId = ((SelectPersonAty) getActivity()).getToChatUsername();
        //群组ID
        parentGroupId = ((SelectPersonAty) getActivity()).getGroupId();
        // Runs after super.setUpView and reads the edit text from inputMenu.
        initTextWatcher();
    }

    private void initTextWatcher() {
        inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count 1 with '@' at start means exactly one '@' was just typed. Typing "hi@"
                // gives start 2 and count 1 and opens the picker; pasting "@bob" (count 4) or
                // deleting (count 0) does not.
                if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAllChat", false);
                    // The chosen member returns under REQUEST_CODE_SELECT_AT_USER, which
                    // onActivityResult turns into an @ mention.
                    bundle.putString("groupId", toChatUsername);
                    IntentUtils.showActivityForResult(getActivity(), AtSelectorActivity.class, REQUEST_CODE_SELECT_AT_USER, bundle);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the three codes defined here are checked in turn.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (mTmpFile != null) {
                    // Sends only on RESULT_OK, so a cancelled shot leaves the temp file unsent.
                    sendImageMessage(mTmpFile.getAbsolutePath());
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECTOR) {
            //选人转发消息
            if (data != null && data.getExtras() != null) {
                // Reads the message id, target id, target type and title from the picker and
                // forwards the message. The "已发送" toast shows once forwardMessage returns.
                String forwordMsgID = data.getExtras().getString("extra_msg_id");
                String to = data.getExtras().getString("extra_forwardto_id");
                int toType = data.getExtras().getInt("extra_forwardto_type");
                String toTitle = data.getExtras().getString("extra_forwardto_title");
                forwardMessage(forwordMsgID, to, toType, toTitle);
                ToastUtils.showShort("已发送");
            }
        } else if (requestCode == REQUEST_CODE_SELECT_AT_USER) {
            //输入@后选择的成员
            if (data != null) {
                String userid = data.getStringExtra("userid");
                String username = data.getStringExtra("username");
                // Passes false here, versus true from the avatar long press.
                inputAtUsername(userid, username, false);
            }
        }
    }

}
