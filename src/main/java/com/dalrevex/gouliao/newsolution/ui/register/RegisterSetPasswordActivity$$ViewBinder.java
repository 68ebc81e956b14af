/*
 * Binds RegisterSetPasswordActivity's views and click handler for ButterKnife. bind builds an
 * InnerUnbinder whose constructor looks up five views by id, stores them in the activity's fields
 * and attaches a debounced click listener to the next-step view. unbind reverses this by clearing
 * the fields and the listener, and it may run only once.
 */
package com.dalrevex.gouliao.newsolution.ui.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class RegisterSetPasswordActivity$$ViewBinder<T extends RegisterSetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegisterSetPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener, since this view is not stored on the target.
     */
    private View nextStepView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is missing or the view has another type; the quoted
      // text names the field in that error.
      target.mChkVisiblePassword = finder.findRequiredViewAsType(source, R.id.chk_visible_password, "field 'mChkVisiblePassword'", CheckBox.class);
      target.mEditPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
      target.mTvStrengthOne = finder.findRequiredViewAsType(source, R.id.tv_strength_one, "field 'mTvStrengthOne'", TextView.class);
      target.mTvStrengthTwo = finder.findRequiredViewAsType(source, R.id.tv_strength_two, "field 'mTvStrengthTwo'", TextView.class);
      target.mTvStrengthThree = finder.findRequiredViewAsType(source, R.id.tv_strength_three, "field 'mTvStrengthThree'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_next_step, "method 'nextStepClick'");
      nextStepView = view;
      // The debouncing listener ignores a tap that follows too closely on an earlier one, so a
      // double tap does not run nextStepClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.nextStepClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call reaches this line and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.mChkVisiblePassword = null;
      target.mEditPassword = null;
      target.mTvStrengthOne = null;
      target.mTvStrengthTwo = null;
      target.mTvStrengthThree = null;

      nextStepView.setOnClickListener(null);
      nextStepView = null;

      this.target = null;
    }
  }
}
