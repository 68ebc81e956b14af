/*
 * Connects the two choice views of the find-password type screen to the activity's click methods
 * and later detaches them. The constructor finds each required view by id and gives it a listener
 * that calls the matching method on the target. It keeps each view so unbind can clear its
 * listener, and unbind then drops the views and the target.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class FindPwdTypeAty$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.passwordmodify.FindPwdTypeAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.passwordmodify.FindPwdTypeAty> implements Unbinder {
    protected T target;

    private View view2131558860;

    private View view2131558861;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_can_receive, "method 'canReceivceClick'");
      view2131558860 = view;
      // ButterKnife's debouncing listener ignores a click that arrives in the same frame as the
      // previous one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.canReceivceClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cant_receive, "method 'cantReceiveClick'");
      view2131558861 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cantReceiveClick();
        }
      });
    }

    @Override
    public void unbind() {
      // Calling unbind twice throws rather than touching the already cleared views.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      view2131558860.setOnClickListener(null);
      view2131558860 = null;
      view2131558861.setOnClickListener(null);
      view2131558861 = null;

      this.target = null;
    }
  }
}
