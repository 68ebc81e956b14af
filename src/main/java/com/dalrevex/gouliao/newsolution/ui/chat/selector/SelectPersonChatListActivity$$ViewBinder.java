/*
 * Binds the chat-selection screen's views onto an activity instance and wires a debounced click on
 * the create label to its handler, and `unbind` reverses both. `bind` only creates an
 * `InnerUnbinder`, whose constructor does every lookup, so the activity's fields are set once
 * `bind` returns. The returned unbinder may be used once; a second `unbind` throws.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

public class SelectPersonChatListActivity$$ViewBinder<T extends SelectPersonChatListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectPersonChatListActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the clickable view so `unbind` can detach its listener after the activity's own field
     * has been cleared.
     */
    private View view2131559350;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mGvWorkGroupMember = finder.findRequiredViewAsType(source, R.id.gv_work_group_member, "field 'mGvWorkGroupMember'", MyGridView.class);
      // One lookup serves both the field and the click handler, and the description names both so
      // a missing view's error covers each use.
      View view = finder.findRequiredView(source, R.id.tvCreateSelectPerson, "field 'mTvCreateSelectPerson' and method 'createSelectPersonOnClick'");
      target.mTvCreateSelectPerson = finder.castView(view, R.id.tvCreateSelectPerson, "field 'mTvCreateSelectPerson'");
      view2131559350 = view;
      // `DebouncingOnClickListener` ignores repeated taps arriving in quick succession, so a
      // double tap does not run `createSelectPersonOnClick` twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.createSelectPersonOnClick();
        }
      });
      target.mIvDataEmpty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'mIvDataEmpty'", ImageView.class);
      target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
      target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // `target` doubles as the bound flag: null means `unbind` already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mGvWorkGroupMember = null;
      target.mTvCreateSelectPerson = null;
      target.mIvDataEmpty = null;
      target.recycleView = null;
      target.scroll_view = null;

      // The listener is removed so the view no longer holds the anonymous listener, which
      // references the activity.
      view2131559350.setOnClickListener(null);
      view2131559350 = null;

      this.target = null;
    }
  }
}
