/*
 * ButterKnife binder for the system assistant screen: it assigns two TextViews and two CommonItem
 * toggles to the activity's fields at bind time and sets them to null on unbind. A second unbind()
 * throws.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;

/**
 * Returns the unbinder whose constructor performs every lookup.
 */
public class SystemAssistantAty$$ViewBinder<T extends SystemAssistantAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SystemAssistantAty> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a missing id or a wrong view type fails during binding.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_system_id = finder.findRequiredViewAsType(source, R.id.tv_system_id, "field 'tv_system_id'", TextView.class);
      target.tv_des = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
      target.ci_stick = finder.findRequiredViewAsType(source, R.id.ci_stick, "field 'ci_stick'", CommonItem.class);
      target.ci_disturb = finder.findRequiredViewAsType(source, R.id.ci_disturb, "field 'ci_disturb'", CommonItem.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_system_id = null;
      target.tv_des = null;
      target.ci_stick = null;
      target.ci_disturb = null;

      // Clearing the target makes this unbinder single-use.
      this.target = null;
    }
  }
}
