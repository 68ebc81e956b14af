/*
 * Binds the four view fields of SignDetailsAty. bind returns an InnerUnbinder whose constructor
 * looks up each view by id in source as a required view of the stated type. unbind sets those
 * fields, and its own target reference, back to null.
 */
package com.dalrevex.gouliao.newsolution.ui.signin;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

public class SignDetailsAty$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.signin.SignDetailsAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.signin.SignDetailsAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvSiginTime = finder.findRequiredViewAsType(source, R.id.tv_siginTime, "field 'tvSiginTime'", TextView.class);
      target.tvSiginArea = finder.findRequiredViewAsType(source, R.id.tv_siginArea, "field 'tvSiginArea'", TextView.class);
      target.tvSiginRemark = finder.findRequiredViewAsType(source, R.id.tv_siginRemark, "field 'tvSiginRemark'", TextView.class);
      target.gvigin = finder.findRequiredViewAsType(source, R.id.gv_sigin, "field 'gvigin'", MyGridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvSiginTime = null;
      target.tvSiginArea = null;
      target.tvSiginRemark = null;
      target.gvigin = null;

      this.target = null;
    }
  }
}
