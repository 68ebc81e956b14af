/*
 * Binds six views of LookSummaryOrderAty's layout into its fields by id and clears them again on
 * unbind. bind creates an InnerUnbinder whose constructor does the lookups, and the unbinder keeps
 * the target until unbind is called.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class LookSummaryOrderAty$$ViewBinder<T extends LookSummaryOrderAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LookSummaryOrderAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing or the view has a different type, so the layout
      // must contain all six ids with these classes.
      target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
      target.tvTimeDate = finder.findRequiredViewAsType(source, R.id.tv_time_date, "field 'tvTimeDate'", TextView.class);
      target.tvSummary = finder.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
      target.tv_weather = finder.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
      target.iv_weather = finder.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
      target.tv_temperature = finder.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind lands here, because target is set to null at the end of the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.tvTimeDate = null;
      target.tvSummary = null;
      target.tv_weather = null;
      target.iv_weather = null;
      target.tv_temperature = null;

      // Dropping the reference releases the activity and marks the bindings as cleared.
      this.target = null;
    }
  }
}
