/*
 * Shows one must-arrive notice in detail and lets the viewer confirm it, reply to it, play its
 * voice clip and view its images; the poster can also add receivers. onCreate parses the request
 * bean from the intent extra, binds views and adapters, then calls requestData. requestData posts
 * to "mustarrive/info" and refills every section from the response inside runOnUiThread.
 * Confirming (MyOnClickListener) and adding receivers (onActivityResult, or the "self" EventBus
 * event, both ending in reRequest) send their own requests and then call requestData again to
 * refresh. replyList, picList and memberClientId are the shared lists the three adapters read, so
 * they must be changed before each notifyDataSetChanged.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.ui.chat.helper.ChatTimeHelper;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.ChooseReceiverAndOrderBean;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;
import com.dalrevex.gouliao.newsolution.widget.ScrollViewWithList;
import com.dalrevex.gouliao.newsolution.widget.WorkGroupScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MustArriveDetailActivity extends BaseExtActivity implements View.OnClickListener {
    public static final long dayMillions = 24 * 60 * 60 * 1000;
    /**
     * Compared with ChooseReceiverMessageEvent.type in onMessageEvent; an event with this type
     * adds the current user as a receiver.
     */
    public static final String RECEIVERTYPE_SELF = "self";
    /**
     * Upper bound on cells in the receiver grid, counting the trailing add button; see
     * ReceiverAdapter.getCount.
     */
    public static final int GRIDVIEWSINGLELINESNUM = 5;
    /**
     * Image URLs read by PicAdapter and passed whole to PhotoActivity on tap; requestData replaces
     * this reference with the response's image list.
     */
    ArrayList<String> picList = new ArrayList<>();
    /**
     * Comments shown by ReplyAdapter; replaced from each info response that carries a comment
     * list, and extended locally by sendTextMessage on a successful post.
     */
    ArrayList<MustArriveResponseOneBean.ResultObjectBean.CommentListBean> replyList = new ArrayList<>();
    private TextView reply;
    /**
     * Poster's client ID from the request bean, used by initViews to look up the header's cached
     * name and avatar.
     */
    private String postClientID;
    private ImageView ivVoice;
    private RelativeLayout bubble;
    private TextView tvLength;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private boolean isPlayingVoiceMessag;
    /**
     * Assigned in the voice bubble's click handler from the icon's drawable; the completion
     * listener stops it, so it must be set before any clip can finish.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Raw JSON extra, kept so the confirm-member screen can be opened with the same request.
     */
    private String json;
    private boolean isChecked;

    /**
     * Client IDs of all receivers, in the order they were added; ReceiverAdapter and the receiver
     * count read it. requestData, onActivityResult and onMessageEvent each add an ID only when it
     * is not already present, so it holds no duplicates.
     */
    private ArrayList<String> memberClientId = new ArrayList<>();
    /**
     * IDs added by the latest selection; reRequest sends only this list as the alert list.
     */
    private ArrayList<String> newAddClientId = new ArrayList<>();
    private ArrayList<ReceiverMemberBean> receiverPicList = new ArrayList<>();
    /**
     * Listener attached to the reply prompt; tapping the prompt sends the confirmation.
     */
    private MyOnClickListener myOnClickListener;
    private EaseChatInputMenu easeChatInputMenu;
    private RelativeLayout rlVoice;

    /**
     * Contacts last chosen in the receiver picker, handed back to it as the preselection in
     * chooseReceiver.
     */
    private ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> checkContactList = new ArrayList<>();

    RelativeLayout activityMustArriveDetail;
    ImageView ivBack;
    TextView line;
    RelativeLayout rlTitleItem;
    RelativeLayout rlytHeader;
    RelativeLayout receiverAvatar;
    ImageView avatar;
    TextView tvContent;
    TextView tvConfirm;
    TextView name;
    TextView time;
    TextView tvReplynum;
    private MyGridView myGridView;
    GridView receiverGv;
    ScrollViewWithList lvReply;
    TextView receiverNum;

    /**
     * Request parsed from the intent extra and reused unchanged for every refresh of the info.
     */
    private MustArriveRequestOneBean mMustArriveRequestOneBean;
    /**
     * Latest parsed info response, null until the first successful requestData; sendTextMessage,
     * reRequest and MyOnClickListener read the notice's ID, type and poster from it.
     */
    private MustArriveResponseOneBean mustArriveResponseOneBean;
    private ReceiverAdapter receiverAdapter;
    private PicAdapter picAdapter;
    private ReplyAdapter replyAdapter;
    private WorkGroupScrollView scroll_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_must_arrive_detail);
        Intent intent = getIntent();
        // The starting activity must pass the request JSON under this key; the parsed bean is
        // dereferenced right away to read the poster's client ID.
        json = intent.getStringExtra("mustArriveRequestOneBeanJson");
        mMustArriveRequestOneBean = GsonUtils.parseJson(json, MustArriveRequestOneBean.class);
        postClientID = mMustArriveRequestOneBean.getClientID();
        scroll_view = (WorkGroupScrollView) findViewById(R.id.scroll_view);
        myOnClickListener = new MyOnClickListener();
        myGridView = (MyGridView) findViewById(R.id.gv_pic);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rlytHeader = (RelativeLayout) findViewById(R.id.rlyt_header);
        receiverAvatar = (RelativeLayout) findViewById(R.id.receiver_avatar);
        avatar = (ImageView) findViewById(R.id.avatar);
        name = (TextView) findViewById(R.id.name);
        time = (TextView) findViewById(R.id.time);
        easeChatInputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);

        rlTitleItem = (RelativeLayout) findViewById(R.id.rl_title_item);
        tvContent = (TextView) findViewById(R.id.tv_content);
        line = (TextView) findViewById(R.id.line);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvReplynum = (TextView) findViewById(R.id.tv_replynum);

        reply = (TextView) findViewById(R.id.reply);
        receiverNum = (TextView) findViewById(R.id.receivernum);
        lvReply = (ScrollViewWithList) findViewById(R.id.lv_reply);
        activityMustArriveDetail = (RelativeLayout) findViewById(R.id.activity_must_arrive_detail);
        receiverGv = (GridView) findViewById(R.id.gv_mustarrive_receiver);
        ivBack.setOnClickListener(this);
        rlytHeader.setOnClickListener(this);
        avatar.setOnClickListener(this);
        name.setOnClickListener(this);
        time.setOnClickListener(this);
        rlTitleItem.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        line.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvReplynum.setOnClickListener(this);
        activityMustArriveDetail.setOnClickListener(this);

        rlVoice = (RelativeLayout) findViewById(R.id.easeChatRowVoice);
        bubble = (RelativeLayout) findViewById(R.id.bubble);
        ivVoice = (ImageView) findViewById(R.id.iv_voice);
        tvLength = (TextView) findViewById(R.id.tv_length);
        // Fills the poster's name and avatar from the local cache before any network data arrives.
        initViews(postClientID);
        // Adapters are attached before requestData is first called, so its callback can notify
        // them.
        replyAdapter = new ReplyAdapter();
        lvReply.setAdapter(replyAdapter);
        lvReply.setOnItemClickListener(new ReplyListViewOnItemClickListener());
        lvReply.setOnItemLongClickListener(new ReplyListViewOnItemLongClickListener());
        picAdapter = new PicAdapter();

        receiverAdapter = new ReceiverAdapter();
        myGridView.setAdapter(picAdapter);
        receiverGv.setAdapter(receiverAdapter);
        inputSettings();

        // Only the poster of the notice sees the receiver grid and the add-receiver entry. The
        // check compares the request's client ID with the current user's numeric ID converted to a
        // string.
        if(mMustArriveRequestOneBean.getClientID().equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))){
            receiverGv.setVisibility(View.VISIBLE);
            receiverAvatar.setVisibility(View.VISIBLE);
        } else {
            receiverAvatar.setVisibility(View.GONE);
            receiverGv.setVisibility(View.GONE);
        }

        // Opens the receiver ordering screen with the current receiver IDs serialized as JSON.
        // Request code 11116 is shared with chooseReceiver, so onActivityResult handles both
        // results the same way.
        receiverAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ChooseReceiverAndOrderBean bean = new ChooseReceiverAndOrderBean();
                bean.receiverList = memberClientId;
                intent.setClass(MustArriveDetailActivity.this,ChooseReceiverAndOrderActivity.class);
                intent.putExtra("bean", GsonUtils.toJson(bean));
                startActivityForResult(intent,11116);
            }
        });

        // First load of the notice; each later refresh reuses the same request bean.
        requestData(mMustArriveRequestOneBean);

        // Subscribes to ChooseReceiverMessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Hidden until requestData finds at least one image.
        myGridView.setVisibility(View.GONE);

        // Opens the photo viewer with the whole image list and the tapped index.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("list", picList);
                intent.putExtra("pos", position);
                intent.setClass(MustArriveDetailActivity.this, PhotoActivity.class);
                startActivity(intent);
            }
        });

        // One player is reused for every clip. playVoice resets it and prepares it asynchronously,
        // the prepared listener below starts playback, and the completion listener stops the
        // animation and restores the idle icon. onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                voiceAnimation.stop();
                isPlayingVoiceMessag = false;
                ivVoice.setImageResource(R.drawable.voice_playing);
            }
        });
    }

    private void sendConfirmMsgToServer() {
        ConfirmBean confirmBean = new ConfirmBean();
        confirmBean.setClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        confirmBean.setMustArriveID(mMustArriveRequestOneBean.getMustArriveID());

        RequestInterfaceUtils.requestData(confirmBean, "mustarrive/confirm", new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                Log.e("confirm response", "success");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("确认成功");
                        requestData(mMustArriveRequestOneBean);
                    }
                });
            }

            @Override
            public void onResponseFailed(String message) {
                Log.e("confirm response", "error");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("确认失败");
                    }
                });
            }
        });
    }

    /**
     * Delivered on the main thread. For a "self" event the picker selection becomes just the
     * current user. If that user is not yet a receiver, they are added locally and sent to the
     * server as the only new receiver; otherwise a duplicate warning is toasted and nothing is
     * sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseReceiverMessageEvent event) {
        if (event.type.equals(RECEIVERTYPE_SELF)) {
            checkContactList.clear();


            ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = new ContacterListResultBean.ResultObjectBean.ContacterListBean();
            contacterListBean.setUserName(InstanceManager.getInstance().getUser().getUserName());
            contacterListBean.setClientId(InstanceManager.getInstance().getUser().getClientId());
            contacterListBean.setImg(InstanceManager.getInstance().getUser().getImg());
            checkContactList.add(contacterListBean);
            if (!memberClientId.contains(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                memberClientId.add(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                // Clearing newAddClientId first means reRequest alerts only the user added here.
                newAddClientId.clear();
                newAddClientId.add(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                receiverAdapter.notifyDataSetChanged();
                reRequest();
            } else {
                ToastUtils.showShort("请勿重复添加");
            }

        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Delayed by 100 ms after each start: the scroll view is moved to the top and only then
        // made visible, so it appears already at the top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll_view.scrollTo(0, 0);
                scroll_view.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * Opens the contact picker with select type 5 and the current selection preselected; the
     * result returns to onActivityResult under request code 11116.
     */
    private void chooseReceiver() {
        Bundle bundle = new Bundle();
        bundle.putInt("selectType", 5);
        bundle.putSerializable("selectList",checkContactList);

        IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class, 11116, bundle);
    }
    @Override
    protected void onDestroy() {
        // The shared player is released here, so playVoice must not run after this.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mediaPlayer.release();
    }

    /**
     * Posts the request to "mustarrive/info". If the body parses and has a result object, the page
     * is rebuilt from it on the UI thread. A failed request, a null bean or a null result object
     * only logs or does nothing, and the current display stays as it is.
     */
    private void requestData(MustArriveRequestOneBean mustArriveRequestOneBean) {


        RequestInterfaceUtils.requestData(mustArriveRequestOneBean, "mustarrive/info", new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                try {
                    // The body is read here, outside the Runnable; an IOException from reading it
                    // is caught below and printed.
                    mustArriveResponseOneBean = GsonUtils.parseJson(response.body().string(), MustArriveResponseOneBean.class);
                    if (mustArriveResponseOneBean == null) {
                        Log.e("WebViewCommonActivity", "onResponseSuccess: mustArriveResponseOneBean is null");
                    } else {
                        MustArriveResponseOneBean.ResultObjectBean resultObject = mustArriveResponseOneBean.getResultObject();
                        if (resultObject == null) {
                            Log.e("WebViewCommonActivity", "onResponseSuccess: resultObject is null");
                        } else {
                            List<MustArriveResponseOneBean.ResultObjectBean.CommentListBean> commentList = mustArriveResponseOneBean.getResultObject().getCommentList();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Without a comment list the previously shown replies stay in
                                    // place.
                                    if (commentList != null) {
                                        replyList.clear();
                                        replyList.addAll(commentList);
                                        System.out.println(replyList);
                                    }
                                    // True when the current user posted this notice; only then are
                                    // the confirmers merged into the receiver list below.
                                    boolean isISent = mustArriveResponseOneBean.getResultObject().getPostClientID()
                                            .equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));

                                    List<String> imgs = resultObject.getImgs();
                                    // The image grid is shown only when the response has at least
                                    // one image.
                                    if (imgs != null && imgs.size() > 0) {
                                        picList.clear();
                                        myGridView.setVisibility(View.VISIBLE);
                                        picAdapter.notifyDataSetChanged();
                                    } else {
                                        myGridView.setVisibility(View.GONE);
                                    }

                                    // Falls back from the alert string to the plain text when the
                                    // alert string is null or empty. For example, alertStr "" and
                                    // textStr "ok" shows "ok". The content view is hidden only
                                    // when the fallback also yields null.
                                    String alertStr = resultObject.getBody().getAlertStr();
                                    if (alertStr == null || alertStr.isEmpty()) {
                                        alertStr = resultObject.getBody().getTextStr();
                                    }
                                    if (alertStr == null) {
                                        tvContent.setVisibility(View.GONE);
                                    } else {
                                        // EaseSmileUtils turns emoji codes into image spans, which
                                        // needs the SPANNABLE buffer type.
                                        tvContent.setText(EaseSmileUtils.getSmiledText(MustArriveDetailActivity.this, alertStr), TextView.BufferType.SPANNABLE);
                                        tvContent.setVisibility(View.VISIBLE);
                                    }

                                    long postTime = mustArriveResponseOneBean.getResultObject().getPostTime();
                                    // The post time is formatted through
                                    // ChatTimeHelper.convertToday, the same formatter the reply
                                    // rows use.
                                    String mtime = ChatTimeHelper.getInstance().convertToday(postTime);
                                    time.setText(mtime);

                                    // A voice URL shows the clip row with its length followed by a
                                    // double-quote mark, e.g. 7 becomes 7".
                                    if (mustArriveResponseOneBean.getResultObject().getBody().getVoiceURL() != null) {
                                        rlVoice.setVisibility(View.VISIBLE);
                                        int voiceLenth = mustArriveResponseOneBean.getResultObject().getBody().getVoiceLenth();
                                        tvLength.setText(voiceLenth + "\"");
                                        // Each tap swaps in the animated icon, starts its
                                        // animation and replays the clip from the beginning
                                        // through playVoice.
                                        bubble.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ivVoice.setImageResource(R.drawable.voice_from_icon);
                                                voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
                                                voiceAnimation.start();
                                                playVoice(mustArriveResponseOneBean.getResultObject().getBody().getVoiceURL());
                                            }
                                        });

                                    } else {
                                        rlVoice.setVisibility(View.GONE);
                                    }
                                    if (isISent) {
                                        // Adds each confirmer's ID that is not already present,
                                        // keeping earlier entries and their order, including IDs
                                        // added locally.
                                        for (int i = 0; i < mustArriveResponseOneBean.getResultObject().getAllConfirmList().size(); i++) {
                                            String clientID = mustArriveResponseOneBean.getResultObject().getAllConfirmList().get(i).getClientID();
                                            if (!memberClientId.contains(clientID)) {
                                                memberClientId.add(clientID);
                                            }
                                        }
                                        receiverAdapter.notifyDataSetChanged();
                                    }



                                    // Shows the merged receiver list size, e.g. three IDs give
                                    // "3人".
                                    receiverNum.setText(memberClientId.size() + "人");

                                    // With no replies the list is hidden and the label says so;
                                    // otherwise the label carries the reply count.
                                    if (replyList.size() == 0) {
                                        tvReplynum.setText("暂无回复");
                                        lvReply.setVisibility(View.GONE);
                                    } else {
                                        tvReplynum.setText("共有" + replyList.size() + "条回复");
                                        lvReply.setVisibility(View.VISIBLE);
                                    }
                                    String postClientID = resultObject.getPostClientID();
                                    String mCurrentClientId = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                                    boolean isShow = false;
                                    // isShow becomes true when the current user's ID appears in
                                    // allConfirmList, i.e. the user is a receiver of this notice.
                                    for (int i = 0; i < resultObject.getAllConfirmList().size(); i++) {
                                        if (resultObject.getAllConfirmList().get(i).getClientID().equals(mCurrentClientId)) {
                                            isShow = true;
                                        }
                                    }
                                    // A receiver not yet in confirmList gets the input menu hidden
                                    // and the confirm prompt shown in its place. A receiver who
                                    // has already confirmed, and anyone who is not a receiver,
                                    // gets no prompt.
                                    if (isShow) {
                                        if (!(resultObject.getConfirmList().contains(mCurrentClientId))) {
                                            easeChatInputMenu.setVisibility(View.GONE);
                                            reply.setVisibility(View.VISIBLE);
                                            reply.setText("确认收到后方可回复");
                                            reply.setOnClickListener(myOnClickListener);
                                        } else {
                                            reply.setVisibility(View.GONE);
                                        }

                                    } else {
                                        reply.setVisibility(View.GONE);
                                    }

                                    // The prompt's listener is set on every refresh, whether or
                                    // not the prompt is visible.
                                    reply.setOnClickListener(myOnClickListener);
                                    picList = (ArrayList<String>) mustArriveResponseOneBean.getResultObject().getImgs();
                                    List<MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean> allConfirmList = mustArriveResponseOneBean.getResultObject().getAllConfirmList();
                                    // Counts receivers whose status is 0 as unconfirmed. For
                                    // example, statuses [1, 0, 0] show "2人未确认", and a list with no
                                    // zeros shows the all-confirmed text.
                                    int unConfirmnum = 0;
                                    for (int i = 0; i < allConfirmList.size(); i++) {
                                        int status = allConfirmList.get(i).getStatus();
                                        if (status == 0) {
                                            unConfirmnum++;
                                        }
                                    }

                                    if (unConfirmnum == 0) {
                                        tvConfirm.setText("已全部确认");
                                    } else {
                                        tvConfirm.setText(unConfirmnum + "人未确认");
                                    }
                                    // Replies are refreshed last; replyList was refilled at the
                                    // top of this Runnable.
                                    replyAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(String message) {

            }
        });
    }

    /**
     * Routes audio by the EaseUI speaker setting. With the speaker on it uses normal mode,
     * speakerphone and the ring stream; otherwise it uses in-call mode with speakerphone off and
     * the voice-call stream. Any exception from setting the source or preparing is printed, and
     * playback then does not start.
     */
    private void playVoice(String voiceURL) {
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        try {
            // the player keeps its previous data source, so it has to be reset before replaying
            mediaPlayer.reset();
            mediaPlayer.setDataSource(voiceURL);
            // Preparation is asynchronous; the prepared listener set in onCreate starts playback
            // once it finishes.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initOthers() {
    }

    private void sendConfirmMsgToServer(String mustArriveID) {

    }

    /**
     * Reads a contact cached in ACache under "clientID_" plus the ID, or null when none is cached.
     * Callers handle null by skipping the update or by using a fallback name and the default
     * avatar.
     */
    private ContacterListResultBean.ResultObjectBean.ContacterListBean getPoster(String postClientID) {
        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = (ContacterListResultBean.ResultObjectBean.ContacterListBean) ACache.get(this).getAsObject("clientID_" + postClientID);
        return contacterListBean;
    }

    /**
     * Sets the header name and avatar from the cache only; with no cached contact the header keeps
     * its layout defaults.
     */
    private void initViews(String postClientID) {
        ContacterListResultBean.ResultObjectBean.ContacterListBean poster = getPoster(postClientID);
        if (poster != null) {
            String membername = poster.getUserName();
            name.setText(membername);
            String img = poster.getImg();
            if (img != null) {
                Glide.with(this)
                        .load(img)
                        .centerCrop()
                        .placeholder(R.drawable.ic_user_default_avatar)
                        .crossFade()
                        .into(avatar);
            }
        }
    }

    private void inputSettings() {
        easeChatInputMenu.init(null);
        // Sending text posts it as a reply with an empty image list and hides the confirm prompt.
        // The hold-to-speak touch returns false, so that touch is not consumed here.
        easeChatInputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {

                ArrayList<String> imglist = new ArrayList<>();
                sendTextMessage(content,imglist);
                reply.setVisibility(View.GONE);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                ToastUtils.showShort("dianjila");
            }
        });
    }

    /**
     * Posts a reply to "mustarrive/comment/add", addressed to the notice's poster, and builds a
     * matching local comment at the same time. On success that local copy is appended to replyList
     * instead of refetching, so it carries an empty comment ID and recipient name. A loaded info
     * response is required for the notice ID, type and poster.
     */
    private void sendTextMessage(String content, final ArrayList<String> imglist) {
        MustArriveCommentRequestBean mustArriveCommentRequestBean = new MustArriveCommentRequestBean();
        mustArriveCommentRequestBean.setMustArriveID(mustArriveResponseOneBean.getResultObject().getMustArriveID());
        mustArriveCommentRequestBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        mustArriveCommentRequestBean.setToID(mustArriveResponseOneBean.getResultObject().getPostClientID());
        mustArriveCommentRequestBean.setGroupID("");
        mustArriveCommentRequestBean.setCreateTime(System.currentTimeMillis());
        // The caller's image list is copied into a fresh list for the request.
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(imglist);
        mustArriveCommentRequestBean.setImgs(list);
        mustArriveCommentRequestBean.setType(mustArriveResponseOneBean.getResultObject().getType());
        mustArriveCommentRequestBean.setContent(content);
        final MustArriveResponseOneBean.ResultObjectBean.CommentListBean commentListBean = new MustArriveResponseOneBean.ResultObjectBean.CommentListBean();
        commentListBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        commentListBean.setToName("");
        commentListBean.setFromName(String.valueOf(InstanceManager.getInstance().getUser().getUserName()));
        commentListBean.setToID(mustArriveResponseOneBean.getResultObject().getPostClientID());
        commentListBean.setGroupID("");
        commentListBean.setCreateTime(System.currentTimeMillis());
        commentListBean.setCommentID("");
        commentListBean.setMustArriveID(mustArriveResponseOneBean.getResultObject().getMustArriveID());
        commentListBean.setType(mustArriveResponseOneBean.getResultObject().getType());
        commentListBean.setContent(content);
        RequestInterfaceUtils.requestData(mustArriveCommentRequestBean, "mustarrive/comment/add", new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                try {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("回复成功");
                            // Applied through runOnUiThread; the label is rebuilt from the new
                            // size, e.g. two replies become "共有3条回复".
                            replyList.add(commentListBean);
                            lvReply.setVisibility(View.VISIBLE);
                            replyAdapter.notifyDataSetChanged();
                            tvReplynum.setText("共有" + replyList.size() + "条回复");
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("回复失败");
                    }
                });


            }
        });


    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Only the back button and the confirm-count label act here; the other views registered
        // with this listener fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent(this, MustArriveShowConfirmMemberActivity.class);
                MustArriveRequestOneBean oneBean = new MustArriveRequestOneBean();
                // Passes the original request JSON unchanged, so the confirm-member screen loads
                // the same notice.
                intent.putExtra("mustArriveRequestOneBeanJson", json);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (requestCode == 11116) {
                ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mCheckList = (ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean>) bundle.getSerializable("mCheckList");


                // The selection replaces checkContactList for the next picker launch, while
                // memberClientId only grows: IDs already present are skipped, and new ones go into
                // both memberClientId and newAddClientId. For example, receivers [A, B] with
                // selection [B, C] leave newAddClientId as [C] and receivers as [A, B, C].
                checkContactList.clear();
                checkContactList.addAll(mCheckList);
                receiverPicList.clear();
                newAddClientId.clear();
                for (int i = 0; i < mCheckList.size(); i++) {
                    ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = mCheckList.get(i);

                    if (!memberClientId.contains(String.valueOf(contacterListBean.getClientId()))) {
                        newAddClientId.add(String.valueOf(contacterListBean.getClientId()));
                        memberClientId.add(String.valueOf(contacterListBean.getClientId()));
                    }
                }
                reRequest();

            }
        }
    }

    /**
     * Sends newAddClientId, with the notice's ID and send type, to "mustarrive/retry". On success
     * it reloads the info, which refreshes the grid and counts; on failure it only shows a toast.
     */
    private void reRequest() {
        MustArriveRetryBean mustArriveRetryBean = new MustArriveRetryBean();
        mustArriveRetryBean.setMustArriveID(mustArriveResponseOneBean.getResultObject().getMustArriveID());
        mustArriveRetryBean.setAlertList(newAddClientId);
        mustArriveRetryBean.setSendType(mustArriveResponseOneBean.getResultObject().getSendType());
        String url = "mustarrive/retry";
        RequestInterfaceUtils.requestData(mustArriveRetryBean, url, new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                // requestData posts its own UI work through runOnUiThread, so it can be called
                // directly from this callback.
                requestData(mMustArriveRequestOneBean);
            }

            @Override
            public void onResponseFailed(String message) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("添加接收人失败");
                    }
                });

            }
        });
    }

    /**
     * Returning false leaves a long press on a reply unconsumed, with no action.
     */
    private class ReplyListViewOnItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return false;
        }
    }

    /**
     * Posts the current user's confirmation for the loaded notice to "mustarrive/confirm". The
     * prompt is swapped for the input menu at once, without waiting for the server's reply. On
     * success a toast is shown and the page reloads.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            isChecked = true;

            ConfirmBean confirmBean = new ConfirmBean();
            confirmBean.setClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
            confirmBean.setMustArriveID(mustArriveResponseOneBean.getResultObject().getMustArriveID());
            RequestInterfaceUtils.requestData(confirmBean, "mustarrive/confirm", new RequestInterfaceUtils.MyCallback() {
                @Override
                public void onResponseSuccess(Response response) {
                    Log.e("confirm response", "success");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("确认成功");
                            requestData(mMustArriveRequestOneBean);
                        }
                    });
                }

                @Override
                public void onResponseFailed(String message) {
                    Log.e("confirm response", "error");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("确认失败");
                        }
                    });
                }
            });


            reply.setVisibility(View.GONE);
            easeChatInputMenu.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Holds a row's views; getView looks them up and refills them on every call, whether the row
     * view is new or reused.
     */
    static class ReplyViewHolder {
        public TextView tvName;
        public ImageView iv;
        public TextView tvTime;
        public TextView tvContent;
        public ImageView ivReplyitem;
    }

    /**
     * Backs the reply list from replyList. Each row shows the sender's cached name and avatar, or
     * the comment's fromName when the sender is not cached, plus the formatted time and the
     * emoji-rendered content.
     */
    class ReplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return replyList.size();
        }

        @Override
        public Object getItem(int position) {
            return replyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Sender is looked up in the cache per row, keyed by the comment's fromID.
            String clientID = replyList.get(position).getFromID();
            ContacterListResultBean.ResultObjectBean.ContacterListBean poster = getPoster(clientID);
            ReplyViewHolder replyViewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(MustArriveDetailActivity.this, R.layout.item_lv_reply, null);
                replyViewHolder = new ReplyViewHolder();
                convertView.setTag(replyViewHolder);
            } else {
                replyViewHolder = (ReplyViewHolder) convertView.getTag();
            }
            MustArriveResponseOneBean.ResultObjectBean.CommentListBean commentListBean = replyList.get(position);
            System.out.println("commentListBean"+commentListBean);
            replyViewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_user_name);
            replyViewHolder.tvName.setText(poster != null ? poster.getUserName() : commentListBean.getFromName());
            replyViewHolder.iv = (ImageView) convertView.findViewById(R.id.ivImg);
            replyViewHolder.ivReplyitem = (ImageView) convertView.
                    findViewById(R.id.iv_imreply);
            Glide.with(MustArriveDetailActivity.this)
                    .load(poster != null ? poster.getImg() : null)
                    .centerCrop()
                    .placeholder(R.drawable.ic_user_default_avatar)
                    .crossFade()
                    .into(replyViewHolder.iv);
            replyViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);

            // createTime is formatted with the same convertToday call as the notice's post time.
            String mtime = ChatTimeHelper.getInstance().convertToday(replyList.get(position).getCreateTime());

            replyViewHolder.tvTime.setText(mtime);
            replyViewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            replyViewHolder.tvContent.setText(EaseSmileUtils.getSmiledText(MustArriveDetailActivity.this, replyList.get(position).getContent()), TextView.BufferType.SPANNABLE);
            return convertView;
        }


    }

    /**
     * Tapping any reply shows the input menu.
     */
    private class ReplyListViewOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            easeChatInputMenu.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Backs the receiver grid from memberClientId, with the last cell always an add button that
     * calls chooseReceiver.
     */
    class ReceiverAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // An empty list gives 1 cell (just the button), 1 to 3 receivers give size + 1, and 4
            // or more give GRIDVIEWSINGLELINESNUM. For example, 2 receivers give 3 cells, and 7
            // give 5 cells: the first four receivers, then the button.
            return (memberClientId != null && memberClientId.size() > 0) ? (memberClientId.size() < 4 ? (memberClientId.size() + 1) : GRIDVIEWSINGLELINESNUM) : 1;
        }

        @Override
        public Object getItem(int position) {
            return memberClientId.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // The last position is the add button however many receivers there are, so with five
            // or more receivers only the first four are drawn.
            if (position == (getCount() - 1)) {
                view = View.inflate(MustArriveDetailActivity.this, R.layout.item_gv_receiver, null);
                ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                iv_avatar.setImageResource(R.drawable.add_receiver);
                tv_name.setText("");
                view.setFocusable(false);
                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseReceiver();
                    }
                });

            } else {
                view = View.inflate(MustArriveDetailActivity.this, R.layout.item_gv_receiver, null);
                view.setFocusable(true);
                view.setClickable(false);
                ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                String clientID = memberClientId.get(position);
                // Name and avatar come from the cache; an uncached receiver shows a blank name and
                // the default avatar placeholder.
                ContacterListResultBean.ResultObjectBean.ContacterListBean poster = getPoster(clientID);
                Glide.with(MustArriveDetailActivity.this)
                        .load(poster != null ? poster.getImg() : null)
                        .centerCrop()
                        .placeholder(R.drawable.ic_user_default_avatar)
                        .crossFade()
                        .into(iv_avatar);
                tv_name.setText(poster != null ? poster.getUserName() : "");


                tv_name.setVisibility(View.VISIBLE);
                // Tapping a receiver opens the ordering screen with the full receiver list,
                // started without expecting a result.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        ChooseReceiverAndOrderBean bean = new ChooseReceiverAndOrderBean();
                        bean.receiverList = memberClientId;
                        intent.setClass(MustArriveDetailActivity.this,ChooseReceiverAndOrderActivity.class);
                        intent.putExtra("bean", GsonUtils.toJson(bean));
                        startActivity(intent);

                    }
                });

            }
            return view;
        }

    }


    /**
     * Backs the image grid from picList; each call inflates a fresh cell and loads the URL at that
     * position with Glide.
     */
    class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MustArriveDetailActivity.this, R.layout.item_gv_inflate_detail, null);
            ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_pic);
            Glide.with(MustArriveDetailActivity.this)
                    .load(picList.get(position))
                    .centerCrop()
                    .placeholder(R.drawable.ic_user_default_avatar)
                    .crossFade()
                    .into(ivAvatar);
            return view;
        }
    }
}
