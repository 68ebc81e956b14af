/*
 * Binds InputPositionActivity's view fields to the views with matching ids in source, and clears
 * them again on unbind. bind hands the work to an InnerUnbinder, whose constructor does every
 * lookup, so all fields are set as soon as bind returns. The returned Unbinder is the only handle
 * for releasing them. Its unbind nulls the same 24 fields and drops its target reference, so it
 * can succeed only once per bind.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class InputPositionActivity$$ViewBinder<T extends InputPositionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InputPositionActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the field from the description string, if the id is
      // absent from source or the view is not of the given class. A layout that lacks any of these
      // ids therefore fails here rather than with a later NullPointerException.
      target.btn_save = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
      target.edit_position = finder.findRequiredViewAsType(source, R.id.edit_position, "field 'edit_position'", EditText.class);
      // Each position row is bound as a pair: a clickable RelativeLayout container and the
      // TextView that holds its label. The activity reads that label's text when the row is
      // tapped.
      target.relative_manager = finder.findRequiredViewAsType(source, R.id.relative_manager, "field 'relative_manager'", RelativeLayout.class);
      target.manager = finder.findRequiredViewAsType(source, R.id.manager, "field 'manager'", TextView.class);
      target.relative_f_manager = finder.findRequiredViewAsType(source, R.id.relative_f_manager, "field 'relative_f_manager'", RelativeLayout.class);
      target.tv_f_manager = finder.findRequiredViewAsType(source, R.id.tv_f_manager, "field 'tv_f_manager'", TextView.class);
      target.relative_engineer = finder.findRequiredViewAsType(source, R.id.relative_engineer, "field 'relative_engineer'", RelativeLayout.class);
      target.tv_engineer = finder.findRequiredViewAsType(source, R.id.tv_engineer, "field 'tv_engineer'", TextView.class);
      target.relative_construction = finder.findRequiredViewAsType(source, R.id.relative_construction, "field 'relative_construction'", RelativeLayout.class);
      target.tv_construction = finder.findRequiredViewAsType(source, R.id.tv_construction, "field 'tv_construction'", TextView.class);
      target.relative_safety = finder.findRequiredViewAsType(source, R.id.relative_safety, "field 'relative_safety'", RelativeLayout.class);
      target.tv_safety = finder.findRequiredViewAsType(source, R.id.tv_safety, "field 'tv_safety'", TextView.class);
      target.relative_materialman = finder.findRequiredViewAsType(source, R.id.relative_materialman, "field 'relative_materialman'", RelativeLayout.class);
      target.tv_materialman = finder.findRequiredViewAsType(source, R.id.tv_materialman, "field 'tv_materialman'", TextView.class);
      target.relative_inspector = finder.findRequiredViewAsType(source, R.id.relative_inspector, "field 'relative_inspector'", RelativeLayout.class);
      target.tv_inspector = finder.findRequiredViewAsType(source, R.id.tv_inspector, "field 'tv_inspector'", TextView.class);
      target.relative_librarian = finder.findRequiredViewAsType(source, R.id.relative_librarian, "field 'relative_librarian'", RelativeLayout.class);
      target.tv_librarian = finder.findRequiredViewAsType(source, R.id.tv_librarian, "field 'tv_librarian'", TextView.class);
      target.relative_technical = finder.findRequiredViewAsType(source, R.id.relative_technical, "field 'relative_technical'", RelativeLayout.class);
      target.tv_technical = finder.findRequiredViewAsType(source, R.id.tv_technical, "field 'tv_technical'", TextView.class);
      target.relative_surveyor = finder.findRequiredViewAsType(source, R.id.relative_surveyor, "field 'relative_surveyor'", RelativeLayout.class);
      target.tv_surveyor = finder.findRequiredViewAsType(source, R.id.tv_surveyor, "field 'tv_surveyor'", TextView.class);
      target.relative_budgeter = finder.findRequiredViewAsType(source, R.id.relative_budgeter, "field 'relative_budgeter'", RelativeLayout.class);
      target.tv_budgeter = finder.findRequiredViewAsType(source, R.id.tv_budgeter, "field 'tv_budgeter'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails this check because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field assigned in the constructor is cleared here, so the activity keeps no
      // references to its views after unbinding. A field added to one list must be added to the
      // other too.
      target.btn_save = null;
      target.edit_position = null;
      target.relative_manager = null;
      target.manager = null;
      target.relative_f_manager = null;
      target.tv_f_manager = null;
      target.relative_engineer = null;
      target.tv_engineer = null;
      target.relative_construction = null;
      target.tv_construction = null;
      target.relative_safety = null;
      target.tv_safety = null;
      target.relative_materialman = null;
      target.tv_materialman = null;
      target.relative_inspector = null;
      target.tv_inspector = null;
      target.relative_librarian = null;
      target.tv_librarian = null;
      target.relative_technical = null;
      target.tv_technical = null;
      target.relative_surveyor = null;
      target.tv_surveyor = null;
      target.relative_budgeter = null;
      target.tv_budgeter = null;

      // Dropping the reference both releases the activity and arms the guard above.
      this.target = null;
    }
  }
}
