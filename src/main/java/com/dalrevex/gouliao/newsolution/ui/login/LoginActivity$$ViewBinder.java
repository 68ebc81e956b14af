/*
 * Butter Knife binder for LoginActivity. bind returns an InnerUnbinder whose constructor looks up
 * the four required views into the activity's fields. It also attaches debounced click listeners
 * that call findPwd and tvRegister. The two clickable views are kept in fields so unbind can
 * detach their listeners. unbind then nulls every field and the target, so it can run only once.
 */
package com.dalrevex.gouliao.newsolution.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.login.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.login.LoginActivity> implements Unbinder {
    protected T target;

    private View view2131558913;

    private View view2131558910;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup casts the found view to the given type; the quoted text names the
      // field or method that the lookup is for.
      target.mEditMobile = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'mEditMobile'", ClearEditText.class);
      target.mEditPassword = finder.findRequiredViewAsType(source, R.id.etPwd, "field 'mEditPassword'", ClearEditText.class);
      target.mBtnLogin = finder.findRequiredViewAsType(source, R.id.tvLogin, "field 'mBtnLogin'", TextView.class);
      target.mCIvAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCIvAvatar'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tvFindPwd, "method 'findPwd'");
      view2131558913 = view;
      // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so a
      // quick double tap reaches findPwd once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.findPwd();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_register, "method 'tvRegister'");
      view2131558910 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRegister();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEditMobile = null;
      target.mEditPassword = null;
      target.mBtnLogin = null;
      target.mCIvAvatar = null;

      // Listeners are detached before the view references are dropped, so the views no longer call
      // back into the activity.
      view2131558913.setOnClickListener(null);
      view2131558913 = null;
      view2131558910.setOnClickListener(null);
      view2131558910 = null;

      this.target = null;
    }
  }
}
