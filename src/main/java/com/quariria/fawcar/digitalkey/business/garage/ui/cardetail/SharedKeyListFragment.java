/*
 * Shows the shared-key records of the car passed in the arguments under KEY_CAR, and lets the user
 * act on each record. The view model fetches pages of keys, and the observer in observeSharedList
 * passes each page to addList. addList clears the adapter on a first load, adds to the running
 * effective-key count, reports that count to a CarDetailFragment target and appends one
 * SharedItemView row per key. A tap on a card opens SharedKeyDetailFragment with a SharedKeyEntity
 * built from the key. A tap on the card's button either asks the owner to confirm cancelling the
 * share, or, for a receiver, downloads the key through SecureKeyManager and then refreshes the
 * list.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui.cardetail;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseListFragment;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.garage.model.ShareExtModel;
import com.quariria.fawcar.digitalkey.business.garage.ui.SharedKeyDetailFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.widget.SharedItemView;
import com.quariria.fawcar.digitalkey.business.garage.viewmodel.ShareListViewModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.ErrorMsgManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.securekey.SecureKeyManager;
import com.quariria.fawcar.digitalkey.databinding.FragShareListBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.SharedKeyEntity;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.recycler.RecyclerItemModel;
import com.quariria.library.utils.Avoid2Click;
import com.quariria.library.utils.FragmentOps;
import com.quariria.library.utils.UiOps;

import java.util.List;

public class SharedKeyListFragment extends BaseListFragment<FragShareListBinding, ShareListViewModel> {

    /**
     * Gives every row 16dp left and right margins and a 12dp gap above it, with no bottom offset;
     * onDraw adds no drawing of its own.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = UiOps.dip2px(16);
            outRect.top = UiOps.dip2px(12);
            outRect.right = UiOps.dip2px(16);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

    };

    public static String TAG = "SharedKeyListFragment";

    /**
     * Argument key under which the caller must put a CarEntity parcelable; initData reads it.
     */
    public static String KEY_CAR = "KEY_CAR";
    /**
     * Running total of keys with status 2, 4 or 32 across all loaded pages; it is reset only when
     * the view model reports a first load.
     */
    int keyCount = 0;

    /**
     * Adds the view_shared_blank placeholder row; the observer calls this only when the first load
     * returns no keys.
     */
    private void addBlank() {
        RecyclerItemModel itemModel = new RecyclerItemModel.Builder()
                .setContext(getActivity())
                .setLayoutId(R.layout.view_shared_blank)
                .setHeightType(-1)
                .build();
        adapter.addItem(itemModel);
    }

    private void addList(List<QuaririaSecureKey> entityList) {
        // On a first load the adapter is cleared so that a refresh replaces the rows instead of
        // appending, while later pages append; a 10-key first page followed by a 5-key page leaves
        // 15 rows.
        if (viewModel.isFirstLoad()) {
            adapter.resetAdapter();
        }
        processEffectiveKeyCount(entityList);
        // setItemDecoration removes the decoration before adding it, so calling it for every page
        // does not stack the offsets.
        setItemDecoration();
        List<RecyclerItemModel> itemModelList = new RecyclerItemModel.Builder()
                .setContext(getActivity())
                .setItemView(SharedItemView.class)
                .setItemClickListener((RecyclerItemModel.ItemOnClickListener<QuaririaSecureKey>) (view, entity, position) -> {
                    if (view.getId() == R.id.txt_btn) {
                        showDialog(entity);
                    } else if (view.getId() == R.id.rlayout_shared_key_item) {
                        clickSharedKey(entity);
                    }
                })
                .setDatas(entityList)
                .buildItems();
        adapter.addItems(itemModelList);
    }

    /**
     * Builds the parcelable detail entity from the key; the license number comes from the view
     * model's car, not from the key.
     */
    private SharedKeyEntity getKeyEntity(QuaririaSecureKey item) {
        SharedKeyEntity entity = new SharedKeyEntity();
        entity.setVin(item.getVin());
        entity.setKeyId(item.getKeyId());
        entity.setOwnerMobileNo(item.getOwnerMobile());
        entity.setStatus(item.getStatus());
        entity.setStartDate(item.getStartTimestamp());
        entity.setEndDate(item.getEndTimestamp());
        entity.setKpre(item.getKpre());
        entity.setLicenseNo(viewModel.getCarEntity().getLicenseNo());
        entity.setReceiverMobileNo(item.getReceiverMobile());
        // ext holds JSON; when it is null, Gson returns null, so the receiver name falls back to
        // "未知用户" (unknown user) and the remarks fall back to an empty string.
        ShareExtModel model = new Gson().fromJson(item.getExt(), ShareExtModel.class);
        entity.setReceiverName((model != null) && !TextUtils.isEmpty(model.getReceiveName()) ? model.getReceiveName() : "未知用户");
        entity.setRemarks(model != null ? model.getPostscript() : "");
        return entity;
    }

    private void observeSharedList() {
        // Observes with the fragment as lifecycle owner; a null or empty list after the first load
        // adds nothing, so the list simply stops growing.
        viewModel.getSharedListLiveData().observe(this, entityList -> {
            if (entityList != null && entityList.size() > 0) {
                addList(entityList);
            } else if (viewModel.isFirstLoad()) {
                addBlank();
            }
        });
    }

    /**
     * Example: a page with statuses [2, 8, 4, 32, 16] adds 3 to keyCount, and the new total is
     * sent to the target fragment after every page.
     */
    private void processEffectiveKeyCount(List<QuaririaSecureKey> entityList) {
        if (viewModel.isFirstLoad()) {
            keyCount = 0;
        }
        // statuses 2, 4 and 32 count as effective keys
        for (int i = 0; i < entityList.size(); i++) {
            if (entityList.get(i).getStatus() == 2
                    || entityList.get(i).getStatus() == 4
                    || entityList.get(i).getStatus() == 32) {
                keyCount++;
            }
        }
        // The count is pushed only when the target fragment is a CarDetailFragment; otherwise it
        // stays in keyCount.
        if (getTargetFragment() instanceof CarDetailFragment) {
            ((CarDetailFragment) getTargetFragment()).setEffectiveKeyCount(keyCount);
        }

    }

    /**
     * Only the positive button acts, by passing the key to viewModel.cancelShare; the negative
     * callback is empty. The dialog is shown only while the fragment is attached to an activity.
     */
    private void showCancelShareDialog(final QuaririaSecureKey entity) {
        DialogInfo dialog = new DialogInfo.Builder(DialogType.EXECUTE, "cancel_share")
                .setDialogContext(getString(R.string.cancel_share_instructions, entity.getReceiverMobile()))
                .setPositiveTextStyle(R.style.text_17_0ebeff)
                .setTitleText(getString(R.string.cancel_share))
                .setPositiveText("确定")
                .setNegativeText("取消")
                .setExecuteDialogFragmentCallBack(new ExecuteDialogFragmentCallBack() {
                    @Override
                    public void onPositiveBtnClick(String tag) {
                        viewModel.cancelShare(entity);
                    }

                    @Override
                    public void onNegativeBtnClick(String tag) {

                    }
                })
                .create();
        if (getActivity() != null) {
            DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(), dialog);
        }
    }

    /**
     * Opens the detail screen only when hosted by a BaseActivity, adding it through FragmentOps
     * under SharedKeyDetailFragment.TAG.
     */
    public void clickSharedKey(final QuaririaSecureKey entity) {
        if (getActivity() instanceof BaseActivity) {
            Fragment shareKeyDetailFragment = new SharedKeyDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(SharedKeyDetailFragment.KEY_ENTITY, getKeyEntity(entity));
            shareKeyDetailFragment.setArguments(bundle);
            FragmentOps.addFragment(getActivity().getSupportFragmentManager(), shareKeyDetailFragment, SharedKeyDetailFragment.TAG);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The car must be set before any fetch, because the view model's calls and
            // onViewCreated read it; when the car is absent, no network request starts.
            viewModel.setCarEntity((CarEntity) bundle.getParcelable(KEY_CAR));
        }
        if (viewModel.getCarEntity() != null) {
            viewModel.getKeyListFromNet();
        }
    }

    @Override
    protected void initLoadingLayout() {
        super.initLoadingLayout();
        // Runs after the base setup, so the binding's loading view replaces whatever loadingLayout
        // the base class set.
        loadingLayout = binding.loading;
    }

    @Override
    protected void initViewModel() {
        // The view model is scoped to this fragment.
        viewModel = ViewModelProviders.of(this).get(ShareListViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        observeSharedList();
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Results of the next page arrive through the same observer, and addList appends them
        // because the view model no longer reports a first load.
        viewModel.loadMore();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setIsOwner(viewModel.getCarEntity() != null && viewModel.getCarEntity().isOwner());
        // Title reads "分享记录" (share records) for the owner and "接收记录" (receive records) for a
        // receiver.
        binding.titleBar.setTitleText(viewModel.getCarEntity().isOwner() ? "分享记录" : "接收记录");
        setBaseRecyclerView(binding.recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_share_list;
    }

    @Override
    protected void setItemDecoration() {
        baseRecyclerView.removeItemDecoration(itemDecoration);
        baseRecyclerView.addItemDecoration(itemDecoration);
    }

    public void showDialog(final QuaririaSecureKey entity) {
        // A fast second tap returns early, so one tap cannot open two dialogs or start two
        // downloads.
        if (Avoid2Click.isFastDoubleClick()) {//防二次点击
            return;
        }
        if (viewModel.getCarEntity().isOwner()) {
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_CANCEL_KEY,
                    new AnalyticsValue()
                            .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                            .put(AnalyticsConstants.KEY_VIN, viewModel.getVin()));

            showCancelShareDialog(entity);
        } else {
            // Shows the covering loader before the download starts; onError clears it.
            viewModel.getCoverLoading().setValue(true);
            SecureKeyManager.getInstance().startDownloadKey(getActivity(), entity.getKeyId(), new QuaririaCallback() {
                @Override
                public void onError(QuaririaException error) {
                    viewModel.getCoverLoading().setValue(false);
                    // Codes 2019 and 2017 show fixed messages saying the key is frozen or expired
                    // and reload the list so the row's status updates; any other code shows the
                    // ErrorMsgManager text without a reload.
                    if (error.getErrorCode() == 2019) {
                        viewModel.getToastMessage().setValue("钥匙已冻结，暂不能下载");
                        viewModel.refreshList();
                    } else if (error.getErrorCode() == 2017) {
                        viewModel.getToastMessage().setValue("数字钥匙已过期，请联系车主重新授权");
                        viewModel.refreshList();
                    } else {
                        viewModel.getToastMessage().setValue(ErrorMsgManager.getErrorMsg(error));
                    }
                }

                @Override
                public void onSuccess() {
                    ToastUtil.showCenter("钥匙下载成功");
                    // Posts 0 to the shared car-list LiveData so that its observers refresh the
                    // car list, then reloads this list.
                    CarCache.getInstance().getRefreshCarList().setValue(0);
                    viewModel.refreshList();
                }
            });
        }
    }
}
