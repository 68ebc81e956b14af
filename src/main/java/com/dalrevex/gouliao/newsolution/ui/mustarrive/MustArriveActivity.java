/*
 * Shows the signed-in user's "must arrive" items in a list and lets them filter, open, delete,
 * confirm and play them. request() posts to "mustarrive/list" through RequestInterfaceUtils. The
 * result comes back to this activity's onResponseSuccess, which sorts items into all, sent and
 * received lists by comparing each poster's id with mCurrentID. The tag stored on tvTitle decides
 * which of those lists is copied into mList, the list the adapter draws. The title popup changes
 * that tag. onResume refetches every time, and a successful delete or confirm also refetches, so
 * the screen is always rebuilt from the server's latest page. Voice rows share one MediaPlayer
 * that the adapter creates lazily and playVoice reuses.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.beans.MessageResultBean;
import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;
import com.dalrevex.gouliao.newsolution.ui.chat.helper.ChatTimeHelper;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.NormalMsg;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.PicturesMsg;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.TextMsg;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.VoiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements MyCallback so request() can pass this activity as the callback for the list request;
 * delete and confirm use their own anonymous callbacks instead.
 */
public class MustArriveActivity extends BaseExtActivity implements View.OnClickListener, RequestInterfaceUtils.MyCallback {

