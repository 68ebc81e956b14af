/*
 * Attaches SearchActivity's six view fields and its search button when the activity is bound, and
 * releases them on unbind. The constructor looks up each view by id with a type check and stores
 * it on the target, then wires tv_search to searchClick. unbind nulls the same fields and removes
 * the listener, so neither the views nor the activity are held afterwards.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    private View searchView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is missing or the view is not of the given class. The quoted
      // text names the field in that error.
      target.mRvSearchList = finder.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRvSearchList'", RecyclerView.class);
      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.mKeyword = finder.findRequiredViewAsType(source, R.id.tv_keyword, "field 'mKeyword'", TextView.class);
      target.mEditSearch = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearEditText.class);
      target.mTvSearchType = finder.findRequiredViewAsType(source, R.id.tv_search_type, "field 'mTvSearchType'", TextView.class);
      target.mRlytKeyword = finder.findRequiredViewAsType(source, R.id.rlyt_keyword, "field 'mRlytKeyword'", RelativeLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_search, "method 'searchClick'");
      searchView = view;
      // The listener is debounced, so repeated taps in quick succession trigger only one
      // searchClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.searchClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Copying target to a local and checking it first makes a second unbind throw rather than
      // clear the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvSearchList = null;
      target.mSwipeRefreshLayout = null;
      target.mKeyword = null;
      target.mEditSearch = null;
      target.mTvSearchType = null;
      target.mRlytKeyword = null;

      searchView.setOnClickListener(null);
      searchView = null;

      this.target = null;
    }
  }
}
