/*
 * Binds ServiceDetailActivity's seven view fields to views found through a Finder and sends clicks
 * on the share button to target.share(). InnerUnbinder's constructor does the lookups and keeps
 * the share view, so unbind can remove its listener later. unbind sets the fields to null, clears
 * that listener and then the target. A second call throws.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;

public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ServiceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    private View view2131560427;

    /**
     * target is final because the click listener created below captures it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mBackBtn = finder.findRequiredViewAsType(source, R.id.iv_home_message, "field 'mBackBtn'", ImageView.class);
      target.mServiceLogIV = finder.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mServiceLogIV'", ImageView.class);
      target.mServiceNameTV = finder.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mServiceNameTV'", TextView.class);
      target.mServiceIDTV = finder.findRequiredViewAsType(source, R.id.tv_service_id, "field 'mServiceIDTV'", TextView.class);
      target.mServiceDescTV = finder.findRequiredViewAsType(source, R.id.tv_service_desc, "field 'mServiceDescTV'", TextView.class);
      // The share view is looked up once without a type and then cast for the field, so the same
      // view object also gets the listener.
      View view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'share'");
      target.mShareBtn = finder.castView(view, R.id.share_btn, "field 'mShareBtn'");
      view2131560427 = view;
      // Butterknife's debouncing listener stops a burst of quick taps from each calling share.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.share();
        }
      });
      target.ci_chat_disturb = finder.findRequiredViewAsType(source, R.id.ci_chat_disturb, "field 'ci_chat_disturb'", CommonItem.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackBtn = null;
      target.mServiceLogIV = null;
      target.mServiceNameTV = null;
      target.mServiceIDTV = null;
      target.mServiceDescTV = null;
      target.mShareBtn = null;
      target.ci_chat_disturb = null;

      // Removing the listener stops the view from calling share on a target whose bindings are
      // gone.
      view2131560427.setOnClickListener(null);
      view2131560427 = null;

      this.target = null;
    }
  }
}
