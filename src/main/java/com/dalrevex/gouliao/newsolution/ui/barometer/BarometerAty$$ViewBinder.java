/*
 * Binds the seven view fields of a BarometerAty by looking each one up by resource id through the
 * Finder, and clears them again on unbind. bind hands everything to an InnerUnbinder whose
 * constructor does all the lookups, so the fields are filled as soon as bind returns. unbind nulls
 * those fields and its own target reference, so a second unbind call throws IllegalStateException.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

public class BarometerAty$$ViewBinder<T extends BarometerAty> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BarometerAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A view that is missing or of the wrong class makes this lookup fail; the quoted string
      // names the field in that failure.
      target.mHistory = finder.findRequiredViewAsType(source, R.id.tv_history, "field 'mHistory'", TextView.class);
      target.imHelp = finder.findRequiredViewAsType(source, R.id.im_help, "field 'imHelp'", ImageView.class);
      target.imSearch = finder.findRequiredViewAsType(source, R.id.im_search, "field 'imSearch'", ImageView.class);
      target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
      target.mLeft = finder.findRequiredViewAsType(source, R.id.iv_Left, "field 'mLeft'", ImageView.class);
      target.mRight = finder.findRequiredViewAsType(source, R.id.iv_Right, "field 'mRight'", ImageView.class);
      target.mDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHistory = null;
      target.imHelp = null;
      target.imSearch = null;
      target.gridview = null;
      target.mLeft = null;
      target.mRight = null;
      target.mDate = null;

      this.target = null;
    }
  }
}
