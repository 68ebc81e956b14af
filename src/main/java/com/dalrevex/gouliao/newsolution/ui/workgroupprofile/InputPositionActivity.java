/*
 * Sets a group member's position. The user either types a custom position and presses save, or
 * taps one of eleven preset rows; either path posts the chosen text, with the client, group and
 * member ids, to group/position/update. The ids and any current position come in as intent extras
 * read in initComponent. initComponent also seeds the edit box and keeps the save button's enabled
 * state and colour in step with whether the box is empty. editPosition is the state shared between
 * the text watcher and the save click. Results arrive through the HttpRequestCallback methods,
 * filtered by action tag, and a success closes the screen.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

public class InputPositionActivity extends BaseExtActivity implements View.OnClickListener,HttpRequestCallback {
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.edit_position)
    EditText edit_position;
    @BindView(R.id.relative_manager)
    RelativeLayout relative_manager;
    @BindView(R.id.manager)
    TextView manager;
    @BindView(R.id.relative_f_manager)
    RelativeLayout relative_f_manager;
    @BindView(R.id.tv_f_manager)
    TextView tv_f_manager;
    @BindView(R.id.relative_engineer)
    RelativeLayout relative_engineer;
    @BindView(R.id.tv_engineer)
    TextView tv_engineer;
    @BindView(R.id.relative_construction)
    RelativeLayout relative_construction;
    @BindView(R.id.tv_construction)
    TextView tv_construction;
    @BindView(R.id.relative_safety)
    RelativeLayout relative_safety;
    @BindView(R.id.tv_safety)
    TextView tv_safety;
    @BindView(R.id.relative_materialman)
    RelativeLayout relative_materialman;
    @BindView(R.id.tv_materialman)
    TextView tv_materialman;
    @BindView(R.id.relative_inspector)
    RelativeLayout relative_inspector;
    @BindView(R.id.tv_inspector)
    TextView tv_inspector;
    @BindView(R.id.relative_librarian)
    RelativeLayout relative_librarian;
    @BindView(R.id.tv_librarian)
    TextView tv_librarian;
    @BindView(R.id.relative_technical)
    RelativeLayout relative_technical;
    @BindView(R.id.tv_technical)
    TextView tv_technical;
    @BindView(R.id.relative_surveyor)
    RelativeLayout relative_surveyor;
    @BindView(R.id.tv_surveyor)
    TextView tv_surveyor;
    @BindView(R.id.relative_budgeter)
    RelativeLayout relative_budgeter;
    @BindView(R.id.tv_budgeter)
    TextView tv_budgeter;

    /**
     * Latest text of edit_position, untrimmed. It starts as the mPosition extra, is overwritten on
     * every text change, and is the value save sends.
     */
    private String editPosition;
    private HttpRequestCallback mHttpRequestCallback;
    /**
     * These three ids come only from intent extras and are null when the extra was not supplied.
     * They are sent unchanged with every update request.
     */
    private String memberId;
    private String clientId;
    private String groupId;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_position_input);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public void initListener() {
        super.initListener();
        // All preset rows and the save button share this activity as their listener. onClick tells
        // them apart by view id, so a view with no matching case does nothing.
        relative_manager.setOnClickListener(this);
        relative_f_manager.setOnClickListener(this);
        relative_engineer.setOnClickListener(this);
        relative_construction.setOnClickListener(this);
        relative_safety.setOnClickListener(this);
        relative_materialman.setOnClickListener(this);
        relative_inspector.setOnClickListener(this);
        relative_librarian.setOnClickListener(this);
        relative_technical.setOnClickListener(this);
        relative_surveyor.setOnClickListener(this);
        relative_budgeter.setOnClickListener(this);

        btn_save.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mHttpRequestCallback = this;
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra; the check below treats null and empty
        // alike.
        editPosition = intent.getStringExtra("mPosition");
        memberId = intent.getStringExtra("memberId");
        clientId = intent.getStringExtra("clientId");
        groupId = intent.getStringExtra("groupId");
        if (editPosition != null && !"".equals(editPosition)) {
            edit_position.setText(editPosition);
            // Opaque green marks save as active. The disabled colour below uses alpha 102 of 255,
            // about 40 percent, so it looks faded.
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.argb(255, 0, 186, 14));
        } else {
            btn_save.setEnabled(false);
            btn_save.setTextColor(Color.argb(102, 47, 179, 103));
        }
        //编辑文本框监听
        edit_position.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does any work. It copies the full text, spaces kept, into
                // editPosition so that save sees the latest input, and toggles the button the same
                // way as the initial check. Text made only of spaces has non-zero length, so it
                // counts as non-empty here.
                editPosition = edit_position.getText().toString().toString();
                if (!TextUtils.isEmpty(editPosition)) {
                    btn_save.setEnabled(true);
                    btn_save.setTextColor(Color.argb(255, 0, 186, 14));

                } else {
                    btn_save.setEnabled(false);
                    btn_save.setTextColor(Color.argb(102, 47, 179, 103));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Sends the typed text as it is; an empty value sends nothing.
                if (!TextUtils.isEmpty(editPosition)) {
                    getPositionData(editPosition);
                }
                break;
            case R.id.relative_manager:
                // Preset rows send their label text, trimmed, as soon as they are tapped. There is
                // no emptiness check and no save step.
                String managerPosition = manager.getText().toString().trim();
                getPositionData(managerPosition);
                break;
            case R.id.relative_f_manager:
                String fManager = tv_f_manager.getText().toString().trim();
                getPositionData(fManager);
                break;
            case R.id.relative_engineer:
                String engineer = tv_engineer.getText().toString().trim();
                getPositionData(engineer);
                break;
            case R.id.relative_construction:
                String construction = tv_construction.getText().toString().trim();
                getPositionData(construction);
                break;
            case R.id.relative_safety:
                String safety = tv_safety.getText().toString().trim();
                getPositionData(safety);
                break;
            case R.id.relative_materialman:
                String materialman = tv_materialman.getText().toString().trim();
                getPositionData(materialman);
                break;
            case R.id.relative_inspector:
                String inspector = tv_inspector.getText().toString().trim();
                getPositionData(inspector);
                break;
            case R.id.relative_librarian:
                String librarian = tv_librarian.getText().toString().trim();
                getPositionData(librarian);
                break;
            case R.id.relative_technical:
                String technical = tv_technical.getText().toString().trim();
                getPositionData(technical);
                break;
            case R.id.relative_surveyor:
                String surveyor = tv_surveyor.getText().toString().trim();
                getPositionData(surveyor);
                break;
            case R.id.relative_budgeter:
                String budgeter = tv_budgeter.getText().toString().trim();
                getPositionData(budgeter);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request body from the stored ids and the given position, then posts it with an
     * action tag. The callbacks below match that tag to recognise this request's result. Repeated
     * taps each send their own request.
     */
    private void getPositionData(String position) {
        GroupMemberBean mGroupMember = new GroupMemberBean();
        mGroupMember.setClientID(clientId);
        mGroupMember.setGroupID(groupId);
        mGroupMember.setGroupMemberID(memberId);
        mGroupMember.setPosition(position);
        Rest.API.post("group/position/update", mGroupMember, GroupMemberBean.class, "职位管理", this);

    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        // On success, shows a short confirmation toast and finishes the activity; obj is not read.
        if ("职位管理".equals(action)) {
            ToastUtils.showShort("保存成功");
            finish();
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        // On failure, shows the server's message and leaves the screen open so the user can try
        // again; code is not read.
        if ("职位管理".equals(action)) {
            ToastUtils.showShort(message);
        }
    }
}
