/*
 * Loads the data for the QR code card and pushes it to the view. The constructor reads the current
 * user once from UserStorage and registers itself with the view. requestErCode takes the QR code
 * from a Remember cache keyed by client id and avatar, or fetches it through GouLiaoApi and caches
 * the result. initUserInfo formats the nick name, client code and avatar, and the one network
 * subscription is kept so dispose can cancel it.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.card;

import com.dalrevex.gouliao.common.beans.SelfQRCodeResultBean;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
public class CardPresenter implements CardContract.PresenterCard {
    private GouLiaoApi mGouLiaoApi;
    private UserStorage mUserStorage;
    private CardContract.CardView mCardView;
    /**
     * Holds only the latest QR request, which dispose cancels if it is still active.
     */
    private Subscription mSubscription;

    /**
     * Read once at construction, so later changes to the stored user are not seen by this
     * presenter.
     */
    private User mUser;

    @Inject
    public CardPresenter(GouLiaoApi mGouLiaoApi, UserStorage mUserStorage, CardContract.CardView cardView) {
        this.mGouLiaoApi = mGouLiaoApi;
        this.mUserStorage = mUserStorage;
        this.mUser = mUserStorage.getUser();
        this.mCardView = cardView;
        // This call is how the activity's mPresenterCard gets set during injection.
        this.mCardView.setPresenter(this);
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void requestErCode() {
        final String clientId = String.valueOf(mUser.getClientId());
        // Key example: client id 42 with avatar "a.jpg" gives "code_42_a.jpg". A different avatar
        // value gives a different key, so the code is fetched again, and a missing entry comes
        // back as the "" default.
        String codeString = Remember.getString("code_" + clientId + "_" + mUser.getImg(), "");
        if (codeString.isEmpty()) {
            obtainSelfQRCode(clientId);
        } else {
            mCardView.setErCode(codeString);
        }
    }

    private void obtainSelfQRCode(final String clientId) {
        mCardView.showProgress(true);
        // observeOn moves results to the main thread before the filter and callbacks touch the
        // view.
        mSubscription = mGouLiaoApi.selfQRCode(clientId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<SelfQRCodeResultBean, Boolean>() {
                    @Override
                    public Boolean call(SelfQRCodeResultBean mSelfQRCodeResultBean) {
                        boolean mBoolean;
                        // A null body and a non-zero status both show a message and drop the item.
                        // The completion callback still hides the progress.
                        if (mSelfQRCodeResultBean == null) {
                            mCardView.showMessage("请求失败,请稍后再试");
                            mBoolean = false;
                        } else {
                            mBoolean = mSelfQRCodeResultBean.getStatus() == 0;
                            if (!mBoolean) {
                                mCardView.showMessage(mSelfQRCodeResultBean.getInfo());
                            }
                        }
                        return mBoolean;
                    }
                })
                .subscribe(new Action1<SelfQRCodeResultBean>() {
                    @Override
                    public void call(SelfQRCodeResultBean mSelfQRCodeResultBean) {
                        // Only results with status 0 pass the filter and reach this point.
                        String qrcode = mSelfQRCodeResultBean.getResultObject().getQrcode();
                        // cache the qrcode per client id and avatar
                        Remember.putString("code_" + clientId + "_" + mUser.getImg(), qrcode);
                        mCardView.setErCode(qrcode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error skips the completion callback, so the progress is hidden here
                        // as well.
                        mCardView.hideProgress();
                        mCardView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Runs after a success and after a filtered-out result.
                        mCardView.hideProgress();
                    }
                });
    }

    @Override
    public void initUserInfo() {
        mCardView.setNickName(mUser.getUserName());
        String clientId = String.valueOf(mUser.getClientId());
        // pad the id to five digits after the "XZ" prefix
        switch (clientId.length()) {
            case 1:
                mCardView.setClientCode("XZ1000" + clientId);
                break;
            case 2:
                mCardView.setClientCode("XZ100" + clientId);
                break;
            case 3:
                mCardView.setClientCode("XZ10" + clientId);
                break;
            case 4:
                mCardView.setClientCode("XZ1" + clientId);
                break;
            case 5:
                mCardView.setClientCode("XZ" + clientId);
                break;
        }
        mCardView.setAvatar(mUser.getImg());
    }
}
