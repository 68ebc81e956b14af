/*
 * Connects a PurchaseActivity to its layout. bind builds an InnerUnbinder whose constructor looks
 * up each required view in the source, stores it into the activity's fields and attaches click
 * listeners that forward to the activity's four handler methods. The unbinder keeps its own
 * references to the clicked views so that unbind can detach the listeners, then nulls every bound
 * field and the target. Binding must happen after the layout is set, and unbind may be called only
 * once.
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

public class PurchaseActivity$$ViewBinder<T extends PurchaseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for releasing these bindings, so it must be kept in
    // order to call unbind when the activity is torn down.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PurchaseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the listener from this view, since the activity has no
     * field for it; the next three fields work the same way.
     */
    private View view2131558681;

    private View view2131558615;

    private View view2131558621;

    private View view2131558624;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with an exception naming the field if the id is absent from
      // the layout or the view has a different type, so a layout change that drops one of these
      // ids breaks binding when the screen starts.
      target.mRlytMain = finder.findRequiredViewAsType(source, R.id.rlyt_main, "field 'mRlytMain'", RelativeLayout.class);
      target.mEpdLtMaterialList = finder.findRequiredViewAsType(source, R.id.epdLt_material_list, "field 'mEpdLtMaterialList'", ExpandableListView.class);
      target.miCEditUse = finder.findRequiredViewAsType(source, R.id.icedit_use, "field 'miCEditUse'", InputCommonEditText.class);
      target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
      target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
      target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mGvMemoUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_memo_upload_photo, "field 'mGvMemoUploadPhoto'", GridView.class);
      target.mCEditRemark = finder.findRequiredViewAsType(source, R.id.edit_memo_content, "field 'mCEditRemark'", EditText.class);
      view = finder.findRequiredView(source, R.id.item_material_name, "method 'addMaterialClick'");
      view2131558681 = view;
      // The debouncing listener drops repeat clicks that arrive before the first one has been
      // handled, so a quick double tap does not call addMaterialClick twice; the other three
      // buttons behave the same way.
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
      // A second unbind finds target already null and throws, rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlytMain = null;
      target.mEpdLtMaterialList = null;
      target.miCEditUse = null;
      target.mRlytApprover = null;
      target.mTvApprover = null;
      target.mIvApproverAvatar = null;
      target.mGvCarbonCopy = null;
      target.mViewLine = null;
      target.mGvMemoUploadPhoto = null;
      target.mCEditRemark = null;

      // Listeners are detached before the references are dropped, so the views no longer hold
      // anonymous listeners that point back at the target.
      view2131558681.setOnClickListener(null);
      view2131558681 = null;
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
