package com.dalrevex.gouliao.newsolution.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalrevex.gouliao.R;

/**
 * Bottom chooser for the gender on the profile screen: "男" / "女" / "取消". The gender buttons
 * only report to OnActionListener (which closes the dialog when it is done); cancel and a tap
 * outside the buttons close it.
 */
public class GenderSelectDialog extends Dialog implements View.OnClickListener {
    private OnActionListener mActionListener;

    public GenderSelectDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    public void setOnActionListener(OnActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender_select);
        findViewById(R.id.btn_male).setOnClickListener(this);
        findViewById(R.id.btn_female).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.llyt_parent).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_male) {
            if (mActionListener != null) {
                mActionListener.selectorGenderMale();
            }
        } else if (id == R.id.btn_female) {
            if (mActionListener != null) {
                mActionListener.selectorGenderFemale();
            }
        } else {
            dismiss();
        }
    }

    public interface OnActionListener {
        void selectorGenderMale();

        void selectorGenderFemale();
    }
}
