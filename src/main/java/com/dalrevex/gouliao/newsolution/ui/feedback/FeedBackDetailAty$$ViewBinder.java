/*
 * Binds four view fields of the feedback detail activity and attaches a ButterKnife debouncing
 * click listener to the jump view that calls tvJumpFeedBackList. The jump view is kept in the
 * unbinder so unbind can detach its listener. unbind nulls the fields, the listener and the target
 * in turn, so a second call throws.
 */
package com.dalrevex.gouliao.newsolution.ui.feedback;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;

public class FeedBackDetailAty$$ViewBinder<T extends FeedBackDetailAty>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedBackDetailAty> implements Unbinder {
    protected T target;

    /**
     * The activity has no field for this view, so it is held here only so unbind can remove its
     * listener.
     */
    private View tvJumpFeedBackListView;

    /**
     * target is final because the anonymous click listener captures it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      target.mTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mContent'", TextView.class);
      target.mImge = finder.findRequiredViewAsType(source, R.id.iv_imge, "field 'mImge'", CircleImageView.class);
      // The view is required, so binding fails if the layout lacks tv_jump_feed_back_list.
      View view =
          finder.findRequiredView(source, R.id.tv_jump_feed_back_list, "method 'tvJumpFeedBackList'");
      tvJumpFeedBackListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvJumpFeedBackList();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.mTime = null;
      target.mContent = null;
      target.mImge = null;

      // The listener is removed before the reference is dropped, so clicks after unbind no longer
      // reach the activity.
      tvJumpFeedBackListView.setOnClickListener(null);
      tvJumpFeedBackListView = null;

      this.target = null;
    }
  }
}
