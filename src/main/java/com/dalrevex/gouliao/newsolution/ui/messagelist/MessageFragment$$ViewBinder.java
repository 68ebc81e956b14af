/*
 * Wires MessageFragment's views for a given source. It fills mMessageListView, casts
 * state_prompt_bar to a RelativeLayout for mStateNotifyBar, and attaches a debounced click
 * listener that calls onStateBarClick. unbind reverses all of this and clears the target, so a
 * binder instance can be unbound once.
 */
package com.dalrevex.gouliao.newsolution.ui.messagelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

@SuppressWarnings("unchecked")
public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageFragment> implements Unbinder {
    protected T target;

    private View statePromptBarView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mMessageListView = finder.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mMessageListView'", RecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.state_prompt_bar, "field 'mStateNotifyBar' and method 'onStateBarClick'");
      target.mStateNotifyBar = (RelativeLayout) finder.castView(view, R.id.state_prompt_bar, "field 'mStateNotifyBar'");
      // The bar view is kept here because unbind nulls the target's field but must still detach
      // the listener from the view.
      statePromptBarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onStateBarClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMessageListView = null;

      target.mStateNotifyBar = null;

      statePromptBarView.setOnClickListener(null);
      statePromptBarView = null;


      this.target = null;
    }
  }
}
