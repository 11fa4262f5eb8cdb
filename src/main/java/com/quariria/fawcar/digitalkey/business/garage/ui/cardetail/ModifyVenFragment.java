/*
 * Edits a car's VEN number, starting from the value in the CarEntity passed under KEY_CAR. The
 * right title button logs an analytics click and asks the view model to save the text. The clear
 * icon only empties the field. When venSucceed turns true, the text still in the field goes to the
 * target fragment's onActivityResult, and the screen goes back.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui.cardetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.garage.viewmodel.CarDetailViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragModifyVenBinding;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

public class ModifyVenFragment extends BaseFragment<FragModifyVenBinding, CarDetailViewModel> implements View.OnClickListener {

    public static String KEY_CAR = "KEY_CAR";
    public static String TAG = "ModifyVenFragment";

    /**
     * Stays null when no arguments were given; it is still handed to the view model.
     */
    private CarEntity carEntity;

    @Override
    protected void initData() {
        if (getArguments() != null) {
            carEntity = getArguments().getParcelable(KEY_CAR);
        }
        viewModel.setCarEntity(carEntity);
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        if (getActivity() != null) {
            viewModel.getVenSucceed().observe(this, aBoolean -> {
                // Only a true value finishes; null or false leaves the screen open.
                if (aBoolean != null && aBoolean) {
                    if (getTargetFragment() != null) {
                        Intent date = new Intent();
                        // Returns the text now in the field, not a value read back from the view
                        // model.
                        date.putExtra(KeyValue.KEY_CAR_VEN, binding.getVenText());
                        getTargetFragment().onActivityResult(RequestCode.REQUEST_FILL_VEN, Activity.RESULT_OK, date);

                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_modify_ven;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no entity the field starts empty.
        if (viewModel.getCarEntity() != null) {
            binding.setVenText(viewModel.getCarEntity().getVenNo());
        }
        binding.titleBar.findViewById(R.id.txt_title_bar_right).setOnClickListener(this);
        binding.imgClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_title_bar_right) {
            // The click is logged before the save request, whatever its outcome.
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_MODIFY_VEN, new AnalyticsValue()
                    .put(AnalyticsConstants.KEY_VIN, viewModel.getVin())
                    .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
            viewModel.modifyVen(binding.getVenText());
        } else if (v.getId() == R.id.img_clear) {
            // Only the field is cleared; nothing is saved until the right title button is pressed.
            binding.setVenText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
