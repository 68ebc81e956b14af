/*
 * Shows a chooser with two release actions, write and take photo, and reports the chosen one to an
 * optional listener. onCreate inflates the layout and then runs findWidgets, initComponent and
 * initListener in that order, because the listener step needs the views that findWidgets finds.
 * Tapping either button only calls the listener and leaves the dialog open, so the listener
 * decides whether to close it. Tapping the parent layout closes the dialog.
 */
package com.dalrevex.gouliao.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrevex.gouliao.R;

import java.util.List;

public class SelectApprovalDialog extends Dialog
        implements View.OnClickListener {
    private Context mContext;
    private Button mBtnWriteRelease;
    private Button mBtnTakePhotoRelease;
    private LinearLayout mLlytParent;
    private List<String> mDataList;
    private OnActionListener mActionListener;

    /**
     * The listener may be set before or after the dialog is shown. While it is null, the two
     * buttons do nothing.
     */
    public void setOnActionListener(OnActionListener actionListener) {
        mActionListener = actionListener;
    }

    public SelectApprovalDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_approval_select);

        findWidgets();

        initComponent();

        initListener();
    }

    protected void findWidgets() {
        mBtnWriteRelease = (Button) findViewById(R.id.btn_write_release);
        mBtnTakePhotoRelease = (Button) findViewById(R.id.btn_take_photo_release);
        mLlytParent = (LinearLayout) findViewById(R.id.llyt_parent);
    }

    private void initComponent() {

    }

    private void initListener() {
        mBtnWriteRelease.setOnClickListener(this);
        mBtnTakePhotoRelease.setOnClickListener(this);
        mLlytParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the parent layout that neither button consumes lands here and dismisses
            // without an action.
            case R.id.llyt_parent:
                dismiss();
                break;
            case R.id.btn_write_release:
                if (mActionListener != null) {
                    mActionListener.onWriteRelease();
                }
                break;
            case R.id.btn_take_photo_release:
                if (mActionListener != null) {
                    mActionListener.onTakePhotoRelease();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the two buttons, invoked from the click handler with no arguments.
     */
    public interface OnActionListener {
        void onWriteRelease();

        void onTakePhotoRelease();
    }
}
