/*
 * Shows a list of strings with a hint line, reports the tapped string to an optional listener and
 * then closes. The data and hint are given through the chaining setters, which must run before the
 * dialog is first shown, because onCreate reads them once when it builds the adapter and the hint.
 * The list height is capped through ListHeightUtils, and tapping the base layout dismisses without
 * a selection.
 */
package com.dalrevex.gouliao.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.ListHeightUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;

import java.util.List;

public class SelectItemDialog extends Dialog {
    private Context mContext;
    private OnSelectedItemListener mOnSelectedItemListener;
    private ListView mListView;
    private TextView mTvHint;
    private List<String> mDataList;
    private String mHint;
    private LinearLayout mLlytBase;

    public void setOnSelectedItemListener(OnSelectedItemListener listener) {
        mOnSelectedItemListener = listener;
    }

    public SelectItemDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_item);

        findWidgets();

        initComponent();

        initListener();
    }

    protected void findWidgets() {
        mListView = (ListView) findViewById(R.id.lv_list);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mLlytBase = (LinearLayout) findViewById(R.id.llyt_base);
    }

    private void initComponent() {
        // Each row shows the item's toString(), which for this String list is the string itself.
        BaseQuickAdapter adapter = new BaseQuickAdapter(mContext, R.layout.item_dialog_select_item) {
            @Override
            public void convert(BaseViewHolder helper, Object item) {
                helper.setText(R.id.tv_text, item.toString());
            }
        };
        // The adapter gets the same list object that onItemClick indexes, so a row position maps
        // straight to its string.
        adapter.setDatas(mDataList);
        mListView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        mTvHint.setText(mHint);

        refreshHeight();
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedValue = mDataList.get(position);
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (mOnSelectedItemListener != null) {
                    mOnSelectedItemListener.onSelectedItem(selectedValue);
                }

                dismiss();
            }
        });

        mLlytBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public SelectItemDialog setDataList(List<String> dataList) {
        mDataList = dataList;
        return this;
    }

    /**
     * A null or empty hint falls back to the default prompt "请选择" ("please select"). A hint of
     * only whitespace is kept as it is, because it isn't trimmed.
     */
    public SelectItemDialog setHint(String hint) {
        mHint = hint;
        if (mHint == null || "".equals(mHint)) {
            mHint = "请选择";
        }
        return this;
    }

    /**
     * Reads the maximum from R.dimen.max_height in pixels, drops any fraction, and hands it to
     * ListHeightUtils to size the list. It uses mListView, so onCreate must have run first.
     */
    public void refreshHeight() {
        int maxHeight = (int) mContext.getResources().getDimension(R.dimen.max_height);
        ListHeightUtils.setListViewHeightBasedOn(mListView, maxHeight);
    }

    public interface OnSelectedItemListener {
        void onSelectedItem(String value);
    }
}
