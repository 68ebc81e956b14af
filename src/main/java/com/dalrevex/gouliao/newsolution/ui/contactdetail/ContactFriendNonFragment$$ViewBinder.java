/*
 * Wires the fragment's views to its fields and click handlers. bind creates an InnerUnbinder whose
 * constructor looks up each required view in source, assigns the typed views to the target's
 * fields, and attaches debounced click listeners that call avatarClick and addContactClick. The
 * returned Unbinder must be called once when the views go away. It clears the fields and listeners
 * so the fragment no longer references the old view tree.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;

public class ContactFriendNonFragment$$ViewBinder<T extends ContactFriendNonFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactFriendNonFragment> implements Unbinder {
    protected T target;

    private View civAvatarView;

    private View btnAddContactView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used in the error raised when the id is missing from source; it
      // names both the field and the method that need the view.
      view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCIvAvatar' and method 'avatarClick'");
      target.mCIvAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCIvAvatar'");
      civAvatarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.avatarClick();
        }
      });
      target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
      target.mTvClientCode = finder.findRequiredViewAsType(source, R.id.tv_client_code, "field 'mTvClientCode'", TextView.class);
      target.mTvGender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
      target.mTvIndustry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
      // This button has no field on the target. It is looked up only to attach the click listener,
      // so its reference is kept in btnAddContactView for unbind.
      view = finder.findRequiredView(source, R.id.btn_add_contact, "method 'addContactClick'");
      btnAddContactView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addContactClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Target is nulled at the end of unbind, so a second call fails here instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCIvAvatar = null;
      target.mTvNickName = null;
      target.mTvClientCode = null;
      target.mTvGender = null;
      target.mTvAge = null;
      target.mTvAddress = null;
      target.mTvIndustry = null;

      // The listeners are removed because each anonymous listener holds the target; leaving them
      // would keep the fragment reachable from the views.
      civAvatarView.setOnClickListener(null);
      civAvatarView = null;
      btnAddContactView.setOnClickListener(null);
      btnAddContactView = null;

      this.target = null;
    }
  }
}
