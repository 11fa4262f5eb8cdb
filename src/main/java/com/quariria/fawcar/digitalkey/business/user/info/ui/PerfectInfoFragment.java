/*
 * Collects optional profile details after sign-up. Birthday and sex are picked in pickers, stored
 * in the view model and mirrored into the data binding; ID card and email are read back from the
 * binding. Submitting asks the view model to save the email. When the view model's perfect-succeed
 * live data turns true, the ID card, birthday and sex held by the binding are persisted through
 * UserOps and the host activity finishes. Skipping closes the screen without saving anything.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.user.info.model.PerfectInfoViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragPerfectInfoBinding;
import com.quariria.library.utils.StringUtil;
import com.quariria.library.utils.SystemOps;
import com.quariria.library.utils.UiOps;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 用户注册完善信息
 */
public class PerfectInfoFragment extends BaseFragment<FragPerfectInfoBinding, PerfectInfoViewModel> implements BaseClickHandler {
    public static String TAG = PerfectInfoFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        // Scoped to this fragment, so the picked birthday and sex are kept only for the life of
        // this screen.
        viewModel = ViewModelProviders.of(this).get(PerfectInfoViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();

        viewModel
                .getPerfectSucceed()
                .observe(
                        this,
                        succeed -> {
                            // Null and false results are ignored, and the activity check drops a
                            // result that arrives after detach. Values come from the binding, so
                            // sex is saved as the picker's display label, not the code given to
                            // the view model.
                            if (succeed != null && succeed && getActivity() != null) {
                                UserOps.saveIDCard(binding.getIdCard());
                                UserOps.saveBirthDay(binding.getBirthday());
                                UserOps.saveSex(binding.getSex());
                                getActivity().finish();
                            }
                        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes layout clicks to onClick(int) through the binding's click-handler variable.
        binding.setClickHandler(this);
    }

    @Override
    public void onClick(int id) {
        // Every branch needs the host activity, so clicks do nothing once the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }

        // Skip logs the user id for analytics and closes without touching saved profile data.
        if (id == R.id.txt_skip) {
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_PERFECT_SKIP, new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
            getActivity().finish();
        } else if (id == R.id.id_birthday) {
            // Hides the keyboard before the picker opens so the keyboard is not left over it.
            SystemOps.hideSoftInput(getActivity());
            showTimePicker();
        } else if (id == R.id.id_sex) {
            SystemOps.hideSoftInput(getActivity());
            showSexPicker();
        } else if (id == R.id.txt_submit) {
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_PERFECT_USER_INFO, new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
            // Completion is not handled here; it arrives through the perfect-succeed observer.
            viewModel.setUserInfo("", binding.getEmail());
        }
    }

    private void showTimePicker() {
        // Uses the same yyyy-MM-dd pattern as selectDataSucceed, so a birthday written there
        // parses back here; the locale is built from the first ISO language code.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
                new Locale(Locale.getISOLanguages()[0]));

        // The latest pickable day is yesterday, so today or a future date cannot be chosen.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Calendar startDate = Calendar.getInstance();


        startDate.set(1900, 1, 1);
        Calendar selectedDate = Calendar.getInstance();


        // The initial date prefers a birthday already picked on this screen, then the one saved in
        // UserOps, and with neither it falls back to the default date-format calendar. A string
        // that fails to parse is only logged, leaving selectedDate at the current time.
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
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime =
                new com.bigkoo.pickerview.builder.TimePickerBuilder(
                        getActivity(),
                        (date, v) -> {
                            selectDataSucceed(date);
                        });

        pvTime.setCancelColor(Color.parseColor("#000000"));
        pvTime.setSubmitColor(Color.parseColor("#0ebeff"));
        pvTime.setRangeDate(startDate, calendar);
        pvTime.setDate(selectedDate);
        pvTime.setSubmitText("完成");
        pvTime.build().show();

        // After showing, gives the window's outmost container a bottom margin equal to the
        // navigation bar height so the picker sits above that bar.
        if (getActivity() != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.bottomMargin =
                    UiOps.getNavigationBarHeight(getActivity());
            getActivity().getWindow().getDecorView().findViewById(R.id.outmost_container).setLayoutParams(params);
        }

    }

    /**
     * 选择完时间之后处理
     */
    private void selectDataSucceed(Date date) {
        // Formats the chosen date as yyyy-MM-dd (2 March 1990 becomes 1990-03-02), stores it in
        // the view model and shows the same string through the binding.
        DateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd",
                new Locale(Locale.getISOLanguages()[0]));
        viewModel.setBirthday(formatter.format(date));
        binding.setBirthday(viewModel.getBirthday());
    }

    private void showSexPicker() {
        final List<String> sexList = new ArrayList<>(2);
        sexList.add("男");
        sexList.add("女");
        OptionsPickerBuilder pvOps =
                new OptionsPickerBuilder(
                        getActivity(),
                        (options1, option2, options3, v) -> {
                            // Index 0 maps to code "1" and any other index to "0": choosing the
                            // second entry gives the view model "0" while the binding shows that
                            // entry's label.
                            viewModel.setSex(options1 == 0 ? "1" : "0");
                            binding.setSex(sexList.get(options1));
                        });

        OptionsPickerView pvOptions = pvOps.build();
        pvOptions.setPicker(sexList);
        pvOptions.show();
    }
}
