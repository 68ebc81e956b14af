/*
 * Component in the per-service scope that depends on the application component and injects members
 * into a receiver typed as the base BroadcastReceiver.
 */
package com.dalrevex.gouliao.newsolution.injector.component;

import android.content.BroadcastReceiver;

import com.dalrevex.gouliao.newsolution.injector.PerService;

import dagger.Component;

@PerService
@Component(dependencies = ApplicationComponent.class)
public interface BroadcastComponent {
    void inject(BroadcastReceiver broadcastReceiver);
}
