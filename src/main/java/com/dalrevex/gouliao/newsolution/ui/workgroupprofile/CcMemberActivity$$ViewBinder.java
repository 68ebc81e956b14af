/*
 * Binds the four views that CcMemberActivity declares with @BindView and clears them again on
 * unbind. bind hands the lookups to an InnerUnbinder, whose constructor finds each required view
 * id in the source and casts it to the field's type. The unbinder holds the target until unbind
 * nulls each bound field and then its own reference.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class CcMemberActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.workgroupprofile.CcMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CcMemberActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.workgroupprofile.CcMemberActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups throw at bind time if the layout lacks the id, so these ids must stay in
      // the inflated layout.
      target.tv_member_more_title = finder.findRequiredViewAsType(source, R.id.tv_member_more_title, "field 'tv_member_more_title'", TextView.class);
      target.btn_member_more_ok = finder.findRequiredViewAsType(source, R.id.btn_member_more_ok, "field 'btn_member_more_ok'", TextView.class);
      target.rlv_member = finder.findRequiredViewAsType(source, R.id.rlv_member, "field 'rlv_member'", ListView.class);
      target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the reference already cleared and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_member_more_title = null;
      target.btn_member_more_ok = null;
      target.rlv_member = null;
      target.iv_data_empty = null;

      this.target = null;
    }
  }
}
