/*
 * Binds MineFragment's views and click handlers to a layout source and undoes that binding later.
 * bind hands all the work to InnerUnbinder, whose constructor looks up each view through the
 * Finder and fills five fragment fields. It also attaches a debounced click listener to each
 * clickable view, which forwards to one fragment method. The clickable views are kept in private
 * fields so that unbind can later detach every listener and null the fragment's fields.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener registration happen inside the constructor, so the returned
    // Unbinder already holds every bound view.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * Becomes null after unbind, and unbind checks it to reject a second call.
     */
    protected T target;

    /**
     * Holds the avatar view so unbind can remove its click listener. The other view fields below
     * do the same for the other clickable views.
     */
    private View view2131558741;

    private View view2131559967;

    private View view2131559961;

    private View view2131558747;

    private View view2131559965;

    private View view2131559966;

    private View view2131559968;

    private View view2131559970;

    private View view2131559971;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source, and the quoted description names
      // the field and method in that error. This view both fills a field and gets a click handler,
      // so it is looked up once and reused for both.
      view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCircleImageView' and method 'avatarClick'");
      target.mCircleImageView = finder.castView(view, R.id.civ_avatar, "field 'mCircleImageView'");
      view2131558741 = view;
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
      // quick double tap calls avatarClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.avatarClick();
        }
      });
      // Field-only bindings need no stored reference here, because there is no listener to remove
      // later.
      target.mTvClientCode = finder.findRequiredViewAsType(source, R.id.tv_clientCode, "field 'mTvClientCode'", TextView.class);
      target.mTvUerName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUerName'", TextView.class);
      view = finder.findRequiredView(source, R.id.item_clear_cache, "field 'mItemClearCache' and method 'itemClearCache'");
      target.mItemClearCache = finder.castView(view, R.id.item_clear_cache, "field 'mItemClearCache'");
      view2131559967 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemClearCache();
        }
      });
      // viewIsUpdate is bound as a plain View, so no cast or type check is involved.
      target.viewIsUpdate = finder.findRequiredView(source, R.id.view_isUpdate, "field 'viewIsUpdate'");
      // This is a method-only binding: the view is not assigned to the fragment and is kept only
      // here for later listener removal.
      view = finder.findRequiredView(source, R.id.tv_complete_info, "method 'tvCompleteInfo'");
      view2131559961 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCompleteInfo();
        }
      });
      view = finder.findRequiredView(source, R.id.item_my_material_list, "method 'itemMyMaterialList'");
      view2131558747 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemMyMaterialList();
        }
      });
      view = finder.findRequiredView(source, R.id.item_customer_service, "method 'itemCustomerService'");
      view2131559965 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemCustomerService();
        }
      });
      view = finder.findRequiredView(source, R.id.item_help_feedback, "method 'itemHelpFeedback'");
      view2131559966 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemHelpFeedback();
        }
      });
      view = finder.findRequiredView(source, R.id.item_version_update, "method 'itemUpdateVersion'");
      view2131559968 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemUpdateVersion();
        }
      });
      view = finder.findRequiredView(source, R.id.item_about, "method 'itemAbout'");
      view2131559970 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemAbout();
        }
      });
      view = finder.findRequiredView(source, R.id.item_else_setting, "method 'itemSetting'");
      view2131559971 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemSetting();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call ends here instead of dereferencing views that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCircleImageView = null;
      target.mTvClientCode = null;
      target.mTvUerName = null;
      target.mItemClearCache = null;
      target.viewIsUpdate = null;

      // Removing the listener drops the anonymous class's reference to target, so a view that
      // outlives the fragment no longer keeps it reachable.
      view2131558741.setOnClickListener(null);
      view2131558741 = null;
      view2131559967.setOnClickListener(null);
      view2131559967 = null;
      view2131559961.setOnClickListener(null);
      view2131559961 = null;
      view2131558747.setOnClickListener(null);
      view2131558747 = null;
      view2131559965.setOnClickListener(null);
      view2131559965 = null;
      view2131559966.setOnClickListener(null);
      view2131559966 = null;
      view2131559968.setOnClickListener(null);
      view2131559968 = null;
      view2131559970.setOnClickListener(null);
      view2131559970 = null;
      view2131559971.setOnClickListener(null);
      view2131559971 = null;

      // This is cleared last, so the check at the top of unbind only trips after a full teardown
      // has finished.
      this.target = null;
    }
  }
}
