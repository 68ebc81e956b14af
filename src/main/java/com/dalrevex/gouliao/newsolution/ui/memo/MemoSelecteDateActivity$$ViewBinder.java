/*
 * Binds the date-selection activity's view fields through ButterKnife and clears them again. bind
 * creates an InnerUnbinder, and its constructor looks up each view by id, casts it to the field's
 * type and stores it on the target activity. unbind sets the same fields to null and drops its
 * reference to the target, so an unbinder can be used only once.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;

public class MemoSelecteDateActivity$$ViewBinder<T extends MemoSelecteDateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemoSelecteDateActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's required lookups throw if the id is absent from the source or holds a view
      // of another type. The quoted field name is used only in that error message.
      target.mItemReminderTime = finder.findRequiredViewAsType(source, R.id.item_reminder_time, "field 'mItemReminderTime'", CommonItem.class);
      target.tv_hour = finder.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_Left, "field 'mIvLeft'", ImageView.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_Right, "field 'mIvRight'", ImageView.class);
      target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
      target.mDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails loudly instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mItemReminderTime = null;
      target.tv_hour = null;
      target.viewPager = null;
      target.mIvLeft = null;
      target.mIvRight = null;
      target.mBtnSubmit = null;
      target.mDate = null;

      this.target = null;
    }
  }
}
