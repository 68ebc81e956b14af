/*
 * Binds each of the fourteen view fields of the search activity by looking up its view id in the
 * source through the Finder and casting it to the field's declared type, then clears those fields
 * again on unbind. bind only creates an InnerUnbinder, whose constructor does every lookup at
 * once, so the activity's fields are all filled when bind returns. The unbinder keeps the target
 * until unbind, which nulls each bound field and then its own reference.
 */
package com.dalrevex.gouliao.newsolution.ui.searchcommon;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;
import com.dalrevex.gouliao.newsolution.widget.ZFlowLayout;

public class SearchCommonActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.searchcommon.SearchCommonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned object is the only handle for releasing the views, so the caller must keep it
    // and call unbind when the screen is torn down.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.searchcommon.SearchCommonActivity> implements Unbinder {
    /**
     * A non-null value means the bindings are live, and null means unbind has already run.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one, so a missing id makes the whole bind fail, and the quoted
      // field name is the description used to report it.
      target.et_text = finder.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", ClearEditText.class);
      target.iv_delete_text = finder.findRequiredViewAsType(source, R.id.iv_delete_text, "field 'iv_delete_text'", ImageView.class);
      target.btn_search = finder.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
      target.llyt_search_text = finder.findRequiredViewAsType(source, R.id.llyt_search_text, "field 'llyt_search_text'", LinearLayout.class);
      target.llyt_item_type = finder.findRequiredViewAsType(source, R.id.llyt_item_type, "field 'llyt_item_type'", LinearLayout.class);
      target.tv_item_type = finder.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tv_item_type'", TextView.class);
      target.rlv_search = finder.findRequiredViewAsType(source, R.id.rlv_search, "field 'rlv_search'", RecyclerView.class);
      target.llyt_content_prompt = finder.findRequiredViewAsType(source, R.id.llyt_content_prompt, "field 'llyt_content_prompt'", LinearLayout.class);
      target.iv_content_prompt = finder.findRequiredViewAsType(source, R.id.iv_content_prompt, "field 'iv_content_prompt'", ImageView.class);
      target.tv_no_data = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
      target.llyt_lately_sreach = finder.findRequiredViewAsType(source, R.id.llyt_lately_sreach, "field 'llyt_lately_sreach'", LinearLayout.class);
      target.tv_lately_sreach = finder.findRequiredViewAsType(source, R.id.tv_lately_sreach, "field 'tv_lately_sreach'", TextView.class);
      target.search_history_label = finder.findRequiredViewAsType(source, R.id.search_history_label, "field 'search_history_label'", ZFlowLayout.class);
      target.iv_delete_history = finder.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'iv_delete_history'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here, because the target reference was cleared at the end of
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_text = null;
      target.iv_delete_text = null;
      target.btn_search = null;
      target.llyt_search_text = null;
      target.llyt_item_type = null;
      target.tv_item_type = null;
      target.rlv_search = null;
      target.llyt_content_prompt = null;
      target.iv_content_prompt = null;
      target.tv_no_data = null;
      target.llyt_lately_sreach = null;
      target.tv_lately_sreach = null;
      target.search_history_label = null;
      target.iv_delete_history = null;

      // This is cleared last, after every field, so the guard above only trips once all views have
      // been released.
      this.target = null;
    }
  }
}
