/*
 * Binds the views of CompleteRegisterActivity's layout into the activity and routes their clicks
 * to its methods, then undoes both on unbind. bind creates an InnerUnbinder whose constructor does
 * every lookup. The returned Unbinder must be kept, because only its unbind nulls the activity's
 * view fields and detaches the three click listeners.
 */
package com.dalrevex.gouliao.newsolution.ui.register.complete;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;

public class CompleteRegisterActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.register.complete.CompleteRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.register.complete.CompleteRegisterActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the listener set on the avatar view; the other two view
     * fields do the same for the delete icon and the complete button.
     */
    private View view2131558741;

    private View view2131559300;

    private View view2131559301;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when source has no view with this id and puts the description
      // string in the message, so a layout without this view fails at bind time rather than on
      // first use.
      view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCIvAvatar' and method 'avatarClick'");
      target.mCIvAvatar = (CircleImageView) finder.castView(view, R.id.civ_avatar, "field 'mCIvAvatar'");
      view2131558741 = view;
      // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap opens the image
      // picker once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.avatarClick();
        }
      });
      target.mEditNickName = finder.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'mEditNickName'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_delete_name, "field 'mDeleteName' and method 'deleteName'");
      target.mDeleteName = (ImageView) finder.castView(view, R.id.iv_delete_name, "field 'mDeleteName'");
      view2131559300 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.deleteName();
        }
      });
      // The complete button gets only a click handler and has no field on the activity, so unbind
      // only detaches its listener.
      view = finder.findRequiredView(source, R.id.tv_complete, "method 'completeClick'");
      view2131559301 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.completeClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCIvAvatar = null;
      target.mEditNickName = null;
      target.mDeleteName = null;

      view2131558741.setOnClickListener(null);
      view2131558741 = null;
      view2131559300.setOnClickListener(null);
      view2131559300 = null;
      view2131559301.setOnClickListener(null);
      view2131559301 = null;

      this.target = null;
    }
  }
}
