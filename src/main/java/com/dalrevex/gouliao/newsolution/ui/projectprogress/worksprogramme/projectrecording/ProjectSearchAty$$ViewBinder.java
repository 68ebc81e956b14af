/*
 * Binds the eight view fields of ProjectSearchAty to their layout ids and later clears them. bind
 * returns an InnerUnbinder whose constructor does every lookup through the Finder, each view being
 * required to exist with the given type. Its unbind nulls the same fields, so the unbinder holds
 * the target from binding until it is released once.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ProjectSearchAty$$ViewBinder<T extends ProjectSearchAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; a null target marks bindings that were already
   * released.
   */
  protected static class InnerUnbinder<T extends ProjectSearchAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Each lookup fails if the id is absent or the view is of another type, and the quoted field
      // name is used in that error text.
      target.rlytActivity = finder.findRequiredViewAsType(source, R.id.rlyt_activity, "field 'rlytActivity'", RelativeLayout.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.searchEdit = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
      target.searchButton = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'searchButton'", TextView.class);
      target.searchRecyclerview = finder.findRequiredViewAsType(source, R.id.searchRecyclerview, "field 'searchRecyclerview'", RecyclerView.class);
      target.rlytEditBox = finder.findRequiredViewAsType(source, R.id.rlytEditBox, "field 'rlytEditBox'", RelativeLayout.class);
      target.editInput = finder.findRequiredViewAsType(source, R.id.editInput, "field 'editInput'", EditText.class);
      target.sendBtn = finder.findRequiredViewAsType(source, R.id.btnSend, "field 'sendBtn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of passing quietly, because the first one clears target at
      // its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytActivity = null;
      target.rlytHeader = null;
      target.searchEdit = null;
      target.searchButton = null;
      target.searchRecyclerview = null;
      target.rlytEditBox = null;
      target.editInput = null;
      target.sendBtn = null;

      this.target = null;
    }
  }
}
