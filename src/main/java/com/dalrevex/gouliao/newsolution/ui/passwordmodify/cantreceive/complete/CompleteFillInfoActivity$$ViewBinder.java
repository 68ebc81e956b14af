/*
 * Connects CompleteFillInfoActivity to its layout. bind finds the card-image view and the
 * upload-info view, stores the image view in the activity's field, and routes clicks on both views
 * to the activity's click methods. InnerUnbinder keeps the views it touched so that unbind can
 * detach their listeners and clear the field. A second unbind throws.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class CompleteFillInfoActivity$$ViewBinder<T extends CompleteFillInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CompleteFillInfoActivity> implements Unbinder {
    protected T target;

    private View viewIvUploadCardId;

    private View viewTvUploadFileInfo;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description when the view is missing, so the layout
      // must contain both ids.
      view = finder.findRequiredView(source, R.id.iv_upload_card_id, "field 'mIvUploadCardId' and method 'uploadCardIdClick'");
      target.mIvUploadCardId = finder.castView(view, R.id.iv_upload_card_id, "field 'mIvUploadCardId'");
      viewIvUploadCardId = view;
      // The debouncing listener drops rapid repeated taps, so they do not all reach the click
      // method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.uploadCardIdClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_upload_file_info, "method 'uploadFileInfoClick'");
      viewTvUploadFileInfo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.uploadFileInfoClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mIvUploadCardId = null;

      viewIvUploadCardId.setOnClickListener(null);
      viewIvUploadCardId = null;
      viewTvUploadFileInfo.setOnClickListener(null);
      viewTvUploadFileInfo = null;

      this.target = null;
    }
  }
}
