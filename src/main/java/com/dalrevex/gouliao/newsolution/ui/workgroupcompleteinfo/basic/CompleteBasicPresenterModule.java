/*
 * Dagger module that puts the view given to its constructor into the graph, so
 * CompleteBasicPresenter can receive it through injection.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic;

import dagger.Module;
import dagger.Provides;

@Module
public class CompleteBasicPresenterModule {
  private CompleteBasicContract.View mView;

  public CompleteBasicPresenterModule(CompleteBasicContract.View view) {
    mView = view;
  }

  @Provides
  CompleteBasicContract.View providerWorkGroupBasicContractView() {
    return mView;
  }
}
