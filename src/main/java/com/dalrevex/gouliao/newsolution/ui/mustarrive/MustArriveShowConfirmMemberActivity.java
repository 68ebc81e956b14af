/*
 * Shows which members have and have not confirmed a must-arrive message, and lets the sender pick
 * unconfirmed members to remind again by SMS or phone. initData parses the request bean from an
 * intent extra and posts it to mustarrive/info. onResponseSuccess splits the returned members by
 * status into unreadList and readList, which back two MyBaseAdapter lists. Ticks are held in
 * unConfirmAdapter.adapterList (0 ticked, 1 not), mirrored by remainMap. The confirm button opens
 * a popup whose choice calls remind; remind posts the ticked IDs to mustarrive/retry and stamps
 * the static timeMap for a five-minute cooldown.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.ui.chat.helper.ChatTimeHelper;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * 必达确认成员列表
 */
public class MustArriveShowConfirmMemberActivity extends BaseExtActivity implements View.OnClickListener, RequestInterfaceUtils.MyCallback, AdapterView.OnItemClickListener {
    /**
     * Adapter for confirmed members; it is built with tag false, so its rows never show the tick
     * icon.
     */
    private MyBaseAdapter confirmAdapter;
    /**
     * Adapter for unconfirmed members; tag true makes every row read its tick state from
     * adapterList, so that map must hold each position before the list draws.
     */
    private MyBaseAdapter unConfirmAdapter;
    private TextView tvUnread;
    private TextView tvRead;
    private Button tvRemind;
    /**
     * Copy of whichever list the current tab shows; row clicks index into it, so it is refilled on
     * every tab switch and after each info response.
     */
    ArrayList<MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean> arrayList = new ArrayList<>();
    private MustArriveRequestOneBean mustArriveRequestOneBean;
    private ArrayList<MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean> readList = new ArrayList<>();
    private ArrayList<MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean> unreadList = new ArrayList<>();
    /**
     * Static, so it outlives this activity: maps a must-arrive ID to the time in milliseconds of
     * its last successful reminder, which both cooldown checks read.
     */
    public static final HashMap<String, Long> timeMap = new HashMap<String, Long>();
    /**
     * Rebuilt by remind from the ticked positions just before each send.
     */
    private ArrayList<String> alertList = new ArrayList<>();//未确认提醒列表
    private PopupWindow mPopupWindow;
    private View popupView;
    private ListView lvUnConfirm;
    private ListView lvConfirm;
    /**
     * Positions in unreadList that are ticked, each with value 0; its size is the count on the
     * confirm button and its keys decide who remind sends to.
     */
    private HashMap<Integer, Integer> remainMap = new HashMap<>();
    /**
     * True while the remind button reads as cancel, that is while ticking mode is on.
     */
    private boolean cancle;
    private int sureNum = 0;
    private TextView sure;
    /**
     * True only when the viewer's client ID equals the request's client ID; it gates the remind
     * button and tap-to-tick.
     */
    private boolean isShowtvRemind;
    /**
     * Set when a remind press hits the cooldown; while true, taps on unconfirmed rows are ignored
     * and the tab switch keeps the confirm button hidden.
     */
    private boolean sendTimeBreak;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_must_arrive_show_confirm_member);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Reads the request bean from the JSON extra, asks the server for member status, then wires
     * both lists, the tabs and the two buttons.
     */
    private void initData() {
        String json = getIntent().getStringExtra("mustArriveRequestOneBeanJson");
        View emptyView = View.inflate(this, R.layout.layout_empty_mustarrivememberlist, null);
        mustArriveRequestOneBean = GsonUtils.parseJson(json, MustArriveRequestOneBean.class);
        RequestInterfaceUtils.requestData(mustArriveRequestOneBean, "mustarrive/info", this);
        lvUnConfirm = (ListView) findViewById(R.id.lv_unconfirm);
        lvConfirm = (ListView) findViewById(R.id.lv_confirm);
        lvUnConfirm.setOnItemClickListener(this);
        lvConfirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                bundle.putString("friendID", arrayList.get(position).getClientID());
                IntentUtils.showActivity(MustArriveShowConfirmMemberActivity.this, NewContactDetailAty.class, bundle);
            }
        });
        // Both lists share one empty view, which shows when the visible list has no rows.
        lvUnConfirm.setEmptyView(emptyView);
        lvConfirm.setEmptyView(emptyView);
        // The screen opens on the unconfirmed tab, so the confirmed list starts hidden.
        lvConfirm.setVisibility(View.GONE);
        // Adapters are bound to the lists here but attached to the ListViews only when the info
        // response arrives.
        confirmAdapter = new MyBaseAdapter(false);
        unConfirmAdapter = new MyBaseAdapter(true);
        confirmAdapter.setArrayList(readList);
        unConfirmAdapter.setArrayList(unreadList);
        tvRead = (TextView) findViewById(R.id.tv_read);
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        tvRemind = (Button) findViewById(R.id.tv_remind);
        sure = (TextView) findViewById(R.id.sure);
        tvRead.setOnClickListener(this);
        tvRemind.setOnClickListener(this);
        tvUnread.setOnClickListener(this);
        System.out.println(mustArriveRequestOneBean.getClientID() + InstanceManager.getInstance().getUser().getClientId());
        // The client ID is compared as a string: a request ID of "12" and a user ID of 12 match,
        // so the remind button shows; any other ID hides it.
        if (!mustArriveRequestOneBean.getClientID().equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
            tvRemind.setVisibility(View.GONE);
            isShowtvRemind = false;
        } else {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setOnClickListener(this);
            isShowtvRemind = true;
        }
        sure.setVisibility(View.GONE);
        sure.setOnClickListener(this);
    }

    /**
     * Builds the popup again on every resume, replacing the previous PopupWindow and its
     * listeners.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setPopUpWindow();
    }

    /**
     * Reads contact info cached under "clientID_" plus the ID; when the result is null, getView
     * leaves the name empty and gives Glide an empty URL.
     */
    private ContacterListResultBean.ResultObjectBean.ContacterListBean getPoster(String postClientID) {
        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = (ContacterListResultBean.ResultObjectBean.ContacterListBean) ACache.get(this).getAsObject("clientID_" + postClientID);// 读取缓存中的联系人信息
        return contacterListBean;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_read) {
            lvConfirm.setVisibility(View.VISIBLE);
            lvUnConfirm.setVisibility(View.GONE);
            sure.setVisibility(View.GONE);
            tvRemind.setVisibility(View.GONE);
            // arrayList follows the tab so that a row click opens the member shown in that row.
            arrayList.clear();
            arrayList.addAll(readList);
            tvRead.setTextColor(Color.parseColor("#00ba0e"));
            tvUnread.setTextColor(Color.BLACK);
            tvRead.setBackgroundResource(R.drawable.bg_unselected_right1);
            tvUnread.setBackgroundColor(Color.BLACK);
            tvUnread.setBackgroundColor(Color.WHITE);
            confirmAdapter.notifyDataSetChanged();

        } else if (id == R.id.tv_unread) {
            lvConfirm.setVisibility(View.GONE);
            lvUnConfirm.setVisibility(View.VISIBLE);
            // Remind appears only when there are unconfirmed members and the user is the sender.
            // Confirm also needs a ticked row and no cooldown hit.
            if (unreadList.size() != 0) {
                if (isShowtvRemind) {
                    tvRemind.setVisibility(View.VISIBLE);
                    if (sendTimeBreak || remainMap.isEmpty()) {//因此边没有发，所以不得显示sure

                    } else {
                        sure.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                sure.setVisibility(View.GONE);
                tvRemind.setVisibility(View.GONE);
            }
            // The unconfirmed tab puts unreadList back into arrayList, so taps by non-senders map
            // to the right member.
            arrayList.clear();
            arrayList.addAll(unreadList);
            tvRead.setTextColor(Color.BLACK);
            tvUnread.setTextColor(Color.parseColor("#00ba0e"));
            tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
            tvRead.setBackgroundColor(Color.BLACK);
            tvRead.setBackgroundColor(Color.WHITE);
            unConfirmAdapter.notifyDataSetChanged();

        } else if (id == R.id.sure) {
            // Checks the cooldown again before opening the popup, because timeMap is static and
            // may hold a send from an earlier visit for the same ID. For example, with a last send
            // at 1,000,000 ms and now at 1,200,000 ms, 200,000 is below 300,000, so it toasts and
            // stops.
            Long lastSureTime = timeMap.get(mustArriveRequestOneBean.getMustArriveID());
            if (lastSureTime != null && (System.currentTimeMillis() - lastSureTime) < 5 * 60 * 1000) {
                ToastUtils.showShort("五分钟之内不能连续发出提醒");
                return;
            }
            // Hidden while the popup is open; the popup's cancel option shows it again.
            sure.setVisibility(View.GONE);
            onTitleClick(lvUnConfirm);
        } else if (id == R.id.tv_remind) {
            // Toggles ticking mode: entering it ticks every unconfirmed row unless the cooldown
            // applies, and leaving it clears all ticks.
            if (!cancle) {//非取消状态
                /**
                 * 每次提醒时，都从map集合里点击mustarriveId对应的最新的提醒时间timeMap.get(mustArriveRequestOneBean.getMustArriveID())
                 * 然后和点击提醒的时间去比较，如果小于五分钟，就提示五分钟内不能连续发出提醒
                 */
                long lastRemindTime = 0;
                // With no entry, lastRemindTime stays 0, so the difference equals the current
                // epoch time and always passes the five-minute check.
                if (timeMap.get(mustArriveRequestOneBean.getMustArriveID()) !=null){
                    lastRemindTime = timeMap.get(mustArriveRequestOneBean.getMustArriveID());
                }
                long currentTimeMillis = System.currentTimeMillis();
                if ( (currentTimeMillis - lastRemindTime) < 5 * 60 * 1000) {
                    ToastUtils.showShort("五分钟之内不能连续发出提醒");
                    sendTimeBreak = true;
                } else {
                    sendTimeBreak = false;
                    // Ticks every row. For example, 3 unconfirmed members give keys 0, 1 and 2,
                    // all set to 0, in both maps, and the button reads 确认提醒(3).
                    for (int i = 0; i < unreadList.size(); i++) {
                        unConfirmAdapter.adapterList.put(i, 0);//初始化所有为勾选
                        remainMap.put(i, 0);//同时保存到remainMap中
                    }
                    sure.setVisibility(View.VISIBLE);
                    tvUnread.setText("未确认(" + unreadList.size() + ")");
                    tvRead.setText("已确认(" + readList.size() + ")");
                    sure.setText("确认提醒(" + remainMap.size() + ")");
                    sure.setVisibility(View.VISIBLE);
                    unConfirmAdapter.notifyDataSetChanged();
                    // cancle flips only when ticking mode is actually entered; a cooldown hit
                    // leaves the button text as it was.
                    cancle = !cancle;
                    tvRemind.setText("取消");
                    tvRemind.setTextColor(Color.WHITE);
                }

            } else {
                // Leaving ticking mode empties remainMap and sets every tick flag to 1, so no row
                // shows its tick icon.
                tvRemind.setText("再次提醒");
                tvRemind.setTextColor(Color.GREEN);
                cancle = !cancle;
                remainMap.clear();
                int size = unConfirmAdapter.adapterList.size();
                for (int i = 0; i < size; i++) {
                    unConfirmAdapter.adapterList.put(i, 1);//初始化所有为未勾选
                }
                sure.setVisibility(View.GONE);
                unConfirmAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Toggles the reminder-type popup: if it is showing it is dismissed, otherwise it is shown.
     */
    private void onTitleClick(View v) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            mPopupWindow.showAsDropDown(v);
        }
    }

    /**
     * Builds the reminder-type popup: SMS sends type 2, phone sends type 3, and cancel only closes
     * it and brings the confirm button back.
     */
    private void setPopUpWindow() {
        popupView = getLayoutInflater().inflate(R.layout.must_arrive_dialog_remind, null);
        mPopupWindow = new PopupWindow(popupView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //动画效果
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.setTouchable(true);

        mPopupWindow.setFocusable(true);
        // Touches outside the popup do not close it.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        TextView tvSms = (TextView) popupView.findViewById(R.id.tv_sms);
        tvSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remind(mustArriveRequestOneBean.getMustArriveID(), 2);//短信提醒
                //取消弹窗
                mPopupWindow.dismiss();
            }
        });

        //点击"取消"，取消弹窗，显示"确认提醒"按钮
        TextView cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                sure.setVisibility(View.VISIBLE);
            }
        });

        TextView tvPhone = (TextView) popupView.findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remind(mustArriveRequestOneBean.getMustArriveID(), 3);//电话提醒
                //取消弹窗
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * The unconfirmed members ticked (remainMap's positions) are put in alertList.
     */
    private void remind(String mustArriveID, int sendType) {
        RemindBean remindBean = new RemindBean();
        // alertList is cleared so earlier sends do not carry over; positions are read in
        // unreadList order, so remainMap keys must match the current list.
        alertList.clear();
        for (int i = 0; i < unreadList.size(); i++) {
            String clientID = unreadList.get(i).getClientID();
            if (remainMap.containsKey(i)) alertList.add(clientID);//勾选的ID 需重新提醒
        }
        // Tick flags are reset before the request, so after a failure the rows look unticked while
        // remainMap still holds the selection.
        for (int i = 0; i < unreadList.size(); i++) {
            unConfirmAdapter.adapterList.put(i, 1);//全置未勾选
        }
        for (int i = 0; i < unreadList.size(); i++) {
            confirmAdapter.adapterList.put(i, 1);//全置未勾选
        }
        remindBean.setAlertList(alertList);
        remindBean.setMustArriveID(mustArriveID);
        remindBean.setSendType(String.valueOf(sendType));
        // Sends the selection to mustarrive/retry; any view work in either callback goes through
        // runOnUiThread.
        RequestInterfaceUtils.requestData(remindBean, "mustarrive/retry", new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                // The cooldown clock starts only on success, so a failed send can be retried at
                // once.
                timeMap.put(mustArriveRequestOneBean.getMustArriveID(), System.currentTimeMillis());
                MustArriveShowConfirmMemberActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("再次提醒成功");
                        tvRemind.setText("再次提醒");
                        tvRemind.setTextColor(Color.GREEN);
                        // Leaves ticking mode and asks mustarrive/info again, so the lists and the
                        // last-reminder labels reflect the new send.
                        cancle = false;
                        remainMap.clear();
                        RequestInterfaceUtils.requestData(mustArriveRequestOneBean, "mustarrive/info", MustArriveShowConfirmMemberActivity.this);
                    }
                });
            }

            @Override
            public void onResponseFailed(String message) {
                MustArriveShowConfirmMemberActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("再次提醒失败");
                        unConfirmAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Handles the mustarrive/info reply, both for the first load and for the refresh that follows
     * a reminder.
     */
    @Override
    public void onResponseSuccess(Response response) {
        MustArriveResponseOneBean mustArriveResponseOneBean = null;
        try {
            // The response is parsed into new lists that replace both lists on the UI thread. On a
            // null body or result the old lists stay and the views are not refreshed.
            final ArrayList<MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean> newUnreadList = new ArrayList<>();
            final ArrayList<MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean> newReadList = new ArrayList<>();
            // The body is read once here; an IOException from it is only printed, and the screen
            // stays as it was.
            mustArriveResponseOneBean = GsonUtils.parseJson(response.body().string(), MustArriveResponseOneBean.class);
            if (mustArriveResponseOneBean == null) {
                Log.e("mustArriveResponse", "mustArriveResponseOneBean is empty ,error");
                return;
            } else if (mustArriveResponseOneBean.getResultObject() == null) {
                Log.e("getResultObject", "getResultObject is empty ,error");
                return;
            }
            List<MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean> allConfirmList = mustArriveResponseOneBean.getResultObject().getAllConfirmList();//所有人员
            // A null member list also leaves the old lists and views untouched.
            if (allConfirmList != null) {
                for (int i = 0; i < allConfirmList.size(); i++) {
                    MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean allConfirmListBean = allConfirmList.get(i);
                    // Status 0 goes to the unconfirmed list and 1 to the confirmed list; any other
                    // value is left out of both.
                    int status = allConfirmListBean.getStatus();
                    if (status == 0) {//0:未确认1:已确认
                        newUnreadList.add(allConfirmListBean);
                    } else if (status == 1) {
                        newReadList.add(allConfirmListBean);
                    }
                }
                MustArriveShowConfirmMemberActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        unreadList.clear();
                        unreadList.addAll(newUnreadList);
                        readList.clear();
                        readList.addAll(newReadList);
                        // arrayList is reset to the unconfirmed members, matching lvConfirm being
                        // hidden below.
                        arrayList.clear();
                        arrayList.addAll(unreadList);
                        confirmAdapter.setArrayList(readList);
                        unConfirmAdapter.setArrayList(unreadList);
                        tvUnread.setTextColor(Color.parseColor("#00ba0e"));
                        // The remind button shows only when there is someone to remind and the
                        // viewer is the sender.
                        if (unreadList.size() == 0) {
                            tvRemind.setVisibility(View.GONE);
                        } else if (isShowtvRemind) {
                            tvRemind.setVisibility(View.VISIBLE);
                        } else {
                            tvRemind.setVisibility(View.GONE);
                        }
                        tvUnread.setText("未确认(" + unreadList.size() + ")");
                        tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
                        tvRead.setText("已确认(" + readList.size() + ")");
                        tvRead.setTextColor(Color.BLACK);
                        // Tick states are rebuilt as all unticked, one per unconfirmed position,
                        // because getView unboxes adapterList.get(position) for every row.
                        unConfirmAdapter.adapterList.clear();
                        confirmAdapter.adapterList.clear();
                        for (int i = 0; i < unreadList.size(); i++) {
                            unConfirmAdapter.adapterList.put(i, 1);//全置未勾选
                        }
                        for (int i = 0; i < unreadList.size(); i++) {
                            confirmAdapter.adapterList.put(i, 1);//全置未勾选
                        }
                        unConfirmAdapter.setArrayList(unreadList);
                        confirmAdapter.setArrayList(readList);
                        // Adapters are attached only here, so the lists show nothing until the
                        // first response.
                        lvConfirm.setAdapter(confirmAdapter);
                        lvUnConfirm.setAdapter(unConfirmAdapter);
                        lvConfirm.setVisibility(View.GONE);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed info request leaves the screen unchanged.
     */
    @Override
    public void onResponseFailed(String message) {

    }

    /**
     * For the sender, a tap toggles the tick on an unconfirmed row; for anyone else, it opens that
     * member's contact page.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isShowtvRemind) {
            // While a cooldown hit is in force, taps do nothing.
            if (sendTimeBreak) {
                return;
            }
            HashMap<Integer, Integer> tickStates = unConfirmAdapter.getViewList();
            // State 1 becomes 0 and the position joins remainMap; state 0 becomes 1 and the
            // position leaves it. For example, ticking rows 0 and 2 gives remainMap keys {0, 2}
            // and the label 确认提醒(2).
            Integer i = tickStates.get(position);
            if (i == 1) {//原来为1（未勾选状态）
                unConfirmAdapter.adapterList.put(position, 0);//置为勾选
                remainMap.put(position, 0);//阙值为0 &缓存结构体里记录键值为position的项，并将阙值置为0
            } else if (i == 0) {//原来为0（勾选状态）
                unConfirmAdapter.adapterList.put(position, 1);//置为未勾选
                remainMap.remove(position);//移除缓存结构体中键值为position项
            }
            // The confirm button shows only while at least one row is ticked.
            if (remainMap.size() > 0) {
                sure.setVisibility(View.VISIBLE);
                sure.setText("确认提醒(" + remainMap.size() + ")");
            } else if (remainMap.size() == 0) {
                sure.setVisibility(View.GONE);
            }
            unConfirmAdapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
            bundle.putString("friendID", arrayList.get(position).getClientID());
            IntentUtils.showActivity(MustArriveShowConfirmMemberActivity.this, NewContactDetailAty.class, bundle);
        }


    }

    /**
     * Row adapter for either list: with tag true, the tick icon shows where adapterList holds 0
     * and hides where it holds 1. Every row shows the cached avatar and name, plus either the last
     * reminder type or the confirm time, depending on its status.
     */
    private class MyBaseAdapter extends BaseAdapter {
        private ArrayList<MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean> myList;
        public HashMap<Integer, Integer> adapterList = new HashMap<>();
        private boolean tag;

        public MyBaseAdapter(boolean tag) {
            this.tag = tag;
        }

        /**
         * Stores a reference to the passed list rather than a copy, so later changes to readList
         * or unreadList appear after notifyDataSetChanged.
         */
        public void setArrayList(ArrayList<MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean> arrayList) {
            myList = arrayList;
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        public void setAdapterList(HashMap<Integer, Integer> adapterList) {
            this.adapterList = adapterList;
        }

        public HashMap<Integer, Integer> getViewList() {
            return adapterList;
        }

        @Override
        public Object getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(MustArriveShowConfirmMemberActivity.this, R.layout.item_confirm_lv_inflate, null);
            ImageView iv = (ImageView) inflate.findViewById(R.id.iv_avatar);
            ImageView confirm = (ImageView) inflate.findViewById(R.id.iv_choose);
            if (tag) {
                // Unboxing needs an entry for every position, so callers fill adapterList before
                // the list is notified.
                int i = adapterList.get(position);
                if (i == 0) {
                    confirm.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    confirm.setVisibility(View.GONE);
                }
            }
            TextView tv = (TextView) inflate.findViewById(R.id.tv);
            final TextView typeortime = (TextView) inflate.findViewById(R.id.content);
            MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean allConfirmListBean = myList.get(position);
            String clientID = allConfirmListBean.getClientID();
            ContacterListResultBean.ResultObjectBean.ContacterListBean poster = getPoster(clientID);
            // Unconfirmed rows show the last reminder type, and any value outside 1 to 3 leaves
            // the text as the layout set it; confirmed rows show the confirm time formatted by
            // ChatTimeHelper.
            if (myList.get(position).getStatus() == 0) {
                int lastAlertType = myList.get(position).getLastAlertType();
                switch (lastAlertType) {
                    case 1://1：应用内提醒
                        typeortime.setText("已发应用内提醒");
                        break;
                    case 2://2：短信提醒
                        typeortime.setText("已发短信提醒");
                        break;
                    case 3://3：电话提醒
                        typeortime.setText("已发电话提醒");
                        break;
                }
            } else if (myList.get(position).getStatus() == 1) {
                String time = ChatTimeHelper.getInstance().convertToday(myList.get(position).getConfirmTime());
                typeortime.setText(time);
            }

            // Without cached contact info, the name stays empty and Glide is given an empty URL,
            // so the placeholder avatar comes into play.
            String img = "";
            String userName = "";
            if (poster != null) {
                img = poster.getImg();
                userName = poster.getUserName();
            }
            Glide.with(MustArriveShowConfirmMemberActivity.this).load(img).centerCrop().placeholder(R.drawable.ic_user_default_avatar).crossFade().into(iv);
            tv.setText(userName);
            return inflate;
        }
    }
}
