/*
 * Binds the photo-approval activity's views and click handlers. bind creates an InnerUnbinder,
 * whose constructor looks up each required view by id in source and stores it in the matching
 * field of the target, then wires three clickable views to the target's approverSelectClick,
 * carbonCopySelectClick and submitClick. The unbinder keeps the target and those three views so
 * that unbind can later null every field, detach the listeners and drop the target, after which
 * another unbind throws.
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
import com.alrilin.shinelibrary.widget.InputCommonEditText;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;

public class ApprovalPhotoActivity$$ViewBinder<T extends ApprovalPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalPhotoActivity> implements Unbinder {
    protected T target;

    private View approverSelectView;

    private View carbonCopySelectView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, and the description string names the field, so a missing or
      // wrongly typed view is reported against that field.
      target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
      target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
      target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mGvUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_upload_photo, "field 'mGvUploadPhoto'", GridView.class);
      target.mCEditRemark = finder.findRequiredViewAsType(source, R.id.edit_remark, "field 'mCEditRemark'", EditText.class);
      target.mICeditUse = finder.findRequiredViewAsType(source, R.id.icedit_use, "field 'mICeditUse'", InputCommonEditText.class);

      // One local is reused for the three click views, but each is also kept in its own field
      // because unbind needs it to remove the listener.
      View view;
      view = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
      approverSelectView = view;
      // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
      // forwards to the activity method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.approverSelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_carbon_copy_select, "method 'carbonCopySelectClick'");
      carbonCopySelectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carbonCopySelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
      submitView = view;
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
      // A null target means unbind already ran, so clearing twice is treated as a usage error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlytApprover = null;
      target.mTvApprover = null;
      target.mIvApproverAvatar = null;
      target.mGvCarbonCopy = null;
      target.mViewLine = null;
      target.mGvUploadPhoto = null;
      target.mCEditRemark = null;
      target.mICeditUse = null;

      // Listeners are removed before the view references are dropped, so the views no longer hold
      // callbacks into the activity.
      approverSelectView.setOnClickListener(null);
      approverSelectView = null;
      carbonCopySelectView.setOnClickListener(null);
      carbonCopySelectView = null;
      submitView.setOnClickListener(null);
      submitView = null;

      // Clearing the target last makes it the marker checked at the start of unbind.
      this.target = null;
    }
  }
}
