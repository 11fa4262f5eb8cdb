/*
 * Starts the register-car activity from the Context given at construction when clickActive is
 * called.
 */
package com.quariria.fawcar.digitalkey.business.garage.click;

import android.content.Context;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.garage.ui.RegisterCarActivity;
import com.quariria.library.recycler.IClickHandler;

/**
 * 注册车
 */
public class RegisterClickHandler implements IClickHandler {

    private Context context;

    public RegisterClickHandler(Context context) {
        this.context = context;
    }


    public void clickActive() {
        // The context is passed on as stored, with no type check.
        RegisterCarActivity.startRegisterCarActivity(context);
    }


    public void takePhoto() {
        if (context instanceof BaseActivity) {

        }
    }
}
