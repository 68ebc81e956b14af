/*
 * Dagger module that supplies WorkGroupContract.View from the instance passed to its constructor.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import dagger.Provides;

@dagger.Module
public class WorkGroupPresenterModule {

  private final WorkGroupContract.View mView;

  public WorkGroupPresenterModule(WorkGroupContract.View view) {
    mView = view;
  }

  @Provides
  WorkGroupContract.View providerLoginContractView(){
    return mView;
  }

}
