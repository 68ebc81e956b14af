/*
 * Builds and submits a must-arrive notice from a compose screen: typed text, optional pictures or
 * a voice clip, a receiver list, a delivery channel and an optional scheduled time. When the
 * intent carries "newMustArriveMsg", setData prefills the screen from the chat message and
 * unread-member list held by NewMustArriveBeanManager. sendMustArrive fills a
 * NewMustArriveCreateBean, then starts the picture and voice uploads it needs; each upload success
 * sets a flag and posts to the handler. The handler calls sendAtTime only once every upload it
 * waits for has reported success. Receivers, pictures and the send channel are kept in shared list
 * and flag fields that the two grid adapters and the click handlers read.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseImageCache;
import com.hyphenate.easeui.ui.ReadorUnreadShowAtyBean;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.EMLog;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.alrilin.shinelibrary.utils.Md5Utils;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.common.ui.dialog.ChangeAllTimeDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadVoiceFileHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.NormalMsg;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.PicturesMsg;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.TextMsg;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.VoiceMsg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
             创建新的必达的界面
             功能:
                 1.文字
                 2.语音
                 3.图文
                 4.选择时间
                 5.延迟发送
                 6.图片的选择
 */

public class NewMustArriveActivity extends BaseExtActivity implements View.OnClickListener, RequestInterfaceUtils.MyCallback {
    /**
     * Message type codes. setData compares them with MessageExtBean.getMessageType(), and
     * sendMustArrive writes them into the bean's type field.
     */
    public static final int NEWMUSTARRIVE_TYPE_NORMAL = 1001;
    public static final int NEWMUSTARRIVE_TYPE_TEXT = 1002;
    public static final int NEWMUSTARRIVE_TYPE_PICTURES = 1003;
    public static final int NEWMUSTARRIVE_TYPE_VOICE = 1004;
    /**
     * Labels for the chosen channel, copied into sendTypeString by onClick alongside the numeric
     * code.
     */
    public static String TYPE_IN_APP = "typeInApp";
    public static String TYPE_IN_SMS = "typeInSms";
    public static String TYPE_IN_PHONE = "typeInPhone";
    /**
     * Channel codes sent as the bean's sendType. onClick keeps sendTypeTemp in step with whichever
     * of the three channel icons is selected.
     */
    public static final int NEWMUSTARRIVE_SENDTYPE_APP = 1;
    public static final int NEWMUSTARRIVE_SENDTYPE_SMS = 2;
    public static final int NEWMUSTARRIVE_SENDTYPE_PHONE = 3;

    RelativeLayout activityMustArrive;
    RelativeLayout rlytHeader;
    EditText etContent;
    RelativeLayout mEaseChatRowVoiceRL;
    ImageView ivVoice;
    RelativeLayout bubble;
    ImageView ivContent;
    ImageView ivOnorOff;
    GridView picGv;
    RelativeLayout rlPic;
    Button tvSend;
    TextView tvReceiver;
    GridView receiverGv;
    TextView timeOk;
    RelativeLayout receiverAvatar;
    ImageView typeInApp;
    ImageView typeInSms;
    ImageView typeInPhone;
    LinearLayout sendTime;
    RelativeLayout sendDelay;
    LinearLayout sendType;

    private NormalMsg normalMsg;
    private TextMsg textMsg;
    private PicturesMsg picturesMsg;
    private VoiceMsg voiceMsg;
    /**
     * True while the scheduled-send row is switched on. The send_delay click toggles it, and
     * sendMustArrive then requires a picked time.
     */
    private boolean senddelaystate = false;
    // 当前选中的图片
    private ArrayList<String> newPicList = new ArrayList<>();
    private ArrayList resPicList = new ArrayList<>();
    private PicAdapter photoAdapter;
    private ReceiverAdapter receiverAdapter;
    private ArrayList<ReceiverMemberBean> receiverPicList = new ArrayList<>();
    /**
     * Collects parsed create responses in onResponseSuccess.
     */
    private ArrayList<CreateNewMustArriveResponseBean> newItemList = new ArrayList<>();
    private NewMustArriveCreateBean newMustArriveCreateBean;
    public static final String RECEIVERTYPE_SELF = "self";

    //必达发送类型
    public int sendTypeTemp = 0;


    //日期
    private Calendar mCalendar;

