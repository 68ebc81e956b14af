/*
 * Shows one permission explanation chosen by LookDescType, lets the user tick "don't prompt
 * again", and then moves on to the screen matching that type. initBundle keeps the incoming bundle
 * for forwarding. initComponent reads the user's clientId, picks the title and text, and registers
 * the checkbox listener. onClick opens InvateManagerAty, TransferTotalAdminActivity or
 * WorkGroupMemberManagerAty with that bundle and closes this screen. Each tick is stored with
 * Remember under a key built from a type prefix, groupId and clientId, so the choice is kept per
 * group and per user.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.widget.WordAlignTextView;

/**
 * 查看说明
 *
 */
public class GroupDescriptionActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_limit_title)
    TextView tv_limit_title;
    @BindView(R.id.tv_limit_info)
    WordAlignTextView tv_limit_info;
    @BindView(R.id.tv_know)
    TextView tv_know;
    @BindView(R.id.check_no_prompt)
    CheckBox check_no_prompt;

    /**
     * Values outside 1 to 5 leave the text unset and make the checkbox and the confirm tap do
     * nothing.
     */
    private int lookDescType; // 1，工程进度 2，质量/安全 3，公告 4，总管理员 5，管理员
    private String groupId;
    private String clientId;

    /**
     * Request code for result screens; the transfer screen is forwarded to the caller instead.
     */
    private int codeResult = 100;

    /**
     * Only the bundle for the current type is set; onClick reads that same one, so type and bundle
     * must agree.
     */
    private Bundle limitBundle;
    private Bundle allManagerBundle;
    private Bundle managerBundle;


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        lookDescType = bundle.getInt("LookDescType");
        groupId = bundle.getString("groupId");
        // Types 1 to 3 share one bundle because all of them continue to the same screen.
        switch (lookDescType) {
            case 1:
            case 2:
            case 3:
                limitBundle = new Bundle();
                // The new Bundle is replaced at once by the bundle passed in, so the next screen
                // gets exactly the extras this one received, groupId included.
                limitBundle = bundle;
                break;
            case 4:
                allManagerBundle = new Bundle();
                allManagerBundle = bundle;
                break;
            case 5:
                managerBundle = new Bundle();
                managerBundle = bundle;
                break;
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_description);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // The logged-in user's id goes into every flag key, so another user on the same device
        // keeps their own choice.
        clientId = String.valueOf(InstanceManager.getInstance().getUserStorage().getUser().getClientId());

        switch (lookDescType) {
            case 1:
                tv_limit_title.setText("工程进度权限管理说明");
                String project_description = getResources().getString(R.string.project_description);
                tv_limit_info.setText(project_description);
                break;
            case 2:
                tv_limit_title.setText("质量/安全权限管理说明");
                String quality_description = getResources().getString(R.string.quality_description);
                tv_limit_info.setText(quality_description);
                break;
            case 3:
                tv_limit_title.setText("公告权限管理说明");
                String notice_description = getResources().getString(R.string.notice_description);
                tv_limit_info.setText(notice_description);
                break;
            case 4:
                tv_limit_title.setText("总管理员权限说明");
                String all_manager_description = getResources().getString(R.string.all_manager_description);
                tv_limit_info.setText(all_manager_description);
                break;
            case 5:
                tv_limit_title.setText("管理员权限说明");
                String manager_description = getResources().getString(R.string.manager_description);
                tv_limit_info.setText(manager_description);
                break;
        }

        // Every change is written, so unticking stores false instead of leaving an earlier true;
        // type 2 in group g1 for user 42 writes key "LookDesc_quality_g1_42".
        check_no_prompt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (lookDescType) {
                    case 1:
                        if (isChecked) {
                            // Each type has its own key prefix, and whichever screen reads the
                            // flag must build the same string.
                            Remember.putBoolean("LookDesc_project_" + groupId + "_" + clientId, true);
                        } else {
                            Remember.putBoolean("LookDesc_project_" + groupId + "_" + clientId, false);
                        }
                        break;
                    case 2:
                        if (isChecked) {
                            Remember.putBoolean("LookDesc_quality_" + groupId + "_" + clientId, true);
                        } else {
                            Remember.putBoolean("LookDesc_quality_" + groupId + "_" + clientId, false);
                        }
                        break;
                    case 3:
                        if (isChecked) {
                            Remember.putBoolean("LookDesc_notice_" + groupId + "_" + clientId, true);
                        } else {
                            Remember.putBoolean("LookDesc_notice_" + groupId + "_" + clientId, false);
                        }
                        break;
                    case 4:
                        if (isChecked) {
                            Remember.putBoolean("LookDesc_allManager_" + groupId + "_" + clientId, true);
                        } else {
                            Remember.putBoolean("LookDesc_allManager_" + groupId + "_" + clientId, false);
                        }
                        break;
                    case 5:
                        if (isChecked) {
                            Remember.putBoolean("LookDesc_manager_" + groupId + "_" + clientId, true);
                        } else {
                            Remember.putBoolean("LookDesc_manager_" + groupId + "_" + clientId, false);
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_know.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
                switch (lookDescType) {
                    case 1:
                    case 2:
                    case 3:
                        // Finishing right after starting the next screen keeps this explanation
                        // out of the back stack.
                        IntentUtils.showActivity(GroupDescriptionActivity.this, InvateManagerAty.class, limitBundle);
                        finish();
                        break;
                    case 4:
                        // forwarded, so the transfer's result reaches AdminSetActivity, which opened this screen for it
                        startActivity(new Intent(GroupDescriptionActivity.this, TransferTotalAdminActivity.class).putExtras(allManagerBundle).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        // The forwarded start has already handed this screen's result target to
                        // the transfer screen, so this one can close at once.
                        finish();
                        break;
                    case 5:
                        // The manager type goes to the member manager screen with the bundle kept
                        // for type 5.
                        IntentUtils.showActivity(GroupDescriptionActivity.this, WorkGroupMemberManagerAty.class, managerBundle);
                        finish();
                        break;

                }
                break;
        }
    }
}
