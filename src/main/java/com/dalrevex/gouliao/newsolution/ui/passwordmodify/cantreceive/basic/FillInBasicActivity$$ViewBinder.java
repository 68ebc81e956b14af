/*
 * Wires the screen's views to the activity's fields and click handlers, and later undoes that
 * wiring. bind creates an InnerUnbinder whose constructor looks up each required view in source.
 * It assigns the text view and four edit fields on the target and attaches debounced click
 * listeners that call getVerificationCodeClick and nextStepClick. The two clickable views are kept
 * in fields so unbind can detach their listeners, and unbind can succeed only once.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class FillInBasicActivity$$ViewBinder<T extends FillInBasicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listeners are set up in the constructor, so the returned Unbinder is the
    // only handle for releasing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FillInBasicActivity> implements Unbinder {
    protected T target;

    private View view2131558730;

    private View view2131558759;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // This view is both a bound field and a click target, so it is looked up once and reused.
      // The description string names both uses in the error findRequiredView raises when the id is
      // absent from the layout.
      view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'getVerificationCodeClick'");
      target.mTvGetVerificationCode = finder.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'");
      view2131558730 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getVerificationCodeClick();
        }
      });
      target.mEditUserName = finder.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEditUserName'", EditText.class);
      target.mEditOldMobile = finder.findRequiredViewAsType(source, R.id.edit_old_mobile, "field 'mEditOldMobile'", EditText.class);
      target.mEditNewMobile = finder.findRequiredViewAsType(source, R.id.edit_new_mobile, "field 'mEditNewMobile'", EditText.class);
      target.mEditVerificationCode = finder.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", EditText.class);
      // The next-step view is bound only for its click, so no target field is set.
      view = finder.findRequiredView(source, R.id.tv_next_step, "method 'nextStepClick'");
      view2131558759 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.nextStepClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end of this method, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvGetVerificationCode = null;
      target.mEditUserName = null;
      target.mEditOldMobile = null;
      target.mEditNewMobile = null;
      target.mEditVerificationCode = null;

      // Listeners are removed so the anonymous classes, which capture target, no longer hold the
      // activity.
      view2131558730.setOnClickListener(null);
      view2131558730 = null;
      view2131558759.setOnClickListener(null);
      view2131558759 = null;

      this.target = null;
    }
  }
}
