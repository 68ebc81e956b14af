/*
 * Shows the fragment_workteam layout. When its search bar is tapped, it opens SearchActivity in
 * approved-approval search mode by passing SEARCH_APPROVED under EXTRA_SEARCH_TYPE.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;

public class ApprovalSearchFragment extends BaseExtFragment {
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workteam, container, false);
    }

    /**
     * The view binder calls this method directly, so it must stay non-private.
     */
    @OnClick(R.id.search_layout)
    void searchLayoutClick() {
        IntentUtils.showActivity(getActivity(), SearchActivity.class, SearchActivity.EXTRA_SEARCH_TYPE, SearchActivity.SEARCH_APPROVED);
    }
}
