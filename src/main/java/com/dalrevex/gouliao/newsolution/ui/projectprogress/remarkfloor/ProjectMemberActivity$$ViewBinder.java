/*
 * Binds the four views of ProjectMemberActivity using Butter Knife. bind builds an InnerUnbinder
 * that looks each view up by id in source and assigns it to the target's field. unbind clears
 * those fields and forgets the target, so a second unbind throws.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ProjectMemberActivity$$ViewBinder<T extends ProjectMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder keeps the target until unbind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectMemberActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view is
      // not the given type, and the quoted field name appears in that error.
      target.btn_ok = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
      target.llyt_selecter_shared = finder.findRequiredViewAsType(source, R.id.llyt_selecter_shared, "field 'llyt_selecter_shared'", LinearLayout.class);
      target.lv_selecter_shared = finder.findRequiredViewAsType(source, R.id.lv_selecter_shared, "field 'lv_selecter_shared'", ListView.class);
      target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice reaches this check, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_ok = null;
      target.llyt_selecter_shared = null;
      target.lv_selecter_shared = null;
      target.iv_data_empty = null;

      this.target = null;
    }
  }
}
