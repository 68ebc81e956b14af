/*
 * Butter Knife view binder for SendPersonCartActivity. bind creates an InnerUnbinder, whose
 * constructor looks up the list, letter label and side bar in the given source and assigns them to
 * the activity's fields; unbind sets those fields back to null.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.SideBar;

public class SendPersonCartActivity$$ViewBinder<T extends SendPersonCartActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SendPersonCartActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.rv_send_card = finder.findRequiredViewAsType(source, R.id.rv_send_card, "field 'rv_send_card'", RecyclerView.class);
      target.tv_letter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
      target.sba_cart = finder.findRequiredViewAsType(source, R.id.sba_cart, "field 'sba_cart'", SideBar.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields lets the views be garbage-collected after the activity unbinds.
      target.rv_send_card = null;
      target.tv_letter = null;
      target.sba_cart = null;

      this.target = null;
    }
  }
}
