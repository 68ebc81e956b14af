/*
 * Wires the four views of VerificationActivity to its fields by resource id through Butter Knife's
 * Finder, and clears them again on unbind. bind returns an InnerUnbinder whose constructor assigns
 * each view straight into the target's fields. unbind nulls those fields and then drops its own
 * reference to the target.
 */
package com.dalrevex.gouliao.newsolution.ui.verification;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;

public class VerificationActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.verification.VerificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.verification.VerificationActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType fails with the quoted field description if
      // the id is missing or the view is not of the given class, so a layout mismatch surfaces at
      // bind time.
      target.civ_avatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", CircleImageView.class);
      target.edit_nick_name = finder.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'edit_nick_name'", ClearEditText.class);
      target.edit_password = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", ClearEditText.class);
      target.tv_complete = finder.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here instead of nulling the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.civ_avatar = null;
      target.edit_nick_name = null;
      target.edit_password = null;
      target.tv_complete = null;

      // Clearing target last is what arms the check above for any later call.
      this.target = null;
    }
  }
}
