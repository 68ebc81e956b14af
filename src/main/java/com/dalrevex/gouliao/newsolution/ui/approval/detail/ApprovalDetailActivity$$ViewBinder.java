/*
 * Connects ApprovalDetailActivity's view fields and click handlers to its layout for ButterKnife.
 * bind returns an InnerUnbinder whose constructor looks up each required view by id in source and
 * assigns it to the matching field on target. It also gives the revoke, agree and disagree buttons
 * debounced listeners that call revokedClick, agreeClick and disagreeClick. Those three buttons
 * are kept in the unbinder so unbind can detach their listeners, null every bound field and drop
 * the target. unbind may run only once per bind.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ApprovalDetailActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.approval.detail.ApprovalDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.approval.detail.ApprovalDetailActivity> implements Unbinder {
    /**
     * Revoke button, kept so unbind can remove its click listener.
     */
    private View view2131559226;

    /**
     * Agree button, kept so unbind can remove its click listener.
     */
    private View view2131559223;

    /**
     * Disagree button, kept so unbind can remove its click listener.
     */
    private View view2131559224;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each button, because the same view is both cast into the field and given a
      // listener.
      View view;
      target.mActivityApprovalDetail = finder.findRequiredViewAsType(source, R.id.activity_approval_detail, "field 'mActivityApprovalDetail'", RelativeLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlytContainer = finder.findRequiredViewAsType(source, R.id.flyt_container, "field 'mFlytContainer'", FrameLayout.class);
      target.mRvLocus = finder.findRequiredViewAsType(source, R.id.rv_locus, "field 'mRvLocus'", RecyclerView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", GridView.class);
      target.mLlytAgreeDisagree = finder.findRequiredViewAsType(source, R.id.llyt_agree_disagree, "field 'mLlytAgreeDisagree'", LinearLayout.class);
      // The description names both the field and the click method, so a failed lookup reports
      // both.
      view = finder.findRequiredView(source, R.id.btn_revoked, "field 'mBtnRevoked' and method 'revokedClick'");
      target.mBtnRevoked = (Button) finder.castView(view, R.id.btn_revoked, "field 'mBtnRevoked'");
      view2131559226 = view;
      // Debouncing drops a click that arrives right after another, so a double tap does not call
      // revokedClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.revokedClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_agree, "field 'mBtnAgree' and method 'agreeClick'");
      target.mBtnAgree = (Button) finder.castView(view, R.id.btn_agree, "field 'mBtnAgree'");
      view2131559223 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.agreeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_disagree, "field 'mBtnDisagree' and method 'disagreeClick'");
      target.mBtnDisagree = (Button) finder.castView(view, R.id.btn_disagree, "field 'mBtnDisagree'");
      view2131559224 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.disagreeClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first unbind, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mActivityApprovalDetail = null;
      target.mTvTitle = null;
      target.mFlytContainer = null;
      target.mRvLocus = null;
      target.mGvCarbonCopy = null;
      target.mLlytAgreeDisagree = null;
      target.mBtnRevoked = null;
      target.mBtnAgree = null;
      target.mBtnDisagree = null;

      // Removing the listeners stops the buttons from keeping references to the target.
      view2131559226.setOnClickListener(null);
      view2131559226 = null;
      view2131559223.setOnClickListener(null);
      view2131559223 = null;
      view2131559224.setOnClickListener(null);
      view2131559224 = null;

      this.target = null;
    }
  }
}