    AnimationDrawable voiceAnimation;
    private EMMessage emMessage;
    private ImageView voiceImageView;
    private ImageView readStatusView;
    private AudioManager audioManager;
    private boolean isFromOtherAty;
    /**
     * Receiver client ids sent as the bean's receive list, kept index-aligned with
     * checkContactList. The grid's item click removes the same position from both lists.
     */
    private ArrayList<String> memberClientId = new ArrayList<>();
    /**
     * Receivers shown by ReceiverAdapter and passed to ChooseReceiverActivity as the preselection.
     */
    private ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> checkContactList = new ArrayList<>();
    MediaPlayer mediaPlayer = null;
    private TextView voiceLengthView;
    private String sendTypeString = "";
    /**
     * Epoch millis of the time picked in the dialog. It stays 0 until a time is picked.
     */
    private long chooseTime;
    /**
     * Wall-clock millis at the moment the time was picked. It is used as the post time and as the
     * baseline that chooseTime must not precede.
     */
    private long whenSendTime;
    private boolean isPlayingVoiceMessag;
    private boolean sendFailed;
    /**
     * hasPic and hasVoice mark which uploads the send must wait for. The handler reads them
     * together with the matching ok flags.
     */
    private boolean hasPic;
    private boolean hasVoice;
    private boolean stateMachine_all_inprepare;
    private boolean stateMachine_all_ok;
    /**
     * Set only by the picture and voice upload success callbacks. Once set, they let the handler
     * call sendAtTime.
     */
    private boolean stateMachine_pic_ok;
    private boolean stateMachine_voice_ok;


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_must_arrive);
    }

    /**
     * super.initComponent() runs first, so whatever the base class prepares is ready before
     * initData looks up views and wires listeners.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        initData();
    }

    /**
     * Every view lookup must finish before initAllViews, because it attaches adapters to picGv and
     * receiverGv and may call setData, which writes to these views.
     */
    private void initData() {
        etContent = findViewById(R.id.et_content);
        mEaseChatRowVoiceRL = findViewById(R.id.easeChatRowVoice);
        //默认设置为不可见
        mEaseChatRowVoiceRL.setVisibility(View.GONE);
        voiceImageView = findViewById(R.id.iv_voice);
        voiceLengthView = findViewById(R.id.tv_length);
        readStatusView = findViewById(R.id.iv_unread_voice);
        bubble = findViewById(R.id.bubble);
        ivContent = findViewById(R.id.iv_content);
        ivOnorOff = findViewById(R.id.iv_onoroff);
        rlPic = findViewById(R.id.rl_pic);
        tvSend = findViewById(R.id.tv_send);
        tvReceiver = findViewById(R.id.tv_receiver);
        timeOk = findViewById(R.id.time_ok);
        typeInApp = findViewById(R.id.type_in_app);
        typeInSms = findViewById(R.id.type_in_sms);
        typeInPhone = findViewById(R.id.type_in_phone);
        sendDelay = findViewById(R.id.send_delay);
        sendTime = findViewById(R.id.send_time);
        receiverAvatar = findViewById(R.id.receiver_avatar);
        picGv = findViewById(R.id.gv_pic);
        receiverGv = findViewById(R.id.gv_mustarrive_receiver);

        initAllViews();

        //必达发送 默认方式为APP
        typeInApp.setSelected(true);
        // Keeps the numeric channel in step with the preselected App icon, so a send with no
        // channel tap still carries NEWMUSTARRIVE_SENDTYPE_APP.
        sendTypeTemp = NEWMUSTARRIVE_SENDTYPE_APP;

        tvReceiver.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        typeInApp.setOnClickListener(this);
        typeInSms.setOnClickListener(this);
        typeInPhone.setOnClickListener(this);
        sendDelay.setOnClickListener(this);
        sendTime.setOnClickListener(this);
        rlPic.setOnClickListener(this);
        receiverAvatar.setOnClickListener(this);

        //初始化的时候设置为false
        tvSend.setSelected(false);

        //设置GridView的OnItem的点击事件
        receiverGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes both parallel lists, so a receiver is removed from
                // the display and from the id list at once. The send button stays selected only
                // while at least one contact is left.
                checkContactList.remove(position);
                memberClientId.remove(position);
                receiverAdapter.notifyDataSetChanged();

                if (checkContactList != null && checkContactList.size() > 0) {
                    tvSend.setSelected(true);
                } else {
                    tvSend.setSelected(false);
                }
            }
        });
        // Registered here and unregistered in onDestroy, so onMessageEvent receives
        // ChooseReceiverMessageEvent only while the screen exists.
        EventBus.getDefault().register(this);
    }

    //如果从收件人界面返回的是自己，选中。没有选中自己的时候的处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseReceiverMessageEvent event) {
        // For the "self" event type, any earlier selection is discarded and the current user
        // becomes the only receiver in both lists. Other event types are ignored.
        if (event.type.equals(RECEIVERTYPE_SELF)) {
            checkContactList.clear();
            ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = new ContacterListResultBean.ResultObjectBean.ContacterListBean();
            contacterListBean.setUserName(InstanceManager.getInstance().getUser().getUserName());
            contacterListBean.setClientId(InstanceManager.getInstance().getUser().getClientId());
            contacterListBean.setImg(InstanceManager.getInstance().getUser().getImg());
            checkContactList.add(contacterListBean);

            memberClientId.clear();
            memberClientId.add(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));

            receiverAdapter.notifyDataSetChanged();

            if (memberClientId != null && memberClientId.size() > 0) {
                tvSend.setSelected(true);
            } else {
                tvSend.setSelected(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Without it, EventBus would keep delivering
        // events to a finished activity.
        EventBus.getDefault().unregister(this);
    }

    private void initAllViews() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both adapters read the activity's lists directly, so callers update those lists and then
        // call notifyDataSetChanged.
        photoAdapter = new PicAdapter();
        receiverAdapter = new ReceiverAdapter();
        picGv.setAdapter(photoAdapter);
        receiverGv.setAdapter(receiverAdapter);

        //判断是否从其他页面带入了消息
        String newMustArriveMsg = getIntent().getStringExtra("newMustArriveMsg");
        // Only an intent that carries "newMustArriveMsg" sets isFromOtherAty. That flag later
        // makes sendMustArrive send the prefilled message body instead of a NormalMsg.
        if (newMustArriveMsg != null) {
            isFromOtherAty = true;
            setData(newMustArriveMsg);

        }

    }

    /**
     * Parses the extension JSON for the message and business type, but takes the message body
     * itself from NewMustArriveBeanManager. If the manager holds no EMMessage, nothing is
     * prefilled, not even receivers. Each branch builds exactly one of textMsg, voiceMsg or
     * picturesMsg. sendMustArrive checks them in the order pictures, text, voice.
     */
    private void setData(String newMustArriveMsg) {
        MessageExtBean messageExtBean = GsonUtils.parseJson(newMustArriveMsg, MessageExtBean.class);
        emMessage = NewMustArriveBeanManager.getInstance().getmEMMessage();
        if (emMessage != null) {
            // A message type other than the three listed leaves all three message objects null,
            // and only the receivers below are filled in.
            switch (messageExtBean.getMessageType()) {
                case NEWMUSTARRIVE_TYPE_NORMAL:
                    hasVoice = false;
                    //是文本
                    EMTextMessageBody textBody = (EMTextMessageBody) emMessage.getBody();
                    String message = textBody.getMessage();
                    etContent.setText(EaseSmileUtils.getSmiledText(this, message), TextView.BufferType.SPANNABLE);
                    //隐藏语音布局
                    mEaseChatRowVoiceRL.setVisibility(View.GONE);
                    textMsg = new TextMsg();
                    textMsg.setMessageID(messageExtBean.getMessageID());
                    textMsg.setBusinessType(messageExtBean.getBusinessType());
                    textMsg.setFromID(messageExtBean.getFromID());
                    textMsg.setTextStr(message);
                    break;
                // Message type NEWMUSTARRIVE_TYPE_TEXT is read here as a voice message: the body
                // is cast to EMVoiceMessageBody, so a different body type would throw
                // ClassCastException. The voice row is shown and playback is wired up.
                case NEWMUSTARRIVE_TYPE_TEXT:
                    hasVoice = true;
                    //显示语音布局
                    mEaseChatRowVoiceRL.setVisibility(View.VISIBLE);
                    initMediaPlayer();
                    onSetUpView(emMessage);
                    EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) emMessage.getBody();
                    voiceMsg = new VoiceMsg();
                    voiceMsg.setMessageID(messageExtBean.getMessageID());
                    voiceMsg.setBusinessType(messageExtBean.getBusinessType());
                    voiceMsg.setFromID(messageExtBean.getFromID());
                    //因为是语音 所以，此字段为空
                    voiceMsg.setTextStr("");
                    voiceMsg.setVoiceLenth(voiceBody.getLength());
                    voiceMsg.setVoiceURL(voiceBody.getLocalUrl());

                    break;
                // The picture branch registers the local thumbnail both in newPicList, so
                // sendMustArrive uploads it, and in resPicList, so the grid shows it. Its text and
                // image URL start empty until send or upload fills them.
                case NEWMUSTARRIVE_TYPE_PICTURES:
                    hasPic = true;
                    //是图片+文本
                    //隐藏语音布局
                    mEaseChatRowVoiceRL.setVisibility(View.GONE);
                    EMImageMessageBody body = (EMImageMessageBody) emMessage.getBody();
                    //本地缩略图
                    String thumbPath = body.thumbnailLocalPath();
                    // If the stored thumbnail file is missing, the path is replaced by the one
                    // EaseImageUtils derives from the body's local URL, and Glide is not called on
                    // that path. Only the cache lookup below may then show an image.
                    if (!new File(thumbPath).exists()) {
                        // 本地缩略图文件不存在
                        thumbPath = EaseImageUtils.getThumbnailImagePath(body.getLocalUrl());
                    } else {
                        Glide.with(this).load(thumbPath).centerCrop()
                                .placeholder(R.drawable.ic_user_default_avatar).crossFade().into(ivContent);
                    }
                    newPicList.add(thumbPath);

                    // A bitmap already in EaseImageCache under the chosen path is set straight
                    // onto ivContent.
                    Bitmap bitmap = EaseImageCache.getInstance().get(thumbPath);
                    if (bitmap != null) {
                        ivContent.setImageBitmap(bitmap);
                    }
                    picturesMsg = new PicturesMsg();
                    picturesMsg.setMessageID(messageExtBean.getMessageID());
                    picturesMsg.setBusinessType(messageExtBean.getBusinessType());
                    picturesMsg.setFromID(messageExtBean.getFromID());
                    picturesMsg.setTextStr("");
                    picturesMsg.setImgURL("");
                    PicItem picItem = new PicItem(System.currentTimeMillis(), thumbPath, thumbPath);
                    resPicList.add(0, picItem);
                    photoAdapter.notifyDataSetChanged();
                    break;
            }

            // Business types GROUP and SELECTOR take the receivers from the unread member list.
            // SINGLE takes the single chat partner named by toID.
            if (messageExtBean.getBusinessType() == MessageConstant.BusinessType.SELECTOR || messageExtBean.getBusinessType() == MessageConstant.BusinessType.GROUP) {
                //群聊
                if (NewMustArriveBeanManager.getInstance().getmUnreadMember() != null) {
                    // Each unread member becomes a receiver. The clientId string is parsed with
                    // Integer.parseInt for the contact bean, so a non-numeric id throws
                    // NumberFormatException. The raw string is kept in memberClientId.
                    ArrayList<ReadorUnreadShowAtyBean> mList = NewMustArriveBeanManager.getInstance().getmUnreadMember().mList;
                    if (mList != null) {
                        for (int i = 0; i < mList.size(); i++) {
                            ReadorUnreadShowAtyBean readorUnreadShowAtyBean = mList.get(i);
                            ContacterListResultBean.ResultObjectBean.ContacterListBean bean = new ContacterListResultBean.ResultObjectBean.ContacterListBean();
                            bean.setUserName(readorUnreadShowAtyBean.name);
                            bean.setImg(readorUnreadShowAtyBean.avatar);
                            bean.setClientId(Integer.parseInt(readorUnreadShowAtyBean.clientId));
                            checkContactList.add(bean);
                            memberClientId.add(readorUnreadShowAtyBean.clientId);
                        }
                        receiverAdapter.notifyDataSetChanged();
                    }

                }

            } else if (messageExtBean.getBusinessType() == MessageConstant.BusinessType.SINGLE) {
                //单聊
                if (messageExtBean.getToID() != null) {
                    // The single-chat partner's contact bean comes from the ACache entry
                    // "clientID_" plus toID. If that entry is absent, null is added to
                    // checkContactList, and ReceiverAdapter skips null entries when binding.
                    String toID = messageExtBean.getToID();
                    ContacterListResultBean.ResultObjectBean.ContacterListBean poster = getPoster(toID);
                    checkContactList.add(poster);
                    memberClientId.add(toID);
                }

            }
        }
    }

    /**
     * Reads a cached object back by key and casts it. The result is null when nothing is stored
     * under that key.
     */
    private ContacterListResultBean.ResultObjectBean.ContacterListBean getPoster(String postClientID) {
        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = (ContacterListResultBean.ResultObjectBean.ContacterListBean) ACache.get(this).getAsObject("clientID_" + postClientID);
        return contacterListBean;
    }

    /**
     * Shows the clip length with a trailing double quote, so a length of 7 reads 7". A length of 0
     * or less hides the label but keeps its space (INVISIBLE, not GONE).
     */
    private void onSetUpView(EMMessage emMessage) {
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) emMessage.getBody();
        int len = voiceBody.getLength();
        if (len > 0) {
            voiceLengthView.setText(voiceBody.getLength() + "\"");
            voiceLengthView.setVisibility(View.VISIBLE);
        } else {
            voiceLengthView.setVisibility(View.INVISIBLE);
        }

        // A tap starts the playing animation right away. Playback itself only starts when the
        // message status is SUCCESS and the local voice file exists as a regular file.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlayingVoiceMessag = true;
                voiceImageView.setImageResource(R.drawable.voice_from_icon);
                voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
                voiceAnimation.start();
                if (emMessage.status() == EMMessage.Status.SUCCESS) {
                    File file = new File(voiceBody.getLocalUrl());
                    if (file.exists() && file.isFile()) {
                        playVoice(voiceBody.getLocalUrl());
                    } else {
                        EMLog.e("WebViewCommonActivity", "file not exist");
                    }

                }
            }
        });
    }

    /**
     * Does nothing if the file is gone. The route follows the EaseUI speaker setting: speaker on
     * means normal mode with the ring stream, otherwise earpiece in-call mode with the voice-call
     * stream. The stream type must be set before prepare, which is why it comes first.
     */
    private void playVoice(String filePath) {
        if (!(new File(filePath).exists())) {
            return;
        }
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        // prepareAsync returns at once, and the OnPreparedListener set in initMediaPlayer starts
        // playback when preparation is done. Errors such as calling setDataSource on a player that
        // already has a source are only printed.
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run before playVoice, which uses mediaPlayer and audioManager. setData calls it on the
     * voice branch before wiring the bubble.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // On completion a fresh MediaPlayer is created. A player that already has a data source
        // cannot take another one, so the next tap would otherwise fail in setDataSource. The
        // animation is then stopped and the idle icon restored.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                initMediaPlayer();
                voiceAnimation.stop();
                isPlayingVoiceMessag = false;
                voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            }
        });

    }

    /**
     * Maps a duration in seconds to a bubble width in dp: 1 or less gives 66, more than 20 gives
     * 166, otherwise 66 + 5 per second (10 s → 116 dp).
     */
    private void setContentBgLength(int duration) {
        ViewGroup.LayoutParams params = bubble.getLayoutParams();
        if (duration <= 1) {
            params.width = ScreenUtils.dp2px(this, 66);
        } else if (duration > 20) {
            params.width = ScreenUtils.dp2px(this, 166);
        } else {
            params.width = ScreenUtils.dp2px(this, 66 + duration * 5);
        }
    }

    /**
     * Opens the date-time dialog at the bottom of the screen, preset to the current moment.
     * Calendar months are zero-based, hence the +1 when passing the month.
     */
    private ChangeAllTimeDialog initChangeAllTimeDialog() {
        mCalendar = Calendar.getInstance();
        ChangeAllTimeDialog changeAllTimeDialog = new ChangeAllTimeDialog(this);
        Window dialogWindow = changeAllTimeDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        changeAllTimeDialog.setLimitType("false");
        changeAllTimeDialog.setNodeTime(System.currentTimeMillis());
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        changeAllTimeDialog.setDate(String.valueOf(mCalendar.get(Calendar.YEAR)), String.valueOf(mCalendar.get(Calendar.MONTH) + 1), String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)), String.valueOf(mCalendar.get(Calendar.HOUR_OF_DAY)), String.valueOf(mCalendar.get(Calendar.MINUTE)));
        changeAllTimeDialog.show();
        return changeAllTimeDialog;
    }

    private void chooseSendTime() {
        initChangeAllTimeDialog().setBirthdayListener(new ChangeAllTimeDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day, String hour, String minute) {
                // The dialog gives year to minute, so seconds are fixed at 00 before
                // DateUtils.parse turns the string into millis for chooseTime. The label shows the
                // same values without seconds.
                String second = "00";
                String dataStr = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
                long dataTime = DateUtils.parse(dataStr).getTime();
                chooseTime = dataTime;
                String dataTimeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                timeOk.setText(dataTimeStr);
                // Records when the pick happened. sendMustArrive rejects the pick if chooseTime is
                // earlier than this moment.
                whenSendTime = System.currentTimeMillis();
            }
        });
    }

    //给收件人赋值
    private void chooseReceiver() {
        Bundle bundle = new Bundle();
        bundle.putInt("selectType", 5);
        bundle.putSerializable("selectList", checkContactList);
        // The current selection goes along as "selectList", and the result comes back in
        // onActivityResult under request code 11116.
        IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class, 11116, bundle);

    }

    //TODO 延时发送
    private void sendDelay() {

    }

    //图片选择
    private void choosePic() {
        // Opens the multi-image selector with a limit of 9 and the current paths as the
        // preselection. Its result is handled in onActivityResult under request code 10002.
        ImageSelectorHelper.getInstance(this).executeMultiImage(9, newPicList);

    }

    //发送功能
    /*
     1.文字
     2.语音+文字内容(需要传语音的长度跟路径)
     3.图片+文字内容(需要传一个图片List)
      */
    private void sendMustArrive() {
        // Validation runs in order: empty text is rejected first, then an empty receiver list. The
        // receiver adapter always adds one trailing "add" cell, so a count of 1 means no
        // receivers.
        newMustArriveCreateBean = new NewMustArriveCreateBean();
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtils.showShort("发送内容不能为空");
        } else if (receiverGv.getAdapter().getCount() == 1) {
            ToastUtils.showShort("请选择接收人");
        } else {
            // A fresh compose always sends a NormalMsg built from the typed text. A prefilled
            // screen sends whichever message setData built, with the current text copied into it.
            if(!isFromOtherAty){
                normalMsg = new NormalMsg();
                normalMsg.setAlertStr(etContent.getText().toString());
                newMustArriveCreateBean.setBody(normalMsg);
                newMustArriveCreateBean.setType(NEWMUSTARRIVE_TYPE_NORMAL);
            }else if (picturesMsg != null) {
                String s = etContent.getText().toString();
                if (s != null && s != "") {
                    picturesMsg.setTextStr(s);
                } else {
                    picturesMsg.setTextStr("");
                }
                newMustArriveCreateBean.setBody(picturesMsg);
                newMustArriveCreateBean.setType(NEWMUSTARRIVE_TYPE_PICTURES);

            } else if (textMsg != null) {
                String s = etContent.getText().toString();
                if (s != null && s != "") {
                    textMsg.setTextStr(s);
                } else {
                    textMsg.setTextStr("");
                }

                newMustArriveCreateBean.setBody(textMsg);
                newMustArriveCreateBean.setType(NEWMUSTARRIVE_TYPE_TEXT);

            } else if (voiceMsg != null) {
                String s = etContent.getText().toString();
                if (s != null && s != "") {
                    voiceMsg.setTextStr(s);
                } else {
                    voiceMsg.setTextStr("");
                }
                newMustArriveCreateBean.setBody(voiceMsg);
                newMustArriveCreateBean.setType(NEWMUSTARRIVE_TYPE_VOICE);
            }

            // In scheduled mode both times must have been set by the dialog, and the chosen time
            // may not be earlier than the moment it was picked. Example: picked at 10:05 for 10:00
            // gives whenSendTime - chooseTime = 5 min > 0, so the send is refused.
            if (senddelaystate) { //按时间发送
                if (whenSendTime == 0L || chooseTime == 0L) {
                    ToastUtils.showShort("选择时间不能空");
                    return;
                }
                if (whenSendTime - chooseTime > 0L) {
                    ToastUtils.showShort("选择时间不能小于当前时间");
                    return;
                }
                newMustArriveCreateBean.setPostClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                newMustArriveCreateBean.setReciveList(memberClientId);
                newMustArriveCreateBean.setSendType(sendTypeTemp);// 发送类型
                newMustArriveCreateBean.setPostTime(whenSendTime);
                newMustArriveCreateBean.setSendTime(chooseTime);
                // The delay flag is 1 only when the chosen time is strictly later than the pick
                // moment. Equal times give 0.
                if(chooseTime - whenSendTime  > 0L){
                    newMustArriveCreateBean.setTimeDelay(1L);
                }else{
                    newMustArriveCreateBean.setTimeDelay(0L);
                }

            } else {  //默认发送
                // Without a schedule, the post time is whatever whenSendTime holds: 0 unless a
                // time was picked earlier and the schedule was then switched off.
                newMustArriveCreateBean.setPostClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                newMustArriveCreateBean.setReciveList(memberClientId);
                newMustArriveCreateBean.setSendType(sendTypeTemp);// 发送类型
                newMustArriveCreateBean.setPostTime(whenSendTime);
            }

            // Overrides the sendType set above with the selected icon. onClick keeps the two in
            // step, so they normally agree.
            if (typeInApp.isSelected()) {
                newMustArriveCreateBean.setSendType(NEWMUSTARRIVE_SENDTYPE_APP);
            } else if (typeInSms.isSelected()) {
                newMustArriveCreateBean.setSendType(NEWMUSTARRIVE_SENDTYPE_SMS);
            } else if (typeInPhone.isSelected()) {
                newMustArriveCreateBean.setSendType(NEWMUSTARRIVE_SENDTYPE_PHONE);
            }

            // Voice upload needs a file name of at least 19 characters after the last character
            // with code 47. The first 18 characters plus the current millis are MD5-hashed, and
            // everything from index 19 on is appended after a dot. Example: for a 25-character
            // name, characters 0–17 feed the hash and characters 19–24 form the suffix. A shorter
            // name makes substring throw StringIndexOutOfBoundsException.
            if (voiceMsg != null) {  //语音文件
                hasVoice = true;
                String fileName = voiceMsg.getVoiceURL();
                String substring = fileName.substring(fileName.lastIndexOf(47), fileName.length()).substring(1);
                File file = new File(fileName);
                UploadVoiceFileHelper uploadVoiceFileHelper = new UploadVoiceFileHelper(this);
                String name = substring.substring(0, 18) + String.valueOf(System.currentTimeMillis());
                String savekey = Md5Utils.encode(name) + "." + substring.substring(19, substring.length());
                uploadVoiceFileHelper.UploadVoiceFile(file, savekey, new UploadVoiceFileHelper.UploadVoiceFileListener() {
                    @Override
                    public void onSuccess(String key) {
                        Log.e("UploadVoiceFile", "上传成功");
                        // The local voice path is replaced by the storage URL (GET /<key>) of the same
                        // key, so the request body carries the uploaded copy.
                        String qingNiuURL = com.dalrevex.gouliao.BuildConfig.SERVER + "/" + savekey;
                        // With the URL swapped in, the voice flag is set and message 0 posted. The
                        // handler then decides whether every required upload is done. A failed
                        // upload posts nothing, so the send never happens.
                        voiceMsg.setVoiceURL(qingNiuURL);
                        stateMachine_voice_ok = true;
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFailure() {
                        Log.e("UploadVoiceFile", "failed");
                    }
                });
            }

            // Images are uploaded before sending. The request is sent from the handler once the
            // returned URLs are set on the bean. If the URL list is null, the ok flag stays false.
            if (newPicList != null && newPicList.size() > 0) {
                // Sets hasPic before the upload starts, so a voice success that arrives first does
                // not pass the handler's combined check alone. A progress dialog stays up until
                // either callback hides it.
                hasPic = true;
                baseShowProgress("提交中...", true);
                UploadImageHelper mUploadImageHelper = new UploadImageHelper(this);
                mUploadImageHelper.uploadImage(newPicList, new UploadImageHelper.UploadImageListener() {
                    @Override
                    public void onSuccess(List<String> urls) {
                        // A null URL list still hides the progress and posts to the handler.
                        // stateMachine_pic_ok stays false, so no request is sent.
                        if (urls != null) {
                            newMustArriveCreateBean.setImgs(urls);
                            stateMachine_pic_ok = true;

                        }
                        baseHideProgress();
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFailure() {
                        baseHideProgress();
                        ToastUtils.showShort("提交失败");
                    }

                });
            } else {
                // With no pictures to upload, the request is sent here only when no voice upload
                // is pending either. If hasVoice is set, the voice callback's handler message
                // triggers the send instead.
                if(newPicList == null){
                    hasPic = false;
                }else {
                    if (!hasPic && !hasVoice) {
                        sendAtTime();
                    }
                }
            }
        }
    }

    /**
     * Fires the create request, clears the prefill source in NewMustArriveBeanManager so the next
     * visit starts without a carried-over message or member list, and finishes the activity
     * without waiting for the response.
     */
    private void sendAtTime() {
        String url = "mustarrive/create";
        System.out.println(newMustArriveCreateBean);
        RequestInterfaceUtils.requestData(newMustArriveCreateBean, url, this);
        NewMustArriveBeanManager.getInstance().setmEMMessage(null);
        NewMustArriveBeanManager.getInstance().setmUnreadMember(null);
        this.finish();
    }

    @Override
    public void onResponseSuccess(Response response) {
        try {
            // Reads the body as a string once and parses it into a response bean. An IOException
            // while reading is only printed, and no toast is shown.
            CreateNewMustArriveResponseBean createNewMustArriveResponseBean = GsonUtils.parseJson(response.body().string(), CreateNewMustArriveResponseBean.class);
            newItemList.add(createNewMustArriveResponseBean);
            System.out.println(createNewMustArriveResponseBean);
            // The toast is posted through runOnUiThread so it shows on the main thread whichever
            // thread delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("新建必达发送成功");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A network failure is only logged. The activity has already finished, so the user gets no
     * message.
     */
    @Override
    public void onResponseFailed(String message) {
        Log.e("RequestCreateMustArrive", "net failed");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send://发送
                sendMustArrive();
                break;
            case R.id.rl_pic://图片选择
                choosePic();
                break;
            // Each channel click selects one icon and clears the other two, so at most one is
            // selected, and updates the label and the numeric code to match.
            case R.id.type_in_app:
                typeInApp.setSelected(true);
                typeInSms.setSelected(false);
                typeInPhone.setSelected(false);
                sendTypeString = TYPE_IN_APP;
                sendTypeTemp = NEWMUSTARRIVE_SENDTYPE_APP;
                break;
            case R.id.type_in_sms:
                typeInApp.setSelected(false);
                typeInSms.setSelected(true);
                typeInPhone.setSelected(false);
                sendTypeString = TYPE_IN_SMS;
                sendTypeTemp = NEWMUSTARRIVE_SENDTYPE_SMS;
                break;
            case R.id.type_in_phone:
                typeInApp.setSelected(false);
                typeInSms.setSelected(false);
                typeInPhone.setSelected(true);
                sendTypeString = TYPE_IN_PHONE;
                sendTypeTemp = NEWMUSTARRIVE_SENDTYPE_PHONE;
                break;
            // Toggles the schedule. The time row is shown when the mode turns on and hidden when
            // it turns off. A time picked earlier stays in chooseTime and whenSendTime.
            case R.id.send_delay:
                if (senddelaystate) {
                    sendTime.setVisibility(View.GONE);
                } else {
                    sendTime.setVisibility(View.VISIBLE);
                }
                senddelaystate = !senddelaystate;
                ivOnorOff.setSelected(senddelaystate);
                break;
            case R.id.send_time:
                chooseSendTime();
                break;
        }
    }

    // 图片及收件人选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results fall through untouched, so the current pictures and receivers are
        // kept.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // 图片选择结果回调
            if (requestCode == 10002) {
                // newPicList is replaced by the returned list, which a null entry does not
                // shorten, while resPicList is rebuilt from non-null paths. Inserting at index 0
                // reverses the order, so [a, b, c] is shown as c, b, a.
                resPicList.clear();
                newPicList = bundle.getStringArrayList("select_result");
                for (String picPath : newPicList) {
                    if (picPath != null) {
                        PicItem picItem = new PicItem(System.currentTimeMillis(), picPath, picPath);
                        if (resPicList.size() < 9) {
                            resPicList.add(0, picItem);
                        }
                    }
                }
                photoAdapter.notifyDataSetChanged();
            } else if (requestCode == 11116) {
                //从选择收件人返回
                ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mCheckList = (ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean>) bundle.getSerializable("mCheckList");
                checkContactList.clear();
                checkContactList.addAll(mCheckList);

                receiverPicList.clear();
                memberClientId.clear();
                //往memberClientId里面添加
                for (int i = 0; i < mCheckList.size(); i++) {
                    ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = mCheckList.get(i);
                    if (!memberClientId.contains(String.valueOf(contacterListBean.getClientId()))) {
                        memberClientId.add(String.valueOf(contacterListBean.getClientId()));
                    }
                }

                // The send button is shown as selected only when at least one receiver id is
                // present.
                if (memberClientId != null && memberClientId.size() > 0) {
                    tvSend.setSelected(true);
                } else {
                    tvSend.setSelected(false);
                }

                receiverAdapter.notifyDataSetChanged();

            }
        }
    }

    // 图片选择网格展示Adapter
    class PicAdapter extends BaseAdapter {

        /**
         * Shows one cell per entry in resPicList, reading the shared list on each call. An empty
         * list gives an empty grid.
         */
        @Override
        public int getCount() {
            if (resPicList != null && resPicList.size() > 0) {
                return resPicList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return resPicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(NewMustArriveActivity.this, R.layout.item_gv_pic, null);
            ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_pic);
            PicItem picItem = (PicItem) getItem(position);
            String bitmap = picItem.getBitmap();
            if (resPicList.size() > 0) {
                Glide.with(NewMustArriveActivity.this).load("file:///" + bitmap).centerCrop()
                        .placeholder(R.drawable.ic_user_default_avatar).crossFade().into(ivAvatar);
            }
            return view;
        }
    }

    // 收件人网格展示Adapter，最后一项为添加收件人
    class ReceiverAdapter extends BaseAdapter {

        /**
         * The count is always one more than the contact count. The extra last cell is the
         * add-receiver button, so with no contacts the grid shows only that button.
         */
        @Override
        public int getCount() {
            if (checkContactList != null && checkContactList.size() > 0) {
                return checkContactList.size() + 1;
            } else {
                return 1;
            }
        }

        @Override
        public Object getItem(int position) {
            return checkContactList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;

            // The final position is rendered as the add cell. Its own click listener opens
            // chooseReceiver, so taps on it go there rather than removing a contact.
            if (position == getCount() - 1) {
                view = View.inflate(NewMustArriveActivity.this, R.layout.item_gv_receiver, null);
                ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                iv_avatar.setImageResource(R.drawable.add_receiver);
                tv_name.setText("");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseReceiver();
                    }
                });

            } else {
                view = View.inflate(NewMustArriveActivity.this, R.layout.item_gv_receiver, null);
                ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                // A null contact, such as a missing cached poster, leaves the cell with the
                // layout's default avatar and name.
                if (checkContactList.size() > 0 && checkContactList.get(position) != null) {
                    Glide.with(NewMustArriveActivity.this).load(checkContactList.get(position).getImg()).centerCrop()
                            .placeholder(R.drawable.ic_user_default_avatar).crossFade().into(iv_avatar);
                    tv_name.setText(checkContactList.get(position).getUserName());
                    tv_name.setVisibility(View.VISIBLE);

                }
            }

            return view;
        }
    }

    static class ReceiverViewHolder {
        public ImageView ivAvatar;
        public TextView tvName;

    }

    /**
     * Runs on the main thread once for each upload success message and sends only after every
     * upload that hasPic and hasVoice call for has succeeded. Example: with pictures and voice,
     * the first success finds only one ok flag set and does nothing, and the second success sends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(hasPic && hasVoice){
                if(stateMachine_pic_ok && stateMachine_voice_ok){
                    sendAtTime();
                }
            }else if(hasPic){
                if(stateMachine_pic_ok){
                    sendAtTime();
                }
            }else if(hasVoice){
                if(stateMachine_voice_ok){
                    sendAtTime();
                }
            }else{
                // With neither flag set, any message sends at once.
                sendAtTime();
            }

        }
    };
}
