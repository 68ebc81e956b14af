/*
 * Binds 21 view fields of NewContactDetailAty to views found in a source object, and clears them
 * again. bind hands the work to an InnerUnbinder, whose constructor looks up each ID through the
 * Finder and assigns the result to the matching field of the target. The Unbinder it returns keeps
 * the target only until unbind runs. unbind nulls the same 21 fields and then drops its own
 * reference to the target, so it can succeed only once per bind.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;

public class NewContactDetailAty$$ViewBinder<T extends NewContactDetailAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so the target's fields are filled
    // before bind returns; source is whatever the Finder resolves the IDs against.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The target field holding null is the marker that the bindings have already been cleared.
   */
  protected static class InnerUnbinder<T extends NewContactDetailAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType fails if the ID is absent or the view is
      // not of the given class, and the quoted field description names the field in that error.
      // tv_remark is bound to mTvRemark, the one field whose name differs from its ID.
      target.llyt_detail = finder.findRequiredViewAsType(source, R.id.llyt_detail, "field 'llyt_detail'", LinearLayout.class);
      target.civ_avatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", RoundedImageView.class);
      target.tv_nick_name = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
      target.tv_client_code = finder.findRequiredViewAsType(source, R.id.tv_client_code, "field 'tv_client_code'", TextView.class);
      target.llyt_is_contacts = finder.findRequiredViewAsType(source, R.id.llyt_is_contacts, "field 'llyt_is_contacts'", LinearLayout.class);
      target.rlyt_invite_add_group = finder.findRequiredViewAsType(source, R.id.rlyt_invite_add_group, "field 'rlyt_invite_add_group'", RelativeLayout.class);
      target.rlyt_set_remark = finder.findRequiredViewAsType(source, R.id.rlyt_set_remark, "field 'rlyt_set_remark'", RelativeLayout.class);
      target.mTvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
      target.rlyt_send_business_card = finder.findRequiredViewAsType(source, R.id.rlyt_send_business_card, "field 'rlyt_send_business_card'", RelativeLayout.class);
      target.rlyt_clear_chat_message = finder.findRequiredViewAsType(source, R.id.rlyt_clear_chat_message, "field 'rlyt_clear_chat_message'", RelativeLayout.class);
      target.rlyt_contact_report = finder.findRequiredViewAsType(source, R.id.rlyt_contact_report, "field 'rlyt_contact_report'", RelativeLayout.class);
      target.ci_stick_chat = finder.findRequiredViewAsType(source, R.id.ci_stick_chat, "field 'ci_stick_chat'", CommonItem.class);
      target.ci_chat_disturb = finder.findRequiredViewAsType(source, R.id.ci_chat_disturb, "field 'ci_chat_disturb'", CommonItem.class);
      target.btn_send_message = finder.findRequiredViewAsType(source, R.id.btn_send_message, "field 'btn_send_message'", Button.class);
      target.btn_delete_contact = finder.findRequiredViewAsType(source, R.id.btn_delete_contact, "field 'btn_delete_contact'", Button.class);
      target.llyt_no_contacts = finder.findRequiredViewAsType(source, R.id.llyt_no_contacts, "field 'llyt_no_contacts'", LinearLayout.class);
      target.tv_gender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
      target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.tv_industry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
      target.btn_add_contact = finder.findRequiredViewAsType(source, R.id.btn_add_contact, "field 'btn_add_contact'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llyt_detail = null;
      target.civ_avatar = null;
      target.tv_nick_name = null;
      target.tv_client_code = null;
      target.llyt_is_contacts = null;
      target.rlyt_invite_add_group = null;
      target.rlyt_set_remark = null;
      target.mTvRemark = null;
      target.rlyt_send_business_card = null;
      target.rlyt_clear_chat_message = null;
      target.rlyt_contact_report = null;
      target.ci_stick_chat = null;
      target.ci_chat_disturb = null;
      target.btn_send_message = null;
      target.btn_delete_contact = null;
      target.llyt_no_contacts = null;
      target.tv_gender = null;
      target.tv_age = null;
      target.tv_address = null;
      target.tv_industry = null;
      target.btn_add_contact = null;

      // Clearing the reference last is what makes the null check above reject repeated calls.
      this.target = null;
    }
  }
}
