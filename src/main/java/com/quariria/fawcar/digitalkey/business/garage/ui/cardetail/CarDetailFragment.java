/*
 * Shows one car's details and handles editing and deleting it. initData loads the car entity from
 * the arguments into the view model, onViewCreated fills the binding from it, and edits from the
 * date picker and the VEN and license screens go to the view model, the in-memory car cache and
 * the database. Deleting goes through a confirmation dialog and an optional pattern-lock check
 * that returns through onActivityResult. An enabled car also needs secure initialization first and
 * a secure-key disable call. The view model's delete signal then disconnects the car if it is the
 * current one, returns its VIN to the hosting activity and closes the screen.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui.cardetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.garage.click.CarDetailClickHandler;
import com.quariria.fawcar.digitalkey.business.garage.viewmodel.CarDetailViewModel;
import com.quariria.fawcar.digitalkey.business.safeinit.SafeInitManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.CheckPatternLockActivity;
import com.quariria.fawcar.digitalkey.databinding.FragCarDetailBinding;
import com.quariria.fawcar.digitalkey.datasource.db.DBRepository;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.imageloader.ImageLoader;
import com.quariria.library.utils.Avoid2Click;
import com.quariria.library.utils.UiOps;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CarDetailFragment extends BaseFragment<FragCarDetailBinding, CarDetailViewModel> implements View.OnClickListener {

    public static String TAG = "CarDetailFragment";
    private CarDetailClickHandler clickHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_car_detail;
    }

    @Override
    protected void initViewModel() {
        this.viewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // The entity is read as a Parcelable from the extras the hosting activity forwarded;
            // without arguments setCarEntity is not called at all.
            this.viewModel.setCarEntity((CarEntity) arguments.getParcelable(CarDetailActivity.KEY_CAR_ENTITY));
        }
        clickHandler = new CarDetailClickHandler(CarDetailFragment.this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setClickHandler(clickHandler);
        setInitData();
        setListener();
        setShareStatus();
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();

        // The observer ignores the emitted value and shows the new date held by the view model,
        // which selectDataSucceed stored before requesting the change.
        viewModel.getDateSucceed().observe(this, succeed -> binding.setPurchaseDate(viewModel.getNewDate()));
        // The delete observer is registered only while the fragment is attached to an activity.
        if (getActivity() != null) {
            viewModel.getDeleteSucceed().observe(this, succeed -> {
                if (succeed != null && succeed) {
                    // Disconnects only when both VINs are non-empty and the deleted car's VIN
                    // equals the currently connected car's VIN.
                    if (!TextUtils.isEmpty(viewModel.getCarEntity().getVinNo()) && !TextUtils.isEmpty(
                            NowCarCache.getInstance().getVin())) {
                        if (viewModel.getCarEntity().getVinNo().equals(NowCarCache.getInstance().getVin())) {
                            ConnectManager.getInstance().disConnect(viewModel.getCarEntity().getVinNo());
                        }
                    }

                    if (getActivity() != null) {
                        // The result carries the deleted VIN under KEY_CAR_VIN for the activity's
                        // caller, and the cache entry is removed before the screen closes.
                        getActivity().setResult(Activity.RESULT_OK,
                                new Intent().putExtra(KeyValue.KEY_CAR_VIN, viewModel.getCarEntity().getVinNo()));

                        CarCache.getInstance().deleteCar(viewModel.getCarEntity().getVinNo());
                        getActivity().onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A passed pattern check deletes an enabled car after disabling its secure key, and
            // any other car through the view model directly.
            if (requestCode == CheckPatternLockActivity.REQUEST_CHECK_PATTERN) {
                if (viewModel.getCarEntity().isEnabled()) {
                    deleteActiveCar();
                } else {
                    viewModel.deleteCar();
                }
            } else if (requestCode == RequestCode.REQUEST_FILL_VEN) {

                // The raw value is stored in the entity, the cache and the database, while the
                // binding gets only the masked form from getShownVen.
                String ven = data.getStringExtra(KeyValue.KEY_CAR_VEN);

                binding.setVenNo(getShownVen(ven));
                viewModel.getCarEntity().setVenNo(ven);
                CarCache.getInstance().modifyVen(viewModel.getCarEntity().getVinNo(), ven);
                DBRepository.getInstance().updateCar(viewModel.getCarEntity());
            } else if (requestCode == RequestCode.REQUEST_FILL_LICENSE) {
                // Same sequence as the VEN branch, but the license number is shown unmasked.
                String license = data.getStringExtra(KeyValue.KEY_LICENSE);
                binding.setLicenseNo(license);
                viewModel.getCarEntity().setLicenseNo(license);
                CarCache.getInstance().modifyLicense(viewModel.getCarEntity().getVinNo(), license);
                DBRepository.getInstance().updateCar(viewModel.getCarEntity());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_delete) {
            // Quick repeat taps are dropped before any dialog or initialization starts.
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            if (viewModel.getCarEntity() == null) {
                return;
            }
            // A disabled car goes straight to the confirmation dialog; an enabled one first passes
            // through processDeleteCar.
            if (!viewModel.getCarEntity().isEnabled()) {
                showDeleteCarDialog(false);
            } else {
                processDeleteCar();
            }
        } else if (view.getId() == R.id.txt_purchase_date && viewModel.getCarEntity().isOwner()) {
            showTimePicker();
        }
    }

    private void processDeleteCar() {
        // If secure initialization is already done, deletion continues at once; otherwise
        // SafeInitManager runs it with realDeleteCar as the completion callback.
        if (ConnectManager.getInstance().isSafeInited()) {
            realDeleteCar();
            return;
        }
        SafeInitManager.getInstance().startInit(getActivity(), CarDetailFragment.this::realDeleteCar);
    }

    /**
     * Logs the delete click with user id and VIN, then asks for confirmation with isActiveCar
     * true, so confirming disables the secure key before deleting.
     */
    private void realDeleteCar() {
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_DELETE_CAR, new AnalyticsValue()
                .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                .put(AnalyticsConstants.KEY_VIN, viewModel.getCarEntity().getVinNo()));
        showDeleteCarDialog(true);
    }

    private void selectDataSucceed(Date date) {
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_MODIFY_PURCHASE_CAR_DATE, new AnalyticsValue()
                .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                .put(AnalyticsConstants.KEY_VIN, viewModel.getVin()));
        // Produces zero-padded year-month-day text; that string is stored as the new date and then
        // sent to modifyDate.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale(Locale.getISOLanguages()[0]));
        viewModel.setNewDate(format.format(date));
        viewModel.modifyDate(viewModel.getNewDate());
    }

    private void showTimePicker() {
        Calendar startDate = Calendar.getInstance(Locale.CHINA);
        startDate.set(1969, 12, 1);
        Calendar endDate = Calendar.getInstance(Locale.CHINA);
        // Resets the end to today's year, month and day; it bounds the picker range and is also
        // the preselected date.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        // The picker's confirm callback routes the chosen date to selectDataSucceed.
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(getActivity(), (date, view) -> selectDataSucceed(date));
        pickerBuilder.setCancelColor(Color.parseColor("#000000"));
        pickerBuilder.setSubmitColor(Color.parseColor("#0ebeff"));
        pickerBuilder.setSubmitText("完成");
        pickerBuilder.setRangeDate(startDate, endDate);
        pickerBuilder.setDate(endDate);
        pickerBuilder.build().show();
        if (getActivity() != null) {
            // Keep the picker above the navigation bar
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Replaces the container's layout params with full-size ones whose bottom margin is
            // the navigation bar height; this runs after show() and only when attached.
            params.bottomMargin = UiOps.getNavigationBarHeight(getActivity());
            getActivity().getWindow().getDecorView().findViewById(R.id.outmost_container).setLayoutParams(params);
        }
    }

    private void setListener() {
        binding.txtDelete.setOnClickListener(this);
        binding.txtPurchaseDate.setOnClickListener(this);
    }

    private void setInitData() {
        // The entity is bound even when null, but every field below is set only for a non-null
        // entity.
        binding.setCarEntity(viewModel.getCarEntity());

        if (viewModel.getCarEntity() != null) {

            // Owners and shared-key recipients get different labels here and on the record row.
            binding.setCarOwner(getString(viewModel.getCarEntity().isOwner() ? R.string.mine_car : R.string.others_car));

            binding.setVenNo(getShownVen());
            binding.setLicenseNo(viewModel.getCarEntity().getLicenseNo());
            binding.setPurchaseDate(viewModel.getCarEntity().getPurchaseDate());
            binding.setVinNo(getShownVin());

            ((FragCarDetailBinding) binding).idRecord.setLeftText(getString(viewModel.getCarEntity().isOwner()
                    ? R.string.share_record : R.string.receive_record));

            // Owners see the share-key count with a unit suffix on the record row, or empty text
            // when there is none; recipients see one of two status texts, depending on whether a
            // start date exists.
            String key = TextUtils.isEmpty(viewModel.getCarEntity().getShareKeys()) ? ""
                    : viewModel.getCarEntity().getShareKeys() + "把";

            String status = TextUtils.isEmpty(viewModel.getCarEntity().getStartDate()) ? "待下载" : "使用中";

            ((FragCarDetailBinding) binding).idRecord.setRightText(viewModel.getCarEntity().isOwner() ? key : status);

            setShareStatus();

            updateDetailLogoImg(viewModel.getCarEntity().getVmiNo());

            // The key status row becomes visible for an owner only when the car is enabled, and
            // for a recipient only once the key is downloaded; otherwise it keeps its layout
            // visibility.
            if (viewModel.getCarEntity().isOwner()) {
                if (viewModel.getCarEntity().isEnabled()) {
                    ((FragCarDetailBinding) binding).llayoutKeyStatus.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewModel.getCarEntity().isDownload()) {
                    ((FragCarDetailBinding) binding).llayoutKeyStatus.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Loads the car picture; some model codes reuse the picture of another model.
     */
    private void updateDetailLogoImg(String vmiNo) {

        // A code containing any of these substrings is replaced as a whole, so both the folder and
        // the file name of the picture path use the shared code.
        if (vmiNo.contains("BFPMBLCC") || vmiNo.contains("BFP2BLCC") || vmiNo.contains(
                "BFP3BLCC") || vmiNo.contains("BFPMARCC") || vmiNo.contains("BFP2ARCC")
                || vmiNo.contains("BFP3ARCC")) {
            vmiNo = "D365";
        }

        // The file-name code starts from the possibly replaced folder code and can be swapped
        // again, so for these matches the folder keeps the original code while the file name uses
        // another.
        String vmi_id = vmiNo;
        if (vmi_id.contains("BGCSBLCC") || vmi_id.contains("BGCSCRCC")) {
            vmi_id = "D359";
        }

        if (vmi_id.contains("BACSBLCC") || vmi_id.contains("BACSCRCC") || vmi_id.contains(
                "BACBCRCC") || vmi_id.contains("BACPCRCC") || vmi_id.contains(
                "BACQCRCC") || vmi_id.contains("BACVCRCC") || vmi_id.contains("BACWCRCC")) {
            vmi_id = "D357";
        }

        // The folder segment uses vmiNo and the file name uses vmi_id; a bundled drawable is
        // passed along with the URL.
        String url = "https://assets.example/pictures/" + vmiNo + "/" + vmi_id + "_carDetailPicture.png";

        ImageLoader.loadImageFromNet(getContext(), ((FragCarDetailBinding) binding).imgDetailLogo,
                url, R.drawable.car_detail_picture);
    }

    private void setShareStatus() {
        // The key state is read for every car but used only for recipients.
        int state = viewModel.getCarEntity().getKeyState();

        if (viewModel.getCarEntity().isOwner()) {

            // Owners see a formatted share count, or empty text when the count is 0.
            String count = viewModel.getCarEntity().getShareKeyCount() == 0
                    ? "" : getString(R.string.share_number, String.valueOf(viewModel.getCarEntity().getShareKeyCount()));
            binding.setShareStatus(count);
        } else {
            // States 1 to 6 each map to their own label; any other value, 0 included, shows the
            // key-not-existing label.
            String status = state == 1 ? "待下载" :
                    state == 2 ? "使用中" :
                            state == 3 ? "已撤销" :
                                    state == 4 ? "已过期" :
                                            state == 5 ? "已冻结" : state == 6 ? "已失效" : "钥匙不存在";
            binding.setShareStatus(status);
        }
    }

    /**
     * Masks the stored VEN. Null or empty gives a placeholder text, and fewer than 5 characters
     * are shown as they are. Longer values keep their first and last 3 characters, so "ABCDEFGH"
     * becomes "ABC**FGH" and a 5-character "ABCDE" becomes "ABC**CDE" because the ends overlap.
     */
    private String getShownVen() {
        String str = viewModel.getCarEntity().getVenNo();
        if (TextUtils.isEmpty(str)) {
            return "待补充";
        }
        if (str.length() < 5) {
            return str;
        }
        return str.substring(0, 3) +
                "**"
                + str.substring(str.length() - 3);
    }

    /**
     * Same masking applied to a value passed in, used when a newly filled VEN comes back from its
     * entry screen.
     */
    private String getShownVen(String str) {
        if (TextUtils.isEmpty(str)) {
            return "待补充";
        }
        if (str.length() < 5) {
            return str;
        }
        return str.substring(0, 3) +
                "**"
                + str.substring(str.length() - 3);
    }

    /**
     * Fewer than 6 characters gives the placeholder; otherwise the first 3 and last 3 characters
     * wrap four stars, so "ABC12345XYZ" becomes "ABC****XYZ".
     */
    private String getShownVin() {
        String str = viewModel.getCarEntity().getVinNo();
        if (TextUtils.isEmpty(str)) {
            return "待补充";
        }
        if (str.length() < 6) {
            return "待补充";
        }
        return str.substring(0, 3) +
                "****"
                + str.substring(str.length() - 3);
    }

    /**
     * Lets a caller refresh the record row's right text with a given key count. For a size of 3 an
     * owner sees "3" plus the unit suffix and for 0 an empty text, while recipients still see the
     * start-date status.
     */
    public void setEffectiveKeyCount(int size) {
        String key = size == 0 ? "" : String.valueOf(size).concat("把");
        String status = TextUtils.isEmpty(viewModel.getCarEntity().getStartDate()) ? "待下载" : "使用中";
        ((FragCarDetailBinding) binding).idRecord.setRightText(viewModel.getCarEntity().isOwner() ? key : status);
    }

    /**
     * Records the dialog's delete outcome with user id, VIN, a result code (0 on success, 1 on
     * failure) and the failure message.
     */
    private void addDeleteCarAnalytics(int result, String reason) {
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_DIALOG_DELETE_CAR,
                new AnalyticsValue()
                        .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                        .put(AnalyticsConstants.KEY_VIN, viewModel.getVin())
                        .put(AnalyticsConstants.KEY_RESULT, result)
                        .put(AnalyticsConstants.KEY_REASON, reason)
        );
    }

    private void showDeleteCarDialog(boolean isActiveCar) {
        // The negative button carries the delete action; the positive button's callback does
        // nothing.
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.EXECUTE, "delete_car")
                .setDialogContext(getString(R.string.delete_car_instructions))
                .setPositiveTextStyle(R.style.text_17_0ebeff)
                .setPositiveText(getString(R.string.continue_use))
                .setNegativeText(getString(R.string.delete))
                .setTitleText(getString(R.string.delete_car))
                .setExecuteDialogFragmentCallBack(new ExecuteDialogFragmentCallBack() {
                    @Override
                    public void onPositiveBtnClick(String id) {

                    }

                    @Override
                    public void onNegativeBtnClick(String id) {
                        if (getActivity() != null) {
                            // With a pattern lock set, deletion waits for the pattern check, whose
                            // result arrives in onActivityResult; without one, deletion proceeds
                            // directly.
                            if (UserOps.getPatternLock() != null && UserOps.getPatternLock().length() > 0) {
                                CheckPatternLockActivity.startFromFragment(CarDetailFragment.this);
                            } else {
                                if (isActiveCar) {
                                    deleteActiveCar();
                                } else {
                                    viewModel.deleteCar();
                                }
                            }

                        }
                    }
                }).create();
        if (getActivity() != null) {
            DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(), dialogInfo);
        }
    }

    private void deleteActiveCar() {
        // The secure key is disabled first, and the car is deleted through the view model only if
        // that succeeds; an error shows its message and is logged as a failure.
        QuaririaSecureKeyManager.disableSecureKey(viewModel.getCarEntity().getVinNo(), new QuaririaCallback() {
            @Override
            public void onError(QuaririaException quaririaException) {
                ToastUtil.showCenter(quaririaException.getErrorMsg());
                addDeleteCarAnalytics(1, quaririaException.getErrorMsg());
            }

            @Override
            public void onSuccess() {
                addDeleteCarAnalytics(0, "");
                viewModel.deleteCar();
            }
        });
    }

}
