/*
 * Connects the activity's layout to its fields and click handlers. bind() returns an InnerUnbinder
 * whose constructor looks up the avatar image, the group name editor and the submit button. It
 * stores the first two in the activity and routes clicks to cIvAvatar() and btnSubmit(). unbind()
 * undoes all of this and may be called only once.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupmodify;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.InputCommonEditText;
import com.dalrevex.gouliao.R;

public class WorkGroupModifyActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.workgroupmodify.WorkGroupModifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.workgroupmodify.WorkGroupModifyActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind() can remove their click listeners.
     */
    private View view2131558741;

    private View view2131558624;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is not in the layout; the description string names the
      // field and method in that error.
      view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCIvAvatar' and method 'cIvAvatar'");
      target.mCIvAvatar = (ImageView) finder.castView(view, R.id.civ_avatar, "field 'mCIvAvatar'");
      view2131558741 = view;
      // DebouncingOnClickListener drops a further click that comes before the current one is
      // released, so a quick double tap does not run the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
           target.cIvAvatar();
        }
      });
      target.mTvWorkGroupName = finder.findRequiredViewAsType(source, R.id.icedit_work_group_name, "field 'mTvWorkGroupName'", InputCommonEditText.class);
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'btnSubmit'");
      view2131558624 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
           target.btnSubmit();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() throws, because the first one clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Drops the view references so the activity no longer holds views from the old layout.
      target.mCIvAvatar = null;
      target.mTvWorkGroupName = null;

      view2131558741.setOnClickListener(null);
      view2131558741 = null;
      view2131558624.setOnClickListener(null);
      view2131558624 = null;

      this.target = null;
    }
  }
}
