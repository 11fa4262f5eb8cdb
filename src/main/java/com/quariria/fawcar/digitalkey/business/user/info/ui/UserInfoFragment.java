/*
 * Profile screen for a registered user. On start it asks the view model to load user info, and
 * once that succeeds it fills the binding from values kept in UserOps, with placeholders for empty
 * fields. Tapping mobile, ID card or email opens a separate fragment on the activity's fragment
 * manager. Birthday and sex are edited in place through pickers that call the view model's modify
 * requests, and each request's success live data pushes the new value into the binding and
 * UserOps. Shared live data for identity number and email refreshes those two rows whenever it
 * emits.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.user.info.viewmodel.UserInfoViewModel;
import com.quariria.fawcar.digitalkey.cache.GlobalLiveDataLiveData;
import com.quariria.fawcar.digitalkey.databinding.FragUserInfoBinding;
import com.quariria.library.utils.FragmentOps;
import com.quariria.library.utils.StringUtil;
import com.quariria.library.utils.UiOps;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** 已注册用户个人信息 */
public class UserInfoFragment extends BaseFragment<FragUserInfoBinding, UserInfoViewModel>
    implements View.OnClickListener {
  /**
   * Tag UserInfoActivity uses when adding this fragment.
   */
  public static String TAG = "UserInfoFragment";

  @Override
  protected int getLayoutId() {
    return R.layout.frag_user_info;
  }

  @Override
  protected void initData() {
    // Only starts the load; the result is handled by the user-info-succeed observer.
    viewModel.getUserInfo();
  }

  @Override
  protected void initLoadingLayout() {
    loadingLayout = binding.loading;
  }

  @Override
  protected void initViewModel() {
    // viewModel is assigned only while attached to an activity; otherwise it stays unset.
    if (getActivity() != null) {
      viewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
    }
  }

  @Override
  protected void observeViewModel() {
    super.observeViewModel();
    GlobalLiveDataLiveData.getInstance()
        .getIdentityNoLiveData()
        .observe(
            this,
            s -> {
              // The emitted value is ignored; the masked ID card is reread from UserOps on each
              // emission.
              binding.setIdCard(UserOps.getIDCardHideMiddle());
            });

    GlobalLiveDataLiveData.getInstance()
        .getEmailLiveData()
        .observe(
            this,
            s -> {
              // Likewise shows the email stored in UserOps rather than the emitted value.
              binding.setEmail(UserOps.getEmail());
            });

    viewModel
        .getUserInfoSucceed()
        .observe(
            this,
            succeed -> {
              // Null and false are ignored; a true result repaints every row from UserOps.
              if (succeed != null && succeed) {
                initViewData();
              }
            });

    viewModel
        .getModifyBirthdaySucceed()
        .observe(
            this,
            succeed -> {
              // The binding and UserOps change only after the modify request reports success, so a
              // failed request leaves the old birthday on screen.
              if (succeed != null && succeed) {
                binding.setBirthday(viewModel.getBirthday());
                UserOps.saveBirthDay(viewModel.getBirthday());
              }
            });

    viewModel
        .getModifySexSucceed()
        .observe(
            this,
            succeed -> {
              // Shows and stores the view model's sex, which showSexPicker sets to the picker
              // label, so UserOps receives the label rather than the code sent to modifySex.
              if (succeed != null && succeed) {
                binding.setSex(viewModel.getSex());
                UserOps.saveSex(viewModel.getSex());
              }
            });
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setDefaultListener();
  }

  private void initViewData() {
    binding.setMobile(UserOps.getMobileHideMiddle());
    // Empty values show a placeholder string. The ID card is masked only when present, and sex
    // uses a different placeholder from the other rows.
    binding.setIdCard(TextUtils.isEmpty(UserOps.getIDCard()) ? getString(R.string.to_be_added) : UserOps.getIDCardHideMiddle());
    binding.setBirthday(TextUtils.isEmpty(UserOps.getBirthDay()) ? getString(R.string.to_be_added) : UserOps.getBirthDay());
    binding.setEmail(TextUtils.isEmpty(UserOps.getEmail()) ? getString(R.string.to_be_added) : UserOps.getEmail());
    binding.setSex(TextUtils.isEmpty(UserOps.getSex()) ? getString(R.string.to_be_selected) : UserOps.getSex());
  }

  private void setDefaultListener() {
    binding.mobile.setOnClickListener(this);
    binding.idCard.setOnClickListener(this);
    binding.birthday.setOnClickListener(this);
    binding.email.setOnClickListener(this);
    binding.sex.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.mobile) {
      // Mobile, email and ID-card edits each open their own fragment through FragmentOps on the
      // activity's manager, and do nothing while detached.
      if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
        FragmentOps.addFragment(
            getActivity().getSupportFragmentManager(),
            new CurrentMobileFragment(),
            CurrentMobileFragment.TAG);
      }
    } else if (v.getId() == R.id.birthday) {
      showTimePicker();
    } else if (v.getId() == R.id.email) {
      // 显示修改邮箱 页面
      if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
        FragmentOps.addFragment(
            getActivity().getSupportFragmentManager(),
            new ModifyEmailFragment(),
            ModifyEmailFragment.TAG);
      }
    } else if (v.getId() == R.id.sex) {
      showSexPicker();
    } else if (v.getId() == R.id.id_card) {
      if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
        FragmentOps.addFragment(
            getActivity().getSupportFragmentManager(),
            new ModifyIDCardFragment(),
            ModifyIDCardFragment.TAG);
      }
    }
  }

  /**
   * Builds the same picker as the sign-up screen: the range runs from 1900 to yesterday, and the
   * start date is the view model's birthday, then the one in UserOps. An unparsable string leaves
   * the current time selected.
   */
  private void showTimePicker() {
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", new Locale(Locale.getISOLanguages()[0]));

    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_MONTH, -1);
    Calendar startDate = Calendar.getInstance();
    startDate.set(1900, 1, 1);
    Calendar selectedDate = Calendar.getInstance();
    try {
      String date = "";
      if (!StringUtil.isEmpty(viewModel.getBirthday())) {
        date = viewModel.getBirthday();
      } else {
        date = UserOps.getBirthDay();
      }

      if (!StringUtil.isEmpty(date)) {
        Date d = formatter.parse(date);
        selectedDate.setTime(d);
      } else {
        selectedDate = DateFormat.getDateInstance().getCalendar();
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), (date, v) -> selectDataSucceed(date));

    pvTime.setCancelColor(Color.parseColor("#000000"));
    pvTime.setSubmitColor(Color.parseColor("#0ebeff"));
    pvTime.setRangeDate(startDate, calendar);
    pvTime.setDate(selectedDate);
    pvTime.setSubmitText("完成");
    pvTime.build().show();

    // Gives the outmost container a bottom margin of the navigation bar height so the shown picker
    // sits above that bar.
    if (getActivity() != null) {
      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      params.bottomMargin = UiOps.getNavigationBarHeight(getActivity());
      getActivity().getWindow().getDecorView().findViewById(R.id.outmost_container).setLayoutParams(params);
    }
  }
    /** 选择完时间之后处理 */
    private void selectDataSucceed(Date date) {
        // Unlike the sign-up screen, the picked date is sent at once through modifyBirthday, and
        // the row updates only when that succeeds. For example, 5 July 1988 is stored and sent as
        // 1988-07-05, then the event is logged with the user id.
        DateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd",
                new Locale(Locale.getISOLanguages()[0]));
        viewModel.setBirthday(formatter.format(date));
        viewModel.modifyBirthday(viewModel.getBirthday());
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_MODIFY_BIRTHDAY, new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
    }

  private void showSexPicker() {
    final List<String> sexList = new ArrayList<>(2);
    sexList.add("男");
    sexList.add("女");
    OptionsPickerBuilder pvOps =
        new OptionsPickerBuilder(
            getActivity(),
            (options1, option2, options3, v) -> {
              // The view model keeps the chosen label for display, while modifySex receives a
              // code: index 0 sends "1" and index 1 sends "0".
              viewModel.setSex(sexList.get(options1));
              viewModel.modifySex(options1 == 0 ? "1" : "0");
              FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_MODIFY_SEX, new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
            });

    // Styles the cancel and submit buttons the same as the birthday picker.
    pvOps.setCancelColor(Color.parseColor("#000000"));
    pvOps.setSubmitColor(Color.parseColor("#0ebeff"));
    pvOps.setSubmitText("完成");
    OptionsPickerView pvOptions = pvOps.build();
    pvOptions.setPicker(sexList);
    pvOptions.show();
  }
}
