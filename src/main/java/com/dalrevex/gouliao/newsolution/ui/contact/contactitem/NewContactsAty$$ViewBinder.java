package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class NewContactsAty$$ViewBinder<T extends NewContactsAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewContactsAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.addContacts = finder.findRequiredViewAsType(source, R.id.btn_add_contacts, "field 'addContacts'", Button.class);
      target.llyt_new_good_friend = finder.findRequiredViewAsType(source, R.id.llyt_new_good_friend, "field 'llyt_new_good_friend'", RelativeLayout.class);
      target.llytHasContacts = finder.findRequiredViewAsType(source, R.id.llyt_has_contacts, "field 'llytHasContacts'", LinearLayout.class);
      target.rlvNewContacts = finder.findRequiredViewAsType(source, R.id.rlv_new_contacts, "field 'rlvNewContacts'", RecyclerView.class);
      target.llytNoContacts = finder.findRequiredViewAsType(source, R.id.llyt_no_contacts, "field 'llytNoContacts'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared on the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fields are nulled so the activity keeps no view references after unbinding.
      target.addContacts = null;
      target.llyt_new_good_friend = null;
      target.llytHasContacts = null;
      target.rlvNewContacts = null;
      target.llytNoContacts = null;

      this.target = null;
    }
  }
}
