/*
 * Lets the user type a license plate on a custom soft keyboard and sends it back to the fragment
 * that opened this screen. Keys go into an invisible edit field, and its text is copied one
 * character per box into seven boxes, or eight when the non-fuel type is chosen. The start mode
 * comes from the arguments: in fill mode the right title button returns the plate at once. In
 * modify mode the plate is sent to the view model first, and a true licenseSucceed value returns
 * it. Returning calls the target fragment's onActivityResult and then goes back.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui.cardetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.garage.ui.widget.SoftKeyBoard;
import com.quariria.fawcar.digitalkey.business.garage.viewmodel.CarDetailViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragModifyLicenseBinding;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.library.impl.TextWatcherImpl;
import com.quariria.library.utils.Avoid2Click;

public class ModifyLicenseFragment extends BaseFragment<FragModifyLicenseBinding, CarDetailViewModel>
        implements View.OnClickListener, BaseClickHandler {
    /**
     * Compared with viewModel.getEnterFrom() to choose the title text and what the right title
     * button does.
     */
    public static int ENTER_FROM_MODIFY = 1;
    public static int ENTER_FROM_FILL = 0;
    public static String KEY_CAR = "KEY_CAR";
    public static String KEY_ENTER_FROM = "KEY_ENTER_FROM";
    public static String KEY_LICENSE = "KEY_LICENSE";
    public static String TAG = "ModifyLicenseFragment";
    private SoftKeyBoard keyBoard;
    /**
     * True means seven boxes and a 7-character limit; false shows the eighth box and allows 8
     * characters.
     */
    public boolean isFuelCar = true;

    @Override
    public void onClick(int id) {
        // Data-binding clicks arrive here; tapping the plate area brings the custom keyboard back.
        if (id == R.id.layout_license){
            keyBoard.showSoftKeyboard();
        }else if (id == R.id.btn_change){
            // Switching type also wipes every entered character, because changeCarType empties the
            // edit field.
            changeCarType(!isFuelCar);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_modify_license;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            viewModel.setCarEntity(getArguments().getParcelable(KEY_CAR));
            viewModel.setEnterFrom(getArguments().getInt(KEY_ENTER_FROM));
            viewModel.setCards(getArguments().getString(KEY_LICENSE));
            // An empty or 7-character plate gives fuel mode; any other length, such as 8 or 6,
            // gives the eight-box mode.
            isFuelCar = TextUtils.isEmpty(viewModel.getCards()) || viewModel.getCards().length() == 7;
        }

    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        if (getActivity() != null) {
            viewModel.getLicenseSucceed().observe(this, aBoolean -> {
                // A null or false value leaves the screen open.
                if (aBoolean != null && aBoolean) {
                    setLicenseSucceed();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_title_bar_right) {
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            // Fill mode needs no request and hands the typed plate straight back.
            if (viewModel.getEnterFrom() == ENTER_FROM_FILL) {
                setLicenseSucceed();
            } else {
                FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_MODIFY_LICENSE, new AnalyticsValue()
                        .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                        .put(AnalyticsConstants.KEY_VIN, viewModel.getVin()));

                // The result arrives later through the licenseSucceed observer, not from this
                // call.
                viewModel.modifyLicense(binding.getLicense());
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setClickHandler(this);
        binding.titleBar.findViewById(R.id.txt_title_bar_right).setOnClickListener(this);
        binding.titleBar.setTitleText(viewModel.getEnterFrom() == ENTER_FROM_FILL ? "车牌号" : "修改车牌号");
        binding.setLicense(viewModel.getCards());
        setUpEditView();
        // This runs after setUpEditView and clears the field, so the plate passed in is put back
        // later by the delayed setText there.
        changeCarType(isFuelCar);
    }

    private void changeCarType(boolean isFuelCar) {
        this.isFuelCar = isFuelCar;
        binding.txtChange.setText(this.isFuelCar ? "切换为新能源车" : "切换为普通车");
        binding.spaceLicense7.setVisibility(this.isFuelCar ? View.GONE : View.VISIBLE);
        binding.txtLicense7.setVisibility(this.isFuelCar ? View.GONE : View.VISIBLE);
        binding.txtLicense7.setText("");
        binding.setLicense("");
        // Setting empty text fires the watcher, which clears every box and disables the button.
        binding.edit.setText("");
        // Replaces the 8-character filter from setUpEditView with the limit for the chosen type.
        binding.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.isFuelCar ? 7 : 8)});
        binding.setRightBtnEnable(false);
    }

    /**
     * Blanks the active boxes, then writes character i into box i. For example, "AB1" in fuel mode
     * fills boxes 0 to 2 and leaves 3 to 6 empty. The edit field's length filter keeps the text no
     * longer than the box array.
     */
    private void setLicense(String cards) {
        TextView[] fuelCar = new TextView[]{binding.txtLicense0, binding.txtLicense1, binding.txtLicense2, binding.txtLicense3, binding.txtLicense4, binding.txtLicense5, binding.txtLicense6};
        TextView[] now = new TextView[]{binding.txtLicense0, binding.txtLicense1, binding.txtLicense2, binding.txtLicense3, binding.txtLicense4, binding.txtLicense5, binding.txtLicense6, binding.txtLicense7};

        for (TextView textView : (isFuelCar ? fuelCar : now)) {
            textView.setText("");
        }

        for (int i = 0; i < cards.length(); i++) {
            (isFuelCar ? fuelCar : now)[i].setText(String.valueOf(cards.charAt(i)));
        }
        binding.setLicense(cards);
    }

    private void setLicenseSucceed() {
        // With no target fragment, nothing is returned and the screen stays open.
        if (getTargetFragment() != null) {
            Intent date = new Intent();
            date.putExtra(KeyValue.KEY_LICENSE, binding.getLicense());
            getTargetFragment().onActivityResult(RequestCode.REQUEST_FILL_LICENSE, Activity.RESULT_OK, date);
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    private void setUpEditView() {
        // The edit field stays invisible; its text is mirrored into the license boxes.
        binding.edit.setFocusable(true);
        binding.edit.setFocusableInTouchMode(true);
        binding.edit.requestFocus();
        binding.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        binding.edit.setLines(1);
        binding.edit.setSingleLine(true);
        binding.edit.setTextColor(Color.TRANSPARENT);
        binding.edit.setHintTextColor(Color.TRANSPARENT);
        binding.edit.setCursorVisible(false);
        binding.edit.setFocusable(true);
        binding.edit.setFocusableInTouchMode(true);
        binding.edit.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLicense(s.toString());
                // Keeps the hidden caret at the end, so a delete key always removes the last
                // character.
                binding.edit.setSelection(s.length());
                // The confirm button is enabled only at full length: for example, 7 characters in
                // eight-box mode keeps it disabled.
                binding.setRightBtnEnable(isFuelCar ? s.length() == 7 : s.length() == 8);
            }
        });
        keyBoard = new SoftKeyBoard(getActivity());
        keyBoard.attachTo(binding.edit, true);
        keyBoard.showSoftKeyboard();
        Handler handler = new Handler(Looper.myLooper());
        // The 100 ms delay lets this run after changeCarType has cleared the field. The stored
        // plate then goes through the length filter, so a longer value is cut to 7 or 8
        // characters.
        handler.postDelayed(() -> binding.edit.setText(viewModel.getCards()), 100);

    }


}
