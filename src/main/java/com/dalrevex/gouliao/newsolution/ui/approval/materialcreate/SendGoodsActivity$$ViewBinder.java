/*
 * Wires SendGoodsActivity to its layout: bind hands back an InnerUnbinder whose constructor looks
 * up each required view in source, stores it in the matching activity field, and attaches click
 * listeners that forward to the activity's handler methods. The unbinder keeps its own references
 * to the five clickable views so that unbind can later detach their listeners and null every field
 * it set, after which the unbinder is spent. Binding must happen after the layout is in place,
 * because every lookup here is required.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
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

public class SendGoodsActivity$$ViewBinder<T extends SendGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for undoing these bindings; source is whatever the
    // Finder searches, such as the activity or its root view.
    return new SendGoodsActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SendGoodsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Held only so unbind can remove the address click listener; the other four view fields serve
     * the same purpose for their own clickable views.
     */
    private View view2131558676;

    private View view2131558681;

    private View view2131558615;

    private View view2131558621;

    private View view2131558624;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with an error naming the quoted field if the id is missing from
      // source or the view is not of the given class, so a layout change that drops or retypes one
      // of these views breaks binding when the screen starts rather than later.
      target.miCEditUse = finder.findRequiredViewAsType(source, R.id.icedit_use, "field 'miCEditUse'", InputCommonEditText.class);
      target.mRlytMain = finder.findRequiredViewAsType(source, R.id.rlyt_main, "field 'mRlytMain'", RelativeLayout.class);
      target.mEpdLtMaterialList = finder.findRequiredViewAsType(source, R.id.epdLt_material_list, "field 'mEpdLtMaterialList'", ExpandableListView.class);
      target.mICEeditReceivingUnit = finder.findRequiredViewAsType(source, R.id.icedit_receiving_unit, "field 'mICEeditReceivingUnit'", InputCommonEditText.class);
      target.mICEditTotalPrice = finder.findRequiredViewAsType(source, R.id.icedit_total_price, "field 'mICEditTotalPrice'", InputCommonEditText.class);
      target.mEditAddressDetail = finder.findRequiredViewAsType(source, R.id.edit_address_detail, "field 'mEditAddressDetail'", EditText.class);
      target.mTvCurrentAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvCurrentAddress'", TextView.class);
      target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
      target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
      target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
      // mViewLine is a plain View, so the untyped lookup is used and no class check applies.
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mGvMemoUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_memo_upload_photo, "field 'mGvMemoUploadPhoto'", GridView.class);
      target.mCEditRemark = finder.findRequiredViewAsType(source, R.id.edit_memo_content, "field 'mCEditRemark'", EditText.class);
      // One local variable is reused for every clickable view, so each view is copied into its own
      // field before the next lookup overwrites it.
      view = finder.findRequiredView(source, R.id.iv_address, "method 'selectCityClick'");
      view2131558676 = view;
      // The debouncing listener drops repeat clicks that arrive before the previous one has been
      // processed, so a quick double tap runs the handler once; this matters most for the submit
      // button below.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectCityClick();
        }
      });
      view = finder.findRequiredView(source, R.id.item_material_name, "method 'addMaterialClick'");
      view2131558681 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addMaterialClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
      view2131558615 = view;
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
      // A second unbind fails here instead of dereferencing fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields drops the activity's references to views, so the view tree can be
      // released after unbind.
      target.miCEditUse = null;
      target.mRlytMain = null;
      target.mEpdLtMaterialList = null;
      target.mICEeditReceivingUnit = null;
      target.mICEditTotalPrice = null;
      target.mEditAddressDetail = null;
      target.mTvCurrentAddress = null;
      target.mRlytApprover = null;
      target.mTvApprover = null;
      target.mIvApproverAvatar = null;
      target.mGvCarbonCopy = null;
      target.mViewLine = null;
      target.mGvMemoUploadPhoto = null;
      target.mCEditRemark = null;

      // Listeners are removed before the references are dropped; otherwise the views would keep
      // the anonymous listeners and, through them, the captured target activity.
      view2131558676.setOnClickListener(null);
      view2131558676 = null;
      view2131558681.setOnClickListener(null);
      view2131558681 = null;
      view2131558615.setOnClickListener(null);
      view2131558615 = null;
      view2131558621.setOnClickListener(null);
      view2131558621 = null;
      view2131558624.setOnClickListener(null);
      view2131558624 = null;

      // Clearing target last makes this unbinder refuse any further unbind call.
      this.target = null;
    }
  }
}
