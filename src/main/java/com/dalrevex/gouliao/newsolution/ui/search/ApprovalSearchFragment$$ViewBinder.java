/*
 * Connects the fragment's search_layout view to searchLayoutClick when bound, and detaches it on
 * unbind. bind returns an unbinder that holds the target and the clicked view until unbind clears
 * both.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ApprovalSearchFragment$$ViewBinder<T extends ApprovalSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalSearchFragment> implements Unbinder {
    protected T target;

    private View searchLayoutView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if search_layout is absent, and the quoted text names the method in
      // that error.
      view = finder.findRequiredView(source, R.id.search_layout, "method 'searchLayoutClick'");
      searchLayoutView = view;
      // The debouncing listener drops rapid repeat clicks, so a burst of taps does not start
      // several searches.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.searchLayoutClick();
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind throws, because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      searchLayoutView.setOnClickListener(null);
      searchLayoutView = null;

      this.target = null;
    }
  }
}
