/*
 * Generated binding for ContactsGroupActivity: the constructor fills six view fields of the
 * activity through the Finder, and unbind sets them back to null. Each lookup is required and
 * checked against the expected view class, so a missing or mismatched view fails during binding
 * rather than later.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.SideBar;

public class ContactsGroupActivity$$ViewBinder<T extends ContactsGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsGroupActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the target so unbind can clear the same activity's fields; the lookups run against
     * source, which the Finder searches by id.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.elv_project_contacts = finder.findRequiredViewAsType(source, R.id.elv_project_contacts, "field 'elv_project_contacts'", ExpandableListView.class);
      target.tv_contact_letter = finder.findRequiredViewAsType(source, R.id.tv_contact_letter, "field 'tv_contact_letter'", TextView.class);
      target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
      target.sba_contacts_selector = finder.findRequiredViewAsType(source, R.id.sba_contacts_selector, "field 'sba_contacts_selector'", SideBar.class);
      target.tv_select_num = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
      target.tv_ok = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.elv_project_contacts = null;
      target.tv_contact_letter = null;
      target.iv_data_empty = null;
      target.sba_contacts_selector = null;
      target.tv_select_num = null;
      target.tv_ok = null;

      // Dropping the reference releases the activity and marks this binder as spent.
      this.target = null;
    }
  }
}
