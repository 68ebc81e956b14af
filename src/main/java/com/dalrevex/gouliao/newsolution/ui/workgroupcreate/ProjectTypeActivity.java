/*
 * Shows a screen with four project-type choices and returns the chosen one as the activity result
 * code. The TextViews are bound by annotation, the layout is set in setRootView, and initListener
 * routes all four clicks to onClick. onClick sets a code from 1 to 4 and then closes the screen.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

public class ProjectTypeActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.tv_construct)
    TextView tv_construct;
    @BindView(R.id.tv_labour)
    TextView tv_labour;
    @BindView(R.id.tv_developers)
    TextView tv_developers;
    @BindView(R.id.tv_supervisor)
    TextView tv_supervisor;
    @Override
    protected View getHeaderView() {
        // The header is looked up in the layout set by setRootView, so it can be found only after
        // setContentView has run.
        return findViewById(R.id.rlyt_header_type);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_type);
    }

    @Override
    public void initListener() {
        super.initListener();
        // These fields must already be bound when this runs, or setOnClickListener would be called
        // on null.
        tv_construct.setOnClickListener(this);
        tv_labour.setOnClickListener(this);
        tv_developers.setOnClickListener(this);
        tv_supervisor.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }

    @Override
    public void onClick(View v) {
        // Each choice maps to a fixed result code: construct 1, labour 2, developers 3, supervisor
        // 4. The caller reads the result code, not an Intent, so no data is attached. Clicks from
        // any other view fall through and leave the screen open.
        switch (v.getId()) {
            case R.id.tv_construct:
                setResult(1);
                finish();
                break;
            case R.id.tv_labour:
                setResult(2);
                finish();
                break;
            case R.id.tv_developers:
                setResult(3);
                finish();
                break;
            case R.id.tv_supervisor:
                setResult(4);
                finish();
                break;
        }

    }

}
