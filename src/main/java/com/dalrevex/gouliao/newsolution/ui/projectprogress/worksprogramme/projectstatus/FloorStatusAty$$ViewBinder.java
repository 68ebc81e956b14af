/*
 * Connects the views of a FloorStatusAty to its fields and later releases them. bind creates an
 * InnerUnbinder, whose constructor looks up every required view by resource id in the source and
 * stores it in the matching target field. unbind nulls those same fields and forgets the target.
 * Calling unbind a second time throws.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

 /**
  * Generic over any FloorStatusAty subtype, so the same binder also fills the fields of
  * subclasses.
  */
 public class FloorStatusAty$$ViewBinder<T extends  FloorStatusAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the binding work happens in the InnerUnbinder constructor. The returned object is the
    // only handle for clearing the fields again.
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the bound target until unbind runs. A null target marks an unbinder that has already
   * been cleared.
   */
  protected static class InnerUnbinder<T extends FloorStatusAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when an id is absent from the source or has a different view
      // type. The quoted field name is used in that error text.
      target.rlytActivity = finder.findRequiredViewAsType(source, R.id.rlyt_Activity, "field 'rlytActivity'", RelativeLayout.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.ibtn_progress = finder.findRequiredViewAsType(source, R.id.ibtn_progress, "field 'ibtn_progress'", ImageButton.class);
      target.rlytTab = finder.findRequiredViewAsType(source, R.id.rlyt_tab, "field 'rlytTab'", RelativeLayout.class);
      target.floorProgramme = finder.findRequiredViewAsType(source, R.id.rb_floor_programme, "field 'floorProgramme'", RadioGroup.class);
      target.floorAll = finder.findRequiredViewAsType(source, R.id.rb_floor_all, "field 'floorAll'", RadioButton.class);
      target.floorSubject = finder.findRequiredViewAsType(source, R.id.rb_floor_subject, "field 'floorSubject'", RadioButton.class);
      target.floorTwice = finder.findRequiredViewAsType(source, R.id.rb_floor_twice, "field 'floorTwice'", RadioButton.class);
      target.floorDecorate = finder.findRequiredViewAsType(source, R.id.rb_floor_decorate, "field 'floorDecorate'", RadioButton.class);
      target.llytSearch = finder.findRequiredViewAsType(source, R.id.llyt_search, "field 'llytSearch'", LinearLayout.class);
      target.rlytFtSearch = finder.findRequiredViewAsType(source, R.id.rlyt_ft_search, "field 'rlytFtSearch'", RelativeLayout.class);
      target.floorRecyclerView = finder.findRequiredViewAsType(source, R.id.floor_recyclerview, "field 'floorRecyclerView'", RecyclerView.class);
      target.btn_add_project = finder.findRequiredViewAsType(source, R.id.btn_add_project, "field 'btn_add_project'", Button.class);
      target.llyt_data_empty = finder.findRequiredViewAsType(source, R.id.llyt_data_empty, "field 'llyt_data_empty'", LinearLayout.class);
      target.rlytEditBox = finder.findRequiredViewAsType(source, R.id.rlytEditBox, "field 'rlytEditBox'", RelativeLayout.class);
      target.editInput = finder.findRequiredViewAsType(source, R.id.editInput, "field 'editInput'", EditText.class);
      target.btnSend = finder.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call lands here instead of touching
      // an activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytActivity = null;
      target.rlytHeader = null;
      target.title = null;
      target.ibtn_progress = null;
      target.rlytTab = null;
      target.floorProgramme = null;
      target.floorAll = null;
      target.floorSubject = null;
      target.floorTwice = null;
      target.floorDecorate = null;
      target.llytSearch = null;
      target.rlytFtSearch = null;
      target.floorRecyclerView = null;
      target.btn_add_project = null;
      target.llyt_data_empty = null;
      target.rlytEditBox = null;
      target.editInput = null;
      target.btnSend = null;

      // Dropping the reference lets the activity be collected and arms the double-unbind check
      // above.
      this.target = null;
    }
  }
}
