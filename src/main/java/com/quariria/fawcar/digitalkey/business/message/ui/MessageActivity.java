/*
 * Hosts the message list screen: a static helper opens it for a result, onCreate installs
 * MessageFragment, and finish reports RESULT_OK.
 */
package com.quariria.fawcar.digitalkey.business.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.library.utils.FragmentOps;

public class MessageActivity extends BaseActivity {
  /**
   * Launches only when the context is a BaseActivity, because a result is requested; any other
   * context does nothing.
   */
  public static void startMessageActivity(Context context) {
    if (context instanceof BaseActivity) {
      ((BaseActivity) context).startActivityForResult(new Intent(context, MessageActivity.class),
          RequestCode.REQUEST_MESSAGE);
    }
  }

  @Override
  public void finish() {
    // Set on every exit, including back, so the caller gets the same result however the screen
    // closes.
    setResult(RESULT_OK);
    super.finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentOps.initFragment(getSupportFragmentManager(), new MessageFragment(),
        MessageFragment.TAG);
  }
}
