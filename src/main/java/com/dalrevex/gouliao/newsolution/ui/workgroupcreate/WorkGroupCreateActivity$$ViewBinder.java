/*
 * Looks up the views of a WorkGroupCreateActivity by id and stores them in its fields, and wires
 * click handlers on some of those views to its methods. bind hands all the work to an
 * InnerUnbinder, whose constructor does every lookup and listener setup in one pass. The unbinder
 * keeps the target and each view that received a listener. unbind nulls the target's fields,
 * detaches those listeners and then drops the target, so it can succeed only once.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

/**
 * The binding library calls this for the activity; it only passes the work on to InnerUnbinder.
 */
public class WorkGroupCreateActivity$$ViewBinder<T extends WorkGroupCreateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // A required view missing from source makes the InnerUnbinder constructor throw, so bind
        // either returns a fully wired unbinder or none at all.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and every view that received a click listener, because unbind needs exactly
     * these references to undo the binding.
     */
    protected static class InnerUnbinder<T extends WorkGroupCreateActivity> implements Unbinder {
        /**
         * Non-null while bound; unbind clears it last, and a null value is how a repeated unbind
         * call is detected.
         */
        protected T target;

        /**
         * Each of the seven view fields keeps one view that got a click listener, whether or not
         * that view is also a field on the target, so that unbind can detach it. Views bound only
         * to a field are not kept here.
         */
        private View view2131558741;

        private View view2131559464;

        private View view2131559465;

        private View view2131559469;

        private View view2131559343;

        private View view2131559460;

        private View view2131558624;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Required lookup: the quoted description names the field in the error reported when
            // the view is absent or is not a TextView.
            target.workTitle = finder.findRequiredViewAsType(source, R.id.tv_work_title, "field 'workTitle'", TextView.class);
            View view;
            // A view that is both a field and a click target is found once, cast to the field's
            // type, remembered for unbind and then given its listener.
            view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCIvAvatar' and method 'cIvAvatar'");
            target.mCIvAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCIvAvatar'");
            view2131558741 = view;
            // The debouncing listener ignores further clicks that arrive before it re-enables
            // itself after the first one.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.cIvAvatar();
                }
            });
            target.editCommon = finder.findRequiredViewAsType(source, R.id.edit_common, "field 'editCommon'", EditText.class);
            target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
            target.mEditAddressDetail = finder.findRequiredViewAsType(source, R.id.edit_address_detail, "field 'mEditAddressDetail'", EditText.class);
            view = finder.findRequiredView(source, R.id.relative_type, "field 'relative_type' and method 'selectType'");
            target.relative_type = finder.castView(view, R.id.relative_type, "field 'relative_type'");
            view2131559464 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.selectType();
                }
            });
            target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
            view = finder.findRequiredView(source, R.id.relative_input_name, "field 'relative_input_name' and method 'cIProjectAddress'");
            target.relative_input_name = finder.castView(view, R.id.relative_input_name, "field 'relative_input_name'");
            view2131559465 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.cIProjectAddress();
                }
            });
            target.tv_team_num = finder.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tv_team_num'", TextView.class);
            view = finder.findRequiredView(source, R.id.relative_add_team, "field 'relative_add_team' and method 'addTeam'");
            target.relative_add_team = finder.castView(view, R.id.relative_add_team, "field 'relative_add_team'");
            view2131559469 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.addTeam();
                }
            });
            target.recycle_View = finder.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycle_View'", RecyclerView.class);
            target.edit_project_slogan = finder.findRequiredViewAsType(source, R.id.edit_project_slogan, "field 'edit_project_slogan'", EditText.class);
            target.edit_project_notice = finder.findRequiredViewAsType(source, R.id.edit_project_notice, "field 'edit_project_notice'", EditText.class);
            // view_line and view_line_two are plain View fields, so no cast type is needed.
            target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
            target.linear_team = finder.findRequiredViewAsType(source, R.id.linear_team, "field 'linear_team'", LinearLayout.class);
            target.view_line_two = finder.findRequiredView(source, R.id.view_line_two, "field 'view_line_two'");
            target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
            target.linear_slogn = finder.findRequiredViewAsType(source, R.id.linear_slogn, "field 'linear_slogn'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.im_delete, "field 'imDelete' and method 'deleteName'");
            target.imDelete = finder.castView(view, R.id.im_delete, "field 'imDelete'");
            view2131559343 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.deleteName();
                }
            });
            // This view and the submit button are click targets only and have no field on the
            // activity; the reference is kept just so unbind can clear the listener.
            view = finder.findRequiredView(source, R.id.rlyt_work_group_avatar, "method 'groupAvatar'");
            view2131559460 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.groupAvatar();
                }
            });
            view = finder.findRequiredView(source, R.id.btn_submit, "method 'btnSubmit'");
            view2131558624 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.btnSubmit();
                }
            });
        }

        /**
         * Clears the target's fields first, then the listeners, then the target itself.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call throws here, because the first call cleared the target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling every bound field stops the activity from holding views after unbinding. The
            // two click-only views have no field to clear.
            target.workTitle = null;
            target.mCIvAvatar = null;
            target.editCommon = null;
            target.mTvAddress = null;
            target.mEditAddressDetail = null;
            target.relative_type = null;
            target.tv_type = null;
            target.relative_input_name = null;
            target.tv_team_num = null;
            target.relative_add_team = null;
            target.recycle_View = null;
            target.edit_project_slogan = null;
            target.edit_project_notice = null;
            target.view_line = null;
            target.linear_team = null;
            target.view_line_two = null;
            target.scroll_view = null;
            target.linear_slogn = null;
            target.imDelete = null;

            // Removing each listener drops that listener's hold on target, and then the stored
            // view reference is released.
            view2131558741.setOnClickListener(null);
            view2131558741 = null;
            view2131559464.setOnClickListener(null);
            view2131559464 = null;
            view2131559465.setOnClickListener(null);
            view2131559465 = null;
            view2131559469.setOnClickListener(null);
            view2131559469 = null;
            view2131559343.setOnClickListener(null);
            view2131559343 = null;
            view2131559460.setOnClickListener(null);
            view2131559460 = null;
            view2131558624.setOnClickListener(null);
            view2131558624 = null;

            this.target = null;
        }
    }
}
