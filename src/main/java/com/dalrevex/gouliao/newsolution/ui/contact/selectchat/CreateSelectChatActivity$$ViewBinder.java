/*
 * Butter Knife binder for CreateSelectChatActivity. Binding looks up three required views in the
 * source and stores them in the activity's fields, and the returned unbinder clears those fields
 * again.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.selectchat;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

public class CreateSelectChatActivity$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.contact.selectchat.CreateSelectChatActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CreateSelectChatActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup uses a resource id and is checked against the given class. The quoted field
         * name is passed along for the finder's error message when a required view is absent.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundedImageView.class);
            target.tv_member_num = finder.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tv_member_num'", TextView.class);
            target.select_chat_member = finder.findRequiredViewAsType(source, R.id.select_chat_member, "field 'select_chat_member'", MyGridView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call finds target already null and throws rather than silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.iv_img = null;
            target.tv_member_num = null;
            target.select_chat_member = null;
            // Dropping the reference marks this unbinder as used up.
            this.target = null;
        }
    }
}
