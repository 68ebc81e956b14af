/*
 * Binds the activity's view fields to views found by resource id, and clears them again later.
 * bind only creates an InnerUnbinder, whose constructor does every lookup at once. The returned
 * Unbinder later nulls the same eight fields and its own target reference, so it can be used only
 * once.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.widget.PullRefreshLayout;
import com.dalrevex.gouliao.R;

/**
 * Generic over T so that any subclass of the activity can reuse this binder; bind does nothing but
 * delegate.
 */
public class SearchWeatherActivity$$ViewBinder<T extends SearchWeatherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchWeatherActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.linear_title = finder.findRequiredViewAsType(source, R.id.linear_title, "field 'linear_title'", LinearLayout.class);
      target.pullRefresh_layout = finder.findRequiredViewAsType(source, R.id.pullRefresh_layout, "field 'pullRefresh_layout'", PullRefreshLayout.class);
      target.recycle_view = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
      target.im_search = finder.findRequiredViewAsType(source, R.id.im_search, "field 'im_search'", ImageView.class);
      target.ivHomeSlider = finder.findRequiredViewAsType(source, R.id.iv_home_slider, "field 'ivHomeSlider'", ImageView.class);
      target.relative_no_data = finder.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
      target.relative_noWeather = finder.findRequiredViewAsType(source, R.id.relative_noWeather, "field 'relative_noWeather'", RelativeLayout.class);
      target.im_delete = finder.findRequiredViewAsType(source, R.id.im_delete, "field 'im_delete'", ImageView.class);
    }

    @Override
    public void unbind() {
      // Reading into a local and nulling this.target at the end makes a second unbind call throw
      // instead of passing silently.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.linear_title = null;
      target.pullRefresh_layout = null;
      target.recycle_view = null;
      target.im_search = null;
      target.ivHomeSlider = null;
      target.relative_no_data = null;
      target.relative_noWeather = null;
      target.im_delete = null;

      this.target = null;
    }
  }
}
