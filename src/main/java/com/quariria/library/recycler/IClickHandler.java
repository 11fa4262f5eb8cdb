/*
 * Empty marker interface that declares no methods.
 */
package com.quariria.library.recycler;

public interface IClickHandler {
}
