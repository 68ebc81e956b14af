/*
 * Defines the contract between the message list screen and its presenter. The view receives lists
 * and errors, and the presenter loads, deletes and handles clicks.
 */
package com.dalrevex.gouliao.newsolution.ui.messagelist;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;

import java.util.List;

public interface MessageContract {

    interface View extends IBaseView<Presenter> {

        void setRequestError(String message);

        void refreshMessageList(List<MessageData> messageDataList);

        void initMessageList(List<MessageData> messageDataList);

    }


    interface Presenter extends IBasePresenter {


        void deleteMessage(MessageData messageData);

        void deleteConvs(String convs);

        /**
         * Returns the conversation string that deleteConvs expects; MessageFragment.deleteConvs
         * chains the two calls.
         */
        String getConvsByGroupID(String groupId);

        void loadMessageList();

        void messageItemClick(int adapterPosition);

        void loadAllConversationList();


    }
}
