/*
 * Declares a generic accessor for the component object that an implementing class holds.
 */
package com.dalrevex.gouliao.newsolution.injector;

public interface HasComponent<T> {
    T getComponent();
}
