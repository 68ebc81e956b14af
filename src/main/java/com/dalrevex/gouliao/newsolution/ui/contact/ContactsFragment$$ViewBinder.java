/*
 * Puts the contacts fragment's four layout views into its fields and clears them again. bind hands
 * the work to an InnerUnbinder, whose constructor looks up each view in source by id and casts it
 * to the field's type. unbind sets the same fields and the held target to null, so a second call
 * finds no target and throws.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.SideBar;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: ButterKnife's finder throws if source has no view with that id,
      // and the quoted text names the field in that error.
      target.contactsSearch = finder.findRequiredViewAsType(source, R.id.llyt_contacts_search, "field 'contactsSearch'", LinearLayout.class);
      target.elv_contacts_fragment = finder.findRequiredViewAsType(source, R.id.elv_contacts_fragment, "field 'elv_contacts_fragment'", ExpandableListView.class);
      target.sba_contacts = finder.findRequiredViewAsType(source, R.id.sba_contacts, "field 'sba_contacts'", SideBar.class);
      target.tv_letter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.contactsSearch = null;
      target.elv_contacts_fragment = null;
      target.sba_contacts = null;
      target.tv_letter = null;

      this.target = null;
    }
  }
}
