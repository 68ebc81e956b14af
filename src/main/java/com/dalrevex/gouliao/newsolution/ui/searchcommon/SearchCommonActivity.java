/*
 * A search screen that, for searchType 1, looks up contacts by keyword, lists the results in a
 * RecyclerView and keeps a per-user keyword history in ACache under "contactLabel_" plus the
 * client id. initBundle reads the search type and the user id, initComponent prepares the list and
 * the text-field listeners, and initListener wires the search and clear-history buttons. A search
 * can start from the button, the keyboard search action or a tapped history label, and each of
 * these ends in searchContact. findClientList takes a result list, shows it and appends the
 * keyword to the history. Any searchType other than 1 matches no switch case, so nothing is
 * searched, stored or shown.
 */
package com.dalrevex.gouliao.newsolution.ui.searchcommon;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.beans.SearchHistoryLabelBean;
import com.dalrevex.gouliao.common.service.entity.UserListBean;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import com.dalrevex.gouliao.newsolution.widget.ZFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通用搜索
 */
public class SearchCommonActivity extends BaseExtActivity {

    @BindView(R.id.et_text)
    ClearEditText et_text;
    @BindView(R.id.iv_delete_text)
    ImageView iv_delete_text;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.llyt_search_text)
    LinearLayout llyt_search_text;
    @BindView(R.id.llyt_item_type)
    LinearLayout llyt_item_type;
    @BindView(R.id.tv_item_type)
    TextView tv_item_type;
    @BindView(R.id.rlv_search)
    RecyclerView rlv_search;
    @BindView(R.id.llyt_content_prompt)
    LinearLayout llyt_content_prompt;
    @BindView(R.id.iv_content_prompt)
    ImageView iv_content_prompt;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.llyt_lately_sreach)
    LinearLayout llyt_lately_sreach;
    @BindView(R.id.tv_lately_sreach)
    TextView tv_lately_sreach;
    @BindView(R.id.search_history_label)
    ZFlowLayout search_history_label;
    @BindView(R.id.iv_delete_history)
    ImageView iv_delete_history;

    /**
     * Selects the behaviour in every switch below, and only the value 1 has a case.
     */
    private int searchType;
    /**
     * Set in initComponent and used by initLabelView to inflate labels, so no label can be drawn
     * before initComponent runs.
     */
    private LayoutInflater mInflater;
    /**
     * Part of the history cache key, so each user reads and writes only their own keyword list.
     */
    private String clientId;//我的id

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_common);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getInt returns 0 when the key is absent, which matches no case, so such a screen does
        // nothing on search.
        searchType = bundle.getInt("searchType");
        // initSearchHistoryLabel builds its cache key from this value, so this must run before any
        // history is loaded.
        clientId = String.valueOf(getUser_2().getClientId());
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mInflater = LayoutInflater.from(this);

        // The prompt area holds the history labels and stays visible until a result arrives.
        llyt_content_prompt.setVisibility(View.VISIBLE);
        // Runs after mInflater is assigned above, since drawing the labels inflates views with it.
        initSearchHistoryLabel();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlv_search.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_search.setHasFixedSize(true);
        rlv_search.setItemAnimator(new DefaultItemAnimator());//设置动画效果

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the emptied state is handled: typing text starts no search, but clearing
                // the field brings back the prompt, hides the results and the no-data text, and
                // reloads the labels so the keyword saved by the last search now shows up.
                String etText = et_text.getText().toString().trim();
                if (etText == null || etText.isEmpty()) {
                    llyt_content_prompt.setVisibility(View.VISIBLE);
                    llyt_search_text.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                    initSearchHistoryLabel();
                }
            }
        });

        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The result stays false for any other editor action, so the text field handles
                // those itself.
                boolean isShowSoftInput = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before searching so the results are not covered.
                    boolean showSoftInput = CommonUtils.isShowSoftInput(SearchCommonActivity.this);
                    if (showSoftInput) {
                        CommonUtils.hideSoftInput(SearchCommonActivity.this, et_text);
                    }
                    String searchText = et_text.getText().toString().trim();
                    switch (searchType) {
                        case 1: //联系人
                            if (searchText.isEmpty() || searchText == null) {
                                ToastUtils.showShort("请输入搜索内容");
                            } else {
                                searchContact(searchText);
                            }
                            break;
                    }
                    // The search action is reported as consumed even when searchType has no
                    // matching case.
                    isShowSoftInput = true;
                }
                return isShowSoftInput;
            }
        });
    }


    /**
     * 初始化最近搜索历史Label
     */
    private void initSearchHistoryLabel() {
        // Only the contact type has a history, so for other types the history row keeps whatever
        // visibility it already has.
        switch (searchType) {
            case 1://联系人
                // This returns null when nothing has been stored yet or after the history was
                // cleared, and both cases hide the row.
                SearchHistoryLabelBean contactSearchHistoryLabelBean = (SearchHistoryLabelBean) ACache.get(this)
                        .getAsObject("contactLabel_" + clientId);
                if (contactSearchHistoryLabelBean != null) {
                    ArrayList<String> contactLabelList = contactSearchHistoryLabelBean.getLabelList();
                    if (contactLabelList != null && contactLabelList.size() > 0) {
                        llyt_lately_sreach.setVisibility(View.VISIBLE);
                        tv_lately_sreach.setText("联系人");
                        // The labels are copied into a new list so that the in-place reverse in
                        // initLabelView leaves contactLabelList unchanged.
                        ArrayList<String> labelList = new ArrayList<>();
                        // New keywords are appended at the end of the list, so the tail is the
                        // newest; for example, 15 stored entries give subList(3, 15), which keeps
                        // the 12 most recent ones.
                        int maxLableSize = 12;
                        if (contactLabelList.size() > maxLableSize) {
                            List<String> subLabelList = contactLabelList.subList(contactLabelList.size() - maxLableSize, contactLabelList.size());
                            labelList.addAll(subLabelList);
                        } else {
                            labelList.addAll(contactLabelList);
                        }
                        initLabelView(labelList);
                    } else {
                        llyt_lately_sreach.setVisibility(View.GONE);
                    }
                } else {
                    llyt_lately_sreach.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * 初始化最近搜索历史Label View
     */
    private void initLabelView(ArrayList<String> labelList) {
        // This puts the newest keyword first, so a list of [a, b, c] is drawn as c, b, a.
        Collections.reverse(labelList);
        // Old labels are removed first so that repeated calls redraw the row instead of stacking
        // duplicates.
        search_history_label.removeAllViews();
        for (int i = 0; i < labelList.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.tv_search_common_lable, search_history_label, false);
            tv.setText(labelList.get(i));
            // The text is captured in a final local so each click handler searches its own label.
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field shows the label with the caret at its end, and the search runs
                    // straight away; the text-change callback sees non-empty text, so it resets
                    // nothing.
                    et_text.setText(str);
                    et_text.setSelection(str.length());

                    switch (searchType) {
                        case 1://联系人
                            searchContact(str);
                            break;
                    }
                }
            });
            search_history_label.addView(tv);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // This does the same work as the keyboard search action: it hides the keyboard, rejects an
        // empty keyword with a toast, and otherwise searches contacts.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean showSoftInput = CommonUtils.isShowSoftInput(SearchCommonActivity.this);
                if (showSoftInput) {
                    CommonUtils.hideSoftInput(SearchCommonActivity.this, et_text);
                }
                String searchText = et_text.getText().toString().trim();
                switch (searchType) {
                    case 1: //联系人
                        if (searchText.isEmpty() || searchText == null) {
                            ToastUtils.showShort("请输入搜索内容");
                        } else {
                            searchContact(searchText);
                        }
                        break;
                }
            }
        });

        // The cache entry is removed before the redraw, so initSearchHistoryLabel finds nothing
        // and hides the history row.
        iv_delete_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (searchType) {
                    case 1://联系人
                        ACache.get(SearchCommonActivity.this)
                                .remove("contactLabel_" + clientId);
                        break;
                }
                initSearchHistoryLabel();
            }
        });
    }

    /**
     * 搜索联系人
     */
    private static final int page = 0;
    /**
     * Only the first page of 10 matches is ever requested, because page is fixed at 0 and no
     * further page is fetched here.
     */
    private static final int PAGE_SIZE = 10;

    private void searchContact(String searchText) {
        // Every argument is sent as a string: the current user id, page index, page size and the
        // keyword.
        ProxyUtils.getHttpProxyNoDialog().findClientList(this, clientId,
                String.valueOf(page), String.valueOf(PAGE_SIZE), searchText);
    }

    /**
     * The prompt and history area is hidden for every result. A non-empty list shows the results
     * and updates the history, while a null or empty list shows only the no-data text and leaves
     * the history unchanged.
     */
    protected void findClientList(final UserListBean bean) {
        llyt_content_prompt.setVisibility(View.GONE);
        final List<UserListBean.Page> dataContactList = bean.getResultObject().getPage();
        if (dataContactList != null && dataContactList.size() > 0) {
            llyt_search_text.setVisibility(View.VISIBLE);
            llyt_item_type.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.GONE);

            // A new adapter is created for every result set, so a later search fully replaces the
            // earlier rows.
            SearchContactAdapter searchContactAdapter = new SearchContactAdapter(this, dataContactList);
            rlv_search.setAdapter(searchContactAdapter);
            searchContactAdapter.notifyDataSetChanged();

            //缓存最近搜索关键词
            String etText = et_text.getText().toString().trim();
            ArrayList<String> labelList = new ArrayList<>();
            SearchHistoryLabelBean contactSearchHistoryLabelBean = (SearchHistoryLabelBean)
                    ACache.get(this).getAsObject("contactLabel_" + clientId);
            if (contactSearchHistoryLabelBean != null) {
                ArrayList<String> contactLabelList = contactSearchHistoryLabelBean.getLabelList();
                labelList.addAll(contactLabelList);
            }
            // A repeated keyword moves to the end instead of appearing twice; for example, [a, b,
            // c] followed by a search for b becomes [a, c, b].
            if (labelList.contains(etText)) {
                labelList.remove(etText);
            }
            labelList.add(etText);
            SearchHistoryLabelBean mContactSearchHistoryLabelBean = new SearchHistoryLabelBean();
            mContactSearchHistoryLabelBean.setLabelList(labelList);
            // The whole list is written back with no cap, and the 12-label limit is applied only
            // when reading.
            ACache.get(this).put("contactLabel_" + clientId, mContactSearchHistoryLabelBean);

            // A tap opens the contact detail screen with the current user's id as clientID and the
            // tapped row's client id as friendID.
            searchContactAdapter.setOnItemClickListener(new SearchContactAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("clientID", String.valueOf(getUser_2().getClientId()));
                    bundle.putString("friendID", String.valueOf(dataContactList.get(position).getClientId()));
                    IntentUtils.showActivity(SearchCommonActivity.this, NewContactDetailAty.class, bundle);
                }
            });

        } else {
            // The prompt area was already hidden above, so only the no-data text stays visible.
            llyt_search_text.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes an open keyboard, and returning true marks
        // the event as consumed.
        boolean showSoftInput = CommonUtils.isShowSoftInput(this);
        if (showSoftInput) {
            CommonUtils.hideSoftInput(this, et_text);
        }
        return true;
    }
}
