/*
 * init builds an empty list adapter and calls load, which posts the client id. The response
 * callback parses ReplyResponseBean, passes the list to show through runOnUiThread, and, when the
 * list has entries, sends the clean request and ignores its outcome. replies and the adapter's
 * strings are kept index-aligned, so a tapped row maps to the reply at the same index.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.components.okhttp.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The replies to the user's must-arrive items not read yet (mustarrive/unreadcomment/list). Once
 * shown they are marked read (mustarrive/unreadcomment/clean), so MustArriveActivity's reply
 * counter drops; a reply opens its item's detail.
 */
public class MustArriveReplyActivity extends BaseExtActivity {

    /**
     * Holds only the display strings. The reply data itself stays in replies.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Parallel to the adapter's rows: entry i is the reply shown in row i. show refills both
     * together.
     */
    private final List<ReplyResponseBean.ResultObjectBean.UnreadCommentListBean> replies = new ArrayList<>();
    private String clientId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_must_arrive_reply);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void init() {
        super.init();
        // Read once in init and reused for both requests.
        clientId = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        ListView lvReply = (ListView) findViewById(R.id.lv_mustarrive_reply);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvReply.setAdapter(adapter);
        lvReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped reply supplies the item id and the poster's id. The detail screen
                // receives them as one JSON extra.
                MustArriveRequestOneBean one = new MustArriveRequestOneBean();
                one.setMustArriveID(replies.get(position).getMustArriveID());
                one.setClientID(replies.get(position).getPostClientID());
                Intent intent = new Intent(MustArriveReplyActivity.this, MustArriveDetailActivity.class);
                intent.putExtra("mustArriveRequestOneBeanJson", GsonUtils.toJson(one));
                startActivity(intent);
            }
        });
        load();
    }

    /**
     * Builds a new map for each request, so the two requests never share a body.
     */
    private Map<String, String> client() {
        Map<String, String> body = new HashMap<>();
        body.put("clientID", clientId);
        return body;
    }

    private void load() {
        RequestInterfaceUtils.requestData(client(), AppConfig.URL_MUSTARRIVE_REPLY_REQUEST, new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                try {
                    // The response body can be read only once, and a read failure is sent to the
                    // same failure path as a network error.
                    ReplyResponseBean bean = GsonUtils.parseJson(response.body().string(), ReplyResponseBean.class);
                    final List<ReplyResponseBean.ResultObjectBean.UnreadCommentListBean> list =
                            bean.getResultObject() == null ? null : bean.getResultObject().getUnreadCommentList();
                    // The list is captured in a final local so the UI-thread task can hand it to
                    // show, which changes the adapter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(list);
                        }
                    });
                    // Marks replies read only when some were returned. Example: 3 replies are
                    // shown, then cleaned; an empty or null list sends no clean request. The clean
                    // request goes out right after show is scheduled, not after it has run.
                    if (list != null && !list.isEmpty()) {
                        RequestInterfaceUtils.requestData(client(), AppConfig.URL_MUSTARRIVE_CLEAN_REPLY, new RequestInterfaceUtils.MyCallback() {
                            @Override
                            public void onResponseSuccess(Response response) {
                            }

                            @Override
                            public void onResponseFailed(String message) {
                            }
                        });
                    }
                } catch (IOException e) {
                    // Reports the read error through the failure handler, which shows the message
                    // on the UI thread.
                    onResponseFailed(e.getMessage());
                }
            }

            @Override
            public void onResponseFailed(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseShowMessage(message);
                    }
                });
            }
        });
    }

    /**
     * Both collections are cleared first, so a null list empties the screen and does not leave old
     * rows.
     */
    private void show(List<ReplyResponseBean.ResultObjectBean.UnreadCommentListBean> list) {
        replies.clear();
        adapter.clear();
        if (list != null) {
            replies.addAll(list);
            for (ReplyResponseBean.ResultObjectBean.UnreadCommentListBean reply : list) {
                // Each row is the title, a line break, then the reply text. For example, title "A"
                // and body "ok" become "A\nok".
                adapter.add(reply.getTitle() + "\n" + reply.getCommentBody());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
