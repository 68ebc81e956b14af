/*
 * Builds a message dialog on a layout inflated once in the constructor. Chained setters fill in
 * the title, message, button row or a custom view on that one view, and then build() calls
 * BaseDialog's createView and keeps outside taps from cancelling the dialog. Button clicks are
 * forwarded to the Listener passed to the constructor.
 */
package com.alrilin.shinelibrary.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;

public class MessageDialog extends BaseDialog {

    private Listener mListener;
    private View mDialogView;
    private TextView mTvMessage;
    private Context mContext;

    /**
     * Inflates dialog_info with no parent, and every setter edits this one view. The listener may
     * be null, in which case button clicks do nothing.
     */
    public MessageDialog(Context context, Listener listener) {
        super(context);
        mDialogView = getLayoutInflater().inflate(R.layout.dialog_info, null);
        mTvMessage = (TextView) mDialogView.findViewById(R.id.tv_message);
        mListener = listener;
        mContext = context;
    }

    public View getDialogView(){
        return mDialogView;
    }

    public MessageDialog setTitle(String strTitle) {
        TextView tvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        tvTitle.setText(strTitle);
        return this;
    }

    public MessageDialog setMessage(String strMessage) {
        mTvMessage.setText(strMessage);
        return this;
    }

    /**
     * The left button reports onLeftClick and the right button reports onRightClick; neither
     * dismisses the dialog, so that is left to the listener. Shows the two-button row and hides
     * the single-button row.
     */
    public MessageDialog setTwoButton(String strBtnLeft, String strBtnRight) {

        Button btnLeft = (Button) mDialogView.findViewById(R.id.btn_left);
        btnLeft.setText(strBtnLeft);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onLeftClick();
                }
            }
        });

        Button btnRight = (Button) mDialogView.findViewById(R.id.btn_right);
        btnRight.setText(strBtnRight);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onRightClick();
                }
            }
        });

        View twoView = mDialogView.findViewById(R.id.llyt_two_button);
        View oneView = mDialogView.findViewById(R.id.llyt_one_button);
        twoView.setVisibility(View.VISIBLE);
        oneView.setVisibility(View.GONE);
        return this;
    }

    /**
     * The centre button reports onRightClick, the same callback as the right button. The row
     * visibility is the reverse of setTwoButton, so whichever of the two is called last decides
     * which row shows.
     */
    public MessageDialog setSingleButton(String strBtnCenter){

        Button btnCenter = (Button) mDialogView.findViewById(R.id.btn_center);
        btnCenter.setText(strBtnCenter);
        btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onRightClick();
                }
            }
        });

        View twoView = mDialogView.findViewById(R.id.llyt_two_button);
        View oneView = mDialogView.findViewById(R.id.llyt_one_button);
        twoView.setVisibility(View.GONE);
        oneView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Adds the view to flyt_info, filling its width and height, and hides the message text, so any
     * later setMessage sets text that stays hidden.
     */
    public MessageDialog setCustomView(View view){
        FrameLayout flytInfo = (FrameLayout) mDialogView.findViewById(R.id.flyt_info);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flytInfo.addView(view, params);
        mTvMessage.setVisibility(View.GONE);
        return this;
    }

    /**
     * Calls BaseDialog.createView, then stops taps outside the dialog from cancelling it.
     */
    public void build() {
        super.createView();
        super.setCanceledOnTouchOutside(false);
    }

    @Override
    protected View getView() {
        return mDialogView;
    }

    public interface Listener {

        void onLeftClick();

        void onRightClick();
    }

}
