/*
 * Binds ApprovalCommonActivity's approval form for ButterKnife. InnerUnbinder's constructor fills
 * eight view fields on the activity, including the approver row, the carbon-copy grid, the photo
 * grid and the text inputs. It then attaches debounced click listeners to the approver picker, the
 * carbon-copy picker and the submit button. Every lookup is required, so the form layout must
 * already be set before binding. unbind clears the fields, detaches the three listeners and marks
 * itself released, so a second call throws.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.InputCommonEditText;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;

public class ApprovalCommonActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalCommonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalCommonActivity> implements Unbinder {
    protected T target;

    private View view2131558615;

    private View view2131558621;

    private View view2131558624;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
      target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
      target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
      // The only field lookup with no type check, since the field is declared as a plain View.
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mGvUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_upload_photo, "field 'mGvUploadPhoto'", GridView.class);
      target.mICEditApprovalTheme = finder.findRequiredViewAsType(source, R.id.icedit_approval_theme, "field 'mICEditApprovalTheme'", InputCommonEditText.class);
      target.mEditRemark = finder.findRequiredViewAsType(source, R.id.edit_remark, "field 'mEditRemark'", EditText.class);
      // The click targets are fetched as plain Views because only their listeners matter; the
      // fields below keep them for unbind.
      view = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
      view2131558615 = view;
      // Each listener captures target and calls the activity's package-private handler. Debouncing
      // ignores taps that follow one another too closely, so a quick double tap on submit calls
      // submitClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.approverSelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_carbon_copy_select, "method 'carbonCopySelectClick'");
      view2131558621 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carbonCopySelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
      view2131558624 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target also serves as the bound flag and is cleared last, below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlytApprover = null;
      target.mTvApprover = null;
      target.mIvApproverAvatar = null;
      target.mGvCarbonCopy = null;
      target.mViewLine = null;
      target.mGvUploadPhoto = null;
      target.mICEditApprovalTheme = null;
      target.mEditRemark = null;

      // Detaching the listeners drops the target they captured, so these views no longer reference
      // the activity.
      view2131558615.setOnClickListener(null);
      view2131558615 = null;
      view2131558621.setOnClickListener(null);
      view2131558621 = null;
      view2131558624.setOnClickListener(null);
      view2131558624 = null;

      this.target = null;
    }
  }
}
