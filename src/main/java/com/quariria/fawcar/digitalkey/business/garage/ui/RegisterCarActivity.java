/*
 * Hosts RegisterCarFragment and offers two launchers that start it for result with
 * REQUEST_REGISTER_CAR, which CarGarageFragment handles in onActivityResult.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.library.utils.FragmentOps;

public class RegisterCarActivity extends BaseActivity {

  /**
   * Value 4097 matches the case CarGarageFragment reads a VIN extra for.
   */
  public static int REQUEST_CAMERA = 4097;
  public static int REQUEST_SELECT_PICTURE = 4098;
  public static final int REQUEST_REGISTER_CAR = 4099;

  public static void startRegisterCarActivity(Context context) {

    // A non-Activity context cannot receive a result, so nothing is started.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      activity.startActivityForResult(
          new Intent(context, RegisterCarActivity.class), REQUEST_REGISTER_CAR);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentOps.initFragment(
        getSupportFragmentManager(), new RegisterCarFragment(), RegisterCarFragment.TAG);
  }

  public static void startRegisterCarActivity(Fragment fragment) {
    if (fragment.getActivity() != null) {
      // Starting through the host activity on the fragment's behalf delivers the result to the
      // fragment's own onActivityResult.
      fragment
          .getActivity()
          .startActivityFromFragment(
              fragment, new Intent(fragment.getActivity(), RegisterCarActivity.class), REQUEST_REGISTER_CAR);
    }
  }

}
