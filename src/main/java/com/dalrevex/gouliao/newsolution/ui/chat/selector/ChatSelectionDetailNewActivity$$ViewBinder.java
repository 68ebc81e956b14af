/*
 * Binds the selection-chat detail layout's views to the activity's fields and routes taps on the
 * quit button to quitSelectionChatOnClick. bind only creates an InnerUnbinder, whose constructor
 * looks up every required view from the source and assigns it to the target. unbind reverses this:
 * it nulls those fields, detaches the click listener and clears the target, so a second unbind
 * throws.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

public class ChatSelectionDetailNewActivity$$ViewBinder<T extends ChatSelectionDetailNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChatSelectionDetailNewActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it set on the quit button.
     */
    private View view2131559364;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mCivAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
      target.mTvContactTitle = finder.findRequiredViewAsType(source, R.id.tv_contact_title, "field 'mTvContactTitle'", TextView.class);
      target.mTvContactId = finder.findRequiredViewAsType(source, R.id.tv_contact_id, "field 'mTvContactId'", TextView.class);
      target.mGvWorkGroupMember = finder.findRequiredViewAsType(source, R.id.gv_work_group_member, "field 'mGvWorkGroupMember'", MyGridView.class);
      target.mItemWorkGroupTop = finder.findRequiredViewAsType(source, R.id.item_work_group_top, "field 'mItemWorkGroupTop'", CommonItem.class);
      target.mItemMessagesDoDotDisturb = finder.findRequiredViewAsType(source, R.id.item_messages_do_dot_disturb, "field 'mItemMessagesDoDotDisturb'", CommonItem.class);
      view2131559364 = finder.findRequiredView(source, R.id.btn_quit_selection_chat, "method 'quitSelectionChatOnClick'");
      // ButterKnife's debouncing listener suppresses rapid repeated taps, so a quick double tap
      // does not open two quit dialogs.
      view2131559364.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.quitSelectionChatOnClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target field doubles as the bound flag. Null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCivAvatar = null;
      target.mTvContactTitle = null;
      target.mTvContactId = null;
      target.mGvWorkGroupMember = null;
      target.mItemWorkGroupTop = null;
      target.mItemMessagesDoDotDisturb = null;

      // Removing the listener drops the anonymous class's reference to the target activity along
      // with the view reference.
      view2131559364.setOnClickListener(null);
      view2131559364 = null;

      this.target = null;
    }
  }
}
