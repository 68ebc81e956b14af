/*
 * Looks up eight required views of SelectContactsGroupActivity by resource id and stores them in
 * its fields, then hands back an Unbinder that clears them again. bind only creates InnerUnbinder,
 * and its constructor does every lookup, so all fields are set by the time bind returns; unbind
 * undoes this and may be called once.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.SideBar;

public class SelectContactsGroupActivity$$ViewBinder<T extends SelectContactsGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The source is what the Finder searches for views; the returned unbinder keeps the target
    // until unbind runs.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectContactsGroupActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call fails if the id is missing or the view has another type;
     * the quoted text names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.elv_project_contacts = finder.findRequiredViewAsType(source, R.id.elv_project_contacts, "field 'elv_project_contacts'", ExpandableListView.class);
      target.tv_contact_letter = finder.findRequiredViewAsType(source, R.id.tv_contact_letter, "field 'tv_contact_letter'", TextView.class);
      target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
      target.sba_contacts_selector = finder.findRequiredViewAsType(source, R.id.sba_contacts_selector, "field 'sba_contacts_selector'", SideBar.class);
      target.tv_select_num = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
      target.tv_ok = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
      target.llyt_select_btn = finder.findRequiredViewAsType(source, R.id.llyt_select_btn, "field 'llyt_select_btn'", LinearLayout.class);
      target.llyt_contacts_search = finder.findRequiredViewAsType(source, R.id.llyt_contacts_search, "field 'llyt_contacts_search'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.elv_project_contacts = null;
      target.tv_contact_letter = null;
      target.iv_data_empty = null;
      target.sba_contacts_selector = null;
      target.tv_select_num = null;
      target.tv_ok = null;
      target.llyt_select_btn = null;
      target.llyt_contacts_search = null;

      // Dropping the reference releases the activity and marks these bindings as cleared.
      this.target = null;
    }
  }
}
