/*
 * Binds CantReceiveActivity's views for ButterKnife. The InnerUnbinder constructor finds the
 * notice text, the two input fields and the get-code button in source and assigns them to the
 * activity's fields. It attaches debounced listeners that call getVerificationCodeClick and
 * submitClick. The submit button is looked up only for its listener and is not stored in any
 * activity field. unbind clears the four fields, detaches both listeners and nulls the target, so
 * a second unbind throws.
 */
package com.dalrevex.gouliao.newsolution.ui.phonemodify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class CantReceiveActivity$$ViewBinder<T extends CantReceiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CantReceiveActivity> implements Unbinder {
    protected T target;

    private View getVerificationCodeView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvMarked = finder.findRequiredViewAsType(source, R.id.tv_marked, "field 'mTvMarked'", TextView.class);
      target.mEditNewMobile = finder.findRequiredViewAsType(source, R.id.edit_new_mobile, "field 'mEditNewMobile'", EditText.class);
      target.mEditVerificationCode = finder.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'getVerificationCodeClick'");
      target.mTvGetVerificationCode = finder.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'");
      getVerificationCodeView = view;
      // The debouncing listener ignores a click arriving right after another one, so a rapid
      // double tap triggers the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getVerificationCodeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_submit, "method 'submitClick'");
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvMarked = null;
      target.mEditNewMobile = null;
      target.mEditVerificationCode = null;
      target.mTvGetVerificationCode = null;

      // Listeners are cleared before the view references are dropped, so the views stop holding
      // the anonymous listeners that capture target.
      getVerificationCodeView.setOnClickListener(null);
      getVerificationCodeView = null;
      submitView.setOnClickListener(null);
      submitView = null;

      this.target = null;
    }
  }
}
