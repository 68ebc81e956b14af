/*
 * Binds the fragment's grid view and scroll view fields by view id when bind is called, and clears
 * them on unbind. The returned Unbinder holds on to the fragment until then.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import android.widget.ScrollView;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ProjectStatusFt$$ViewBinder<T extends ProjectStatusFt> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectStatusFt> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if source has no view with this id or the view has another
      // type, so a layout missing either view fails here at bind time.
      target.gv_floorStatus = finder.findRequiredViewAsType(source, R.id.gv_floor_status, "field 'gv_floorStatus'", MyGridView.class);
      target.programmeStatus = finder.findRequiredViewAsType(source, R.id.sv_programme_status, "field 'programmeStatus'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.gv_floorStatus = null;
      target.programmeStatus = null;

      this.target = null;
    }
  }
}
