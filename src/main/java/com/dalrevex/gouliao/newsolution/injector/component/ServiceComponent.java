/*
 * Component in the per-service scope that injects a message service. It draws on the bindings the
 * application component exposes plus those of the service module, so an application component
 * instance must exist before this one is built.
 */
package com.dalrevex.gouliao.newsolution.injector.component;

import com.dalrevex.gouliao.newsolution.injector.PerService;
import com.dalrevex.gouliao.newsolution.injector.module.ServiceModule;
import com.dalrevex.gouliao.newsolution.service.MessageService;

import dagger.Component;

@PerService
@Component(
        dependencies = ApplicationComponent.class,
        modules = ServiceModule.class
)
public interface ServiceComponent {
    void inject(MessageService messageService);
}
