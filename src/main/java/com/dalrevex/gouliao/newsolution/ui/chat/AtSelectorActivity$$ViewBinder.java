/*
 * Binds the five view fields of AtSelectorActivity from a source through a ButterKnife Finder, and
 * clears them again later. bind hands the work to an InnerUnbinder, whose constructor does every
 * lookup at once and keeps the target so that unbind can null the same fields.
 */
package com.dalrevex.gouliao.newsolution.ui.chat;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.SideBar;

/**
 * The generic bound lets one binder serve AtSelectorActivity or any subclass of it.
 */
public class AtSelectorActivity$$ViewBinder<T extends AtSelectorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AtSelectorActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails when the id is absent or the view is not of the given class, and
      // the quoted field name appears in that error.
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.llyt_listview = finder.findRequiredViewAsType(source, R.id.llyt_listview, "field 'llyt_listview'", LinearLayout.class);
      target.lv_listview = finder.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
      target.sba_selector_contacts = finder.findRequiredViewAsType(source, R.id.sba_selector_contacts, "field 'sba_selector_contacts'", SideBar.class);
      target.tv_letter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end, so a second unbind call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_title = null;
      target.llyt_listview = null;
      target.lv_listview = null;
      target.sba_selector_contacts = null;
      target.tv_letter = null;

      this.target = null;
    }
  }
}
