/*
 * Defines the view and presenter roles for the contact-detail screen and the set of display fields
 * that the presenter pushes to the view, one value at a time.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

public interface ContactDetailContract {

    interface View extends IBaseView<Presenter> {
        void setFieldValue(ContactField field, String value);
        void deleteComplete();
        void finish();
    }

    interface Presenter extends IBasePresenter {
        void add(int clientId,int friendId);
        void delete(int clientId);
        void findUser(int clientId);
        void findContact(int clientId);
        boolean isFriend(int clientId);
    }

    /**
     * Each constant carries a fixed number, 0 to 7, matching its declaration order.
     */
    enum ContactField {
        AVATAR(0),
        NICKNAME(1),
        CLIENTCODE(2),
        GENDER(3),
        AGE(4),
        ADDRESS(5),
        INDUSTRY(6),
        REMARK(7);

        private int mValue;

        ContactField(int mValue) {
            this.mValue = mValue;
        }

        /**
         * Maps a number back to its constant and returns null for anything outside 0 to 7, for
         * example valueOf(8) gives null; this int overload sits beside the enum's built-in
         * valueOf(String).
         */
        public static ContactField valueOf(int key) {
            ContactField field = null;
            switch (key) {
                case 0:
                    field = AVATAR;
                    break;
                case 1:
                    field = NICKNAME;
                    break;
                case 2:
                    field = CLIENTCODE;
                    break;
                case 3:
                    field = GENDER;
                    break;
                case 4:
                    field = AGE;
                    break;
                case 5:
                    field = ADDRESS;
                    break;
                case 6:
                    field = INDUSTRY;
                    break;
                case 7:
                    field = REMARK;
                    break;
                default:
                    break;
            }
            return field;
        }

        /**
         * Returns the stored number as text, for example AGE gives "4", not the constant's name.
         */
        public String value() {
            return String.valueOf(this.mValue);
        }
    }

}
