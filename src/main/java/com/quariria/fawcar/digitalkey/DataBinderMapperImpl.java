/*
 * Turns Android data binding requests for this module's layouts into binding objects. A layout
 * resource id is first mapped to a small internal number, the root view's tag is checked against
 * the one string expected for that layout, and the matching binding implementation is then built
 * around the view. INTERNAL_LAYOUT_ID_LOOKUP feeds getDataBinder, which splits the 68 internal ids
 * between two helper switches by block of 50. InnerLayoutIdLookup runs the other way, from tag to
 * resource id, for getLayoutId, and InnerBrLookup maps bindable property ids to names for
 * convertBrIdToString. All tables are filled in static initializers, and the methods here only
 * read them.
 */
package com.quariria.fawcar.digitalkey;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quariria.fawcar.digitalkey.databinding.ActivityCheckPatternLockBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ActivityGuideBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ActivityH5BindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ActivityHelpBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ActivityHomeBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ActivitySafeSettingBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ActivitySmsVerifyBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ActivityVersionBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.DialogBottomExitBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.DialogBottomMenuBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.DialogCaptchaBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.DialogCmdFailedBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.DialogCmdSucceedBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.DialogGlobalLoadingBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.DialogRemindBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.DialogSafeInitBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragActiveBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragBleSettingBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragBoundWatchBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragCalibrationBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragCalibrationDataBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragCarDetailBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragCarGarageBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragCarMainBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragChangeDeviceBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragCheckLoginMobileBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragCreatePwdBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragCurrentMobileBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragFeedBackBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragForgetPwdBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragLoginByPwdBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragLoginBySmsBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragMessageBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragMineBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragModifyEmailBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragModifyIdBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragModifyLicenseBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragModifyMobileBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragModifyVenBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragPerfectInfoBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragRegisterBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragRegisterCarBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragResetLockAgainBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragResetLockBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragSetLockAgainBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragSetLockBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragSettingBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragShareKeyBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragShareListBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragSharedControlSettingBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragSharedKeyDetailBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragSharedSettingBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragSwitchCarBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragUserInfoBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.FragmentCamera2BasicBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewCalibrationEditBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewCarCardBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewCarStateV2BindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewCardCarRegisterBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewControlBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewHomeActivityTabHostBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewMessageItemBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewMobileEditBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewModifyMobileHeaderBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewPasswordEditBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewSharedKeyCardBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewTextImageBindingImpl;
import com.quariria.fawcar.digitalkey.databinding.ViewTwoTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers the same way; all state lives in the static
 * tables, and each lookup reads them without changing them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 68 with no gaps, and 0 is left unused on purpose.
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "not a
   * layout of this module".
   */
  private static final int LAYOUT_ACTIVITYCHECKPATTERNLOCK = 1;

  private static final int LAYOUT_ACTIVITYGUIDE = 2;

  private static final int LAYOUT_ACTIVITYH5 = 3;

  private static final int LAYOUT_ACTIVITYHELP = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYSAFESETTING = 6;

  private static final int LAYOUT_ACTIVITYSMSVERIFY = 7;

  /**
   * Ids 1 through 8 are the activity layouts. Across all groups the numbering follows the
   * alphabetical order of the layout names, so inserting a new layout in the middle shifts every
   * later number by one.
   */
  private static final int LAYOUT_ACTIVITYVERSION = 8;

  /**
   * Ids 9 through 16 are the dialog layouts, still in alphabetical order of layout name.
   */
  private static final int LAYOUT_DIALOGBOTTOMEXIT = 9;

  private static final int LAYOUT_DIALOGBOTTOMMENU = 10;

  private static final int LAYOUT_DIALOGCAPTCHA = 11;

  private static final int LAYOUT_DIALOGCMDFAILED = 12;

  private static final int LAYOUT_DIALOGCMDSUCCEED = 13;

  private static final int LAYOUT_DIALOGGLOBALLOADING = 14;

  private static final int LAYOUT_DIALOGREMIND = 15;

  /**
   * Last dialog id. The next id starts the fragment layouts, which run up to 55.
   */
  private static final int LAYOUT_DIALOGSAFEINIT = 16;

  private static final int LAYOUT_FRAGACTIVE = 17;

  private static final int LAYOUT_FRAGBLESETTING = 18;

  private static final int LAYOUT_FRAGBOUNDWATCH = 19;

  private static final int LAYOUT_FRAGCALIBRATION = 20;

  private static final int LAYOUT_FRAGCALIBRATIONDATA = 21;

  private static final int LAYOUT_FRAGCARDETAIL = 22;

  private static final int LAYOUT_FRAGCARGARAGE = 23;

  private static final int LAYOUT_FRAGCARMAIN = 24;

  private static final int LAYOUT_FRAGCHANGEDEVICE = 25;

  private static final int LAYOUT_FRAGCHECKLOGINMOBILE = 26;

  private static final int LAYOUT_FRAGCREATEPWD = 27;

  private static final int LAYOUT_FRAGCURRENTMOBILE = 28;

  private static final int LAYOUT_FRAGFEEDBACK = 29;

  private static final int LAYOUT_FRAGFORGETPWD = 30;

  private static final int LAYOUT_FRAGLOGINBYPWD = 31;

  private static final int LAYOUT_FRAGLOGINBYSMS = 32;

  private static final int LAYOUT_FRAGMESSAGE = 33;

  private static final int LAYOUT_FRAGMINE = 34;

  private static final int LAYOUT_FRAGMODIFYEMAIL = 35;

  private static final int LAYOUT_FRAGMODIFYID = 36;

  private static final int LAYOUT_FRAGMODIFYLICENSE = 37;

  private static final int LAYOUT_FRAGMODIFYMOBILE = 38;

  private static final int LAYOUT_FRAGMODIFYVEN = 39;

  private static final int LAYOUT_FRAGPERFECTINFO = 40;

  private static final int LAYOUT_FRAGREGISTER = 41;

  private static final int LAYOUT_FRAGREGISTERCAR = 42;

  private static final int LAYOUT_FRAGRESETLOCK = 43;

  private static final int LAYOUT_FRAGRESETLOCKAGAIN = 44;

  private static final int LAYOUT_FRAGSETLOCK = 45;

  private static final int LAYOUT_FRAGSETLOCKAGAIN = 46;

  private static final int LAYOUT_FRAGSETTING = 47;

  private static final int LAYOUT_FRAGSHAREKEY = 48;

  private static final int LAYOUT_FRAGSHARELIST = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0, so its case belongs in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGSHAREDCONTROLSETTING = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so this and every later case sits in
   * internalGetViewDataBinding1. Renumbering that moves a layout across the 50/51 boundary also
   * means moving its case to the other helper. Otherwise that helper's switch finds no case and
   * the layout silently binds to null.
   */
  private static final int LAYOUT_FRAGSHAREDKEYDETAIL = 51;

  private static final int LAYOUT_FRAGSHAREDSETTING = 52;

  private static final int LAYOUT_FRAGSWITCHCAR = 53;

  private static final int LAYOUT_FRAGUSERINFO = 54;

  /**
   * The layout name starts with "fragment_" instead of "frag_", but it still falls in the fragment
   * range. Alphabetical order puts "frag_user_info" before it because '_' sorts before 'm'.
   */
  private static final int LAYOUT_FRAGMENTCAMERA2BASIC = 55;

  /**
   * Ids 56 through 68 are the reusable view layouts.
   */
  private static final int LAYOUT_VIEWCALIBRATIONEDIT = 56;

  private static final int LAYOUT_VIEWCARCARD = 57;

  private static final int LAYOUT_VIEWCARSTATEV2 = 58;

  private static final int LAYOUT_VIEWCARDCARREGISTER = 59;

  private static final int LAYOUT_VIEWCONTROL = 60;

  private static final int LAYOUT_VIEWHOMEACTIVITYTABHOST = 61;

  private static final int LAYOUT_VIEWMESSAGEITEM = 62;

  private static final int LAYOUT_VIEWMOBILEEDIT = 63;

  private static final int LAYOUT_VIEWMODIFYMOBILEHEADER = 64;

  private static final int LAYOUT_VIEWPASSWORDEDIT = 65;

  private static final int LAYOUT_VIEWSHAREDKEYCARD = 66;

  private static final int LAYOUT_VIEWTEXTIMAGE = 67;

  /**
   * Highest internal id. (68 - 1) / 50 = 1, so the two helpers cover every id, and a third block
   * would only start at id 101.
   */
  private static final int LAYOUT_VIEWTWOTEXT = 68;

  /**
   * Maps R.layout resource ids to the compact internal ids above. The capacity of 68 equals the
   * number of entries put in the static block below, so the table needs no growth while it is
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Each of the 68 layouts is registered exactly once, under its own constant. A layout left out
    // of this block is never bound here, because getDataBinder returns null before reaching any
    // switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_pattern_lock, LAYOUT_ACTIVITYCHECKPATTERNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5, LAYOUT_ACTIVITYH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_setting, LAYOUT_ACTIVITYSAFESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_verify, LAYOUT_ACTIVITYSMSVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_version, LAYOUT_ACTIVITYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_exit, LAYOUT_DIALOGBOTTOMEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_menu, LAYOUT_DIALOGBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_captcha, LAYOUT_DIALOGCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cmd_failed, LAYOUT_DIALOGCMDFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cmd_succeed, LAYOUT_DIALOGCMDSUCCEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_global_loading, LAYOUT_DIALOGGLOBALLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remind, LAYOUT_DIALOGREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_safe_init, LAYOUT_DIALOGSAFEINIT);
    // The fragment range starts here, at internal id 17.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_active, LAYOUT_FRAGACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_ble_setting, LAYOUT_FRAGBLESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_bound_watch, LAYOUT_FRAGBOUNDWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_calibration, LAYOUT_FRAGCALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_calibration_data, LAYOUT_FRAGCALIBRATIONDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_car_detail, LAYOUT_FRAGCARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_car_garage, LAYOUT_FRAGCARGARAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_car_main, LAYOUT_FRAGCARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_change_device, LAYOUT_FRAGCHANGEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_check_login_mobile, LAYOUT_FRAGCHECKLOGINMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_create_pwd, LAYOUT_FRAGCREATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_current_mobile, LAYOUT_FRAGCURRENTMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_feed_back, LAYOUT_FRAGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_forget_pwd, LAYOUT_FRAGFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_login_by_pwd, LAYOUT_FRAGLOGINBYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_login_by_sms, LAYOUT_FRAGLOGINBYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_message, LAYOUT_FRAGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_mine, LAYOUT_FRAGMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_modify_email, LAYOUT_FRAGMODIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_modify_id, LAYOUT_FRAGMODIFYID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_modify_license, LAYOUT_FRAGMODIFYLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_modify_mobile, LAYOUT_FRAGMODIFYMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_modify_ven, LAYOUT_FRAGMODIFYVEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_perfect_info, LAYOUT_FRAGPERFECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_register, LAYOUT_FRAGREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_register_car, LAYOUT_FRAGREGISTERCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_reset_lock, LAYOUT_FRAGRESETLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_reset_lock_again, LAYOUT_FRAGRESETLOCKAGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_set_lock, LAYOUT_FRAGSETLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_set_lock_again, LAYOUT_FRAGSETLOCKAGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_setting, LAYOUT_FRAGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_share_key, LAYOUT_FRAGSHAREKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_share_list, LAYOUT_FRAGSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_shared_control_setting, LAYOUT_FRAGSHAREDCONTROLSETTING);
    // frag_shared_key_detail maps to 51, the first id sent to the second helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_shared_key_detail, LAYOUT_FRAGSHAREDKEYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_shared_setting, LAYOUT_FRAGSHAREDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_switch_car, LAYOUT_FRAGSWITCHCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_user_info, LAYOUT_FRAGUSERINFO);
    // Registered like the frag_ layouts, as internal id 55.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera2_basic, LAYOUT_FRAGMENTCAMERA2BASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calibration_edit, LAYOUT_VIEWCALIBRATIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_car_card, LAYOUT_VIEWCARCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_car_state_v2, LAYOUT_VIEWCARSTATEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_car_register, LAYOUT_VIEWCARDCARREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_control, LAYOUT_VIEWCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_activity_tab_host, LAYOUT_VIEWHOMEACTIVITYTABHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message_item, LAYOUT_VIEWMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mobile_edit, LAYOUT_VIEWMOBILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_modify_mobile_header, LAYOUT_VIEWMODIFYMOBILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_password_edit, LAYOUT_VIEWPASSWORDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shared_key_card, LAYOUT_VIEWSHAREDKEYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_text_image, LAYOUT_VIEWTEXTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_two_text, LAYOUT_VIEWTWOTEXT);
  }

  /**
   * Builds bindings for internal ids 1 through 50. Each case compares the tag with the single
   * string that layout's root is expected to carry and constructs the binding only on a match.
   * Putting the constant string on the left means a tag of any type is compared without error,
   * because String.equals returns false for a non-String argument.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder calls this only with ids from 1 to 50. Any other id matches no case and
    // reaches the null return at the end.
    switch(internalId) {
      // Worked example: R.layout.activity_check_pattern_lock is looked up as internal id 1, and (1
      // - 1) / 50 = 0 routes it to this helper. A root tagged
      // "layout/activity_check_pattern_lock_0" then yields an ActivityCheckPatternLockBindingImpl.
      case  LAYOUT_ACTIVITYCHECKPATTERNLOCK: {
        // Exactly one tag string is accepted for each layout. A tag left by any other layout, even
        // one with a similar name, fails this test.
        if ("layout/activity_check_pattern_lock_0".equals(tag)) {
          // A new binding is constructed on every call and nothing is cached here, so two calls on
          // the same view give two separate binding objects.
          return new ActivityCheckPatternLockBindingImpl(component, view);
        }
        // A wrong tag ends in an exception rather than a null result. The message names the layout
        // and includes the tag that was actually received.
        throw new IllegalArgumentException("The tag for activity_check_pattern_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYH5: {
        if ("layout/activity_h5_0".equals(tag)) {
          return new ActivityH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAFESETTING: {
        if ("layout/activity_safe_setting_0".equals(tag)) {
          return new ActivitySafeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_safe_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSVERIFY: {
        if ("layout/activity_sms_verify_0".equals(tag)) {
          return new ActivitySmsVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERSION: {
        if ("layout/activity_version_0".equals(tag)) {
          return new ActivityVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_version is invalid. Received: " + tag);
      }
      // First dialog case, internal id 9. From here on, every case follows the same pattern of one
      // tag check, then construction or a throw.
      case  LAYOUT_DIALOGBOTTOMEXIT: {
        if ("layout/dialog_bottom_exit_0".equals(tag)) {
          return new DialogBottomExitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMMENU: {
        if ("layout/dialog_bottom_menu_0".equals(tag)) {
          return new DialogBottomMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCAPTCHA: {
        if ("layout/dialog_captcha_0".equals(tag)) {
          return new DialogCaptchaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_captcha is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCMDFAILED: {
        if ("layout/dialog_cmd_failed_0".equals(tag)) {
          return new DialogCmdFailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cmd_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCMDSUCCEED: {
        if ("layout/dialog_cmd_succeed_0".equals(tag)) {
          return new DialogCmdSucceedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cmd_succeed is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGLOBALLOADING: {
        if ("layout/dialog_global_loading_0".equals(tag)) {
          return new DialogGlobalLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_global_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMIND: {
        if ("layout/dialog_remind_0".equals(tag)) {
          return new DialogRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAFEINIT: {
        if ("layout/dialog_safe_init_0".equals(tag)) {
          return new DialogSafeInitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_safe_init is invalid. Received: " + tag);
      }
      // First fragment case, internal id 17.
      case  LAYOUT_FRAGACTIVE: {
        if ("layout/frag_active_0".equals(tag)) {
          return new FragActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_active is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGBLESETTING: {
        if ("layout/frag_ble_setting_0".equals(tag)) {
          return new FragBleSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_ble_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGBOUNDWATCH: {
        if ("layout/frag_bound_watch_0".equals(tag)) {
          return new FragBoundWatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_bound_watch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCALIBRATION: {
        if ("layout/frag_calibration_0".equals(tag)) {
          return new FragCalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_calibration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCALIBRATIONDATA: {
        if ("layout/frag_calibration_data_0".equals(tag)) {
          return new FragCalibrationDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_calibration_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCARDETAIL: {
        if ("layout/frag_car_detail_0".equals(tag)) {
          return new FragCarDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_car_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCARGARAGE: {
        if ("layout/frag_car_garage_0".equals(tag)) {
          return new FragCarGarageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_car_garage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCARMAIN: {
        if ("layout/frag_car_main_0".equals(tag)) {
          return new FragCarMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_car_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCHANGEDEVICE: {
        if ("layout/frag_change_device_0".equals(tag)) {
          return new FragChangeDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_change_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCHECKLOGINMOBILE: {
        if ("layout/frag_check_login_mobile_0".equals(tag)) {
          return new FragCheckLoginMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_check_login_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCREATEPWD: {
        if ("layout/frag_create_pwd_0".equals(tag)) {
          return new FragCreatePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_create_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCURRENTMOBILE: {
        if ("layout/frag_current_mobile_0".equals(tag)) {
          return new FragCurrentMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_current_mobile is invalid. Received: " + tag);
      }
      // Internal id 29. The layout name frag_feed_back has an underscore inside, so the expected
      // tag is "layout/frag_feed_back_0" and not a run-together form.
      case  LAYOUT_FRAGFEEDBACK: {
        if ("layout/frag_feed_back_0".equals(tag)) {
          return new FragFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGFORGETPWD: {
        if ("layout/frag_forget_pwd_0".equals(tag)) {
          return new FragForgetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_forget_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGLOGINBYPWD: {
        if ("layout/frag_login_by_pwd_0".equals(tag)) {
          return new FragLoginByPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_login_by_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGLOGINBYSMS: {
        if ("layout/frag_login_by_sms_0".equals(tag)) {
          return new FragLoginBySmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_login_by_sms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMESSAGE: {
        if ("layout/frag_message_0".equals(tag)) {
          return new FragMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMINE: {
        if ("layout/frag_mine_0".equals(tag)) {
          return new FragMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMODIFYEMAIL: {
        if ("layout/frag_modify_email_0".equals(tag)) {
          return new FragModifyEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_modify_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMODIFYID: {
        if ("layout/frag_modify_id_0".equals(tag)) {
          return new FragModifyIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_modify_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMODIFYLICENSE: {
        if ("layout/frag_modify_license_0".equals(tag)) {
          return new FragModifyLicenseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_modify_license is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMODIFYMOBILE: {
        if ("layout/frag_modify_mobile_0".equals(tag)) {
          return new FragModifyMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_modify_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMODIFYVEN: {
        if ("layout/frag_modify_ven_0".equals(tag)) {
          return new FragModifyVenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_modify_ven is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGPERFECTINFO: {
        if ("layout/frag_perfect_info_0".equals(tag)) {
          return new FragPerfectInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_perfect_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGREGISTER: {
        if ("layout/frag_register_0".equals(tag)) {
          return new FragRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGREGISTERCAR: {
        if ("layout/frag_register_car_0".equals(tag)) {
          return new FragRegisterCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_register_car is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGRESETLOCK: {
        if ("layout/frag_reset_lock_0".equals(tag)) {
          return new FragResetLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_reset_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGRESETLOCKAGAIN: {
        if ("layout/frag_reset_lock_again_0".equals(tag)) {
          return new FragResetLockAgainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_reset_lock_again is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSETLOCK: {
        if ("layout/frag_set_lock_0".equals(tag)) {
          return new FragSetLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_set_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSETLOCKAGAIN: {
        if ("layout/frag_set_lock_again_0".equals(tag)) {
          return new FragSetLockAgainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_set_lock_again is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSETTING: {
        if ("layout/frag_setting_0".equals(tag)) {
          return new FragSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSHAREKEY: {
        if ("layout/frag_share_key_0".equals(tag)) {
          return new FragShareKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_share_key is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSHARELIST: {
        if ("layout/frag_share_list_0".equals(tag)) {
          return new FragShareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_share_list is invalid. Received: " + tag);
      }
      // Internal id 50, the last id handled in this helper. (50 - 1) / 50 = 0 keeps it here.
      case  LAYOUT_FRAGSHAREDCONTROLSETTING: {
        if ("layout/frag_shared_control_setting_0".equals(tag)) {
          return new FragSharedControlSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_shared_control_setting is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case above.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 through 68, using the same tag check and exception per
   * case as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids from 1 to 50 have no case in this switch and fall through to the null return.
    switch(internalId) {
      // Worked example: frag_shared_key_detail is internal id 51, and (51 - 1) / 50 = 1 routes it
      // here.
      case  LAYOUT_FRAGSHAREDKEYDETAIL: {
        if ("layout/frag_shared_key_detail_0".equals(tag)) {
          return new FragSharedKeyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_shared_key_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSHAREDSETTING: {
        if ("layout/frag_shared_setting_0".equals(tag)) {
          return new FragSharedSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_shared_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSWITCHCAR: {
        if ("layout/frag_switch_car_0".equals(tag)) {
          return new FragSwitchCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_switch_car is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGUSERINFO: {
        if ("layout/frag_user_info_0".equals(tag)) {
          return new FragUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_user_info is invalid. Received: " + tag);
      }
      // Internal id 55, the fragment_camera2_basic layout, whose expected tag carries the full
      // "fragment_" prefix.
      case  LAYOUT_FRAGMENTCAMERA2BASIC: {
        if ("layout/fragment_camera2_basic_0".equals(tag)) {
          return new FragmentCamera2BasicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera2_basic is invalid. Received: " + tag);
      }
      // First view-layout case, internal id 56.
      case  LAYOUT_VIEWCALIBRATIONEDIT: {
        if ("layout/view_calibration_edit_0".equals(tag)) {
          return new ViewCalibrationEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_calibration_edit is invalid. Received: " + tag);
      }
      // view_car_card (57) and view_card_car_register (59) differ only slightly in name, but each
      // accepts only its own tag string, so one cannot be bound as the other.
      case  LAYOUT_VIEWCARCARD: {
        if ("layout/view_car_card_0".equals(tag)) {
          return new ViewCarCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_car_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARSTATEV2: {
        if ("layout/view_car_state_v2_0".equals(tag)) {
          return new ViewCarStateV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_car_state_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARDCARREGISTER: {
        if ("layout/view_card_car_register_0".equals(tag)) {
          return new ViewCardCarRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_car_register is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTROL: {
        if ("layout/view_control_0".equals(tag)) {
          return new ViewControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_control is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMEACTIVITYTABHOST: {
        if ("layout/view_home_activity_tab_host_0".equals(tag)) {
          return new ViewHomeActivityTabHostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_activity_tab_host is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMESSAGEITEM: {
        if ("layout/view_message_item_0".equals(tag)) {
          return new ViewMessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_message_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMOBILEEDIT: {
        if ("layout/view_mobile_edit_0".equals(tag)) {
          return new ViewMobileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mobile_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMODIFYMOBILEHEADER: {
        if ("layout/view_modify_mobile_header_0".equals(tag)) {
          return new ViewModifyMobileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_modify_mobile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPASSWORDEDIT: {
        if ("layout/view_password_edit_0".equals(tag)) {
          return new ViewPasswordEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_password_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHAREDKEYCARD: {
        if ("layout/view_shared_key_card_0".equals(tag)) {
          return new ViewSharedKeyCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shared_key_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTEXTIMAGE: {
        if ("layout/view_text_image_0".equals(tag)) {
          return new ViewTextImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_text_image is invalid. Received: " + tag);
      }
      // Internal id 68, the highest case. (68 - 1) / 50 = 1 keeps it in this helper.
      case  LAYOUT_VIEWTWOTEXT: {
        if ("layout/view_two_text_0".equals(tag)) {
          return new ViewTwoTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_two_text is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case above.
    return null;
  }

  /**
   * Returns a new list on every call, holding two freshly created mappers: the one from the data
   * binding library's base adapters and the one from the library package. Layouts and property ids
   * that are not listed in this class's tables can then be looked up through those mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quariria.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single-root binding. An unregistered layoutId gives null, a registered layout whose
   * root has no tag throws RuntimeException, and every other request goes to the helper chosen by
   * block.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layoutId that was never put in the table. The check below
    // turns that into a null result.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other layouts
      // are never asked for a tag by this method.
      Object tag = view.getTag();
      if (tag == null) {
        // Reported before dispatch, with a message about the missing tag. The helpers only report
        // a tag that does not match.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched to helper methods in blocks of 50 ids.
      switch((internalId - 1) / 50) {
        // Ids 1 to 50 give a quotient of 0. For example, frag_message is id 33, and (33 - 1) / 50
        // = 0.
        case  0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 68 give a quotient of 1. For example, view_two_text is id 68, and (68 - 1) /
        // 50 = 1.
        case  1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for any layoutId not in INTERNAL_LAYOUT_ID_LOOKUP. With the highest id at 68, no
    // quotient other than 0 or 1 can occur.
    return null;
  }

  /**
   * Returns the name of a bindable property id. Id 0 gives "_all", and an id missing from
   * InnerBrLookup gives null, because SparseArray.get returns null when no default is passed.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Runs the reverse lookup, from a root view tag to the R.layout id, and returns 0 whenever the
   * tag is not known.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 at once. Throughout this class, 0 means "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so an unknown tag is turned into 0
    // first. For example, "layout/frag_mine_0" yields R.layout.frag_mine, while
    // "layout/frag_mine_1" yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant of getDataBinder that takes several root views. A null or empty array returns null, as
   * does a layout not registered here, and a first root without a tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId <= 0) {
      return null;
    }
    // Only the first root's tag is examined. The other views in the array are not looked at.
    Object tag = views[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Maps bindable property ids to their names. Because this is a nested class, its static block
   * runs only the first time sKeys is used, so the table is built on first use rather than when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 120 covers the 119 entries below, ids 0 through 118.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(120);

    static {
      // Id 0 holds "_all", the name the data binding library uses to mean that every property of
      // an object changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "lengthText");
      sKeys.put(2, "licenseNo");
      sKeys.put(3, "select");
      sKeys.put(4, "newDevice");
      sKeys.put(5, "feedContent");
      sKeys.put(6, "idCard");
      sKeys.put(7, "smsCode");
      sKeys.put(8, "hasSelected");
      sKeys.put(9, "rightText");
      sKeys.put(10, "password");
      sKeys.put(11, "vin");
      sKeys.put(12, "expirationRemind");
      sKeys.put(13, "editCount");
      sKeys.put(14, "hasShownIcon");
      sKeys.put(15, "lockRightText");
      sKeys.put(16, "hasFindCar");
      sKeys.put(17, "timeDown");
      sKeys.put(18, "bottomRightDoorClose");
      sKeys.put(19, "editText");
      sKeys.put(20, "version");
      sKeys.put(21, "isLoading");
      sKeys.put(22, "translationX");
      sKeys.put(23, "phone");
      sKeys.put(24, "checkAgreement");
      sKeys.put(25, "showDelete");
      sKeys.put(26, "showPwd");
      sKeys.put(27, "breathable");
      sKeys.put(28, "pwd");
      sKeys.put(29, "activeSubTitle");
      sKeys.put(30, "purchaseDate");
      sKeys.put(31, "activeTitle");
      sKeys.put(32, "fitStatus");
      sKeys.put(33, "showLoading");
      sKeys.put(34, "usingState");
      sKeys.put(35, "topRightDoorClose");
      sKeys.put(36, "carOwner");
      sKeys.put(37, "sms");
      sKeys.put(38, "frontHatchClose");
      sKeys.put(39, "startTime");
      sKeys.put(40, "email");
      // Ids are not sorted by name. data9 is 41, data1 is 52 and data10 is 57, so any code that
      // needs a name must look it up by number and never assume its position.
      sKeys.put(41, "data9");
      sKeys.put(42, "data8");
      sKeys.put(43, "data7");
      sKeys.put(44, "topLeftWindowClosed");
      sKeys.put(45, "data6");
      sKeys.put(46, "data5");
      sKeys.put(47, "data4");
      sKeys.put(48, "data3");
      sKeys.put(49, "keyEntity");
      sKeys.put(50, "sex");
      sKeys.put(51, "data2");
      sKeys.put(52, "data1");
      sKeys.put(53, "venNo");
      sKeys.put(54, "hintText");
      sKeys.put(55, "allDoor");
      sKeys.put(56, "itemData");
      sKeys.put(57, "data10");
      sKeys.put(58, "showPassword");
      sKeys.put(59, "data12");
      sKeys.put(60, "endTime");
      sKeys.put(61, "data11");
      sKeys.put(62, "topRightWindowClosed");
      sKeys.put(63, "data14");
      sKeys.put(64, "data13");
      sKeys.put(65, "isRegister");
      sKeys.put(66, "shareStatus");
      sKeys.put(67, "data15");
      sKeys.put(68, "carEntity");
      sKeys.put(69, "labelText");
      sKeys.put(70, "vinNo");
      sKeys.put(71, "showPairCode");
      sKeys.put(72, "allSelect");
      sKeys.put(73, "newMobile");
      sKeys.put(74, "hasSendSms");
      sKeys.put(75, "isOwner");
      sKeys.put(76, "hasNewMsg");
      sKeys.put(77, "warning");
      sKeys.put(78, "chargingPlugLocked");
      sKeys.put(79, "ven");
      sKeys.put(80, "cacheSize");
      sKeys.put(81, "skylightClosed");
      sKeys.put(82, "license");
      sKeys.put(83, "hasCentral");
      sKeys.put(84, "sendSms");
      sKeys.put(85, "pairCode");
      sKeys.put(86, "trunkClose");
      sKeys.put(87, "bottomLeftDoorClose");
      sKeys.put(88, "leftText");
      sKeys.put(89, "name");
      sKeys.put(90, "bottomLeftWindowClosed");
      sKeys.put(91, "loginMobile");
      sKeys.put(92, "birthday");
      sKeys.put(93, "venText");
      sKeys.put(94, "cards");
      sKeys.put(95, "clickHandler");
      sKeys.put(96, "authSetting");
      sKeys.put(97, "logoutRightText");
      sKeys.put(98, "pwdAgain");
      sKeys.put(99, "times");
      // Names are stored exactly as written, underscores included. "action_description" is
      // returned in that exact form.
      sKeys.put(100, "action_description");
      sKeys.put(101, "hasWindow");
      sKeys.put(102, "btnText");
      sKeys.put(103, "mobile");
      sKeys.put(104, "centralLocked");
      sKeys.put(105, "mobileNo");
      sKeys.put(106, "env");
      sKeys.put(107, "hasTrunk");
      sKeys.put(108, "succeed");
      sKeys.put(109, "showNetStatus");
      sKeys.put(110, "editModel");
      sKeys.put(111, "keyNum");
      sKeys.put(112, "topLeftDoorClose");
      sKeys.put(113, "time");
      sKeys.put(114, "bottomRightWindowClosed");
      sKeys.put(115, "remindMsg");
      sKeys.put(116, "rightBtnEnable");
      sKeys.put(117, "mark");
      // Highest registered id. Any larger id makes convertBrIdToString return null.
      sKeys.put(118, "remarks");
    }
  }

  /**
   * Maps each root-view tag to its R.layout id, the reverse of what getDataBinder does. Every tag
   * here is the same string the helper switches compare against, so a tag that getLayoutId accepts
   * leads to a layout whose binding getDataBinder builds for that same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per layout, 68 in all, matching the 68 layouts registered in
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // The fully qualified R here is the same class as the unqualified R in the outer lookup,
      // since both resolve to this file's own package. A round trip therefore holds: tag, then
      // resource id, then internal id.
      sKeys.put("layout/activity_check_pattern_lock_0", com.quariria.fawcar.digitalkey.R.layout.activity_check_pattern_lock);
      sKeys.put("layout/activity_guide_0", com.quariria.fawcar.digitalkey.R.layout.activity_guide);
      sKeys.put("layout/activity_h5_0", com.quariria.fawcar.digitalkey.R.layout.activity_h5);
      sKeys.put("layout/activity_help_0", com.quariria.fawcar.digitalkey.R.layout.activity_help);
      sKeys.put("layout/activity_home_0", com.quariria.fawcar.digitalkey.R.layout.activity_home);
      sKeys.put("layout/activity_safe_setting_0", com.quariria.fawcar.digitalkey.R.layout.activity_safe_setting);
      sKeys.put("layout/activity_sms_verify_0", com.quariria.fawcar.digitalkey.R.layout.activity_sms_verify);
      sKeys.put("layout/activity_version_0", com.quariria.fawcar.digitalkey.R.layout.activity_version);
      sKeys.put("layout/dialog_bottom_exit_0", com.quariria.fawcar.digitalkey.R.layout.dialog_bottom_exit);
      sKeys.put("layout/dialog_bottom_menu_0", com.quariria.fawcar.digitalkey.R.layout.dialog_bottom_menu);
      sKeys.put("layout/dialog_captcha_0", com.quariria.fawcar.digitalkey.R.layout.dialog_captcha);
      sKeys.put("layout/dialog_cmd_failed_0", com.quariria.fawcar.digitalkey.R.layout.dialog_cmd_failed);
      sKeys.put("layout/dialog_cmd_succeed_0", com.quariria.fawcar.digitalkey.R.layout.dialog_cmd_succeed);
      sKeys.put("layout/dialog_global_loading_0", com.quariria.fawcar.digitalkey.R.layout.dialog_global_loading);
      sKeys.put("layout/dialog_remind_0", com.quariria.fawcar.digitalkey.R.layout.dialog_remind);
      sKeys.put("layout/dialog_safe_init_0", com.quariria.fawcar.digitalkey.R.layout.dialog_safe_init);
      sKeys.put("layout/frag_active_0", com.quariria.fawcar.digitalkey.R.layout.frag_active);
      sKeys.put("layout/frag_ble_setting_0", com.quariria.fawcar.digitalkey.R.layout.frag_ble_setting);
      sKeys.put("layout/frag_bound_watch_0", com.quariria.fawcar.digitalkey.R.layout.frag_bound_watch);
      sKeys.put("layout/frag_calibration_0", com.quariria.fawcar.digitalkey.R.layout.frag_calibration);
      sKeys.put("layout/frag_calibration_data_0", com.quariria.fawcar.digitalkey.R.layout.frag_calibration_data);
      sKeys.put("layout/frag_car_detail_0", com.quariria.fawcar.digitalkey.R.layout.frag_car_detail);
      sKeys.put("layout/frag_car_garage_0", com.quariria.fawcar.digitalkey.R.layout.frag_car_garage);
      sKeys.put("layout/frag_car_main_0", com.quariria.fawcar.digitalkey.R.layout.frag_car_main);
      sKeys.put("layout/frag_change_device_0", com.quariria.fawcar.digitalkey.R.layout.frag_change_device);
      sKeys.put("layout/frag_check_login_mobile_0", com.quariria.fawcar.digitalkey.R.layout.frag_check_login_mobile);
      sKeys.put("layout/frag_create_pwd_0", com.quariria.fawcar.digitalkey.R.layout.frag_create_pwd);
      sKeys.put("layout/frag_current_mobile_0", com.quariria.fawcar.digitalkey.R.layout.frag_current_mobile);
      sKeys.put("layout/frag_feed_back_0", com.quariria.fawcar.digitalkey.R.layout.frag_feed_back);
      sKeys.put("layout/frag_forget_pwd_0", com.quariria.fawcar.digitalkey.R.layout.frag_forget_pwd);
      sKeys.put("layout/frag_login_by_pwd_0", com.quariria.fawcar.digitalkey.R.layout.frag_login_by_pwd);
      sKeys.put("layout/frag_login_by_sms_0", com.quariria.fawcar.digitalkey.R.layout.frag_login_by_sms);
      sKeys.put("layout/frag_message_0", com.quariria.fawcar.digitalkey.R.layout.frag_message);
      sKeys.put("layout/frag_mine_0", com.quariria.fawcar.digitalkey.R.layout.frag_mine);
      sKeys.put("layout/frag_modify_email_0", com.quariria.fawcar.digitalkey.R.layout.frag_modify_email);
      sKeys.put("layout/frag_modify_id_0", com.quariria.fawcar.digitalkey.R.layout.frag_modify_id);
      sKeys.put("layout/frag_modify_license_0", com.quariria.fawcar.digitalkey.R.layout.frag_modify_license);
      sKeys.put("layout/frag_modify_mobile_0", com.quariria.fawcar.digitalkey.R.layout.frag_modify_mobile);
      sKeys.put("layout/frag_modify_ven_0", com.quariria.fawcar.digitalkey.R.layout.frag_modify_ven);
      sKeys.put("layout/frag_perfect_info_0", com.quariria.fawcar.digitalkey.R.layout.frag_perfect_info);
      sKeys.put("layout/frag_register_0", com.quariria.fawcar.digitalkey.R.layout.frag_register);
      sKeys.put("layout/frag_register_car_0", com.quariria.fawcar.digitalkey.R.layout.frag_register_car);
      sKeys.put("layout/frag_reset_lock_0", com.quariria.fawcar.digitalkey.R.layout.frag_reset_lock);
      sKeys.put("layout/frag_reset_lock_again_0", com.quariria.fawcar.digitalkey.R.layout.frag_reset_lock_again);
      sKeys.put("layout/frag_set_lock_0", com.quariria.fawcar.digitalkey.R.layout.frag_set_lock);
      sKeys.put("layout/frag_set_lock_again_0", com.quariria.fawcar.digitalkey.R.layout.frag_set_lock_again);
      sKeys.put("layout/frag_setting_0", com.quariria.fawcar.digitalkey.R.layout.frag_setting);
      sKeys.put("layout/frag_share_key_0", com.quariria.fawcar.digitalkey.R.layout.frag_share_key);
      sKeys.put("layout/frag_share_list_0", com.quariria.fawcar.digitalkey.R.layout.frag_share_list);
      sKeys.put("layout/frag_shared_control_setting_0", com.quariria.fawcar.digitalkey.R.layout.frag_shared_control_setting);
      sKeys.put("layout/frag_shared_key_detail_0", com.quariria.fawcar.digitalkey.R.layout.frag_shared_key_detail);
      sKeys.put("layout/frag_shared_setting_0", com.quariria.fawcar.digitalkey.R.layout.frag_shared_setting);
      sKeys.put("layout/frag_switch_car_0", com.quariria.fawcar.digitalkey.R.layout.frag_switch_car);
      sKeys.put("layout/frag_user_info_0", com.quariria.fawcar.digitalkey.R.layout.frag_user_info);
      // Tag for internal id 55. It keeps the full "fragment_" prefix, exactly as the helper
      // expects it.
      sKeys.put("layout/fragment_camera2_basic_0", com.quariria.fawcar.digitalkey.R.layout.fragment_camera2_basic);
      sKeys.put("layout/view_calibration_edit_0", com.quariria.fawcar.digitalkey.R.layout.view_calibration_edit);
      sKeys.put("layout/view_car_card_0", com.quariria.fawcar.digitalkey.R.layout.view_car_card);
      sKeys.put("layout/view_car_state_v2_0", com.quariria.fawcar.digitalkey.R.layout.view_car_state_v2);
      sKeys.put("layout/view_card_car_register_0", com.quariria.fawcar.digitalkey.R.layout.view_card_car_register);
      sKeys.put("layout/view_control_0", com.quariria.fawcar.digitalkey.R.layout.view_control);
      sKeys.put("layout/view_home_activity_tab_host_0", com.quariria.fawcar.digitalkey.R.layout.view_home_activity_tab_host);
      sKeys.put("layout/view_message_item_0", com.quariria.fawcar.digitalkey.R.layout.view_message_item);
      sKeys.put("layout/view_mobile_edit_0", com.quariria.fawcar.digitalkey.R.layout.view_mobile_edit);
      sKeys.put("layout/view_modify_mobile_header_0", com.quariria.fawcar.digitalkey.R.layout.view_modify_mobile_header);
      sKeys.put("layout/view_password_edit_0", com.quariria.fawcar.digitalkey.R.layout.view_password_edit);
      sKeys.put("layout/view_shared_key_card_0", com.quariria.fawcar.digitalkey.R.layout.view_shared_key_card);
      sKeys.put("layout/view_text_image_0", com.quariria.fawcar.digitalkey.R.layout.view_text_image);
      // Last entry. Adding a layout needs a matching entry here, in INTERNAL_LAYOUT_ID_LOOKUP, and
      // in the helper that owns its block, or the lookups in the two directions stop agreeing.
      sKeys.put("layout/view_two_text_0", com.quariria.fawcar.digitalkey.R.layout.view_two_text);
    }
  }
}
