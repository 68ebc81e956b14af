/*
 * ButterKnife binder for the group-chat list screen: bind() looks up four required views in the
 * source and stores them in the activity's fields, and the returned unbinder later clears those
 * same fields. bind() must run before the activity uses the fields, and unbind() may run only
 * once.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

/**
 * Bind entry point; all lookups happen inside the InnerUnbinder constructor, so binding and the
 * handle that undoes it are created together.
 */
public class SelectHasGroupActivity$$ViewBinder<T extends SelectHasGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity until unbind(); a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends SelectHasGroupActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing view or a view of the wrong type fails here at bind time.
      target.llyt_group_chat_search = finder.findRequiredViewAsType(source, R.id.llyt_group_chat_search, "field 'llyt_group_chat_search'", LinearLayout.class);
      target.llyt_group_chat_tab = finder.findRequiredViewAsType(source, R.id.llyt_group_chat_tab, "field 'llyt_group_chat_tab'", LinearLayout.class);
      target.rlv_group_chat = finder.findRequiredViewAsType(source, R.id.rlv_group_chat, "field 'rlv_group_chat'", RecyclerView.class);
      target.tv_no_group_chat = finder.findRequiredViewAsType(source, R.id.tv_no_group_chat, "field 'tv_no_group_chat'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() call throws instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llyt_group_chat_search = null;
      target.llyt_group_chat_tab = null;
      target.rlv_group_chat = null;
      target.tv_no_group_chat = null;

      // Dropping the reference turns later unbind() calls into the exception above and lets the
      // activity go.
      this.target = null;
    }
  }
}
