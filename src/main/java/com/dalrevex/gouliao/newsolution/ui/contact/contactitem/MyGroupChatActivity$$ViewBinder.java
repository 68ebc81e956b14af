/*
 * Wires MyGroupChatActivity's view fields to views in its layout. bind creates an InnerUnbinder
 * whose constructor looks up each id in source through the Finder and assigns the result, and
 * unbind sets the same fields back to null. Every lookup is required, so a missing id or a wrong
 * view type fails during binding, and the quoted field name appears in the message.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class MyGroupChatActivity$$ViewBinder<T extends MyGroupChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned unbinder is what the caller keeps in order to clear these fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyGroupChatActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value afterwards marks the bindings as
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted string names the field in the error message if this lookup fails.
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.btn_initiate_group_chat = finder.findRequiredViewAsType(source, R.id.btn_initiate_group_chat, "field 'btn_initiate_group_chat'", Button.class);
      target.llyt_group_chat_search = finder.findRequiredViewAsType(source, R.id.llyt_group_chat_search, "field 'llyt_group_chat_search'", LinearLayout.class);
      target.llyt_group_chat_tab = finder.findRequiredViewAsType(source, R.id.llyt_group_chat_tab, "field 'llyt_group_chat_tab'", LinearLayout.class);
      target.rlyt_my_created = finder.findRequiredViewAsType(source, R.id.rlyt_my_created, "field 'rlyt_my_created'", RelativeLayout.class);
      target.tv_my_created = finder.findRequiredViewAsType(source, R.id.tv_my_created, "field 'tv_my_created'", TextView.class);
      target.rlyt_me_join = finder.findRequiredViewAsType(source, R.id.rlyt_me_join, "field 'rlyt_me_join'", RelativeLayout.class);
      target.tv_me_join = finder.findRequiredViewAsType(source, R.id.tv_me_join, "field 'tv_me_join'", TextView.class);
      target.rlv_group_chat = finder.findRequiredViewAsType(source, R.id.rlv_group_chat, "field 'rlv_group_chat'", RecyclerView.class);
      target.tv_no_group_chat = finder.findRequiredViewAsType(source, R.id.tv_no_group_chat, "field 'tv_no_group_chat'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.btn_initiate_group_chat = null;
      target.llyt_group_chat_search = null;
      target.llyt_group_chat_tab = null;
      target.rlyt_my_created = null;
      target.tv_my_created = null;
      target.rlyt_me_join = null;
      target.tv_me_join = null;
      target.rlv_group_chat = null;
      target.tv_no_group_chat = null;

      // Dropping the reference lets the activity be collected and makes a repeat call hit the
      // check above.
      this.target = null;
    }
  }
}
