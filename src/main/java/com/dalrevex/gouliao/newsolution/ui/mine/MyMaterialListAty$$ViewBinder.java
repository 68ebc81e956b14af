/*
 * Binds the three views and the close-icon click of MyMaterialListAty through ButterKnife's
 * Finder, and undoes those bindings on unbind. bind creates an InnerUnbinder, whose constructor
 * does all the lookups and keeps what unbind needs to clear.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyExpandableListView;

public class MyMaterialListAty$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.mine.MyMaterialListAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind. A second unbind call finds target null and throws.
   */
  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.mine.MyMaterialListAty> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it set, since the activity has no field
     * for this view.
     */
    private View ivCloseView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mIvDataEmpty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'mIvDataEmpty'", ImageView.class);
      target.mEpdLtMaterialList = finder.findRequiredViewAsType(source, R.id.epdLt_materialList, "field 'mEpdLtMaterialList'", MyExpandableListView.class);
      target.mRlytTip = finder.findRequiredViewAsType(source, R.id.rlyt_tip, "field 'mRlytTip'", RelativeLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
      ivCloseView = view;
      // ButterKnife's DebouncingOnClickListener drops clicks that come too close together, so
      // closeClick runs once per burst of taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvDataEmpty = null;
      target.mEpdLtMaterialList = null;
      target.mRlytTip = null;

      // The listener is cleared before the reference is dropped; the anonymous listener holds the
      // target, and leaving it on the view would keep the activity reachable.
      ivCloseView.setOnClickListener(null);
      ivCloseView = null;

      this.target = null;
    }
  }
}
