/*
 * Declares a view model that adds nothing to its base class.
 */
package com.quariria.fawcar.digitalkey.business.mine.viewmodel;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;

public class MineViewModel extends BaseViewModel {

}
