/*
 * Supplies adapter instances for dependency injection: each get call builds a fresh adapter with
 * the no-argument constructor, then passes it through the stored members injector before returning
 * it.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WorkGroupExpandableListAdapter_Factory implements Factory<WorkGroupExpandableListAdapter> {
  private final MembersInjector<WorkGroupExpandableListAdapter>
      workGroupExpandableListAdapterMembersInjector;

  public WorkGroupExpandableListAdapter_Factory(
      MembersInjector<WorkGroupExpandableListAdapter> workGroupExpandableListAdapterMembersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert workGroupExpandableListAdapterMembersInjector != null;
    this.workGroupExpandableListAdapterMembersInjector =
        workGroupExpandableListAdapterMembersInjector;
  }

  @Override
  public WorkGroupExpandableListAdapter get() {
    // A new adapter is created on every call, so no instance is shared between callers through
    // this factory.
    return MembersInjectors.injectMembers(
        workGroupExpandableListAdapterMembersInjector, new WorkGroupExpandableListAdapter());
  }

  /**
   * Static entry point that wraps the given injector in a new factory; no adapter is built until
   * get is called.
   */
  public static Factory<WorkGroupExpandableListAdapter> create(
      MembersInjector<WorkGroupExpandableListAdapter> workGroupExpandableListAdapterMembersInjector) {
    return new WorkGroupExpandableListAdapter_Factory(workGroupExpandableListAdapterMembersInjector);
  }
}
