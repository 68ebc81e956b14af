/*
 * Binds two views of FloorStatusActivity by id and clears them again. bind looks up the delete
 * button and the floor list RecyclerView in the given source and assigns them to the activity's
 * fields. The returned Unbinder nulls both fields and drops the target.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.floorstatus;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class FloorStatusActivity$$ViewBinder<T extends FloorStatusActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FloorStatusActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.btn_delete_building = finder.findRequiredViewAsType(source, R.id.btn_delete_building, "field 'btn_delete_building'", Button.class);
      target.rlv_floor_status_list = finder.findRequiredViewAsType(source, R.id.rlv_floor_status_list, "field 'rlv_floor_status_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() throws IllegalStateException, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_delete_building = null;
      target.rlv_floor_status_list = null;

      this.target = null;
    }
  }
}
