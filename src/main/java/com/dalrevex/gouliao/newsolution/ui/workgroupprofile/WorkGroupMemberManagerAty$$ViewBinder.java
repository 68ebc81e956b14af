/*
 * Butter Knife binder for the member manager screen: bind hands back an InnerUnbinder, whose
 * constructor looks up eight required views in the source and stores them in the target's fields,
 * and whose unbind clears those fields again; unbind can run only once per bind.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class WorkGroupMemberManagerAty$$ViewBinder<T extends WorkGroupMemberManagerAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup happens inside the InnerUnbinder constructor, so a bind either fills all
        // eight fields or fails on the first missing view.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WorkGroupMemberManagerAty> implements Unbinder {

        protected T target;

        /**
         * Each findRequiredViewAsType call takes the view id, a description naming the field for
         * the error message, and the class to cast to; a missing or wrongly typed view fails the
         * whole bind.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.llyt_has_menber = finder.findRequiredViewAsType(source, R.id.llyt_has_menber, "field 'llyt_has_menber'",
                    LinearLayout.class);
            target.llyt_add_member = finder.findRequiredViewAsType(source, R.id.llyt_add_member, "field 'llyt_add_member'",
                    LinearLayout.class);
            target.tv_msg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'",
                    TextView.class);
            target.btn_add_member = finder.findRequiredViewAsType(source, R.id.btn_add_member, "field 'btn_add_member'",
                    Button.class);
            target.recycle_view = finder.findRequiredViewAsType(source, R.id.recycle_view,
                    "field 'recycle_view'", RecyclerView.class);



            target.mLvMember = finder.findRequiredViewAsType(source, R.id.lv_member,
                    "field 'mLvMember'", ListView.class);
            target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit,
                    "field 'mBtnSubmit'", Button.class);
            target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip,
                    "field 'mTvTip'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws rather than doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llyt_has_menber = null;
            target.llyt_add_member = null;
            target.tv_msg = null;
            target.btn_add_member = null;
            target.recycle_view = null;
            target.mLvMember = null;
            target.mBtnSubmit = null;
            target.mTvTip = null;

            // Dropping the target reference releases the activity and marks these bindings as
            // cleared for the check above.
            this.target = null;
        }
    }
}
