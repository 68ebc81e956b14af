/*
 * Binds the memo detail screen's views into MemoDetailActivity's fields and clears them again.
 * bind passes the target, finder and source to InnerUnbinder, whose constructor resolves each
 * layout id through the Finder and assigns the matching field. unbind later nulls those same
 * fields. The two lists must be kept in step: a field added to only one of them either stays
 * unbound or keeps its view reference after unbind.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;

/**
 * Implements ButterKnife's ViewBinder for MemoDetailActivity or any subtype of it. The returned
 * Unbinder is the only handle for releasing the bindings, so it has to be kept in order to call
 * unbind later.
 */
public class MemoDetailActivity$$ViewBinder<T extends MemoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind. A null target marks bindings that have already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends MemoDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType looks up the id in source and casts the view to the given class.
      // The quoted field description goes into the error thrown when the view is absent or of
      // another type, so a layout missing any of these ids fails at bind time rather than later
      // through a null field.
      target.mCIvAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCIvAvatar'", CircleImageView.class);
      target.mTvMemoUserName = finder.findRequiredViewAsType(source, R.id.tv_memo_user_name, "field 'mTvMemoUserName'", TextView.class);
      target.mTvMemoContent = finder.findRequiredViewAsType(source, R.id.tv_memo_content, "field 'mTvMemoContent'", TextView.class);
      target.mGvMemoUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_memo_upload_photo, "field 'mGvMemoUploadPhoto'", GridView.class);
      target.mGvSharePerson = finder.findRequiredViewAsType(source, R.id.gv_share_person, "field 'mGvSharePerson'", MyGridViewDisableScroll.class);
      target.mItemReminderTime = finder.findRequiredViewAsType(source, R.id.item_reminder_time, "field 'mItemReminderTime'", CommonItem.class);
      target.mRbtnAllOwner = finder.findRequiredViewAsType(source, R.id.rbtn_all_owner, "field 'mRbtnAllOwner'", RadioButton.class);
      target.mRbtnMySelf = finder.findRequiredViewAsType(source, R.id.rbtn_my_self, "field 'mRbtnMySelf'", RadioButton.class);
      target.mRbtnMsg = finder.findRequiredViewAsType(source, R.id.rbtn_msg, "field 'mRbtnMsg'", RadioButton.class);
      target.mRbtnSms = finder.findRequiredViewAsType(source, R.id.rbtn_sms, "field 'mRbtnSms'", RadioButton.class);
      target.mIvMemoDel = finder.findRequiredViewAsType(source, R.id.iv_memo_del, "field 'mIvMemoDel'", ImageView.class);
      target.mIvMemoEdit = finder.findRequiredViewAsType(source, R.id.iv_memo_edit, "field 'mIvMemoEdit'", ImageView.class);
      target.mRlytReminderPerson = finder.findRequiredViewAsType(source, R.id.rlyt_reminder_person, "field 'mRlytReminderPerson'", RelativeLayout.class);
      target.mRlytReminderWay = finder.findRequiredViewAsType(source, R.id.rlyt_reminder_way, "field 'mRlytReminderWay'", RelativeLayout.class);
      target.mRlytTimedReminderDetail = finder.findRequiredViewAsType(source, R.id.rlyt_timed_reminder_detail, "field 'mRlytTimedReminderDetail'", RelativeLayout.class);
      // Uses findRequiredView without a cast because this field is declared as a plain View; the
      // same holds for mIvDottedLine.
      target.mViewLineThree = finder.findRequiredView(source, R.id.view_line_three, "field 'mViewLineThree'");
      target.mRlytBottomOperate = finder.findRequiredViewAsType(source, R.id.rlyt_bottom_operate, "field 'mRlytBottomOperate'", RelativeLayout.class);
      target.mIvDottedLine = finder.findRequiredView(source, R.id.iv_dotted_line, "field 'mIvDottedLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws instead of passing silently, because the first call ended by nulling
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCIvAvatar = null;
      target.mTvMemoUserName = null;
      target.mTvMemoContent = null;
      target.mGvMemoUploadPhoto = null;
      target.mGvSharePerson = null;
      target.mItemReminderTime = null;
      target.mRbtnAllOwner = null;
      target.mRbtnMySelf = null;
      target.mRbtnMsg = null;
      target.mRbtnSms = null;
      target.mIvMemoDel = null;
      target.mIvMemoEdit = null;
      target.mRlytReminderPerson = null;
      target.mRlytReminderWay = null;
      target.mRlytTimedReminderDetail = null;
      target.mViewLineThree = null;
      target.mRlytBottomOperate = null;
      target.mIvDottedLine = null;

      // Drops the reference to the activity so the unbinder no longer keeps it reachable.
      this.target = null;
    }
  }
}
