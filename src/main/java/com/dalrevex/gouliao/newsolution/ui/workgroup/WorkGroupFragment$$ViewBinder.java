/*
 * Binds a WorkGroupFragment to its layout through Butter Knife. bind creates an InnerUnbinder, and
 * its constructor looks up each required view from the source. It stores ten of those views in
 * fragment fields and attaches debounced click listeners that forward taps to twelve fragment
 * methods. The unbinder keeps its own references to the twelve clickable views so unbind can
 * detach those listeners later. unbind clears the fields and listeners and can run only once,
 * because a cleared target makes a second call throw.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.widget.WorkGroupScrollView;

/**
 * Typed to T so the constructor can assign the fragment's view fields and call its click methods
 * directly.
 */
public class WorkGroupFragment$$ViewBinder<T extends WorkGroupFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All the binding happens in the constructor. The returned Unbinder is the only handle for
        // undoing it, so the caller must keep it until the fragment's views are torn down.
        return new InnerUnbinder<>(target, finder, source);

    }

    /**
     * Holds the bound target plus one View per click binding. Those View fields exist so unbind
     * can remove the listeners the constructor added.
     */
    protected static class InnerUnbinder<T extends WorkGroupFragment> implements Unbinder {
        protected T target;

        /**
         * References to the twelve clickable views, in the order the constructor binds them. Each
         * is assigned once in the constructor and nulled in unbind.
         */
        private View avatarView;
        private View descriptionView;
        private View createProjectView;
        private View groupChatView;
        private View selectionChatView;
        private View approvalView;
        private View projectProgressView;
        private View publicNoticeView;
        private View signInView;
        private View managerView;
        private View baseMainView;
        private View barometerView;

        /**
         * Every lookup is required: if an id is missing from source, the finder throws with the
         * quoted description naming the field or method. One absent id therefore aborts the whole
         * bind and leaves the earlier fragment fields already assigned.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            //项目管理

            View view =finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'projectManager'");
            // The same view is both the mIvAvatar field and the click target for projectManager.
            // castView checks that it is an ImageView, and the raw reference is kept for unbind.
            target.mIvAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
            avatarView=view;
            // Butter Knife's DebouncingOnClickListener calls doClick only while its shared enabled
            // flag is set, so a second tap on any debounced view is dropped until the main thread
            // re-enables it. The anonymous class captures the final target.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.projectManager();
                }
            });

            // A field-only binding with no listener, so the unbinder stores no reference to this
            // view.
            target.linear_workGroup = finder.findRequiredViewAsType(source, R.id.linear_workGroup, "field 'linear_workGroup'", LinearLayout.class);

            //编辑项目简介
             view =finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription' and method 'descriOnclick'");
            // Like the avatar, this view is both a TextView field and the click target for
            // descriOnclick, so it is cast and also kept in descriptionView.
            target.mTvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
            descriptionView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.descriOnclick();
                }
            });

            // These seven views are field-only bindings. findRequiredViewAsType looks each one up
            // and casts it, throwing if the type is wrong; for example, rlyt_work_group_main_exist
            // must be a WorkGroupScrollView.
            target.iv_approval  = finder.findRequiredViewAsType(source,R.id.iv_approval, "field 'iv_approval'", ImageView.class);
            target.iv_barometer  = finder.findRequiredViewAsType(source,R.id.iv_barometer, "field 'iv_barometer'", ImageView.class);
            target.iv_project_progress  = finder.findRequiredViewAsType(source,R.id.iv_project_progress, "field 'iv_project_progress'", ImageView.class);
            target.iv_quality_safety  = finder.findRequiredViewAsType(source, R.id.iv_quality_safety,"field 'iv_quality_safety'" ,ImageView.class);
            target.iv_public_notice  = finder.findRequiredViewAsType(source, R.id.iv_public_notice,"field 'iv_public_notice'" ,ImageView.class);
            target.linear_no_project  = finder.findRequiredViewAsType(source,R.id.linear_no_project, "field 'linear_no_project'", RelativeLayout.class);
            target.group_main_exist  = finder.findRequiredViewAsType(source,R.id.rlyt_work_group_main_exist, "field 'group_main_exist'", WorkGroupScrollView.class);
            //创建工程
            view =finder.findRequiredView(source, R.id.tv_create, "method 'createProject'");
            // Click-only bindings start here. The view is not stored on the fragment, only in the
            // unbinder, so its listener can be removed later.
            createProjectView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.createProject();

                }
            });
            //群聊
             view =finder.findRequiredView(source, R.id.wgi_group_chat, "method 'groupChatClick'");
            groupChatView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.groupChatClick();
                }
            });
            //选择沟通
             view =finder.findRequiredView(source, R.id.wgi_selection_chat, "method 'selectionChatClick'");
           selectionChatView= view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.selectionChatClick();
                }
            });
            //电子审批
            view =finder.findRequiredView(source, R.id.wgi_approval, "method 'approvalClick'");
            approvalView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.approvalClick();
                }
            });

            //进度汇报
            view =finder.findRequiredView(source, R.id.wgi_project_progress, "method 'projectProgressClick'");
           projectProgressView= view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.projectProgressClick();
                }
            });
            //项目公告
            view =finder.findRequiredView(source, R.id.wgi_public_notice, "method 'publicNoticeClick'");
            publicNoticeView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.publicNoticeClick();
                }
            });
            //签到
            view =finder.findRequiredView(source, R.id.wgi_sign_in, "method 'signInClick'");
            signInView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.signInClick();
                }
            });
            //质量安全管理
            view =finder.findRequiredView(source, R.id.wgi_manager, "method 'managerClick'");
            managerView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.managerClick();
                }
            });
            //点击空白处关闭弹窗
           view= finder.findRequiredView(source, R.id.rlyt_base_main, "method 'baseMainClick'");
            // The listener sits on a container, so it receives taps that land on the container and
            // are not consumed by a clickable child.
            baseMainView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.baseMainClick();
                }
            });
            //气压表
            view =finder.findRequiredView(source, R.id.wgi_barometer, "method 'barometerClick'");
            barometerView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.barometerClick();
                }
            });


        }

        @Override
        public void unbind() {
            // Copies the field to a local so the check and the clearing use one reference. A null
            // target means unbind has already run, and calling it again throws
            // IllegalStateException.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The fragment fields are nulled first so the fragment keeps no references to the old
            // view hierarchy.
            target.mIvAvatar = null;

            target.linear_workGroup = null;
            target.mTvDescription = null;
            target.iv_approval  = null;
            target.iv_barometer  = null;
            target.iv_project_progress  = null;
            target.iv_quality_safety = null;
            target.iv_public_notice = null;
            target.linear_no_project  = null;
            target.group_main_exist  = null;

            // Clearing each listener releases the anonymous listener that captured target, so a
            // later tap on a still-attached view does nothing. Every stored view is dereferenced
            // without a null check, so these calls assume the constructor finished.
            avatarView .setOnClickListener(null);
            avatarView=null;
            descriptionView.setOnClickListener(null);
            descriptionView=null;
            createProjectView.setOnClickListener(null);
            createProjectView=null;
            groupChatView.setOnClickListener(null);
            groupChatView=null;
            selectionChatView.setOnClickListener(null);
            selectionChatView =null;
            approvalView.setOnClickListener(null);
            approvalView=null;
            projectProgressView.setOnClickListener(null);
            projectProgressView= null;
            publicNoticeView.setOnClickListener(null);
            publicNoticeView=null;
            signInView.setOnClickListener(null);
            signInView=null;
            managerView.setOnClickListener(null);
            managerView=null;
            baseMainView.setOnClickListener(null);
            baseMainView=null;
            barometerView.setOnClickListener(null);
            barometerView=null;
            // Clearing target last marks the unbinder as used, which is what the check at the top
            // of unbind relies on.
            this.target = null;
        }
    }
}
