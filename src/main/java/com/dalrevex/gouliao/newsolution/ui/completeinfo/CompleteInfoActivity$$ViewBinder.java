/*
 * Connects CompleteInfoActivity to its layout. Binding looks up eight required views, stores seven
 * of them in the activity's fields, and attaches debounced click listeners that call the
 * activity's handler methods. The InnerUnbinder returned by bind keeps its own references to the
 * clickable views, so unbind can later detach every listener and clear the activity's fields. Bind
 * must come first, and unbind may run only once per binding.
 */
package com.dalrevex.gouliao.newsolution.ui.completeinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.ItemTipLayout;
import com.dalrevex.gouliao.R;

public class CompleteInfoActivity$$ViewBinder<T extends CompleteInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A new InnerUnbinder is created per call and all lookups happen in its constructor, so
        // bind either returns a fully wired unbinder or throws.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity plus one View per click target; these fields exist so unbind can
     * remove the listeners, including the one on the user info row, which has no field on the
     * activity.
     */
    protected static class InnerUnbinder<T extends CompleteInfoActivity> implements Unbinder {
        protected T target;

        private View lLytUserInfoView;
        private View itemNickNameView;
        private View itemErCodeView;
        private View itemGenderView;
        private View itemAgeView;
        private View itemAreaView;
        private View itemCompanyView;
        private View itemIndustryView;

        /**
         * A lookup throws if a view id is missing from source or the view is not of the cast type;
         * the quoted strings only name the field or method in that error message.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.mCIvAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCIvAvatar'", ImageView.class);
            View view;
            view = finder.findRequiredView(source, R.id.item_nick_name, "field 'mItemNickName' and method 'itemNickName'");
            target.mItemNickName = (ItemTipLayout) finder.castView(view, R.id.item_nick_name, "field 'mItemNickName'");
            itemNickNameView = view;
            // The listener captures target, so the view keeps the activity reachable until unbind
            // removes it; the debouncing base ignores further clicks on any debounced view until a
            // re-enable posted to the main thread has run, so a quick double tap calls the handler
            // once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemNickName();
                }
            });
            view = finder.findRequiredView(source, R.id.item_er_code, "field 'mItemErCode' and method 'itemErCode'");
            target.mItemErCode = (ItemTipLayout) finder.castView(view, R.id.item_er_code, "field 'mItemErCode'");
            itemErCodeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemErCode();
                }
            });
            view = finder.findRequiredView(source, R.id.item_gender, "field 'mItemGender' and method 'itemGender'");
            target.mItemGender = (ItemTipLayout) finder.castView(view, R.id.item_gender, "field 'mItemGender'");
            itemGenderView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemGender();
                }
            });
            view = finder.findRequiredView(source, R.id.item_age, "field 'mItemAge' and method 'itemAge'");
            target.mItemAge = (ItemTipLayout) finder.castView(view, R.id.item_age, "field 'mItemAge'");
            itemAgeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemAge();
                }
            });
            view = finder.findRequiredView(source, R.id.item_area, "field 'mItemArea' and method 'itemArea'");
            target.mItemArea = (ItemTipLayout) finder.castView(view, R.id.item_area, "field 'mItemArea'");
            itemAreaView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemArea();
                }
            });
            view = finder.findRequiredView(source, R.id.item_company, "field 'mItemCompany' and method 'itemCompany'");
            target.mItemCompany = (ItemTipLayout) finder.castView(view, R.id.item_company, "field 'mItemCompany'");
            itemCompanyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemCompany();
                }
            });
            view = finder.findRequiredView(source, R.id.item_industry, "field 'mItemIndustry' and method 'itemIndustry'");
            target.mItemIndustry = (ItemTipLayout) finder.castView(view, R.id.item_industry, "field 'mItemIndustry'");
            itemIndustryView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemIndustry();
                }
            });
            // The user info row is bound only for its click handler; no activity field receives
            // it, so this unbinder holds the only reference.
            view = finder.findRequiredView(source, R.id.llyt_user_info, "method 'lLytUserInfo'");
            lLytUserInfoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.lLytUserInfo();
                }
            });
        }

        @Override
        public void unbind() {
            // Reading the field into a local lets this null check guard against a second unbind,
            // which would otherwise reach the already nulled listener views.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.tv_title = null;
            target.mCIvAvatar = null;
            target.mItemNickName = null;
            target.mItemErCode = null;
            target.mItemGender = null;
            target.mItemAge = null;
            target.mItemArea = null;
            target.mItemCompany = null;
            target.mItemIndustry = null;

            // Removing each listener drops the view's reference to the activity captured at bind
            // time; nulling the field afterwards leaves this unbinder holding no views.
            itemNickNameView.setOnClickListener(null);
            itemNickNameView = null;
            itemErCodeView.setOnClickListener(null);
            itemErCodeView = null;
            itemGenderView.setOnClickListener(null);
            itemGenderView = null;
            itemAgeView.setOnClickListener(null);
            itemAgeView = null;
            itemAreaView.setOnClickListener(null);
            itemAreaView = null;
            itemCompanyView.setOnClickListener(null);
            itemCompanyView = null;
            itemIndustryView.setOnClickListener(null);
            itemIndustryView = null;
            lLytUserInfoView.setOnClickListener(null);
            lLytUserInfoView = null;
            // Clearing target last marks the binding as spent, so any further unbind throws.
            this.target = null;
        }
    }
}
