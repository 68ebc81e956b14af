/*
 * Wires ContactCustomerActivity's views for ButterKnife. bind creates an InnerUnbinder whose
 * constructor finds the service-number text and the dial button in source and stores them in the
 * activity's fields. It also attaches a debounced click listener to the dial button that calls
 * dialNumberClick. The unbinder keeps the target and the dial view so unbind can clear both fields
 * and detach the listener. A second unbind finds target null and throws.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.contactcustomer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ContactCustomerActivity$$ViewBinder<T extends ContactCustomerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactCustomerActivity> implements Unbinder {
    protected T target;

    private View dialNumberView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvServiceMobile = finder.findRequiredViewAsType(source, R.id.tv_service_mobile, "field 'mTvServiceMobile'", TextView.class);
      View view;
      // One lookup serves both the field and the click method, so the description names both and a
      // missing view reports each binding that needs it.
      view = finder.findRequiredView(source, R.id.tv_dial_number, "field 'mTvDialNumber' and method 'dialNumberClick'");
      target.mTvDialNumber = finder.castView(view, R.id.tv_dial_number, "field 'mTvDialNumber'");
      dialNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dialNumberClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvServiceMobile = null;
      target.mTvDialNumber = null;

      // Detaching the listener drops the anonymous class's captured reference to target, so the
      // view no longer keeps the activity reachable.
      dialNumberView.setOnClickListener(null);
      dialNumberView = null;

      this.target = null;
    }
  }
}
