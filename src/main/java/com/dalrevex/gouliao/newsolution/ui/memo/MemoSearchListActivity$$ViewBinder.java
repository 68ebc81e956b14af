/*
 * Binds the five view fields of MemoSearchListActivity by id through the Finder and clears them in
 * unbind. The fields are the list, the search trigger, the keyword label, the input field and the
 * type label. Each lookup is required and typed, so a missing view or a wrong type fails at bind
 * time with the field name in the message. unbind nulls each field and the target, and a repeat
 * call throws IllegalStateException.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;
import com.dalrevex.gouliao.common.ui.widget.XListView;

public class MemoSearchListActivity$$ViewBinder<T extends MemoSearchListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemoSearchListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", XListView.class);
      target.mSearch = finder.findRequiredViewAsType(source, R.id.iv_searchss, "field 'mSearch'", TextView.class);
      target.mKeyword = finder.findRequiredViewAsType(source, R.id.tv_keyword, "field 'mKeyword'", TextView.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mContent'", ClearEditText.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mSearch = null;
      target.mKeyword = null;
      target.mContent = null;
      target.tvType = null;

      // Clearing the target last is what makes a second unbind hit the null check above.
      this.target = null;
    }
  }
}
