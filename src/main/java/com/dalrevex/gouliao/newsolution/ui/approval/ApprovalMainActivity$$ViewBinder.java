/*
 * Wires ApprovalMainActivity's views for ButterKnife. bind hands the finder, activity and source
 * to InnerUnbinder, whose constructor looks up three RedView badges into the activity's fields and
 * attaches a click listener to seven rows, each of which calls one activity method. The unbinder
 * keeps its own reference to each clicked view, so unbind can detach the listeners after it clears
 * the activity fields. Binding must happen after the layout holding these ids is set, because
 * every lookup is required and fails if the id is absent.
 */
package com.dalrevex.gouliao.newsolution.ui.approval;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.widget.RedView;

public class ApprovalMainActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.approval.ApprovalMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call makes a fresh unbinder, and the returned object is the only handle for
    // releasing these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.approval.ApprovalMainActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, so a null here also marks that the bindings are already
     * released.
     */
    protected T target;

    /**
     * Holds the waiting-approval row so that unbind can remove its listener; the six fields below
     * do the same for the other clickable rows.
     */
    private View view2131558640;

    private View view2131558643;

    private View view2131558646;

    private View view2131558650;

    private View view2131558652;

    private View view2131558654;

    private View view2131558656;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable row in turn; its value is copied into a field before the next
      // lookup overwrites it.
      View view;
      target.llyt_red_approval = finder.findRequiredViewAsType(source, R.id.llyt_red_approval, "field 'llyt_red_approval'", RedView.class);
      target.llyt_red_request = finder.findRequiredViewAsType(source, R.id.llyt_red_request, "field 'llyt_red_request'", RedView.class);
      target.llyt_red_copy = finder.findRequiredViewAsType(source, R.id.llyt_red_copy, "field 'llyt_red_copy'", RedView.class);
      view = finder.findRequiredView(source, R.id.rlyt_wait_approval, "method 'waitApprovalClick'");
      view2131558640 = view;
      // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
      // double tap opens the next screen only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.waitApprovalClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_my_request, "method 'myRequestClick'");
      view2131558643 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myRequestClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_carbon_copy, "method 'carbonCopyClick'");
      view2131558646 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carbonCopyClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_purchase, "method 'purchaseClick'");
      view2131558650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.purchaseClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_send_goods, "method 'sendGoodsClick'");
      view2131558652 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendGoodsClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_common, "method 'commonClick'");
      view2131558654 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.commonClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_payment, "method 'paymentClick'");
      view2131558656 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.paymentClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same object fails here instead of reaching the already-null view
      // fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llyt_red_approval = null;
      target.llyt_red_request = null;
      target.llyt_red_copy = null;

      // Removing the listener drops the anonymous class that captures target, so the view no
      // longer keeps the activity reachable through it.
      view2131558640.setOnClickListener(null);
      view2131558640 = null;
      view2131558643.setOnClickListener(null);
      view2131558643 = null;
      view2131558646.setOnClickListener(null);
      view2131558646 = null;
      view2131558650.setOnClickListener(null);
      view2131558650 = null;
      view2131558652.setOnClickListener(null);
      view2131558652 = null;
      view2131558654.setOnClickListener(null);
      view2131558654 = null;
      view2131558656.setOnClickListener(null);
      view2131558656 = null;

      this.target = null;
    }
  }
}
