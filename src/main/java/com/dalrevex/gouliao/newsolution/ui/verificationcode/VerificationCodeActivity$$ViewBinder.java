/*
 * Binds the layout's views into VerificationCodeActivity's fields and wires three click handlers,
 * then undoes all of it on unbind. bind hands the work to InnerUnbinder, whose constructor looks
 * up each view through the Finder against the given source, casts it and stores it in the target.
 * It also keeps the three clickable views so their listeners can be cleared later. unbind must
 * follow bind and may run only once: it nulls the target's view fields, detaches the listeners and
 * then clears its own target reference, so a second call throws.
 */
package com.dalrevex.gouliao.newsolution.ui.verificationcode;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class VerificationCodeActivity$$ViewBinder<T extends VerificationCodeActivity> implements ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder keeps a reference to the target until its unbind method is called.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends VerificationCodeActivity> implements butterknife.Unbinder {
        /**
         * Holds the tv_get_verification_code view so unbind can detach its listener; the next two
         * fields do the same for tv_next_step and tv_protocol.
         */
        private View view2131558730;
        private View view2131558759;
        private View view2131559444;
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The required lookups throw if an id is absent from source, so every field set below
            // is non-null once the constructor returns.
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvSuggest = finder.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
            target.mLlytMobileFixed = finder.findRequiredViewAsType(source, R.id.llyt_mobile_fixed, "field 'mLlytMobileFixed'", LinearLayout.class);
            target.mLlytProtocol = finder.findRequiredViewAsType(source, R.id.llyt_protocol, "field 'mLlytProtocol'", LinearLayout.class);
            target.mTvMobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
            target.mTvOldMobile = finder.findRequiredViewAsType(source, R.id.tv_old_mobile, "field 'mTvOldMobile'", TextView.class);

            View view;
            // This view is both a field and a click target, so it is found once, then cast, stored
            // in the target and kept for unbind.
            view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'getVerificationCodeClick'");
            target.mTvGetVerificationCode = finder.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'");
            view2131558730 = view;
            // DebouncingOnClickListener ignores a second click that arrives before the first has
            // been released, so a quick double tap does not start two code requests.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.getVerificationCodeClick();
                }
            });

            target.mChkAgree = finder.findRequiredViewAsType(source, R.id.chk_agree, "field 'mChkAgree'", CheckBox.class);
            target.mEditMobile = finder.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMobile'", EditText.class);
            target.mEditVerificationCode = finder.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", EditText.class);

            // tv_next_step and tv_protocol are only click targets with no field on the activity,
            // so the unbinder is the only holder of these references.
            view = finder.findRequiredView(source, R.id.tv_next_step, "method 'nextStepClick'");
            view2131558759 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.nextStepClick();
                }
            });

            view = finder.findRequiredView(source, R.id.tv_protocol, "method 'protocolClick'");
            view2131559444 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.protocolClick();
                }
            });

        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is cleared last in unbind, so a repeated unbind call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mTvSuggest = null;
            target.mLlytMobileFixed = null;
            target.mLlytProtocol = null;
            target.mTvMobile = null;
            target.mTvOldMobile = null;
            target.mTvGetVerificationCode = null;
            target.mChkAgree = null;
            target.mEditMobile = null;
            target.mEditVerificationCode = null;

            // Detaching the listeners stops the views from holding the anonymous classes, each of
            // which references target.
            view2131558730.setOnClickListener(null);
            view2131558730 = null;
            view2131558759.setOnClickListener(null);
            view2131558759 = null;
            view2131559444.setOnClickListener(null);
            view2131559444 = null;

            this.target = null;
        }
    }
}
