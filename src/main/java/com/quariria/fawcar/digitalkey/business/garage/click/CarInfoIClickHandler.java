/*
 * Handles the register-car click in the garage. Fast repeat clicks are dropped, an analytics click
 * event carrying the user id is logged, and then the register-car activity is started from the
 * fragment.
 */
package com.quariria.fawcar.digitalkey.business.garage.click;

import androidx.fragment.app.Fragment;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.garage.ui.RegisterCarActivity;
import com.quariria.library.recycler.IClickHandler;
import com.quariria.library.utils.Avoid2Click;

/**
 * 车库注册车点击
 */
public class CarInfoIClickHandler implements IClickHandler {

    private Fragment fragment;

    public CarInfoIClickHandler(Fragment fragment) {
        this.fragment = fragment;
    }


    public void startRegisterCar() {
        // Returns before logging, so a double tap neither records two events nor opens two
        // screens.
        if (Avoid2Click.isFastDoubleClick()) {
            return;
        }
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_GARAGE_REGISTER_CAR, new AnalyticsValue()
                .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
        RegisterCarActivity.startRegisterCarActivity(fragment);
    }
}
