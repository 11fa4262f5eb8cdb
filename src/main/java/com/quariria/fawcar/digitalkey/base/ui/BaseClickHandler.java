package com.quariria.fawcar.digitalkey.base.ui;

/**
 * Click handler that layouts bind: receives the id of the clicked view.
 */
public interface BaseClickHandler {

    void onClick(int viewId);
}
