/*
 * Binds the fourteen views of ProgressPublishActivity to its fields and clears them again, in the
 * form ButterKnife generates. bind hands the target, finder and source to InnerUnbinder, whose
 * constructor resolves each view by its resource id, casts it to the field's type and assigns it.
 * unbind later sets the same fields to null. The quoted field names are only used in the finder's
 * error text when a required view cannot be supplied.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.progresspublish;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

public class ProgressPublishActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.projectprogress.progresspublish.ProgressPublishActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Views are bound eagerly inside the unbinder's constructor, so the returned object is the one
    // that later releases them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.projectprogress.progresspublish.ProgressPublishActivity> implements Unbinder {
    /**
     * Kept only until unbind; a null value afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Every lookup here is a required one, so a layout that lacks one of these ids, or holds a
     * different widget type under it, fails during binding instead of leaving a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.llyt_type = finder.findRequiredViewAsType(source, R.id.llyt_type, "field 'llyt_type'", LinearLayout.class);
      target.rb_type = finder.findRequiredViewAsType(source, R.id.rb_type, "field 'rb_type'", RadioGroup.class);
      target.rb_type_subject = finder.findRequiredViewAsType(source, R.id.rb_type_subject, "field 'rb_type_subject'", RadioButton.class);
      target.rb_type_twice = finder.findRequiredViewAsType(source, R.id.rb_type_twice, "field 'rb_type_twice'", RadioButton.class);
      target.rb_type_decorate = finder.findRequiredViewAsType(source, R.id.rb_type_decorate, "field 'rb_type_decorate'", RadioButton.class);
      target.tv_progress_type = finder.findRequiredViewAsType(source, R.id.tv_progress_type, "field 'tv_progress_type'", TextView.class);
      target.sb_progress = finder.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
      target.tv_process = finder.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
      target.et_summary = finder.findRequiredViewAsType(source, R.id.et_summary, "field 'et_summary'", EditText.class);
      target.gv_publish_pic = finder.findRequiredViewAsType(source, R.id.gv_publish_pic, "field 'gv_publish_pic'", MyGridView.class);
      target.llyt_completed_time = finder.findRequiredViewAsType(source, R.id.llyt_completed_time, "field 'llyt_completed_time'", LinearLayout.class);
      target.tv_completed_time = finder.findRequiredViewAsType(source, R.id.tv_completed_time, "field 'tv_completed_time'", TextView.class);
      target.btn_progress_submit = finder.findRequiredViewAsType(source, R.id.btn_progress_submit, "field 'btn_progress_submit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind reaches this guard because the last step below clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_title = null;
      target.llyt_type = null;
      target.rb_type = null;
      target.rb_type_subject = null;
      target.rb_type_twice = null;
      target.rb_type_decorate = null;
      target.tv_progress_type = null;
      target.sb_progress = null;
      target.tv_process = null;
      target.et_summary = null;
      target.gv_publish_pic = null;
      target.llyt_completed_time = null;
      target.tv_completed_time = null;
      target.btn_progress_submit = null;

      this.target = null;
    }
  }
}
