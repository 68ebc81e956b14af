/*
 * Wires WaitApprovalMainActivity to its layout. The tab strip and view pager are looked up by id
 * into the activity's fields, and clicks on the search area reach seachLayoutClick through a
 * debouncing listener that drops rapid repeat taps. unbind clears both fields and the listener,
 * and it throws if called again.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.list;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.PagerSlidingTabStrip;

public class WaitApprovalMainActivity$$ViewBinder<T extends WaitApprovalMainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WaitApprovalMainActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener from the same view it was set on.
     */
    private View view2131558610;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTabsApproval = finder.findRequiredViewAsType(source, R.id.tabs_approval, "field 'mTabsApproval'", PagerSlidingTabStrip.class);
      target.mPagerApproval = finder.findRequiredViewAsType(source, R.id.pager_approval, "field 'mPagerApproval'", ViewPager.class);
      view2131558610 = finder.findRequiredView(source, R.id.search_layout, "method 'seachLayoutClick'");
      view2131558610.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.seachLayoutClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTabsApproval = null;
      target.mPagerApproval = null;

      view2131558610.setOnClickListener(null);
      view2131558610 = null;

      this.target = null;
    }
  }
}
