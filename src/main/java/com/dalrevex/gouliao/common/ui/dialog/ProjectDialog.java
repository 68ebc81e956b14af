/*
 * Collects the highest floor whose main structure is finished, checks it against the building's
 * above-ground floor count, and on confirm sends the building data held since construction through
 * the shared HTTP proxy. The constructor only stores values. onCreate inflates the view and wires
 * the confirm button, and onClick does the validation and sends the request. The type given at
 * construction picks the request: 0 adds a progress record, while 1 and every other value clone
 * the record named by projectProgressId, passing a flag of "1" for type 1 and "0" otherwise.
 */
package com.dalrevex.gouliao.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;

public class ProjectDialog extends Dialog
        implements View.OnClickListener {
    private Context mContext;
    private TextView mConfirm;
    private EditText mContent;
    private int type;

    private String groupId;

    /**
     * Holds the trimmed floor entered on a confirm that passed validation, and is null until then,
     * so getFloor gives a value only after that path has run.
     */
    private String floor;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    private int clientId;
    private String buildingName;
    private String groundLayer;
    private String underGroundLayer;
    private String startDate;
    private String successDate;
    private String buildingTypeName;
    private int projectProgressId;

    public ProjectDialog(Context context, int type, String groupId, int clientId, String buildingName, String
            groundLayer, String underGroundLayer, String startDate, String successDate, String buildingTypeName,
                         int projectProgressId) {
        super(context, R.style.ShareDialog);
        mContext = context;
        this.type = type;
        this.groupId = groupId;
        this.clientId = clientId;
        this.buildingName = buildingName;
        this.groundLayer = groundLayer;
        this.underGroundLayer = underGroundLayer;
        this.startDate = startDate;
        this.successDate = successDate;
        this.buildingTypeName = buildingTypeName;
        this.projectProgressId = projectProgressId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_project);
        mContent = (EditText) findViewById(R.id.et_content);
        mConfirm = (TextView) findViewById(R.id.tvConfirm);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_date_time_child_llyt:
                return;
            case R.id.tvConfirm:
                // Both validation failures return before dismiss, so the dialog stays open and the
                // entry can be corrected.
                if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                    ToastUtils.showShort("请输入已完成主体施工的最高楼层");
                    return;
                }
                // The entry and groundLayer are both parsed as decimal integers. With groundLayer
                // "10", an entry of "12" shows the toast and returns, while "8" passes and goes on
                // to the request.
                if (Integer.valueOf(mContent.getText().toString().trim()) > Integer.valueOf(groundLayer)) {
                    ToastUtils.showShort("请输入楼层高度不能大于创建的层数");
                    return;
                }
                // The floor is stored before the request is sent, so a caller reading getFloor
                // after the dialog closes sees the value that was sent.
                setFloor(mContent.getText().toString().trim());
                if (type == 0) {
                    ProxyUtils.getHttpProxy().addProjectProgress(mContext, groupId, clientId + "", buildingName,
                            groundLayer, underGroundLayer, startDate, successDate, buildingTypeName);
                } else if (type == 1) {
                    ProxyUtils.getHttpProxy().projectProgressClone(mContext, groupId, clientId + "", buildingName,
                            groundLayer, underGroundLayer, startDate, successDate, buildingTypeName, projectProgressId
                                    + "", "1");
                } else {
                    ProxyUtils.getHttpProxy().projectProgressClone(mContext, groupId, clientId + "", buildingName,
                            groundLayer, underGroundLayer, startDate, successDate, buildingTypeName, projectProgressId
                                    + "", "0");
                }
                break;
            default:
                break;
        }
        // Every case that breaks reaches this line, including ids with no handler, so only the
        // early returns keep the dialog open.
        dismiss();
    }
}
