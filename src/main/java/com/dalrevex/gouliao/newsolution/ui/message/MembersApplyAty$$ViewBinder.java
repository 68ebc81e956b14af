/*
 * Binds MembersApplyAty's list and title views by id when bind runs, and clears both fields on
 * unbind.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

/**
 * ButterKnife binder for MembersApplyAty: the verification list and the title.
 */
public class MembersApplyAty$$ViewBinder<T extends MembersApplyAty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MembersApplyAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // These are required lookups: ButterKnife throws if either id is missing from the layout.
      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", ListView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.tvTitle = null;

      // Dropping the reference lets the activity be collected and marks this binder as spent.
      this.target = null;
    }
  }
}
