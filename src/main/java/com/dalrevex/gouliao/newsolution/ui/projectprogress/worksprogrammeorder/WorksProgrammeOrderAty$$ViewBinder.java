/*
 * Binds the activity's annotated view fields and later clears them. bind hands the finder, the
 * activity and the view source to InnerUnbinder, whose constructor looks up each view by resource
 * id and assigns it, cast to its type, to the matching field. unbind sets each of those fields
 * back to null. A view that findRequiredViewAsType cannot find or cast stops binding at that
 * field, with an error naming it.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammeorder;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyListView;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

public class WorksProgrammeOrderAty$$ViewBinder<T extends WorksProgrammeOrderAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the constructor, so the returned unbinder already holds a filled
    // target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorksProgrammeOrderAty> implements Unbinder {
    /**
     * The constructor sets this and unbind clears it; null means the bindings were already
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field description appears only in the error raised when the view is missing or
      // has another type.
      target.rlytActivity = finder.findRequiredViewAsType(source, R.id.rlyt_Activity, "field 'rlytActivity'", RelativeLayout.class);
      target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
      target.publish = finder.findRequiredViewAsType(source, R.id.btn_publish, "field 'publish'", ImageView.class);
      target.gvProgrammeOrder = finder.findRequiredViewAsType(source, R.id.gv_programme_order, "field 'gvProgrammeOrder'", MyGridView.class);
      target.addOrder = finder.findRequiredViewAsType(source, R.id.add_order, "field 'addOrder'", ImageView.class);
      target.takePictures = finder.findRequiredViewAsType(source, R.id.gv_takePictures, "field 'takePictures'", MyGridView.class);
      target.lv_construction_order = finder.findRequiredViewAsType(source, R.id.lv_construction_order, "field 'lv_construction_order'", MyListView.class);
      target.type = finder.findRequiredViewAsType(source, R.id.constructionType, "field 'type'", TextView.class);
      target.processData = finder.findRequiredViewAsType(source, R.id.tv_process_data, "field 'processData'", TextView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'progressBar'", SeekBar.class);
      target.summary = finder.findRequiredViewAsType(source, R.id.et_summary, "field 'summary'", EditText.class);
      target.rlytEditBox = finder.findRequiredViewAsType(source, R.id.rlytEditBox, "field 'rlytEditBox'", RelativeLayout.class);
      target.editInput = finder.findRequiredViewAsType(source, R.id.editInput, "field 'editInput'", EditText.class);
      target.btnOk = finder.findRequiredViewAsType(source, R.id.btnSend, "field 'btnOk'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytActivity = null;
      target.title = null;
      target.publish = null;
      target.gvProgrammeOrder = null;
      target.addOrder = null;
      target.takePictures = null;
      target.lv_construction_order = null;
      target.type = null;
      target.processData = null;
      target.progressBar = null;
      target.summary = null;
      target.rlytEditBox = null;
      target.editInput = null;
      target.btnOk = null;

      // With the reference gone, any later unbind call fails at the check above.
      this.target = null;
    }
  }
}
