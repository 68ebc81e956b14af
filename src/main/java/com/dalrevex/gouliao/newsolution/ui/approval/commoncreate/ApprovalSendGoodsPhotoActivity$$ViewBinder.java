/*
 * Connects the send-goods approval screen's layout to its fields and click handlers, and later
 * undoes that connection. bind hands the work to InnerUnbinder, whose constructor looks up each
 * view by id in source, stores it on the target and attaches click listeners that call the
 * target's handler methods. The four clickable views are kept in fields so that unbind can detach
 * their listeners. unbind may run only once; afterwards the target's view fields are null and the
 * views no longer reference the target.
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

public class ApprovalSendGoodsPhotoActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalSendGoodsPhotoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a new unbinder, so binding the same target twice gives two independent
    // unbinders, each holding its own listener references.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalSendGoodsPhotoActivity> implements
      Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already released.
     */
    protected T target;

    private View approverSelectView;

    private View carbonCopySelectView;

    private View submitView;

    private View selectCityView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws an exception that names the quoted field when the id is
      // missing from the layout or the view has another type, so every id listed here must exist
      // in the layout the activity sets.
      target.miCEditUse = finder.findRequiredViewAsType(source, R.id.icedit_use, "field 'miCEditUse'", InputCommonEditText.class);
      target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
      target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
      target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
      // This is a plain lookup with no cast, because the field is declared as View.
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mGvUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_upload_photo, "field 'mGvUploadPhoto'", GridView.class);
      target.mCEditRemark = finder.findRequiredViewAsType(source, R.id.edit_remark, "field 'mCEditRemark'", EditText.class);
      target.mEditAddressDetail = finder.findRequiredViewAsType(source, R.id.edit_address_detail, "field 'mEditAddressDetail'", EditText.class);
      target.mTvCurrentAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvCurrentAddress'", TextView.class);
      target.mICEeditReceivingUnit = finder.findRequiredViewAsType(source, R.id.icedit_receiving_unit, "field 'mICEeditReceivingUnit'", InputCommonEditText.class);
      view = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
      approverSelectView = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been
      // dispatched, so a quick double tap calls approverSelectClick once.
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
      // Debouncing stops a rapid double tap on submit from reaching submitClick twice.
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_address, "method 'selectCityClick'");
      selectCityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectCityClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here straight away instead of reaching the view fields below, which
      // were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.miCEditUse = null;
      target.mRlytApprover = null;
      target.mTvApprover = null;
      target.mIvApproverAvatar = null;
      target.mGvCarbonCopy = null;
      target.mViewLine = null;
      target.mGvUploadPhoto = null;
      target.mCEditRemark = null;
      target.mEditAddressDetail = null;
      target.mTvCurrentAddress = null;
      target.mICEeditReceivingUnit = null;

      // Removing each listener breaks the link from the view back to the target through the
      // anonymous listener class, so a view that is still held elsewhere does not keep the
      // activity reachable.
      approverSelectView.setOnClickListener(null);
      approverSelectView = null;
      carbonCopySelectView.setOnClickListener(null);
      carbonCopySelectView = null;
      submitView.setOnClickListener(null);
      submitView = null;
      selectCityView.setOnClickListener(null);
      selectCityView = null;

      // This is cleared last, so that a repeated call is caught by the check above.
      this.target = null;
    }
  }
}
