/*
 * Shows the work group tab; its search area opens the search screen with search_type 0, and the
 * click reaches searchLayoutClick through the fragment's view binder.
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

public class WorkGroupSearchFragment extends BaseExtFragment {

    @OnClick(R.id.search_layout)
    void searchLayoutClick() {
        // Package-private so the view binder in the same package can call it.
        IntentUtils.showActivity(getActivity(), SearchActivity.class, "search_type",0);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workteam,container,false);
    }

}
