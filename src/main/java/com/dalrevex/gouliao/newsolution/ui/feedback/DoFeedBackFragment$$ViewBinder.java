/*
 * Binds the feedback fragment's four view fields by resource id and clears them again. bind hands
 * the work to InnerUnbinder, whose constructor does every lookup at once. Its unbind nulls the
 * same four fields and then its own target.
 */
package com.dalrevex.gouliao.newsolution.ui.feedback;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

public class DoFeedBackFragment$$ViewBinder<T extends DoFeedBackFragment>
    implements ViewBinder<T> {
  /**
   * Each call makes a new InnerUnbinder, so views are looked up once per bind.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DoFeedBackFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.myGridView = finder.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
      target.etReMark = finder.findRequiredViewAsType(source, R.id.etReMark, "field 'etReMark'", EditText.class);
      target.tvReMark = finder.findRequiredViewAsType(source, R.id.tvReMark, "field 'tvReMark'", TextView.class);
      target.tvSend = finder.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here with
      // IllegalStateException and does not touch the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.myGridView = null;
      target.etReMark = null;
      target.tvReMark = null;
      target.tvSend = null;

      this.target = null;
    }
  }
}
