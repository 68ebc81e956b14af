/*
 * Defines a runtime-retained Dagger scope annotation, carried here by both the service component
 * and the broadcast component.
 */
package com.dalrevex.gouliao.newsolution.injector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
