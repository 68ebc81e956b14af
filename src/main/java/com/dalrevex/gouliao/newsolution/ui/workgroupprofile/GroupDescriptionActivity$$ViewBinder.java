/*
 * Binds the five views that GroupDescriptionActivity declares with @BindView and clears them on
 * unbind. bind creates an InnerUnbinder whose constructor looks up each required view id in the
 * source and casts it to the field's type. unbind nulls those fields and then drops the target.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.widget.WordAlignTextView;

public class GroupDescriptionActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.workgroupprofile.GroupDescriptionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GroupDescriptionActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.workgroupprofile.GroupDescriptionActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_limit_title = finder.findRequiredViewAsType(source, R.id.tv_limit_title, "field 'tv_limit_title'", TextView.class);
      // The lookup casts to the custom WordAlignTextView, so the layout's view with this id must
      // be of that type.
      target.tv_limit_info = finder.findRequiredViewAsType(source, R.id.tv_limit_info, "field 'tv_limit_info'", WordAlignTextView.class);
      target.tv_know = finder.findRequiredViewAsType(source, R.id.tv_know, "field 'tv_know'", TextView.class);
      // The checkbox has to be bound before the activity's initComponent registers its listener on
      // it.
      target.check_no_prompt = finder.findRequiredViewAsType(source, R.id.check_no_prompt, "field 'check_no_prompt'", CheckBox.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws rather than clearing already cleared fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_title = null;
      target.tv_limit_title = null;
      target.tv_limit_info = null;
      target.tv_know = null;
      target.check_no_prompt = null;

      this.target = null;
    }
  }
}
