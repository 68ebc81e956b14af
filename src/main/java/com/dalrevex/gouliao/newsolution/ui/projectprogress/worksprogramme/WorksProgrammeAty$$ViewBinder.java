/*
 * Binds the eight view fields of WorksProgrammeAty to views found by id and clears them again.
 * bind does no lookups itself: it returns an InnerUnbinder whose constructor fetches each required
 * view through the Finder, typed to the field's class, and stores the target so that unbind can
 * null the same fields later.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class WorksProgrammeAty$$ViewBinder<T extends WorksProgrammeAty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the constructor, so the returned object already has every field set
    // on the target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorksProgrammeAty> implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null to mark the bindings as
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: ButterKnife fails with the quoted field description when the id
      // is missing from the layout or has a different view type, so the layout must contain all
      // eight ids.
      target.llytWorksprogramme = finder.findRequiredViewAsType(source, R.id.llyt_worksprogramme, "field 'llytWorksprogramme'", LinearLayout.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.newBuilding = finder.findRequiredViewAsType(source, R.id.btn_new_building, "field 'newBuilding'", Button.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rb_programme = finder.findRequiredViewAsType(source, R.id.rb_RadioGroup_programme, "field 'rb_programme'", RadioGroup.class);
      target.radioButtonRecording = finder.findRequiredViewAsType(source, R.id.rb_RadioButton_recording, "field 'radioButtonRecording'", RadioButton.class);
      target.radioButtonStatus = finder.findRequiredViewAsType(source, R.id.rb_RadioButton_status, "field 'radioButtonStatus'", RadioButton.class);
      target.programme_info = finder.findRequiredViewAsType(source, R.id.programme_info, "field 'programme_info'", FrameLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same object throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llytWorksprogramme = null;
      target.rlytHeader = null;
      target.newBuilding = null;
      target.tvTitle = null;
      target.rb_programme = null;
      target.radioButtonRecording = null;
      target.radioButtonStatus = null;
      target.programme_info = null;

      // Dropping the stored target is what makes a repeated unbind detectable by the check above.
      this.target = null;
    }
  }
}
