/*
 * A search screen for must-arrive items. Tapping the search button or the keyboard's search key
 * calls search(), which sends the trimmed text and the logged-in user's client id to
 * mustarrive/search through RequestInterfaceUtils. The answer arrives on a network thread and is
 * passed to show() on the UI thread. show() rebuilds results and the adapter's labels together, so
 * that a tapped row's position indexes the matching item in results. A row tap sends that item's
 * id and its poster's id, as JSON, to MustArriveDetailActivity.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Searches the user's must-arrive items (sent and received) by their text with
 * mustarrive/search; a result opens MustArriveDetailActivity as a MustArriveActivity row does.
 */
public class MustArriveSearchActivity extends BaseExtActivity {

    private EditText etSearch;
    /**
     * Holds only the display labels; the item behind each label sits at the same index in results.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Kept the same size and order as the adapter's rows, because the row click indexes this list
     * by the tapped position.
     */
    private final List<MustArriveBean.ResultObjectBean.ListBean> results = new ArrayList<>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_must_arrive_search);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void init() {
        super.init();
        etSearch = (EditText) findViewById(R.id.et_mustarrive_search);
        ListView lvResult = (ListView) findViewById(R.id.lv_mustarrive_search);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvResult.setAdapter(adapter);
        findViewById(R.id.tv_mustarrive_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the item's id and its poster's client id, serialized to
                // JSON under "mustArriveRequestOneBeanJson".
                MustArriveRequestOneBean one = new MustArriveRequestOneBean();
                one.setMustArriveID(results.get(position).getMustArriveID());
                one.setClientID(results.get(position).getPostClientID());
                Intent intent = new Intent(MustArriveSearchActivity.this, MustArriveDetailActivity.class);
                intent.putExtra("mustArriveRequestOneBeanJson", GsonUtils.toJson(one));
                startActivity(intent);
            }
        });
    }

    private void search() {
        String query = etSearch.getText().toString().trim();
        // A query of only spaces trims to "", so "   " shows the prompt and sends no request.
        if (TextUtils.isEmpty(query)) {
            baseShowMessage("请输入搜索内容");
            return;
        }
        SearchBean searchBean = new SearchBean();
        searchBean.setClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        searchBean.setQueryStr(query);
        // The callback runs on the OkHttp worker thread and is reached only when the envelope's
        // status is 0; other answers go to onResponseFailed.
        RequestInterfaceUtils.requestData(searchBean, "mustarrive/search", new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                try {
                    // The body handed over is a rebuilt copy, so it can still be read here.
                    MustArriveBean bean = GsonUtils.parseJson(response.body().string(), MustArriveBean.class);
                    // A missing resultObject becomes a null list, which show() treats as no
                    // results.
                    final List<MustArriveBean.ResultObjectBean.ListBean> list = bean.getResultObject() == null
                            ? null : bean.getResultObject().getList();
                    // show() changes the adapter and shows messages, so it is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(list);
                        }
                    });
                } catch (IOException e) {
                    // Reuses the failure path so a read error is also shown on the UI thread.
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
     * Both lists are cleared first, so each search replaces the previous rows, and a null or empty
     * answer leaves the list blank with a message.
     */
    private void show(List<MustArriveBean.ResultObjectBean.ListBean> list) {
        results.clear();
        adapter.clear();
        if (list == null || list.isEmpty()) {
            baseShowMessage("没有找到相关必达");
        } else {
            results.addAll(list);
            for (MustArriveBean.ResultObjectBean.ListBean item : list) {
                // The label is the body's textStr, then its alertStr, then "[必达]". For example,
                // textStr "" and alertStr "开会" gives "开会", and a null body gives "[必达]".
                String text = item.getBody() == null ? null : item.getBody().getTextStr();
                if (TextUtils.isEmpty(text) && item.getBody() != null) {
                    text = item.getBody().getAlertStr();
                }
                adapter.add(TextUtils.isEmpty(text) ? "[必达]" : text);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
