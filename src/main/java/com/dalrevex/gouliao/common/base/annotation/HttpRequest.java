/*
 * Runtime-retained method annotation, readable through reflection, that names a server action's
 * arguments, refresh method, result class and base URL.
 */
package com.dalrevex.gouliao.common.base.annotation;

import com.dalrevex.gouliao.BuildConfig;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface HttpRequest {
    String[] arguments();

    String refreshMethod();

    Class<?> resultClass();

    // Annotation defaults must be constants, so BuildConfig.SERVER has to be a compile-time
    // String.
    String baseURL() default BuildConfig.SERVER + "/gouliaoweb-1.0/app/appActions/";

}
