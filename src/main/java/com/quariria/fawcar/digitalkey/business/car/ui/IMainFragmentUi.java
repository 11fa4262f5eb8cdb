/*
 * Callback a main screen implements to learn that its car list finished loading.
 */
package com.quariria.fawcar.digitalkey.business.car.ui;

public interface IMainFragmentUi {
    void loadCarListFinish();
}
