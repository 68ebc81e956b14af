/*
 * Connects a ContactDetailsAty to its layout. bind returns an InnerUnbinder whose constructor
 * finds each required view in source through the Finder and stores it in a field of the target.
 * The avatar view also gets a click listener that calls goChangePhotoClick. unbind reverses this
 * by clearing those fields, detaching the listener and dropping the target, so it works only once.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;

public class ContactDetailsAty$$ViewBinder<T extends ContactDetailsAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactDetailsAty> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the avatar's click listener after target.mHead has been
     * cleared.
     */
    private View view2131296845;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and the method tied to this view, for the library's
      // error message when the view is missing.
      view = finder.findRequiredView(source, R.id.me_gochangephoto, "field 'mHead' and method 'goChangePhotoClick'");
      target.mHead = (CircleImageView) finder.castView(view, R.id.me_gochangephoto, "field 'mHead'");
      view2131296845 = view;
      // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a quick
      // double tap opens the photo viewer once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goChangePhotoClick();
        }
      });
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_grade = finder.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
      target.tvMemberId = finder.findRequiredViewAsType(source, R.id.tvMemberId, "field 'tvMemberId'", TextView.class);
      target.addBuddy = finder.findRequiredViewAsType(source, R.id.bt_addbuddy, "field 'addBuddy'", Button.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
      target.tvArea = finder.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
      target.mTvIndusty = finder.findRequiredViewAsType(source, R.id.mTvIndusty, "field 'mTvIndusty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHead = null;
      target.tv_name = null;
      target.tv_grade = null;
      target.tvMemberId = null;
      target.addBuddy = null;
      target.tvAge = null;
      target.tvArea = null;
      target.mTvIndusty = null;

      // The anonymous listener captures target, so removing it keeps a surviving view from holding
      // the activity.
      view2131296845.setOnClickListener(null);
      view2131296845 = null;

      this.target = null;
    }
  }
}
