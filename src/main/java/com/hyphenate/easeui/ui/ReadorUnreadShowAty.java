/*
 * Shows which members have read a chat message and which have not, as two tabs over one list.
 * onCreate parses the message's extension JSON from the intent, starts a background
 * ReadListFromDbTask with the message's local ID and the handler, and wires the views. The handler
 * later receives one string holding both member groups, fills readList and unreadList, and shows
 * the unread tab first. The tab labels copy one of those lists into arrayList, which the adapter
 * and item clicks both read by position. Tapping a member opens a contact screen, and the
 * must-arrive button opens a follow-up screen; both screens are found by class name.
 */
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.unreadmanage.ReadListFromDbTask;
import com.hyphenate.easeui.unreadmanage.UnreadMsgManage;
import com.hyphenate.easeui.unreadmanage.myutils.StringBean;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ReadorUnreadShowAty extends EaseBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private MessageExtBean extBean;
    private TextView tvUnread;
    private TextView tvRead;
    private TextView tvMustArrive;
    private MyBaseAdapter myBaseAdapter;
    private Button btUnread;
    private Button btRead;
    /**
     * Rows currently on screen, filled from readList or unreadList; the adapter and onItemClick
     * index it by the same position.
     */
    ArrayList<ReadorUnreadShowAtyBean> arrayList = new ArrayList();
    private ArrayList<ReadorUnreadShowAtyBean> readList = new ArrayList<>();
    private ArrayList<ReadorUnreadShowAtyBean> unreadList = new ArrayList<>();
    /**
     * True for a business-card message, which keeps the must-arrive button hidden in every branch
     * below.
     */
    private boolean isCardMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reador_unread_show_aty);
        //获取传递的对象
        String message = getIntent().getStringExtra("message");
        //将其转换成MessageExtBean对象
        extBean = GsonUtils.parseJson(message, MessageExtBean.class);
        //调用他的getLocalID()方法得到的id就是LocalID
        String localID = extBean.getLocalID();
        //执行从数据库得到 已读 和 未读 用户列表的任务
        ReadListFromDbTask readListFromDbTask = new ReadListFromDbTask(localID, handler);
        // The task runs on UnreadMsgManage's shared executor and reports back through handler,
        // which is already set because field initializers run before onCreate.
        UnreadMsgManage.getInstance().executor.execute(readListFromDbTask);
        ListView ListView1 = (ListView) findViewById(R.id.lv_read$unread);
        findViewById(R.id.tv_back).setOnClickListener(this);
        // The branch below may show this button, but onCreate ends by hiding it; the handler
        // decides its final visibility once the unread count is known.
        tvMustArrive = (TextView) findViewById(R.id.tv_mustarrive);
        //首先判断messageType是否为8003---是名片,不然就可以弹
        if (extBean.getMessageType() == MessageConstant.FunctionMsg.BUSINESS_CARD) {
            tvMustArrive.setVisibility(View.GONE);
            isCardMsg = true;
        } else {
            isCardMsg = false;
            tvMustArrive.setVisibility(View.VISIBLE);
            tvMustArrive.setOnClickListener(this);
        }
        myBaseAdapter = new MyBaseAdapter();
        ListView1.setAdapter(myBaseAdapter);
        tvRead = (TextView) findViewById(R.id.tv_read);
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        tvRead.setOnClickListener(this);
        tvUnread.setOnClickListener(this);
        //设置弹框不可见
        tvMustArrive.setVisibility(View.GONE);
        ListView1.setOnItemClickListener(this);
    }

    /**
     * Created without a Looper, so it binds to the thread that constructs the activity, and
     * handleMessage runs there, where it may update views. It expects a String under the key
     * UnreadEntityJson: read entries, then unread entries, each one JSON, with entries joined by
     * '::' and the two groups joined by '___'.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both lists are cleared first, so a second result replaces the member lists instead
            // of extending them.
            readList.clear();
            unreadList.clear();
            //获取序列化之后的list...
            String json = (String) msg.getData().get("UnreadEntityJson");
            //判断如果以___开头的话,说明里面只装的unread,可能只有1个也可能是多个,但unread都满足json格式所以用"::"区分开
            if (json.startsWith("___")) {
                // Example: '___{A}::{B}' drops its three-character prefix, leaving '{A}::{B}',
                // which splits into two unread entries and leaves readList empty.
                String substring = json.substring(3, json.length());
                String[] splitunread = substring.split("::");
                for (int i = 0; i < splitunread.length; i++) {
                    // An entry for which parseJson returns null is skipped and is not counted in
                    // the tab label.
                    GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean groupMemListBean = GsonUtils.parseJson(splitunread[i], GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean.class);
                    //判断是否为空,可以防止异常
                    if (groupMemListBean != null) {
                        ReadorUnreadShowAtyBean readorUnreadShowAtyBean = new ReadorUnreadShowAtyBean();
                        readorUnreadShowAtyBean.name = groupMemListBean.getUserName();
                        readorUnreadShowAtyBean.avatar = groupMemListBean.getImg();
                        readorUnreadShowAtyBean.clientId = String.valueOf(groupMemListBean.getClientId());
                        unreadList.add(readorUnreadShowAtyBean);
                    }
                }
            } else if (json.endsWith("___")) {
                //old下标从0开始
                int i = json.lastIndexOf("___");
                // Example: in '{A}::{B}___' the marker starts at index 8, so substring(0, 8) is
                // '{A}::{B}', giving two read entries and no unread ones.
                String read = json.substring(0, i);

                String[] splitread = read.split("::");
                for (int i1 = 0; i1 < splitread.length; i1++) {
                    GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean groupMemListBean = GsonUtils.parseJson(splitread[i1], GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean.class);
                    if (groupMemListBean != null) {
                        ReadorUnreadShowAtyBean readorUnreadShowAtyBean = new ReadorUnreadShowAtyBean();
                        readorUnreadShowAtyBean.name = groupMemListBean.getUserName();
                        readorUnreadShowAtyBean.avatar = groupMemListBean.getImg();
                        readorUnreadShowAtyBean.clientId = String.valueOf(groupMemListBean.getClientId());
                        readList.add(readorUnreadShowAtyBean);
                    }
                }
            } //大部分情况
            else {
                //用___分割开
                String[] split = json.split("___");
                //第一个是读信息,中间有::,所以再次分割开
                String[] splitread = split[0].split("::");
                // Example: '{A}::{B}___{C}' splits into '{A}::{B}' and '{C}', giving two read
                // entries and one unread entry.
                for (int i = 0; i < splitread.length; i++) {
                    GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean groupMemListBean = GsonUtils.parseJson(splitread[i], GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean.class);
                    if (groupMemListBean != null) {
                        //这个对象只是包含username和avatar
                        ReadorUnreadShowAtyBean readorUnreadShowAtyBean = new ReadorUnreadShowAtyBean();
                        readorUnreadShowAtyBean.name = groupMemListBean.getUserName();
                        readorUnreadShowAtyBean.avatar = groupMemListBean.getImg();
                        readorUnreadShowAtyBean.clientId = String.valueOf(groupMemListBean.getClientId());
                        readList.add(readorUnreadShowAtyBean);
                    }
                }
                //未读信息
                String[] splitunread = split[1].split("::");
                for (int i = 0; i < splitunread.length; i++) {
                    GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean groupMemListBean = GsonUtils.parseJson(splitunread[i], GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean.class);
                    if (groupMemListBean != null) {
                        ReadorUnreadShowAtyBean readorUnreadShowAtyBean = new ReadorUnreadShowAtyBean();
                        readorUnreadShowAtyBean.name = groupMemListBean.getUserName();
                        readorUnreadShowAtyBean.avatar = groupMemListBean.getImg();
                        readorUnreadShowAtyBean.clientId = String.valueOf(groupMemListBean.getClientId());
                        unreadList.add(readorUnreadShowAtyBean);
                    }
                }
            }
            //当未读有值的时候让他设置未读,将unreadList里面的对象全部设置进填充数据的集合
            arrayList.addAll(unreadList);
            // The unread tab is shown first and styled as the selected tab, and both labels carry
            // their counts.
            myBaseAdapter.notifyDataSetChanged();
            tvUnread.setTextColor(Color.parseColor("#00ba0e"));
            //里面设置长度,数字前面
            tvUnread.setText("未读(" + unreadList.size() + ")");
            tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
            tvRead.setText("已读(" + readList.size() + ")");
            tvRead.setTextColor(Color.BLACK);
            // The must-arrive button is shown only when at least one member has not read the
            // message and the message is not a business card.
            if (unreadList.size() == 0 ) {
                //判断消息类型，如果是名片则不显示此按钮
                if (isCardMsg) {
                    tvMustArrive.setVisibility(View.GONE);
                } else {
                    tvMustArrive.setVisibility(View.GONE);
                }
            } else {
                if (isCardMsg) {
                    tvMustArrive.setVisibility(View.GONE);
                } else {
                    tvMustArrive.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * The read and unread labels replace arrayList with the matching list and restyle both tabs.
     * The unread tab also decides again whether to show the must-arrive button, while the read tab
     * hides it. Every click ends by refreshing both counts and the list.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_read) {
            arrayList.clear();
            //每次执行先清除里面的对象再添加
            arrayList.addAll(readList);
            tvRead.setTextColor(Color.parseColor("#00ba0e"));
            tvUnread.setTextColor(Color.BLACK);
            tvRead.setBackgroundResource(R.drawable.bg_unselected_right1);
            tvUnread.setBackgroundColor(Color.BLACK);
            tvUnread.setBackgroundColor(Color.WHITE);
            tvMustArrive.setVisibility(View.GONE);
        } else if (i == R.id.tv_unread) {
            arrayList.clear();
            arrayList.addAll(unreadList);
            tvRead.setTextColor(Color.BLACK);
            tvUnread.setTextColor(Color.parseColor("#00ba0e"));
            tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
            tvRead.setBackgroundColor(Color.BLACK);
            tvRead.setBackgroundColor(Color.WHITE);
            if (unreadList.size() == 0) {
                //判断消息类型，如果是名片则不显示此按钮
                if (isCardMsg) {
                    tvMustArrive.setVisibility(View.GONE);
                } else {
                    tvMustArrive.setVisibility(View.GONE);
                }
            } else {
                if (isCardMsg) {
                    tvMustArrive.setVisibility(View.GONE);
                } else {
                    tvMustArrive.setVisibility(View.VISIBLE);
                }
            }
        } else if (i == R.id.tv_back) {
            finish();
        } else if (i == R.id.tv_mustarrive) {
            skipToNewMustArriveActivity();
        }
        tvUnread.setText("未读(" + unreadList.size() + ")");
        tvRead.setText("已读(" + readList.size() + ")");
        myBaseAdapter.notifyDataSetChanged();
    }

    /**
     * 跳转界面
     */
    private void skipToNewMustArriveActivity() {
        // Takes the message currently held by UnreadMsgManage so the next screen receives it
        // together with the unread members.
        EMMessage eMessage = UnreadMsgManage.getInstance().getMessage();
        try {
            // The target screen and its bean manager are looked up by name at run time; if a class
            // or method is absent, the exception is only printed and no screen opens.
            Class claa = Class.forName("com.dalrevex.gouliao.newsolution.ui.mustarrive.NewMustArriveActivity");
            //将数据发往新页面

            Intent intent = new Intent();
            intent.putExtra("newMustArriveMsg", GsonUtils.toJson(extBean));
            intent.setClass(this,claa);

            Class clzz = Class.forName("com.dalrevex.gouliao.newsolution.ui.mustarrive.NewMustArriveBeanManager");
            Method method = clzz.getMethod("getInstance");
            // getInstance is called as a static method, so the receiver passed to invoke is
            // ignored and the manager instance is returned.
            Object singleton = method.invoke(clzz);
            Method setMessage = clzz.getDeclaredMethod("setmEMMessage", EMMessage.class);
            setMessage.invoke(singleton, eMessage);
            Method setUnreadMember = clzz.getDeclaredMethod("setmUnreadMember", StringBean.class);
            // The unread members are wrapped in a StringBean because that is the parameter type
            // the setter was looked up with.
            StringBean stringBean = new StringBean();
            stringBean.mList = unreadList;
            setUnreadMember.invoke(singleton, stringBean);

            // This line is reached only after every reflective call above has succeeded.
            startActivity(intent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes arrayList, which holds the rows the adapter draws, so the tapped
        // member's clientId is sent as friendID next to the current user's clientID.
        Intent intent1 = new Intent();
        Bundle bundle = new Bundle();
        //这消息属于哪个人的
        bundle.putString("clientID", UnreadMsgManage.getInstance().mCurrentClientId);
        bundle.putString("friendID", arrayList.get(position).clientId);
        try {
            // The contact detail screen is loaded by name; if that class is absent, the tap only
            // logs an error.
            Class<? extends Object> clazz = Class.forName("com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty");
            IntentUtils.showActivity(ReadorUnreadShowAty.this, clazz, bundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e(" ReadorUnreadShowAty", "reflect error");
        }
    }

    /**
     * Draws arrayList, so it shows whichever tab's list was copied in last, and it needs
     * notifyDataSetChanged after each copy.
     */
    private class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the ID, so IDs change whenever arrayList is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder myViewHolder = null;
            // A row is inflated only when no recycled view is offered; a recycled row already
            // carries its holder in its tag.
            if (convertView == null) {
                convertView = View.inflate(ReadorUnreadShowAty.this, R.layout.ease_item_infalte, null);
                myViewHolder = new MyViewHolder();
                convertView.setTag(myViewHolder);
            } else {
                myViewHolder = (MyViewHolder) convertView.getTag();
            }
            // The holder's views are looked up again on every call, whether the row is new or
            // recycled.
            myViewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_avatar);
            myViewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            // Glide shows the default avatar while the image loads, then center-crops it and fades
            // it in.
            Glide.with(ReadorUnreadShowAty.this)
                    .load(arrayList.get(position).avatar)
                    .centerCrop()
                    .placeholder(R.drawable.ease_default_avatar)
                    .crossFade()
                    .into(myViewHolder.iv);
            myViewHolder.tv.setText(arrayList.get(position).name);
            return convertView;
        }
    }

    /**
     * Kept in each row's tag to hold that row's avatar and name views.
     */
    static class MyViewHolder {

        public ImageView iv;
        public TextView tv;
    }
}
