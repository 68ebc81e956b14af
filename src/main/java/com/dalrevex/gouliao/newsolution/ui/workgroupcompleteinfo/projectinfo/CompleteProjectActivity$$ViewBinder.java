/*
 * Binds the views of CompleteProjectActivity's layout into the activity's fields and sends clicks
 * on eight of them to its handler methods. bind hands all the work to the InnerUnbinder
 * constructor, which looks up each id, casts it into the target field and, for clickable ids,
 * saves the view and attaches a listener. The returned unbinder is the only handle for undoing
 * this. Its unbind clears the fields, detaches the listeners and can run once.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.CommonSpinnerLayout;

/**
 * The type bound lets this binder serve CompleteProjectActivity and any subclass of it, with the
 * handler methods called on the concrete target.
 */
public class CompleteProjectActivity$$ViewBinder<T extends CompleteProjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen while the unbinder is being built, so the object
    // returned here both finishes the binding and is what later reverses it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the eight views that got click listeners, so the binding can be
   * fully undone.
   */
  protected static class InnerUnbinder<T extends CompleteProjectActivity> implements Unbinder {
    protected T target;

    /**
     * These saved views exist only so unbind can remove the listeners set on them. Views without a
     * click handler are not kept here.
     */
    private View projectDeptTypeView;

    private View projectTypeView;

    private View selectAreaView;

    private View ownerTypeView;

    private View projectProgressView;

    private View startTimeView;

    private View endTimeView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable id. The view is found, cast into the target field,
      // saved, then given a listener, and that order repeats for each id.
      View view;
      // findRequiredViewAsType fails with the quoted description if the id is missing or the view
      // is not an EditText, so a layout lacking any of these ids cannot bind.
      target.mEditProjectName = finder.findRequiredViewAsType(source, R.id.edit_project_name, "field 'mEditProjectName'", EditText.class);
      view = finder.findRequiredView(source, R.id.spinner_project_dept_type, "field 'mSpinnerProjectDeptType' and method 'projectDeptTypeClick'");
      // castView checks the view found under this id against CommonSpinnerLayout and uses the
      // description in its error if the type does not match.
      target.mSpinnerProjectDeptType = (CommonSpinnerLayout) finder.castView(view, R.id.spinner_project_dept_type, "field 'mSpinnerProjectDeptType'");
      projectDeptTypeView = view;
      // The anonymous listener captures the final target and forwards to the matching method.
      // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.projectDeptTypeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.spinner_project_type, "field 'mSpinnerProjectType' and method 'projectTypeClick'");
      target.mSpinnerProjectType = (CommonSpinnerLayout) finder.castView(view, R.id.spinner_project_type, "field 'mSpinnerProjectType'");
      projectTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.projectTypeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.spinner_select_area, "field 'mSpinnerSelectArea' and method 'selectAreaClick'");
      target.mSpinnerSelectArea = (CommonSpinnerLayout) finder.castView(view, R.id.spinner_select_area, "field 'mSpinnerSelectArea'");
      selectAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectAreaClick();
        }
      });
      view = finder.findRequiredView(source, R.id.spinner_owner_type, "field 'mSpinnerOwnerType' and method 'ownerTypeClick'");
      target.mSpinnerOwnerType = (CommonSpinnerLayout) finder.castView(view, R.id.spinner_owner_type, "field 'mSpinnerOwnerType'");
      ownerTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ownerTypeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.spinner_project_progress, "field 'mSpinnerProjectProgress' and method 'projectProgressClick'");
      target.mSpinnerProjectProgress = (CommonSpinnerLayout) finder.castView(view, R.id.spinner_project_progress, "field 'mSpinnerProjectProgress'");
      projectProgressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.projectProgressClick();
        }
      });
      view = finder.findRequiredView(source, R.id.spinner_start_time, "field 'mSpinnerStartTime' and method 'startTimeClick'");
      target.mSpinnerStartTime = (CommonSpinnerLayout) finder.castView(view, R.id.spinner_start_time, "field 'mSpinnerStartTime'");
      startTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.startTimeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.spinner_end_time, "field 'mSpinnerEndTime' and method 'endTimeClick'");
      target.mSpinnerEndTime = (CommonSpinnerLayout) finder.castView(view, R.id.spinner_end_time, "field 'mSpinnerEndTime'");
      endTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.endTimeClick();
        }
      });
      // The read-only TextViews and the price and remark fields get no listener, so no view is
      // saved for them and unbind has nothing to detach.
      target.mTvProjectDeptType = finder.findRequiredViewAsType(source, R.id.tv_project_dept_type, "field 'mTvProjectDeptType'", TextView.class);
      target.mTvProjectType = finder.findRequiredViewAsType(source, R.id.tv_project_type, "field 'mTvProjectType'", TextView.class);
      target.mTvSelectArea = finder.findRequiredViewAsType(source, R.id.tv_select_area, "field 'mTvSelectArea'", TextView.class);
      target.mTvOwnerType = finder.findRequiredViewAsType(source, R.id.tv_owner_type, "field 'mTvOwnerType'", TextView.class);
      target.mTvProjectProgress = finder.findRequiredViewAsType(source, R.id.tv_project_progress, "field 'mTvProjectProgress'", TextView.class);
      target.mTvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
      target.mTvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
      target.mEditProjectPrice = finder.findRequiredViewAsType(source, R.id.edit_project_price, "field 'mEditProjectPrice'", EditText.class);
      target.mEditRemark = finder.findRequiredViewAsType(source, R.id.edit_remark, "field 'mEditRemark'", EditText.class);
      // Submit is the only TextView bound with a click handler, and it follows the same find,
      // cast, save and listen steps as the spinners.
      view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submitClick'");
      target.mTvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is cleared only at the end of unbind, so a second call finds it null here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields lets the views go with the layout. Any later use of these
      // fields in the activity sees null.
      target.mEditProjectName = null;
      target.mSpinnerProjectDeptType = null;
      target.mSpinnerProjectType = null;
      target.mSpinnerSelectArea = null;
      target.mSpinnerOwnerType = null;
      target.mSpinnerProjectProgress = null;
      target.mSpinnerStartTime = null;
      target.mSpinnerEndTime = null;
      target.mTvProjectDeptType = null;
      target.mTvProjectType = null;
      target.mTvSelectArea = null;
      target.mTvOwnerType = null;
      target.mTvProjectProgress = null;
      target.mTvStartTime = null;
      target.mTvEndTime = null;
      target.mEditProjectPrice = null;
      target.mEditRemark = null;
      target.mTvSubmit = null;

      // Removing each listener drops the anonymous class that holds target, so a view that
      // outlives the activity no longer keeps it reachable.
      projectDeptTypeView.setOnClickListener(null);
      projectDeptTypeView = null;
      projectTypeView.setOnClickListener(null);
      projectTypeView = null;
      selectAreaView.setOnClickListener(null);
      selectAreaView = null;
      ownerTypeView.setOnClickListener(null);
      ownerTypeView = null;
      projectProgressView.setOnClickListener(null);
      projectProgressView = null;
      startTimeView.setOnClickListener(null);
      startTimeView = null;
      endTimeView.setOnClickListener(null);
      endTimeView = null;
      submitView.setOnClickListener(null);
      submitView = null;

      this.target = null;
    }
  }
}
