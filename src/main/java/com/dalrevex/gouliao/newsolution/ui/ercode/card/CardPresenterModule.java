/*
 * Dagger module that hands the activity passed to its constructor to whatever needs a CardView,
 * such as CardPresenter.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.card;

import dagger.Module;
import dagger.Provides;

@Module
public class CardPresenterModule {
    private CardContract.CardView mView;

    public CardPresenterModule(CardContract.CardView cardView) {
        mView = cardView;
    }

    @Provides
    CardContract.CardView providerCardContractView() {
        return mView;
    }
}
