/*
 * Connects the view fields of ProcureDetailActivity to the views in its layout through
 * ButterKnife. bind creates an InnerUnbinder. Its constructor looks up each id in source and
 * assigns the view to the matching field, and unbind sets the same fields back to null. The
 * unbinder holds the target between those two calls, so one unbinder can be unbound only once.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyExpandableListView;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;
import com.dalrevex.gouliao.common.ui.widget.MyListView;

/**
 * Takes any ProcureDetailActivity subtype as the target, so subclasses can reuse these bindings
 * for the fields they inherit.
 */
public class ProcureDetailActivity$$ViewBinder<T extends ProcureDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor. The unbinder that is returned is the
    // only handle that can later clear the fields.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps a reference to the activity so that unbind can clear the same fields this constructor
   * filled.
   */
  protected static class InnerUnbinder<T extends ProcureDetailActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType looks up the id in source, casts it to the given class and fails if
     * the view is absent or of another type. The quoted field name only labels that failure.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvApprovalName = finder.findRequiredViewAsType(source, R.id.tv_approval_name, "field 'mTvApprovalName'", TextView.class);
      target.mLvMaterialList = finder.findRequiredViewAsType(source, R.id.lv_material_list, "field 'mLvMaterialList'", MyExpandableListView.class);
      target.mTvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
      target.mGvPhoto = finder.findRequiredViewAsType(source, R.id.gv_photo, "field 'mGvPhoto'", MyGridViewDisableScroll.class);
      target.mLvApprovalLocus = finder.findRequiredViewAsType(source, R.id.lv_approval_locus, "field 'mLvApprovalLocus'", MyListView.class);
      target.mBtnAgree = finder.findRequiredViewAsType(source, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
      target.mBtnDisagree = finder.findRequiredViewAsType(source, R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
      target.mLlytOperate = finder.findRequiredViewAsType(source, R.id.llyt_operate, "field 'mLlytOperate'", LinearLayout.class);
      // The id rlyt_material_layout is read as a LinearLayout here, which matches the declared
      // type of mLlytMaterialLayout in the activity.
      target.mLlytMaterialLayout = finder.findRequiredViewAsType(source, R.id.rlyt_material_layout, "field 'mLlytMaterialLayout'", LinearLayout.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
      target.mRlytCommonLayout = finder.findRequiredViewAsType(source, R.id.rlyt_common_layout, "field 'mRlytCommonLayout'", RelativeLayout.class);
      target.mTvApplySubject = finder.findRequiredViewAsType(source, R.id.tv_apply_subject, "field 'mTvApplySubject'", TextView.class);
      target.mRlytRemarkLayout = finder.findRequiredViewAsType(source, R.id.rlyt_remark_layout, "field 'mRlytRemarkLayout'", RelativeLayout.class);
      target.mRlytUseLayout = finder.findRequiredViewAsType(source, R.id.rlyt_use_layout, "field 'mRlytUseLayout'", RelativeLayout.class);
      target.mRlytSendGoodsLayout = finder.findRequiredViewAsType(source, R.id.rlyt_send_goods_layout, "field 'mRlytSendGoodsLayout'", RelativeLayout.class);
      target.mTvReceiptGoodsUnit = finder.findRequiredViewAsType(source, R.id.tv_receipt_goods_unit, "field 'mTvReceiptGoodsUnit'", TextView.class);
      target.mTvReceiptGoodsAddress = finder.findRequiredViewAsType(source, R.id.tv_receipt_goods_address, "field 'mTvReceiptGoodsAddress'", TextView.class);
      target.mRlytTotalPriceLayout = finder.findRequiredViewAsType(source, R.id.rlyt_total_price_layout, "field 'mRlytTotalPriceLayout'", RelativeLayout.class);
      target.mTvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
      target.mLlytRevoked = finder.findRequiredViewAsType(source, R.id.llyt_revoked, "field 'mLlytRevoked'", LinearLayout.class);
      target.mBtnRevoked = finder.findRequiredViewAsType(source, R.id.btn_revoked, "field 'mBtnRevoked'", Button.class);
      target.mTvRemarkTitle = finder.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mTvRemarkTitle'", TextView.class);
      target.mTvCarbonCopyTitle = finder.findRequiredViewAsType(source, R.id.tv_carbon_copy_title, "field 'mTvCarbonCopyTitle'", TextView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      // Copies the field to a local so that the null check and the clearing below act on one
      // reference.
      T target = this.target;
      // A second unbind call finds target already null and throws, so each unbinder can be cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field leaves the activity with no references to its old views after
      // unbinding. These are the same 24 fields the constructor assigns.
      target.mTvApprovalName = null;
      target.mLvMaterialList = null;
      target.mTvRemark = null;
      target.mGvPhoto = null;
      target.mLvApprovalLocus = null;
      target.mBtnAgree = null;
      target.mBtnDisagree = null;
      target.mLlytOperate = null;
      target.mLlytMaterialLayout = null;
      target.mGvCarbonCopy = null;
      target.mRlytCommonLayout = null;
      target.mTvApplySubject = null;
      target.mRlytRemarkLayout = null;
      target.mRlytUseLayout = null;
      target.mRlytSendGoodsLayout = null;
      target.mTvReceiptGoodsUnit = null;
      target.mTvReceiptGoodsAddress = null;
      target.mRlytTotalPriceLayout = null;
      target.mTvTotalPrice = null;
      target.mLlytRevoked = null;
      target.mBtnRevoked = null;
      target.mTvRemarkTitle = null;
      target.mTvCarbonCopyTitle = null;
      target.mTvTitle = null;

      // Cleared last, after the fields, so that only a completed unbind makes later calls hit the
      // exception above.
      this.target = null;
    }
  }
}
