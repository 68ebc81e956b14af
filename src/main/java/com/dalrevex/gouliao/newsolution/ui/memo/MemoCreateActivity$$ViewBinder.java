/*
 * Binds the memo screen's views onto MemoCreateActivity fields and later clears them. bind creates
 * an InnerUnbinder. Its constructor looks up each view by resource id through the Finder and
 * assigns it to the target, cast to the field's type. unbind nulls the same fields. The unbinder
 * holds the target between the two calls, so unbind succeeds only once.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;

public class MemoCreateActivity$$ViewBinder<T extends MemoCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens in the InnerUnbinder constructor. The returned object is what the caller
    // must keep in order to undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemoCreateActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required. A missing id or a view of the wrong type makes the Finder fail,
     * and the quoted field name is the description passed along for that case.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mGvMemoUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_memo_upload_photo, "field 'mGvMemoUploadPhoto'", MyGridView.class);
      target.mGvSharePerson = finder.findRequiredViewAsType(source, R.id.gv_share_person, "field 'mGvSharePerson'", MyGridViewDisableScroll.class);
      target.mIvSharePersonSelect = finder.findRequiredViewAsType(source, R.id.iv_share_person_select, "field 'mIvSharePersonSelect'", ImageView.class);
      target.mTglBtnTimedReminder = finder.findRequiredViewAsType(source, R.id.tglBtn_timed_reminder, "field 'mTglBtnTimedReminder'", ToggleButton.class);
      target.mRlytTimedReminderDetail = finder.findRequiredViewAsType(source, R.id.rlyt_timed_reminder_detail, "field 'mRlytTimedReminderDetail'", RelativeLayout.class);
      target.mItemReminderTime = finder.findRequiredViewAsType(source, R.id.item_reminder_time, "field 'mItemReminderTime'", CommonItem.class);
      target.mRbtnAllOwner = finder.findRequiredViewAsType(source, R.id.rbtn_all_owner, "field 'mRbtnAllOwner'", RadioButton.class);
      target.mRbtnMySelf = finder.findRequiredViewAsType(source, R.id.rbtn_my_self, "field 'mRbtnMySelf'", RadioButton.class);
      target.mRbtnMsg = finder.findRequiredViewAsType(source, R.id.rbtn_msg, "field 'mRbtnMsg'", CheckBox.class);
      target.mRbtnSms = finder.findRequiredViewAsType(source, R.id.rbtn_sms, "field 'mRbtnSms'", CheckBox.class);
      target.mEditMemoContent = finder.findRequiredViewAsType(source, R.id.edit_memo_content, "field 'mEditMemoContent'", EditText.class);
      target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
      // mSeparatedFive is declared as a plain View, so it is looked up without a type cast.
      target.mSeparatedFive = finder.findRequiredView(source, R.id.separated_five, "field 'mSeparatedFive'");
      target.tvAccount = finder.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null at the end, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each bound field drops the activity's references to these views; the order of
      // these assignments does not matter.
      target.mGvMemoUploadPhoto = null;
      target.mGvSharePerson = null;
      target.mIvSharePersonSelect = null;
      target.mTglBtnTimedReminder = null;
      target.mRlytTimedReminderDetail = null;
      target.mItemReminderTime = null;
      target.mRbtnAllOwner = null;
      target.mRbtnMySelf = null;
      target.mRbtnMsg = null;
      target.mRbtnSms = null;
      target.mEditMemoContent = null;
      target.mBtnSubmit = null;
      target.mSeparatedFive = null;
      target.tvAccount = null;

      this.target = null;
    }
  }
}