    private TextView tvSent, tvReply;
    /**
     * 86,400,000 ms equals 24 hours.
     */
    public static final long dayMillions = 86400000;
    /**
     * The adapter reads only this list. It is always cleared and refilled from allList, iSent or
     * iReceived, so a click position from the ListView indexes the item actually on screen.
     */
    private ArrayList<MustArriveBean.ResultObjectBean.ListBean> mList = new ArrayList<>();
    private TextView reveiced;
    private TextView all;
    private TextView sent;
    private TextView tvTitle;
    private MustArriveBaseAdapter baseAdapter;
    private RelativeLayout belowpopupwindow;
    private PopupWindow mPopupWindow;
    private String conversationID;
    private TextView tvAll;
    private TextView tvReceived;
    /**
     * Filled by onResponseSuccess: allList gets every parsed item, iSent those whose postClientID
     * equals mCurrentID, iReceived all others; each item lands in exactly one of iSent or
     * iReceived.
     */
    private ArrayList<MustArriveBean.ResultObjectBean.ListBean> allList = new ArrayList<>();
    private ArrayList<MustArriveBean.ResultObjectBean.ListBean> iSent = new ArrayList<>();
    private ArrayList<MustArriveBean.ResultObjectBean.ListBean> iReceived = new ArrayList<>();
    /**
     * 接口类
     */
    @Inject
    GouLiaoZuesApi mGouLiaoZuesApi;
    private ListView lvMustArrive;
    private String mCurrentID; // 当前用户id
    private boolean isShow; // 当前activity是否显示
    /**
     * Sum of commentUnread over the last parsed list, reset to 0 before each sum; it drives the
     * tvReply label and its visibility.
     */
    private int allCommentNUm;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private boolean isPlayingVoiceMessag;
    private AnimationDrawable voiceAnimation;
    private ViewPager vpEmpty;
    private ArrayList<View> views = new ArrayList<>();
    private int[] resVpEmpty = new int[]{R.drawable.mustarrive_empty1, R.drawable.mustarrive_empty2, R.drawable.mustarrive_empty3};
    /**
     * Keyed by adapter position; a voice row's bubble click reads the URL to play from the entry
     * stored for its position.
     */
    private HashMap<Integer, VoiceMsg> map = new HashMap<>();
    private HashMap<Integer, View> viewMap = new HashMap<>();
    private HashMap<Integer, View> mViewMap = new HashMap<>();
    /**
     * Position to voice icon view, read by the player's completion listener to restore the idle
     * icon.
     */
    private HashMap<Integer, View> ivMap = new HashMap<>();
    private int times = 0;
    private ExecutorService executorService = Executors.newFixedThreadPool(5);
    public final static int UNCONFIRMTAG = 1;//显示未确认的文字
    public final static int OTHERSNOTCONFRIM = 2;//显示 几人未确认
    public final static int ALLCONFIRMEDTAG = 3; //显示已全部确认
    /**
     * Holds the state computed for the row most recently bound in getView. It is copied into
     * hashMap straight away, so click handling reads hashMap, not this field.
     */
    private int MYTAG = 0;
    /**
     * Keyed by each row's bt_confirm view. Because rows recycle views, binding a row overwrites
     * the entry for that view. The rlConfirm click switches on it, and a first confirm tap changes
     * it from UNCONFIRMTAG to OTHERSNOTCONFRIM.
     */
    private HashMap<TextView, Integer> hashMap = new HashMap<>(); //记录按钮的点击事件标记

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // setRead in initComponent sends this value, so it has to be read from the bundle before
        // that runs.
        conversationID = bundle.getString("conversationID");
    }

    @Override
    public void initComponent() {
        // Injection fills mGouLiaoZuesApi, which setRead calls a few lines below; it stays null
        // until this runs.
        DaggerMustArriveComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();
        // The conversation is marked read once per creation here, not on every resume.
        setRead(conversationID);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取登录用户ID
        mCurrentID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());

        // mCurrentID, set just above, is used by the list request, delete, confirm and the
        // sent/received split, so it must be set before onResume calls request().
        findViewById(R.id.tv_new).setOnClickListener(this);
        findViewById(R.id.rl_search).setOnClickListener(this);

        //填充空view页面的页面
        View mustarriveEmptyview1 = View.inflate(this, R.layout.mustarrive_emptyview1, null);
        View mustarriveEmptyview2 = View.inflate(this, R.layout.mustarrive_emptyview2, null);
        View mustarriveEmptyview3 = View.inflate(this, R.layout.mustarrive_emptyview3, null);
        views.add(mustarriveEmptyview1);
        views.add(mustarriveEmptyview2);
        views.add(mustarriveEmptyview3);
        vpEmpty = (ViewPager) findViewById(R.id.vp_empty);
        // Empty-state pager over the three prebuilt pages. instantiateItem adds and returns the
        // view itself, which is why isViewFromObject can compare by identity and destroyItem can
        // cast the object back to a View.
        vpEmpty.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }
        });


        tvReply = (TextView) findViewById(R.id.tv_reply);
        tvReply.setOnClickListener(this);
        tvTitle = (TextView) (findViewById(R.id.tv_title));
        tvTitle.setOnClickListener(this);
        // The tag starts as "all". onResponseSuccess switches on it to choose which list to show,
        // and the popup entries overwrite it, so the chosen filter survives later refreshes.
        tvTitle.setTag("all");
        belowpopupwindow = (RelativeLayout) (findViewById(R.id.belowpopupwindow));

        //必到列表
        lvMustArrive = (ListView) (findViewById(R.id.lv_mustarrive));
        //设置监听 点击无效 关闭 自动点击功能
        lvMustArrive.setClickable(false);

        lvMustArrive.setVisibility(View.VISIBLE);
        //设置适配器
        baseAdapter = new MustArriveBaseAdapter();
        lvMustArrive.setAdapter(baseAdapter);
        setPopUpWindow();
        // Opens the detail screen with a JSON MustArriveRequestOneBean holding the item's
        // mustArriveID and its poster's client id.
        lvMustArrive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                //传送到详情页
                MustArriveRequestOneBean mustArriveRequestOneBean = new MustArriveRequestOneBean();
                mustArriveRequestOneBean.setMustArriveID(mList.get(position).getMustArriveID());
                mustArriveRequestOneBean.setClientID(mList.get(position).getPostClientID());
                String json = GsonUtils.toJson(mustArriveRequestOneBean);
                intent.putExtra("mustArriveRequestOneBeanJson", json);
                intent.setClass(MustArriveActivity.this, MustArriveDetailActivity.class);
                startActivity(intent);
            }
        });

        // Returning true consumes the long press, so the item click listener does not also open
        // the detail screen; deletion waits for the dialog's right button.
        lvMustArrive.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new ContactDialog(MustArriveActivity.this, "提示", "是否删除此消息？", "取消", "确认", new ContactDialog.Listener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        deleteMustArrive(position);
                    }
                }).show();
                return true;
            }
        });
        View emptyView = View.inflate(this, R.layout.layout_empty_mustarrivelist, null);
        lvMustArrive.setEmptyView(emptyView);
    }

    /**
     * 告诉服务器 已读
     *
     * @param conversationID
     */
    private void setRead(String conversationID) {
        ArrayList<String> conversationIds = new ArrayList<>();
        conversationIds.add(conversationID);
        // Sends the current user's id and a one-element list holding conversationID. The success
        // result is ignored, and failure shows a message. observeOn moves both callbacks to the
        // main thread.
        mGouLiaoZuesApi.messageRead(getUser_2().getClientId(), null, conversationIds, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageResultBean>() {
                    @Override
                    public void call(MessageResultBean messageResultBean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_must_arrive);
    }


    //删除必到  传当前用户点击的那条的必到消息的relationID
    private void deleteMustArrive(int position) {
        MustArriveDeleteBean mustArriveDeleteBean = new MustArriveDeleteBean();
        mustArriveDeleteBean.setClientID(mCurrentID);
        // The relationID comes from mList at the moment the dialog is confirmed, so it names
        // whatever row sits at that position then.
        mustArriveDeleteBean.setRelationID(mList.get(position).getRelationID());
        System.out.println(mustArriveDeleteBean);
        // On success, request() reloads the list so the deleted item disappears. The toast is
        // posted with runOnUiThread because it is shown from inside the callback.
        RequestInterfaceUtils.requestData(mustArriveDeleteBean, "mustarrive/del", new RequestInterfaceUtils.MyCallback() {

            @Override
            public void onResponseSuccess(Response response) {
                request();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("删除成功");
                    }
                });

            }

            @Override
            public void onResponseFailed(String message) {
                ToastUtils.showShort("删除失败");
            }
        });
    }


    private void setPopUpWindow() {
        View popupView = getLayoutInflater().inflate(R.layout.mustarrive_dialog_layout, null);
        //全部
        tvAll = (TextView) popupView.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);

        //收到的
        tvReceived = (TextView) popupView.findViewById(R.id.tv_received);
        tvReceived.setOnClickListener(this);

        //发出的
        tvSent = (TextView) popupView.findViewById(R.id.tv_sent);
        tvSent.setOnClickListener(this);

        //初始化popupwindow并设置popupwindow中的组件
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);//设置PopupWindow可触摸
        mPopupWindow.setOutsideTouchable(true);//设置非PopupWindow区域可触摸
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * Refetches on every resume, so coming back from the detail, new, search or reply screens
     * shows current server data; isShow is set true first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setState(true);
        request();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setState(false);
    }

    /**
     * Releases the shared player and puts the audio mode back to normal, since playVoice may have
     * switched it to MODE_IN_CALL for earpiece playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * 请求数据
     */
    public void request() {
        // Always asks for page 0 with count 10, an empty fromID and queryType 0. The response
        // arrives in this activity's onResponseSuccess or onResponseFailed.
        MustArriveRequestBean mustArriveRequestBean = new MustArriveRequestBean();
        mustArriveRequestBean.clientID = mCurrentID;
        mustArriveRequestBean.fromID = "";
        mustArriveRequestBean.page = 0;
        mustArriveRequestBean.count = 10;
        mustArriveRequestBean.queryType = 0;

        RequestInterfaceUtils.requestData(mustArriveRequestBean, "mustarrive/list", this);

    }


    @Override
    public void onClick(View v) {
        // The filter cases act only while the popup is showing. Each one dismisses it, marks one
        // entry selected, copies the matching list into mList and stores a tag. Example: choosing
        // received sets the tag to "received", so the next onResponseSuccess again copies
        // iReceived.
        switch (v.getId()) {
            case R.id.tv_title:
                //弹出pop框
                onTitleClick(v);
                break;

            case R.id.tv_new:
                //新建 跳转到新建界面
                Intent intent = new Intent(MustArriveActivity.this, NewMustArriveActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_search:
                //此处搜索... 搜索界面
                intent = new Intent(MustArriveActivity.this, MustArriveSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_reply:
                //回复
                startActivity(new Intent(this, MustArriveReplyActivity.class));
                break;
            case R.id.tv_all:
                //全部 作为默认状态进入尽管只请求了一次接口，但是这里加载数据
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    tvAll.setSelected(true);
                    tvReceived.setSelected(false);
                    tvSent.setSelected(false);
                    mList.clear();
                    mList.addAll(allList);
                    baseAdapter.notifyDataSetChanged();
                    tvTitle.setText("全部");
                    tvTitle.setTag("all");
                }


                break;
            case R.id.tv_received:
                //收到的
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    tvAll.setSelected(false);
                    tvReceived.setSelected(true);
                    tvSent.setSelected(false);
                    mList.clear();
                    mList.addAll(iReceived);
                    baseAdapter.notifyDataSetChanged();
                    tvTitle.setText("收到的");
                    tvTitle.setTag("received");
                }


                break;
            case R.id.tv_sent:
                //发出的
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    tvAll.setSelected(false);
                    tvReceived.setSelected(false);
                    tvSent.setSelected(true);
                    mList.clear();
                    mList.addAll(iSent);
                    baseAdapter.notifyDataSetChanged();
                    tvTitle.setText("发出的");
                    tvTitle.setTag("sent");
                }
                break;
        }
    }


    /**
     * 标题点击事件
     *
     * @param v
     */
    private void onTitleClick(View v) {

        // Toggles the filter popup: a second tap on the title closes it, otherwise it drops down
        // under the title view.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            //显示pop框
            mPopupWindow.showAsDropDown(v);
        }
    }


    private void initMediaPlayer(ImageView ivPlayVoice) {

    }

    /**
     * 设置语音消息view
     *
     * @param tvVoiceLenght
     * @param ivPlayImage
     * @param bubble
     * @param voiceMsg
     */
    private void onSetUpView(TextView tvVoiceLenght, ImageView ivPlayImage, RelativeLayout bubble, VoiceMsg voiceMsg) {
        int voiceLenth = voiceMsg.getVoiceLenth();
        String voiceURL = voiceMsg.getVoiceURL();
        // A positive length shows it with a trailing quote mark, e.g. 7 gives 7". Zero or less
        // hides the label with INVISIBLE, so it keeps its space in the layout.
        if (voiceLenth > 0) {
            tvVoiceLenght.setText(voiceLenth + "\"");
            tvVoiceLenght.setVisibility(View.VISIBLE);
        } else
            tvVoiceLenght.setVisibility(View.INVISIBLE);
    }


    /**
     * Needs mediaPlayer and audioManager, which getView sets when it binds a voice row (type
     * 1004); only such rows get the bubble click that calls this. reset lets the single player
     * take a new source each time.
     */
    private void playVoice(String strVoiceURL) {
        mediaPlayer.reset();
        // The EaseUI speaker setting picks the route. Speaker uses MODE_NORMAL with the ring
        // stream; otherwise the speakerphone is turned off and MODE_IN_CALL with the voice-call
        // stream sends audio to the earpiece.
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            // 把声音设定成Earpiece（听筒）出来，设定为正在通话中
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        try {
            mediaPlayer.setDataSource(strVoiceURL);
            // prepareAsync returns at once; playback starts in the onPrepared listener set in
            // getView. An exception from setDataSource is printed and nothing plays.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置内容背景长度
     */
    private void setContentBgLength(int voiceLength, RelativeLayout bubble) {
        ViewGroup.LayoutParams lp = bubble.getLayoutParams();
        // Width grows 5 dp per second from a 66 dp base, clamped at both ends: 1 or less gives 66
        // dp, 10 gives 116 dp, 20 gives 166 dp, and anything above 20 also gives 166 dp, so the
        // steps meet without a jump.
        if (voiceLength <= 1) {
            lp.width = ScreenUtils.dp2px(this, 66);
        } else if (voiceLength > 20) {
            lp.width = ScreenUtils.dp2px(this, 166);
        } else {
            lp.width = ScreenUtils.dp2px(this, 66 + (voiceLength * 5));
        }
    }

    /**
     * 跳转到确认以后的页面，并且带着这个id
     *
     * @param listBean
     */
    private void skipToConfirmListActivity(MustArriveBean.ResultObjectBean.ListBean listBean, String id) {
        // Sends the given id as the client id together with the item's mustArriveID, as JSON, to
        // the confirmed-members screen; getView passes the row's postClientID.
        Intent intent = new Intent();
        MustArriveRequestOneBean mustArriveRequestOneBean = new MustArriveRequestOneBean();
        mustArriveRequestOneBean.setClientID(id);
        System.out.println(listBean.getPostClientID() + id);
        mustArriveRequestOneBean.setMustArriveID(listBean.getMustArriveID());
        String json = GsonUtils.toJson(mustArriveRequestOneBean);
        intent.putExtra("mustArriveRequestOneBeanJson", json);
        intent.setClass(MustArriveActivity.this, MustArriveShowConfirmMemberActivity.class);
        startActivity(intent);
    }

    /**
     * 获取存储的用户在缓存中
     *
     * @return
     */
    private ContacterListResultBean.ResultObjectBean.ContacterListBean getPoster(String postClientID) {
        // Looks up the contact cached under "clientID_" plus the id; getView treats a null result
        // as no cached contact and falls back to the default avatar and an empty name.
        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = (ContacterListResultBean.ResultObjectBean.ContacterListBean) ACache.get(this).getAsObject("clientID_" + postClientID);
        return contacterListBean;
    }

    /**
     * 确认后，发送确认消息给服务器
     *
     * @param listBean
     */
    private void sendConfirmMsgToServer(MustArriveBean.ResultObjectBean.ListBean listBean) {
        ConfirmBean confirmBean = new ConfirmBean();
        confirmBean.setClientID(mCurrentID);
        confirmBean.setMustArriveID(listBean.getMustArriveID());
        // On success, request() reloads the list so the row is redrawn from the server's confirmed
        // state. Both outcomes post their toast with runOnUiThread.
        RequestInterfaceUtils.requestData(confirmBean, "mustarrive/confirm", new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                Log.e("confirm response", "success");
                request();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("确认成功");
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

    @Override
    public void onResponseSuccess(Response response) {
        try {
            //json解析,给各个集合赋值
            String json = response.body().string();
            System.out.println(json);
            MustArriveBean mustArriveBean = GsonUtils.parseJson(json, MustArriveBean.class);
            List<MustArriveBean.ResultObjectBean.ListBean> list = mustArriveBean.getResultObject().getList();
            // The three lists are cleared once parsing has succeeded. request() runs on every
            // onResume and after each delete, and without this items would pile up.
            allList.clear();
            iSent.clear();
            iReceived.clear();
            // With a null list the three lists stay empty but no view is touched, so mList and the
            // visible rows keep their previous content.
            if (list == null) {
                Log.e("list", "list is null");
            } else {

                //给评论数量角标赋值
                allCommentNUm = 0;

                // Example: with mCurrentID "5", items posted by "5" and by "8" yield iSent =
                // [first], iReceived = [second] and allList = both, and allCommentNUm = the sum of
                // their commentUnread.
                for (int i = 0; i < list.size(); i++) {
                    MustArriveBean.ResultObjectBean.ListBean listBean = list.get(i);
                    //评论数量
                    int commentUnread = listBean.getCommentUnread();

                    allCommentNUm += commentUnread;

                    //判断发送者是否等于自己的id，如果等于放到发出的集合里
                    if (listBean.getPostClientID().equals(mCurrentID)) {
                        iSent.add(listBean);
                    } else {
                        //如果否，放到收到的集合里
                        iReceived.add(listBean);
                    }
                    //所有的消息都放到全部集合里
                    allList.add(listBean);

                }

                // No items shows the empty-state pager and hides the list; in this branch mList
                // and tvReply are left unchanged.
                if (allList.size() == 0) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            vpEmpty.setVisibility(View.VISIBLE);
                            lvMustArrive.setVisibility(View.GONE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Picks the list that matches the current filter tag; a tag other than
                            // these three would leave mList as it was.
                            String title = (String) tvTitle.getTag();
                            switch (title) {
                                case "all":

                                    //显示全部
                                    mList.clear();
                                    mList.addAll(allList);
                                    break;
                                case "sent":
                                    //显示我发出的
                                    mList.clear();
                                    mList.addAll(iSent);
                                    break;
                                case "received":
                                    //显示我收到的
                                    mList.clear();
                                    mList.addAll(iReceived);
                                    break;
                            }
                            vpEmpty.setVisibility(View.GONE);
                            lvMustArrive.setVisibility(View.VISIBLE);
                            // The reply banner appears only when at least one unread comment was
                            // counted, e.g. 3 gives "3个回复".
                            if (allCommentNUm == 0) {
                                tvReply.setVisibility(View.GONE);
                            } else {
                                tvReply.setText(allCommentNUm + "个回复");
                                tvReply.setVisibility(View.VISIBLE);
                            }
                            baseAdapter.notifyDataSetChanged();
                        }
                    });


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set true in onResume and false in onPause; getState exposes it to callers.
     */
    public void setState(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getState() {
        return isShow;
    }

    @Override
    public void onResponseFailed(String message) {
        System.out.println("");
    }

    /**
     * 适配器
     */
    public class MustArriveBaseAdapter extends BaseAdapter {

        private NormalMsg nomaleMsg;
        private VoiceMsg voiceMsg;
        private TextMsg textMsg;
        private PicturesMsg picturesMsg;

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MustArriveViewHolder vh;
            // Inflates a row and its holder only when no recycled view is offered; otherwise it
            // reuses the holder stored in the view's tag.
            if (convertView == null) {
                //自己编写布局，有头像（头像整合）
                convertView = View.inflate(MustArriveActivity.this, R.layout.item_mustarrive_inflate, null);
                vh = new MustArriveViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (MustArriveViewHolder) convertView.getTag();
            }

            final MustArriveBean.ResultObjectBean.ListBean listBean = mList.get(position);

            // Status 1 is confirmed: a white background, then "all confirmed" with the icon when
            // no one is left, or "N人未确认" otherwise. Status 0 shows the green tap-to-confirm
            // prompt. Each branch sets MYTAG to match.
            if (listBean.getStatus() == 1) {
                convertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);
                if (listBean.getUnconfirmNumber() == 0) {
                    vh.bt_confirm.setText("已全部确认");
                    //改变适配器的标记
                    MYTAG = ALLCONFIRMEDTAG;
                    //显示图标
                    vh.iv.setVisibility(View.VISIBLE);
                } else {
                    vh.iv.setVisibility(View.GONE);
                    vh.bt_confirm.setText(listBean.getUnconfirmNumber() + "人未确认");
                    MYTAG = OTHERSNOTCONFRIM;
                }
                vh.bt_confirm.setTextColor(getResources().getColor(R.color.text_black));

            } else if (listBean.getStatus() == 0) {
                vh.bt_confirm.setTextColor(getResources().getColor(R.color.theme_green));
                vh.bt_confirm.setText("点击确认收到");
                convertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_yellow_shallow);
                vh.iv.setVisibility(View.GONE);
                //改变适配器的标记
                MYTAG = UNCONFIRMTAG;
            }

            //查询存储的用户表中的头像和昵称
            ContacterListResultBean.ResultObjectBean.ContacterListBean poster = getPoster(mList.get(position).getPostClientID());
            // A missing contact loads null, which leaves the placeholder avatar in place.
            Glide.with(MustArriveActivity.this).load(poster == null ? null : poster.getImg())
                    .placeholder(R.drawable.ic_user_default_avatar)
                    .into(vh.tvIcon);
            vh.tvName.setText(poster == null ? "" : poster.getUserName());

            //记录标签
            hashMap.put(vh.bt_confirm, MYTAG);

            // 设置内容
            vh.tvContent.setVisibility(View.VISIBLE);
            String strContent = listBean.getBody().getAlertStr();

            // alertStr is preferred and textStr is the fallback; if both are null, the content
            // text is not set for this row.
            if (strContent == null) {
                // 设置内容
                strContent = listBean.getBody().getTextStr();
            }
            switch (listBean.getType()) {
                // Types 1001 to 1003 hide the voice layout; 1004 shows it and wires playback.
                case 1001:
                    //文字消息
                    vh.mEaseChatRowVoiceRL.setVisibility(View.GONE);
                    break;
                case 1002:
                case 1003:
                    vh.mEaseChatRowVoiceRL.setVisibility(View.GONE);

                    break;
                case 1004:
                    //设置语音消息
                    vh.voiceLengthView.setText(listBean.getBody().getVoiceLenth() + "\"");
                    voiceMsg = new VoiceMsg();
                    vh.mEaseChatRowVoiceRL.setVisibility(View.VISIBLE);
                    voiceMsg.setVoiceLenth(listBean.getBody().getVoiceLenth());
                    voiceMsg.setVoiceURL(listBean.getBody().getVoiceURL());
                    map.put(position, voiceMsg);

                    final ImageView ivPlayVoice = vh.voiceImageView;
                    // One player is created and reused; each voice row bound here replaces its
                    // listeners. playVoice uses that player at tap time.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    // Kept in a field because playVoice and the completion listener both change
                    // its mode.
                    audioManager = (AudioManager) MustArriveActivity.this.getSystemService(Context.AUDIO_SERVICE);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });

                    // When playback ends, this stops the animation started by the bubble click,
                    // restores normal audio mode, sets the icon at the position captured when this
                    // listener was set, and redraws the list.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            voiceAnimation.stop();
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                            isPlayingVoiceMessag = false;
                            ((ImageView) ivMap.get(position)).setImageResource(R.drawable.voice_playing);
                            baseAdapter.notifyDataSetChanged();
                        }
                    });
                    onSetUpView(vh.voiceLengthView, ivPlayVoice, vh.bubble, voiceMsg);
                    ivMap.put(position, vh.voiceImageView);
                    viewMap.put(position, vh.bubble);
                    // A tap swaps in the animated drawable, starts it, and plays the URL stored in
                    // map for this row's position.
                    vh.bubble.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isPlayingVoiceMessag = true;
                            vh.voiceImageView.setImageResource(R.drawable.voice_from_icon);
                            voiceAnimation = (AnimationDrawable) ivPlayVoice.getDrawable();
                            voiceAnimation.start();
                            playVoice(map.get(position).getVoiceURL());
                        }
                    });
                    break;
            }
            if (strContent != null) {
                vh.tvContent.setText(EaseSmileUtils.getSmiledText(MustArriveActivity.this, strContent), TextView.BufferType.SPANNABLE);
            }

            // The picture count badge appears only when the item has at least one image.
            if (listBean.getImgs() == null || listBean.getImgs().size() == 0) {
                vh.tvPic.setVisibility(View.GONE);
            } else {
                vh.tvPic.setText("" + listBean.getImgs().size());

                vh.tvPic.setVisibility(View.VISIBLE);
            }

            if (listBean.getCommentNum() != 0) {
                vh.tvReplyCount.setVisibility(View.VISIBLE);
                vh.tvReplyCount.setText(listBean.getCommentNum() + "条回复");
            } else {
                vh.tvReplyCount.setVisibility(View.GONE);
            }

            //时间
            final String today = ChatTimeHelper.getInstance().convertToday(listBean.getPostTime());
            vh.tvTime.setText(today);


            //确认的点击事件 进入详情页面
            final View finalConvertView = convertView;
            // The first tap on an unconfirmed row sends the confirm request and switches the row
            // locally to the confirmed look. It also changes the stored tag, so a later tap opens
            // the confirmed-members screen, just as it does for rows that were already confirmed.
            vh.rlConfirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //更改状态，判断点击事件
                    switch (hashMap.get(vh.bt_confirm)) {
                        case UNCONFIRMTAG:
                            //调用接口
                            sendConfirmMsgToServer(listBean);
                            hashMap.put(vh.bt_confirm, OTHERSNOTCONFRIM);
                            finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);

                            finalConvertView.setSelected(true);
                            //改变图标
                            vh.iv.setVisibility(View.VISIBLE);
                            //改变文字颜色
                            vh.bt_confirm.setTextColor(getResources().getColor(R.color.text_black));
                            break;
                        case OTHERSNOTCONFRIM:
                        case ALLCONFIRMEDTAG:
                            skipToConfirmListActivity(listBean, mList.get(position).getPostClientID());
                            vh.bt_confirm.setTextColor(getResources().getColor(R.color.text_black));
                            break;
                    }

                }
            });
            mViewMap.put(position, vh.rlConfirm);

            return convertView;
        }
    }

    //切换文字，切换点击事件，切换颜色
    static class MustArriveViewHolder {
        public ImageView readStatusView;
        public TextView tvPic;
        public TextView bt_confirm;
        public RelativeLayout mEaseChatRowVoiceRL;
        public RelativeLayout rlConfirm;
        public ImageView iv;//背景图片，改变底色
        public RoundedImageView tvIcon;//头像
        public TextView tvName;//名字
        public TextView tvTime;//时间
        public TextView tvContent;//内容
        public TextView tvReplyCount;//回复数量
        public ImageView voiceImageView;//音频图片
        public TextView voiceLengthView;//音频长度
        public RelativeLayout bubble;//内容布局


        public MustArriveViewHolder(View itemView) {
            //图片数量
            tvPic = (TextView) itemView.findViewById(R.id.tv_pic);
            // 确认按钮点击
            bt_confirm = (TextView) itemView.findViewById(R.id.bt_confirm);
            //音频消息
            mEaseChatRowVoiceRL = (RelativeLayout) itemView.findViewById(R.id.easeChatRowVoice);
            //确认按钮点击
            rlConfirm = (RelativeLayout) itemView.findViewById(R.id.rl_confirm);
            //用户头像
            tvIcon = (RoundedImageView) itemView.findViewById(R.id.iv_icon);
            //确认背景
            iv = (ImageView) itemView.findViewById(R.id.iv);
            //用户名字
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            //消息刷新时间
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            //消息内容
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            //回复信息
            tvReplyCount = (TextView) itemView.findViewById(R.id.tv_replycount);
            //语音消息第一个控件 语音图标
            voiceImageView = (ImageView) itemView.findViewById(R.id.iv_voice);
            //语音消息第二个控件 语音长度
            voiceLengthView = (TextView) itemView.findViewById(R.id.tv_length);
            //语音消息第三个控件 内容布局
            bubble = (RelativeLayout) itemView.findViewById(R.id.bubble);
        }
    }
}
