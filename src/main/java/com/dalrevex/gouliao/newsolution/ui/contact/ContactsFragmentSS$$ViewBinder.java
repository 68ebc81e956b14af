/*
 * Attaches the views and click handlers of a ContactsFragmentSS to views found in a source object,
 * and later detaches them. bind only creates an InnerUnbinder, whose constructor does every
 * lookup, fills the target's fields and sets the two click listeners. It keeps its own references
 * to the two clicked views so that unbind can remove their listeners. A given unbinder can be
 * unbound once; after that its target is null and a second call throws.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.SideBarAnimation;
import com.dalrevex.gouliao.R;

public class ContactsFragmentSS$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.contact.ContactsFragmentSS>
        implements ViewBinder<T> {
    /**
     * Each call returns a new unbinder, and the caller must keep it to undo exactly these
     * bindings.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.contact.ContactsFragmentSS>
            implements Unbinder {
        protected T target;

        /**
         * Kept only so that unbind can remove the click listener from this view.
         */
        private View rlytInvitationView;

        /**
         * The search layout has no field on the target, so this reference is the only way unbind
         * can reach it.
         */
        private View searchLayoutView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description names both the field and the method, so the error for a missing view
            // says which binding needed it.
            view = finder.findRequiredView(source, R.id.rlyt_invitation, "field 'mRlytInvitation' and method 'invitationOnClick'");
            target.mRlytInvitation = finder.castView(view, R.id.rlyt_invitation, "field 'mRlytInvitation'");
            rlytInvitationView = view;
            // The debouncing listener drops repeated clicks that arrive in quick succession, so
            // the invitation screen is not opened twice by one double tap.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.invitationOnClick();
                }
            });
            target.mLvContacts = finder.findRequiredViewAsType(source, R.id.rlv_contacts, "field 'mLvContacts'", RecyclerView.class);
            target.mSidebar = finder.findRequiredViewAsType(source, R.id.sb_contacts, "field 'mSidebar'", SideBarAnimation.class);
            view = finder.findRequiredView(source, R.id.search_layout, "method 'searchClick'");
            searchLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.searchClick();
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            // A null target means unbind already ran for this unbinder.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRlytInvitation = null;
            target.mLvContacts = null;
            target.mSidebar = null;

            // The listeners capture the target, so they are removed before the references are
            // dropped; otherwise the views would keep the fragment reachable.
            rlytInvitationView.setOnClickListener(null);
            rlytInvitationView = null;
            searchLayoutView.setOnClickListener(null);
            searchLayoutView = null;

            this.target = null;
        }
    }
}
