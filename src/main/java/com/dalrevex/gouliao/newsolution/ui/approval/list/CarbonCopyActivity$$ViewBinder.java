/*
 * Wires CarbonCopyActivity to its layout. The constructor looks up the list and refresh views by
 * id into the activity's fields, and routes clicks on the search area to searchLayoutClick through
 * a debouncing listener. unbind reverses this by clearing both fields and the listener, and it
 * throws if called a second time.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class CarbonCopyActivity$$ViewBinder<T extends CarbonCopyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarbonCopyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View view2131558610;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing from the layout or the view has another
      // type. The quoted string names the field in that error.
      target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      view2131558610 = finder.findRequiredView(source, R.id.search_layout, "method 'searchLayoutClick'");
      view2131558610.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.searchLayoutClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvList = null;
      target.mSwipeRefreshLayout = null;

      view2131558610.setOnClickListener(null);
      view2131558610 = null;

      this.target = null;
    }
  }
}
