/*
 * Connects the building list activity's view fields to views in its layout and later clears them.
 * bind creates an InnerUnbinder whose constructor looks up each id in the source and assigns the
 * typed view to the target's field. unbind nulls those same fields and drops the target.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ProjectProgressBuildingListActivity$$ViewBinder<T extends ProjectProgressBuildingListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectProgressBuildingListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if a view is absent or of another type, and the string names
      // the field in that error.
      target.llyt_recyclerView = finder.findRequiredViewAsType(source, R.id.llyt_recyclerView, "field 'llyt_recyclerView'", RelativeLayout.class);
      target.rlv_buiding_list = finder.findRequiredViewAsType(source, R.id.rlv_buiding_list, "field 'rlv_buiding_list'", RecyclerView.class);
      target.btn_new_building = finder.findRequiredViewAsType(source, R.id.btn_new_building, "field 'btn_new_building'", Button.class);
      target.rlyt_createBuilding = finder.findRequiredViewAsType(source, R.id.rlyt_createBuilding, "field 'rlyt_createBuilding'", RelativeLayout.class);
      target.btn_createBuilding = finder.findRequiredViewAsType(source, R.id.btn_createBuilding, "field 'btn_createBuilding'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, since target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.llyt_recyclerView = null;
      target.rlv_buiding_list = null;
      target.btn_new_building = null;
      target.rlyt_createBuilding = null;
      target.btn_createBuilding = null;

      this.target = null;
    }
  }
}
