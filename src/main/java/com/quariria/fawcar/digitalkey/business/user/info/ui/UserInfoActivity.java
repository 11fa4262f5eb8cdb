/*
 * Hosts UserInfoFragment, which FragmentOps places on creation under its TAG.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.library.utils.FragmentOps;

public class UserInfoActivity extends BaseActivity {

  /**
   * Convenience launcher using a plain intent with no extras.
   */
  public static void startUserInfoActivity(Context context) {
    Intent intent = new Intent(context, UserInfoActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentOps.initFragment(
        getSupportFragmentManager(), new UserInfoFragment(), UserInfoFragment.TAG);
  }
}
