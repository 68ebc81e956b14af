/*
 * Binds the views of the CompleteBasicActivity layout into its fields and routes taps on the
 * license image to licenseClick, then undoes all of it on unbind. bind creates an InnerUnbinder,
 * and its constructor does every lookup at once. The caller must keep the returned Unbinder so
 * that unbind can later clear the fields and detach the click listener.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class CompleteBasicActivity$$ViewBinder<T extends CompleteBasicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the InnerUnbinder constructor, so the target's fields are filled by
    // the time this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CompleteBasicActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.mIvLicense because unbind nulls that field first and still needs the
     * view to remove its listener.
     */
    private View viewIvLicense;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mEditWorkPlace = finder.findRequiredViewAsType(source, R.id.edit_work_place, "field 'mEditWorkPlace'", EditText.class);
      target.editWorkDevelopers = finder.findRequiredViewAsType(source, R.id.edit_work_developers, "field 'editWorkDevelopers'", EditText.class);
      target.editWorkSupervisor = finder.findRequiredViewAsType(source, R.id.edit_work_supervisor, "field 'editWorkSupervisor'", EditText.class);
      target.editWorkUnit = finder.findRequiredViewAsType(source, R.id.edit_work_unit, "field 'editWorkUnit'", EditText.class);
      target.editWorkArea = finder.findRequiredViewAsType(source, R.id.edit_work_area, "field 'editWorkArea'", EditText.class);
      target.editWorkCost = finder.findRequiredViewAsType(source, R.id.edit_work_cost, "field 'editWorkCost'", EditText.class);
      target.editWorkType = finder.findRequiredViewAsType(source, R.id.edit_work_type, "field 'editWorkType'", EditText.class);
      target.editStartDate = finder.findRequiredViewAsType(source, R.id.edit_start_date, "field 'editStartDate'", TextView.class);
      target.tvNextStep = finder.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
      // Required lookups fail at once if the id is missing from source. The description string
      // names the field and the method in that error.
      View view = finder.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'licenseClick'");
      target.mIvLicense = (ImageView) finder.castView(view, R.id.iv_license, "field 'mIvLicense'");
      viewIvLicense = view;
      // The debouncing listener ignores further clicks until the current one has been posted, so a
      // quick double tap opens the picker only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.licenseClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEditWorkPlace = null;
      target.editWorkDevelopers = null;
      target.editWorkSupervisor = null;
      target.editWorkUnit = null;
      target.editWorkArea = null;
      target.editWorkCost = null;
      target.editWorkType = null;
      target.editStartDate = null;
      target.tvNextStep = null;
      target.mIvLicense = null;

      // Removing the listener drops the view's reference to the anonymous listener, which holds
      // the activity.
      viewIvLicense.setOnClickListener(null);
      viewIvLicense = null;

      this.target = null;
    }
  }
}
