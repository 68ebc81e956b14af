/*
 * Connects a ContactFriendFragment to its views. The InnerUnbinder constructor stores four views
 * in the fragment's fields and attaches listeners to nine views. Seven get debounced click
 * listeners that forward to the fragment's click methods. The two toggles get checked-change
 * listeners that call stickCheckedChanged or disturbCheckedChanged. Each view with a listener is
 * kept in its own field so unbind can remove exactly those listeners, clear the four fields and
 * drop the target; a second unbind throws.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;

public class ContactFriendFragment$$ViewBinder<T extends ContactFriendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactFriendFragment> implements Unbinder {
    protected T target;

    /**
     * One field per view that gets a listener. Apart from the avatar, the fragment holds no
     * reference to these views, so these fields are the only way unbind can reach them.
     */
    private View view2131296470;

    private View view2131296505;

    private View view2131296461;

    private View view2131296493;

    private View view2131296510;

    private View view2131296508;

    private View view2131296494;

    private View view2131296341;

    private View view2131296338;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the mCIvAvatar field and the avatarClick listener.
      view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCIvAvatar' and method 'avatarClick'");
      // castView checks the found view against CircleImageView and uses the description in its
      // error when the types differ.
      target.mCIvAvatar = (CircleImageView) finder.castView(view, R.id.civ_avatar, "field 'mCIvAvatar'");
      view2131296470 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.avatarClick();
        }
      });
      // The three text views get no listener, so only the typed field is set.
      target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
      target.mTvClientCode = finder.findRequiredViewAsType(source, R.id.tv_client_code, "field 'mTvClientCode'", TextView.class);
      target.mTvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
      view = finder.findRequiredView(source, R.id.tb_stick, "method 'stickCheckedChanged'");
      // The cast assumes the tb_stick view is a CompoundButton. The new checked state p1 is
      // dropped, so stickCheckedChanged learns only that the state changed.
      view2131296505 = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.stickCheckedChanged();
        }
      });
      // Same pattern for tb_disturb: a change either way calls disturbCheckedChanged with no
      // argument.
      view = finder.findRequiredView(source, R.id.tb_disturb, "method 'disturbCheckedChanged'");
      view2131296461 = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.disturbCheckedChanged();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_invite_add_group, "method 'inviteAddGroupClick'");
      view2131296493 = view;
      // Each row and button uses the debounced listener, so a double tap does not open two screens
      // or two dialogs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.inviteAddGroupClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_set_remark, "method 'setRemarkClick'");
      view2131296510 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setRemarkClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_send_business_card, "method 'sendBusinessCardClick'");
      view2131296508 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendBusinessCardClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_clear_chat_message, "method 'clearChatMessageClick'");
      view2131296494 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clearChatMessageClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_send_message, "method 'sendMessageClick'");
      view2131296341 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendMessageClick();
        }
      });
      // deleteContact only shows a confirmation dialog; nothing is removed on this click itself.
      view = finder.findRequiredView(source, R.id.btn_delete_contact, "method 'deleteContact'");
      view2131296338 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteContact();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so this catches a repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCIvAvatar = null;
      target.mTvNickName = null;
      target.mTvClientCode = null;
      target.mTvRemark = null;

      // The anonymous listeners capture target, so they are removed to keep a view that outlives
      // the fragment from keeping it reachable.
      view2131296470.setOnClickListener(null);
      view2131296470 = null;
      ((CompoundButton) view2131296505).setOnCheckedChangeListener(null);
      view2131296505 = null;
      ((CompoundButton) view2131296461).setOnCheckedChangeListener(null);
      view2131296461 = null;
      view2131296493.setOnClickListener(null);
      view2131296493 = null;
      view2131296510.setOnClickListener(null);
      view2131296510 = null;
      view2131296508.setOnClickListener(null);
      view2131296508 = null;
      view2131296494.setOnClickListener(null);
      view2131296494 = null;
      view2131296341.setOnClickListener(null);
      view2131296341 = null;
      view2131296338.setOnClickListener(null);
      view2131296338 = null;

      // Clearing target last makes any later unbind hit the guard above.
      this.target = null;
    }
  }
}
