/*
 * Binds AssistMessageAty's views. bind creates an InnerUnbinder, whose constructor looks up the
 * swipe layout and the recycler view by id and stores them in the activity's fields. It also
 * attaches a debounced click listener to the settings button that calls goSysSettingPage. unbind
 * undoes each of these steps and then drops the target, so it can succeed only once.
 */
package com.dalrevex.gouliao.newsolution.ui.message.assistmsg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class AssistMessageAty$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.message.assistmsg.AssistMessageAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.message.assistmsg.AssistMessageAty> implements Unbinder {
    protected T target;

    private View systemSettingBtn;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.mRecycView = finder.findRequiredViewAsType(source, R.id.rv_assist_msg, "field 'mRecycView'", RecyclerView.class);
      // The description string is used in the exception thrown when the id is missing. The view is
      // kept in systemSettingBtn so that unbind can detach its listener.
      View view = finder.findRequiredView(source, R.id.system_setting_btn, "method 'goSysSettingPage'");
      systemSettingBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goSysSettingPage();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, rather than touching fields that
      // were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSwipeRefreshLayout = null;
      target.mRecycView = null;

      systemSettingBtn.setOnClickListener(null);
      systemSettingBtn = null;

      this.target = null;
    }
  }
}
