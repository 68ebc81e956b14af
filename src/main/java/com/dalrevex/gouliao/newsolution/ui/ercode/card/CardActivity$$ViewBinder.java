/*
 * Binds CardActivity's four view fields to their layout ids and clears them again. bind creates an
 * InnerUnbinder, which does the lookups in its constructor and keeps the target until unbind is
 * called.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.card;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;

public class CardActivity$$ViewBinder<T extends CardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can null the same fields the constructor set. A null target means
   * the bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends CardActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at bind time if the id is missing from source or the view is not of the
      // given class, and the quoted field name appears in that error.
      target.mCIvAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCIvAvatar'", CircleImageView.class);
      target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
      target.mTvClientCode = finder.findRequiredViewAsType(source, R.id.tv_client_code, "field 'mTvClientCode'", TextView.class);
      target.mIvErCode = finder.findRequiredViewAsType(source, R.id.iv_er_code, "field 'mIvErCode'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCIvAvatar = null;
      target.mTvNickName = null;
      target.mTvClientCode = null;
      target.mIvErCode = null;

      this.target = null;
    }
  }
}
