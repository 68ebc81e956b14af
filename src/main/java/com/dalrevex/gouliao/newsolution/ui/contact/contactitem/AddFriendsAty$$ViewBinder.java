/*
 * Binds the eight clickable rows and the ID text of AddFriendsAty: bind() creates an
 * InnerUnbinder, whose constructor looks up each view by resource id in source and assigns it to
 * the matching target field. unbind() sets those fields back to null and then drops its own
 * reference to the target, so a second unbind() is rejected.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class AddFriendsAty$$ViewBinder<T extends AddFriendsAty> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so the target's fields are set by the
    // time bind() returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only so that unbind() can null its view fields later; the target is null
   * after a completed unbind().
   */
  protected static class InnerUnbinder<T extends AddFriendsAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
      // from source, so a layout without one of these ids fails here and not later.
      target.addFriendSearch = finder.findRequiredViewAsType(source, R.id.llyt_add_friend_search, "field 'addFriendSearch'", LinearLayout.class);
      target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
      target.rlytMyDetail = finder.findRequiredViewAsType(source, R.id.rlyt_my_detail, "field 'rlytMyDetail'", LinearLayout.class);
      target.rlytScan = finder.findRequiredViewAsType(source, R.id.rlyt_scan, "field 'rlytScan'", RelativeLayout.class);
      target.rlytMobileContacts = finder.findRequiredViewAsType(source, R.id.rlyt_mobileContacts, "field 'rlytMobileContacts'", RelativeLayout.class);
      target.rlytQQfriend = finder.findRequiredViewAsType(source, R.id.rlyt_QQfriend, "field 'rlytQQfriend'", RelativeLayout.class);
      target.rlytWeChatFrirend = finder.findRequiredViewAsType(source, R.id.rlyt_weChatFrirend, "field 'rlytWeChatFrirend'", RelativeLayout.class);
      target.rlyt_handAddFrirend = finder.findRequiredViewAsType(source, R.id.rlyt_handAddFrirend, "field 'rlyt_handAddFrirend'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind() throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.addFriendSearch = null;
      target.tvId = null;
      target.rlytMyDetail = null;
      target.rlytScan = null;
      target.rlytMobileContacts = null;
      target.rlytQQfriend = null;
      target.rlytWeChatFrirend = null;
      target.rlyt_handAddFrirend = null;

      // Clearing the reference here is what makes a repeated unbind() throw.
      this.target = null;
    }
  }
}
