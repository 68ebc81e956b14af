/*
 * Collects an approval comment of at most 50 characters and passes it to an OnActionListener
 * through one of two buttons: one for a final decision and one for forwarding. onCreate inflates
 * the layout and then runs findWidgets, initComponent and initListener in that order, because the
 * last two use the views the first one looks up. Both buttons share checkData. A failing check
 * shows its message as a toast and keeps the dialog open, while a passing one dismisses the dialog
 * before calling back with the entered text.
 */
package com.dalrevex.gouliao.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrevex.gouliao.R;

import java.util.List;

/**
 * 项目审批窗口
 *
 */

public class InputApprovalDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private EditText mEditApprovalSuggestion;//审批建议
    private Button mBtnFinal;//发布
    private Button mBtnForwarded;//转发
    private View mLlytBase;
    private View mLlytParent;
    private List<String> mDataList;

    private OnActionListener mOnActionListener;

    /**
     * Each callback receives the comment text, which may be empty, because checkData only limits
     * its length.
     */
    public interface OnActionListener {
        void onFinal(String reason);
        void onForwarded(String reason);
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    public InputApprovalDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_approval);
        findWidgets();
        initComponent();
        initListener();
    }

    protected void findWidgets() {
        mEditApprovalSuggestion = (EditText) findViewById(R.id.edit_approval_suggestion);
        mBtnFinal = (Button) findViewById(R.id.btn_final);
        mBtnForwarded = (Button) findViewById(R.id.btn_forwarded);
        mLlytBase = findViewById(R.id.llyt_base);
        mLlytParent = findViewById(R.id.llyt_parent);
    }

    public void setmBtnForwarded(Button mBtnForwarded) {
        this.mBtnForwarded = mBtnForwarded;
    }

    public Button getBtnForwarded(){
        return mBtnForwarded;
    }

    /**
     * Both backgrounds are cast to GradientDrawable, so the layout must give them shape drawables
     * or this throws ClassCastException. The gray stroke is 6 pixels wide, and a dash width of 0
     * draws it as a solid line.
     */
    private void initComponent() {
        int colorBorder = mContext.getResources().getColor(R.color.gray);
        int colorBorder1 = mContext.getResources().getColor(R.color.gray);
        GradientDrawable drawableCategory= (GradientDrawable) mLlytBase.getBackground();
        drawableCategory.setStroke(6,colorBorder,0,9);
        GradientDrawable drawableCategory1= (GradientDrawable) mEditApprovalSuggestion.getBackground();
        drawableCategory1.setStroke(6,colorBorder1,0,9);
    }

    private void initListener() {
        mBtnFinal.setOnClickListener(this);
        mBtnForwarded.setOnClickListener(this);
        mLlytParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the outer layout closes the dialog with no callback.
            case R.id.llyt_parent  :
                this.dismiss();
                break;
            case R.id.btn_final  :
                String strMsg1=checkData();
                // checkData returns an empty string when the input passes, and otherwise returns
                // the message to show.
                if("".equals(strMsg1)){
                    this.dismiss();
                    if (mOnActionListener != null) {
                        mOnActionListener.onFinal(mEditApprovalSuggestion.getText().toString());
                    }
                }else{
                    Toast.makeText(mContext,strMsg1,Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_forwarded :
                String strMsg2=checkData();
                if("".equals(strMsg2)){
                    this.dismiss();
                    if (mOnActionListener != null) {
                        mOnActionListener.onForwarded(mEditApprovalSuggestion.getText().toString());
                    }
                }else{
                    Toast.makeText(mContext,strMsg2,Toast.LENGTH_SHORT).show();
                }
                break;
            default:break;
        }
    }

    /**
     * String.length counts UTF-16 chars, so a 50-character comment passes and a 51-character one
     * returns the error message.
     */
    private String checkData() {
        String approvalSuggestion = mEditApprovalSuggestion.getText().toString();
        if (approvalSuggestion.length() > 50) {
            return "输入不能大于50字符";
        }

        return "";
    }
}
