/*
 * Collects the inputs for sharing a car key with another phone number and submits them through
 * SharedKeyViewModel. On view creation it selects the first shareable car and sets default labels,
 * then wires click handlers for car choice, permission setting, end time and the contact picker.
 * Results come back through onActivityResult: a contact pick fills the name and phone from the
 * contacts provider, and any other OK result is read as the permission-setting screen's choice.
 * The title bar's right action goes on only when the phone field holds 11 characters, and then a
 * confirmation dialog pushes the remark and permission into the view model and calls share().
 * Observers close the activity on a true share result and show a notice dialog when the failure
 * flag is true.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.garage.KeyPermission;
import com.quariria.fawcar.digitalkey.business.garage.viewmodel.SharedKeyViewModel;
import com.quariria.fawcar.digitalkey.custom.DKDate;
import com.quariria.fawcar.digitalkey.databinding.FragShareKeyBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.util.ScrollEditView;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.impl.TextWatcherImpl;
import com.quariria.library.permission.PermissionManager;
import com.quariria.library.permission.PermissionResultAction;
import com.quariria.library.permission.Permissions;
import com.quariria.library.utils.FragmentOps;
import com.quariria.library.utils.SystemOps;
import com.quariria.library.utils.UiOps;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ShareKeyFragment extends BaseFragment<FragShareKeyBinding, SharedKeyViewModel> implements View.OnClickListener {

    public static String TAG = "SharedKeyDetailFragment";
    /**
     * Request code used when launching the system contact picker, and onActivityResult uses it to
     * tell a contact result from any other result.
     */
    public static int PHONE_NUM_REQUEST = 1;
    /**
     * Given to setTargetFragment for the setting screen, and onActivityResult never compares
     * against it: every non-contact OK result is handled as a setting result.
     */
    public static int SETTING_REQUEST = 2;
    /**
     * Share level: 1 means partial key functions and 2 means the full key (the default). It is
     * sent to the setting screen and mapped to a permission mask by getKeyPermission.
     */
    public int sharePermission = 2;
    /**
     * Column flags for the time picker's setType in year, month, day, hour, minute, second order,
     * so only the seconds column is hidden.
     */
    private boolean[] showMode = {true, true, true, true, true,false};

    @Override
    protected int getLayoutId() {
        return R.layout.frag_share_key;
    }

    @Override
    protected void initData() {
        // The arguments are the activity's intent extras. getInt yields 0, equal to
        // ENTER_FROM_HOME, when the key is absent.
        if (getArguments() != null) {
            viewModel.setEnterFrom(getArguments().getInt(ShareKeyActivity.KEY_ENTER_FROM));
        }
    }

    @Override
    protected void initViewModel() {
        // Scoped to this fragment rather than the activity, so the view model lives and dies with
        // this screen.
        viewModel = ViewModelProviders.of(this).get(SharedKeyViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // Only a non-null true result closes the host activity, and false or null leaves the form
        // open for another attempt.
        viewModel.getSharedResultLiveData().observe(this, result -> {
            if (result != null && result) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        viewModel.getShareFailedLiveData().observe(this,isShowFailed->{
            if(isShowFailed!=null&&isShowFailed){
                showShareFailedDialog();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScrollEditView.changeScrollView(getActivity(), binding.scrollView);
        // setData runs first so a default car entity is already chosen when the share handler
        // later reads its VIN for analytics.
        setData();
        setListener();
    }


    /**
     * Defaults to index 0 of the share car list and of getSharedLicenses, treating the two lists
     * as index-aligned, as showSelectCar also does. With exactly one car, the right-side indicator
     * of the car row is hidden, and setListener gives that row no click handler. The full-key
     * label matches sharePermission's default of 2, and the remark counter starts at 0/255.
     */
    private void setData() {
        if (viewModel.getShareCarList() != null && viewModel.getShareCarList().size() > 0) {
            viewModel.setCarEntity(viewModel.getShareCarList().get(0));
            binding.setLicense(viewModel.getSharedLicenses().get(0));
            if (viewModel.getShareCarList().size() == 1) {
                binding.txtAuthCar.setShowRightRes(false);
            }
        }
        binding.setEndTime(viewModel.getShownEndDate());
        binding.setAuthSetting("完整钥匙");
        binding.setEditCount("0/255");
    }

    private void setListener() {
        setPhoneEditListener();
        setRemarkEdit();
        // The car row is clickable only when there are at least two cars to choose between.
        binding.txtAuthCar.setOnClickListener(viewModel.getShareCarList() != null && viewModel.getShareCarList().size() > 1 ? this : null);
        binding.txtShareSetting.setOnClickListener(this);
        binding.txtEndTime.setOnClickListener(this);
        binding.imgContact.setOnClickListener(this);
        binding.titleBar.setRightClickListener(view -> {
            // Any length other than 11 does nothing silently. The number is stored as the
            // recipient before the dialog is built, because the dialog text reads it from the view
            // model.
            if (binding.getPhone().length() == 11) {
                viewModel.setRecMobile(binding.getPhone());
                showShareDialog();
                FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_SHARE_KEY,
                        new AnalyticsValue()
                                .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                                .put(AnalyticsConstants.KEY_VIN, viewModel.getCarEntity().getVinNo())
                );
            }
        });
    }

    private void setPhoneEditListener() {
        binding.editPhone.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Keeps the cursor at the end after every change, including when a contact pick
                // rewrites the text. Clearing the field also clears the contact name in both the
                // view model and the binding.
                binding.editPhone.setSelection(s.length());
                if (s.length() == 0) {
                    viewModel.setName("");
                    binding.setName("");
                }
            }
        });
    }

    private void setRemarkEdit() {
        binding.remarks.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                int length = s.length();
                // For example, 12 characters gives "12/255". This watcher only displays the count.
                binding.setEditCount(String.valueOf(length).concat("/255"));
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHONE_NUM_REQUEST) {
               if (getActivity() == null) {
                    return;
                }
                ContentResolver reContentResolverol = getActivity().getContentResolver();
                Uri contactData = data.getData();
                if (null == contactData) {
                    return;
                }
                Cursor cursor = reContentResolverol.query(contactData, null, null, null, null);
                try {
                    if (cursor != null) {
                        // moveToFirst's result is not checked, so on an empty cursor the following
                        // read throws and ends in the catch below, which shows the retry toast.
                        cursor.moveToFirst();
                        // The display name is stored first, and processContactPhone compares it
                        // with the chosen number to decide whether to show it.
                        String contractName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        viewModel.setName(contractName);
                        processContactPhone(cursor);
                    }
                } catch (Exception e) {
                    ToastUtil.showCenter("选择联系人失败，请重试");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                // The "select" extra defaults to 0, which matches neither branch, so the label
                // stays as it was while sharePermission becomes 0.
                sharePermission = data.getIntExtra("select",0);
                if(sharePermission==1)
                {
                    binding.setAuthSetting("部分钥匙功能");
                }
                if(sharePermission==2)
                {
                    binding.setAuthSetting("完整钥匙");
                }
                // Stores the mask returned by the setting screen, or 0 if absent. showShareDialog
                // overwrites it at send time with getKeyPermission(), which is derived from
                // sharePermission alone.
                viewModel.setKeyPermission(data.getLongExtra(KeyValue.KEY_PERMISSION_VALUE,0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before any picker, dialog or screen opens on top.
        SystemOps.hideSoftInput(getActivity());
        if (v.getId() == R.id.txt_auth_car) {
            showSelectCar();
        } else if (v.getId() == R.id.txt_share_setting) {
            startSetting();
        } else if (v.getId() == R.id.txt_end_time) {
            showEndTime();
        } else if (v.getId() == R.id.img_contact) {
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_SELECT_CONTACT,
                    new AnalyticsValue()
                            .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                    );
            startSystemContact();
        }
    }

    private void showSelectCar() {
        // options1 is the chosen row index and picks both the license label and the car entity
        // from the parallel lists. The guard checks that CarCache's car list is non-empty.
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            if (CarCache.getInstance().getCarList().size() > 0) {
                binding.setLicense(viewModel.getSharedLicenses().get(options1));
                viewModel.setCarEntity(viewModel.getShareCarList().get(options1));
            }
        }).build();
        pickerView.setPicker(viewModel.getSharedLicenses());
        pickerView.show();
    }

    private void showEndTime() {
        // Re-setting the current fields leaves seconds and milliseconds as they are, so the range
        // runs from now to the same month, day, hour and minute twenty years later.
        Calendar selectedDay = Calendar.getInstance(Locale.CHINA);
        selectedDay.set(selectedDay.get(Calendar.YEAR), selectedDay.get(Calendar.MONTH), selectedDay.get(Calendar.DAY_OF_MONTH), selectedDay.get(Calendar.HOUR_OF_DAY), selectedDay.get(Calendar.MINUTE));
        Calendar maxDay = Calendar.getInstance(Locale.CHINA);
        maxDay.set(selectedDay.get(Calendar.YEAR)+20, selectedDay.get(Calendar.MONTH), selectedDay.get(Calendar.DAY_OF_MONTH), selectedDay.get(Calendar.HOUR_OF_DAY), selectedDay.get(Calendar.MINUTE));
        TimePickerBuilder pickerView = new TimePickerBuilder(getActivity(), (date, v) -> {
            // Compared against the current millisecond, so a pick at the range's starting minute
            // can still be rejected, while any later minute is accepted.
            if (date.getTime() < System.currentTimeMillis()) {
                ToastUtil.showCenter("结束时间不能早于当前时间");
            } else {
                // The label uses a year-month-day hour:minute pattern, and the view model receives
                // raw epoch milliseconds.
                String showTime = DKDate.formatTime("yyyy年MM月dd日 HH:mm", date.getTime());
                binding.setEndTime(showTime);
                viewModel.setEndDate(date.getTime());
            }
        });
        pickerView.setType(showMode);
        pickerView.setCancelColor(Color.parseColor("#000000"));
        pickerView.setSubmitColor(Color.parseColor("#0ebeff"));
        pickerView.setSubmitText("完成");
        pickerView.setRangeDate(selectedDay, maxDay);
        pickerView.build().show();
        // After the picker is shown, its root container in the activity window gets a bottom
        // margin equal to the navigation bar height, and the submit button's text is set again.
        // This depends on outmost_container and btnSubmit being findable from the decor view.
        if (getActivity() != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.bottomMargin = UiOps.getNavigationBarHeight(getActivity());
            getActivity().getWindow().getDecorView().findViewById(R.id.outmost_container).setLayoutParams(params);
            Button cancel = getActivity().getWindow().getDecorView().findViewById(R.id.outmost_container).findViewById(R.id.btnSubmit);
            cancel.setText("完成");
        }
    }

    private void processContactPhone(Cursor cursor) {
        // A zero HAS_PHONE_NUMBER skips the phone lookup and leads to the no-number message.
        int hasNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
        List<String> phoneList = new ArrayList<>();
        if (hasNumber > 0) {
            // The picked row's _ID is used as CONTACT_ID to query every phone row of that contact.
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            if (getActivity() != null) {
                Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                if (phones != null) {
                    try {
                        if (phones.moveToFirst()) {
                            // Collects each NUMBER in cursor order, with duplicates kept.
                            while (!phones.isAfterLast()) {
                                phoneList.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                                phones.moveToNext();
                            }
                        }
                    } finally {
                        // Closed in finally, so the cursor is released even when a read throws.
                        if (!phones.isClosed()) {
                            phones.close();
                        }
                    }
                }
            }
        }

        // With several numbers, the user picks one from a dialog, and the chosen number becomes
        // the recipient and is echoed into the phone field. The name is blanked when it equals the
        // number, for example when the contact's display name is the number itself.
        if (phoneList.size() > 1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String[] phoneNums = new String[phoneList.size()];
            builder.setTitle("请选择一个号码").setItems(phoneList.toArray(phoneNums), (dialog, which) -> {
                viewModel.setRecMobile(phoneList.get(which));
                binding.setPhone(viewModel.getMobile());
                binding.setName(phoneList.get(which).equals(viewModel.getName())?"":viewModel.getName());
            }).create().show();
        } else if (phoneList.size() > 0) {
            viewModel.setRecMobile(phoneList.get(0));
            binding.setPhone(viewModel.getMobile());
            binding.setName(phoneList.get(0).equals(viewModel.getName())?"":viewModel.getName());
        } else {
            // Reported through the view model's toast LiveData rather than through ToastUtil.
            viewModel.getToastMessage().setValue("您选择的联系人没有号码");
        }
    }

    private void startSystemContact() {
        if (getActivity() == null) {
            return;
        }
        // With the contacts permission granted, the picker is started through the activity with
        // this fragment as the requester, so the result reaches onActivityResult here. Otherwise
        // the request goes through the host cast to BaseActivity, and a denial does nothing.
        if (PermissionManager.getInstance().hasPermission(getActivity(), Permissions.CONTACTS)) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            getActivity().startActivityFromFragment(this, intent, PHONE_NUM_REQUEST);
        } else {
            ((BaseActivity) getActivity()).applyPermission(getActivity(), Permissions.getContacts(), new PermissionResultAction() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, PHONE_NUM_REQUEST);
                }

                @Override
                public void onDenied(ArrayList<String> deniedList) {

                }
            });
        }
    }

    private void startSetting() {
        if (getActivity() == null) {
            return;
        }
        // The setting screen is added on top with the current sharePermission in its arguments.
        // setTargetFragment gives it this fragment as the target for its result.
        Fragment fragment = new SharedKeySettingFragment();
        Bundle data = new Bundle();
        data.putInt(KeyValue.KEY_SHARE_PERMISSION,sharePermission);
        fragment.setArguments(data);
        fragment.setTargetFragment(this,SETTING_REQUEST);
        FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment, SharedKeySettingFragment.TAG);
    }


    /**
     * 根据选择的希望权限，解析对应的权限内容
     */
    private long getKeyPermission() {
        // Only 1 maps to central-and-trunk, and 2, 0 or any other value gives PERMISSION_ALL.
        return (sharePermission == 1 ? KeyPermission.PERMISSION_CENTRAL_AND_TRUNK
                : KeyPermission.PERMISSION_ALL);
    }


    private void showShareDialog(){
        // The remark and the permission are read when the send button is clicked, so the values
        // shared are those at that moment.
        DialogInfo info = new DialogInfo.Builder(DialogType.EXECUTE,"dialog")
            .setTitleText("发送授权")
            .setNegativeText("取消")
            .setPositiveText("发送")
            .setDialogContext(getString(R.string.dialog_sure_share,viewModel.getMobile()))
            .setExecuteDialogFragmentCallBack(new ExecuteDialogFragmentCallBack() {
                @Override
                public void onPositiveBtnClick(String tag) {
                    // Sharing is skipped if the fragment is no longer attached to an activity.
                    if(getActivity()==null)return;
                    viewModel.setRemark(binding.getRemarks());
                    viewModel.setKeyPermission(getKeyPermission());
                    viewModel.share();
                }

                @Override
                public void onNegativeBtnClick(String tag) {

                }
            }).create();
        if (getActivity() != null) {
            DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(),info);
        }
    }

    private void showShareFailedDialog(){
        // Single-button notice that the recipient already has an authorized car with a frozen key.
        // The failure LiveData observer is what shows it.
        DialogInfo info = new DialogInfo.Builder(DialogType.SINGLE,"share")
                .setSingleText("知道了")
                .setDialogContext("您已给当前用户授权了车辆且钥匙已冻结，请申请解冻后再操作")
                .setTitleText("提示")
                .setSpaceAble(false)
                .create();
        if (getActivity() != null) {
            DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(),info);
        }
    }

}
