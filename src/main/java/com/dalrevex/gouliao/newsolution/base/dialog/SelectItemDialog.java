/*
 * Shows a list of strings in a dialog and reports the tapped one to an optional listener, then
 * closes. setDataList and setHint must be called before the dialog is first shown, because
 * onCreate copies the list and hint into the widgets only once. After the list is filled, its
 * height is fitted to its items up to a maximum taken from a dimension resource. Tapping the outer
 * layout closes the dialog without reporting anything.
 */
package com.dalrevex.gouliao.newsolution.base.dialog;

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
    private ListView mListView;
    private List<String> mDataList;
    private String mHint;
    private TextView mTvHint;
    private LinearLayout mLlytBase;

    /**
     * The listener is optional: when it is null, a tap only dismisses the dialog.
     */
    public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
        this.mOnSelectedItemListener = onSelectedItemListener;
    }

    private OnSelectedItemListener mOnSelectedItemListener;

    public interface OnSelectedItemListener {
        void onSelectedItem(String item);
    }

    public SelectItemDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_item);
        // Widgets must be found before initComponent and initListener, which use mListView,
        // mTvHint and mLlytBase.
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
        // Each row shows the item's toString in tv_text.
        BaseQuickAdapter adapter = new BaseQuickAdapter(mContext, R.layout.item_dialog_select_item) {
            @Override
            public void convert(BaseViewHolder helper, Object obj) {
                helper.setText(R.id.tv_text, obj.toString());
            }
        };
        adapter.setDatas(mDataList);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mTvHint.setText(mHint);
        // Height is measured after the adapter is set, so it reflects the current items.
        refreshHeight();
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDataList directly, which is the same list handed to the
                // adapter in initComponent.
                String selectedValue = mDataList.get(position);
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
        this.mDataList = dataList;
        return this;
    }

    /**
     * A null or empty hint becomes the default "请选择". If setHint is never called, mHint stays
     * null.
     */
    public SelectItemDialog setHint(String hint) {
        this.mHint = hint;
        if (mHint == null || "".equals(mHint)) {
            mHint = "请选择";
        }
        return this;
    }

    public void refreshHeight() {
        // getDimension returns pixels as a float, and the cast drops the fraction.
        int maxHeight = (int) mContext.getResources().getDimension(R.dimen.max_height);
        ListHeightUtils.setListViewHeightBasedOn(mListView, maxHeight);
    }

}
