/*
 * Binds sixteen views from the BarometerHistoryAty layout into the activity's fields by resource
 * id, and clears them again on unbind. bind only creates an InnerUnbinder. Its constructor does
 * every lookup and keeps the target until unbind is called. The target's fields therefore stay set
 * for exactly as long as the unbinder is holding the target.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyListView;

public class BarometerHistoryAty$$ViewBinder<T extends BarometerHistoryAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle for clearing these fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BarometerHistoryAty> implements Unbinder {
    protected T target;

    /**
     * Each required lookup fails when the id is absent from source or the view has another type,
     * and its error names the field string given here.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", MyListView.class);
      target.mLeft = finder.findRequiredViewAsType(source, R.id.iv_Left, "field 'mLeft'", ImageView.class);
      target.mRight = finder.findRequiredViewAsType(source, R.id.iv_Right, "field 'mRight'", ImageView.class);
      // The ids cross over by name: mDate takes tv_date1 and mTotalDays takes tv_date. Any layout
      // change has to keep that pairing.
      target.mDate = finder.findRequiredViewAsType(source, R.id.tv_date1, "field 'mDate'", TextView.class);
      target.mTotalDays = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTotalDays'", TextView.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.sunny = finder.findRequiredViewAsType(source, R.id.tv_sunny, "field 'sunny'", TextView.class);
      target.yin = finder.findRequiredViewAsType(source, R.id.tv_yin, "field 'yin'", TextView.class);
      target.rain = finder.findRequiredViewAsType(source, R.id.tv_rain, "field 'rain'", TextView.class);
      target.snow = finder.findRequiredViewAsType(source, R.id.tv_snow, "field 'snow'", TextView.class);
      target.fog = finder.findRequiredViewAsType(source, R.id.tv_fog, "field 'fog'", TextView.class);
      target.cloudy = finder.findRequiredViewAsType(source, R.id.tv_cloudy, "field 'cloudy'", TextView.class);
      target.wind = finder.findRequiredViewAsType(source, R.id.tv_wind, "field 'wind'", TextView.class);
      target.frost = finder.findRequiredViewAsType(source, R.id.tv_frost, "field 'frost'", TextView.class);
      target.haze = finder.findRequiredViewAsType(source, R.id.tv_haze, "field 'haze'", TextView.class);
      target.other = finder.findRequiredViewAsType(source, R.id.tv_other, "field 'other'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is nulled at the end of unbind, a second unbind call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mLeft = null;
      target.mRight = null;
      target.mDate = null;
      target.mTotalDays = null;
      target.viewPager = null;
      target.sunny = null;
      target.yin = null;
      target.rain = null;
      target.snow = null;
      target.fog = null;
      target.cloudy = null;
      target.wind = null;
      target.frost = null;
      target.haze = null;
      target.other = null;

      // Dropping the reference marks this unbinder as used and releases the activity.
      this.target = null;
    }
  }
}
