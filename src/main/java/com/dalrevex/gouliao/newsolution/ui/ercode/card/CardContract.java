/*
 * Pairs the card screen's presenter and view. The presenter loads the QR code and user info, and
 * the view receives each value through its own setter, plus loading and message calls from its
 * base interfaces.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.card;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.base.ILoadingView;

public interface CardContract {

    interface PresenterCard extends IBasePresenter {

        void requestErCode();

        void initUserInfo();

    }

    interface CardView extends IBaseView<PresenterCard>, ILoadingView {

        void setErCode(String img);

        void setAvatar(String img);

        void setNickName(String nickName);

        void setClientCode(String clientCode);

        @Override
        void showMessage(String message);
    }
}
