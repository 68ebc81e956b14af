/*
 * Wires the not-disturb screen's views into the activity's fields and later clears them. bind
 * hands the work to InnerUnbinder. Its constructor looks up each required view by id in the given
 * source and stores it on the target. unbind then nulls the same seven fields and drops the
 * target, so each binding can be released only once.
 */
package com.dalrevex.gouliao.newsolution.ui.mysettings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;

public class NotDisturbActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.mysettings.NotDisturbActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.mysettings.NotDisturbActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is absent or the view is not of the given class, and the quoted
     * text names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llytDisturb = finder.findRequiredViewAsType(source, R.id.llyt_disturb, "field 'llytDisturb'", LinearLayout.class);
      target.ivSwitch = finder.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", CommonItem.class);
      target.llytTime = finder.findRequiredViewAsType(source, R.id.llyt_time, "field 'llytTime'", LinearLayout.class);
      target.rlytStartTime = finder.findRequiredViewAsType(source, R.id.rlyt_start_time, "field 'rlytStartTime'", RelativeLayout.class);
      target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
      target.rlytEndTime = finder.findRequiredViewAsType(source, R.id.rlyt_end_time, "field 'rlytEndTime'", RelativeLayout.class);
      target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than repeating the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llytDisturb = null;
      target.ivSwitch = null;
      target.llytTime = null;
      target.rlytStartTime = null;
      target.tvStartTime = null;
      target.rlytEndTime = null;
      target.tvEndTime = null;

      this.target = null;
    }
  }
}
