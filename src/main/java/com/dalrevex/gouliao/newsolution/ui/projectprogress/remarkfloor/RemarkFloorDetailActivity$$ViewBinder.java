/*
 * Binds and clears the views of a RemarkFloorDetailActivity. bind returns an InnerUnbinder whose
 * constructor finds each of nine views by resource id in the given source and stores it in the
 * matching activity field. Its unbind sets those same fields back to null. The unbinder keeps the
 * target until unbind runs, so unbind may be called only once per bind.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.NineImageView;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

public class RemarkFloorDetailActivity$$ViewBinder<T extends RemarkFloorDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the InnerUnbinder constructor, so the returned object both shows
    // that binding succeeded and is the only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RemarkFloorDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is missing from source or the view is not of the given
      // class, findRequiredViewAsType fails with an error that names the quoted field.
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.tv_remark_content = finder.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tv_remark_content'", TextView.class);
      target.tv_noPic = finder.findRequiredViewAsType(source, R.id.tv_noPic, "field 'tv_noPic'", TextView.class);
      target.gv_remark_pictures = finder.findRequiredViewAsType(source, R.id.gv_remark_pictures, "field 'gv_remark_pictures'", NineImageView.class);
      target.iv_create_person = finder.findRequiredViewAsType(source, R.id.iv_create_person, "field 'iv_create_person'", ImageView.class);
      target.tv_person_name = finder.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
      target.tv_noShare = finder.findRequiredViewAsType(source, R.id.tv_noShare, "field 'tv_noShare'", TextView.class);
      target.gv_shared_pic = finder.findRequiredViewAsType(source, R.id.gv_shared_pic, "field 'gv_shared_pic'", MyGridView.class);
      target.llyt_create_person = finder.findRequiredViewAsType(source, R.id.llyt_create_person, "field 'llyt_create_person'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.tv_remark_content = null;
      target.tv_noPic = null;
      target.gv_remark_pictures = null;
      target.iv_create_person = null;
      target.tv_person_name = null;
      target.tv_noShare = null;
      target.gv_shared_pic = null;
      target.llyt_create_person = null;

      // Dropping the target reference releases the activity and lets the check above detect a
      // repeated unbind.
      this.target = null;
    }
  }
}
