/*
 * Binds the five view fields of a PhoneContactActivity by resource id and later clears them. bind
 * creates an InnerUnbinder, whose constructor looks up each view in source through the Finder and
 * casts it to the field's type. unbind nulls the same five fields and drops the target, so unbind
 * works only once per binding.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.widget.SearchEditText;

public class PhoneContactActivity$$ViewBinder<T extends PhoneContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneContactActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with the given field description when an id is missing or the
      // view has a different type, so the bound layout must contain all five ids with matching
      // view classes.
      target.llyt_search_box = finder.findRequiredViewAsType(source, R.id.llyt_search_box, "field 'llyt_search_box'", LinearLayout.class);
      target.et_search_phone_contact = finder.findRequiredViewAsType(source, R.id.et_search_phone_contact, "field 'et_search_phone_contact'", SearchEditText.class);
      target.llyt_RecyclerView = finder.findRequiredViewAsType(source, R.id.llyt_RecyclerView, "field 'llyt_RecyclerView'", LinearLayout.class);
      target.rlv_phone_contacts = finder.findRequiredViewAsType(source, R.id.rlv_phone_contacts, "field 'rlv_phone_contacts'", RecyclerView.class);
      target.tv_noMsg = finder.findRequiredViewAsType(source, R.id.tv_noMsg, "field 'tv_noMsg'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is cleared at the end, a second unbind is reported as an
      // IllegalStateException instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llyt_search_box = null;
      target.et_search_phone_contact = null;
      target.llyt_RecyclerView = null;
      target.rlv_phone_contacts = null;
      target.tv_noMsg = null;

      this.target = null;
    }
  }
}
