/*
 * Binds the eight view fields of MemoMainActivity to views found by id in the given source, and
 * clears them again. bind creates an InnerUnbinder, and its constructor does every lookup at once
 * through the Finder. Each lookup is required, so a missing id fails at bind time. unbind nulls
 * each field and then drops the target, so a second unbind throws IllegalStateException. bind must
 * run before the activity reads any of these fields.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;

public class MemoMainActivity$$ViewBinder<T extends MemoMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemoMainActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes the field's name in its description string, so a failure reports which
      // field lacked its view. The three selection indicators are fetched with findRequiredView as
      // plain View, with no type check.
      target.mBtnCreate = finder.findRequiredViewAsType(source, R.id.btn_create, "field 'mBtnCreate'", Button.class);
      target.mCEditSearch = finder.findRequiredViewAsType(source, R.id.cedit_search, "field 'mCEditSearch'", ClearEditText.class);
      target.mRlytMemoAll = finder.findRequiredViewAsType(source, R.id.rlyt_memo_all, "field 'mRlytMemoAll'", RelativeLayout.class);
      target.mViewMemoAllSelected = finder.findRequiredView(source, R.id.view_memo_all_selected, "field 'mViewMemoAllSelected'");
      target.mRlytMemoMine = finder.findRequiredViewAsType(source, R.id.rlyt_memo_mine, "field 'mRlytMemoMine'", RelativeLayout.class);
      target.mViewMemoMineSelected = finder.findRequiredView(source, R.id.view_memo_mine_selected, "field 'mViewMemoMineSelected'");
      target.mRlytMemoShareMe = finder.findRequiredViewAsType(source, R.id.rlyt_memo_share_me, "field 'mRlytMemoShareMe'", RelativeLayout.class);
      target.mViewMemoShareMeSelected = finder.findRequiredView(source, R.id.view_memo_share_me_selected, "field 'mViewMemoShareMeSelected'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeat call fails here instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBtnCreate = null;
      target.mCEditSearch = null;
      target.mRlytMemoAll = null;
      target.mViewMemoAllSelected = null;
      target.mRlytMemoMine = null;
      target.mViewMemoMineSelected = null;
      target.mRlytMemoShareMe = null;
      target.mViewMemoShareMeSelected = null;

      this.target = null;
    }
  }
}
