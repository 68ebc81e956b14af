/*
 * Defines a documented, runtime-retained Dagger scope annotation; a component carrying it shares
 * scoped bindings once per component instance.
 */
package com.dalrevex.gouliao.newsolution.injector;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
