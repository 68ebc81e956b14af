/*
 * Pairs the contacts presenter, which loads contacts locally or from the server and exposes a map
 * of string keys to integers, with a view that receives a contact list and shows loading state.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.base.ILoadingAction;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;

import java.util.HashMap;
import java.util.List;

/**
 * 联系人业务契约
 *
 */
public interface ContactsContract {

    interface Presenter extends IBasePresenter {
        void loadContacts();

        void loadContactersFromServer();

        HashMap<String, Integer> getLetters();
    }

    interface View extends IBaseView<Presenter>, ILoadingAction {
        void setContactList(List<ContactData> contactList);
    }
}
