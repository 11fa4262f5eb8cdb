/*
 * Contract for an object that refreshes itself from a value of type T through update.
 */
package com.quariria.library.recycler;

public interface IViewData<T> {
    void update(T data);
}
