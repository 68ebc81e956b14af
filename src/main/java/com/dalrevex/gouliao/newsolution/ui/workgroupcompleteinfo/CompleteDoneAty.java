package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo;

import android.os.Bundle;
import android.view.View;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

/**
 * Last step of the certification: CompleteProjectActivity opens it once the project details are
 * sent (and has closed the first step). It tells that the details wait for review; "完成" closes it.
 */
public class CompleteDoneAty extends BaseExtActivity {

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complete_done);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
