/*
 * Binds the views of a SigninPublishAty layout into its five package-visible fields and clears
 * them again. bind returns an InnerUnbinder whose constructor does every lookup at once, and
 * unbind nulls the same fields and then drops the target, so a second unbind throws.
 */
package com.dalrevex.gouliao.newsolution.ui.signin;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

/**
 * SigninPublishAty$$ViewBinder类  SigninPublishAty绑定的类
 */
public class SigninPublishAty$$ViewBinder<T extends SigninPublishAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder holds the target, so keep it in order to release the views later.
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SigninPublishAty> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: a missing id or a view of the wrong type makes the Finder
            // fail, and its error names the quoted field.
            this.target.mGridView = finder.findRequiredViewAsType(source, R.id.gv_publish, "field 'mGridView'", MyGridView.class);
            this.target.mTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
            this.target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
            this.target.mContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
            this.target.mSave = finder.findRequiredViewAsType(source, R.id.bt_save, "field 'mSave'", Button.class);
        }

        @Override
        public void unbind() {
            // target is nulled at the end of unbind, so this guard turns a repeated unbind into an
            // exception instead of a null dereference.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target.mGridView = null;

            this.target.mTime = null;

            this.target.tvArea = null;

            this.target.mContent = null;

            this.target.mSave = null;

            this.target = null;
        }
    }
}
