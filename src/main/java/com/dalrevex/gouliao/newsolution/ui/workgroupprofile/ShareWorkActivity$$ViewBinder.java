/*
 * Butter Knife binder that puts ShareWorkActivity's six @BindView fields onto views found in
 * source, and clears them again on unbind. bind only creates an InnerUnbinder. Its constructor
 * does every lookup at once, and the returned Unbinder nulls the same fields.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ShareWorkActivity$$ViewBinder<T extends ShareWorkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups run eagerly in the constructor, so a missing or wrongly typed view fails during
    // bind, not later when the field is used.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShareWorkActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.imShare = finder.findRequiredViewAsType(source, R.id.im_share, "field 'imShare'", ImageView.class);
      target.tv_word_name = finder.findRequiredViewAsType(source, R.id.tv_word_name, "field 'tv_word_name'", TextView.class);
      target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
      target.im_code = finder.findRequiredViewAsType(source, R.id.im_code, "field 'im_code'", ImageView.class);
      target.tv_share = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
      target.im_v = finder.findRequiredViewAsType(source, R.id.im_v, "field 'im_v'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbind works once: the first call nulls target at the end, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imShare = null;
      target.tv_word_name = null;
      target.tv_number = null;
      target.im_code = null;
      target.tv_share = null;
      target.im_v = null;

      // Dropping the reference lets the activity be collected even if this Unbinder object
      // outlives it.
      this.target = null;
    }
  }
}
