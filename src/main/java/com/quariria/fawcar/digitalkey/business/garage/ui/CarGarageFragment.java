/*
 * Shows the user's cars as a recycler list that is rebuilt from scratch each time the car cache's
 * live list emits: one card per car followed by a register-car card, or a register card plus a
 * blank card when there are no cars. Taps on a car card open its detail screen or run activation.
 * Activation first runs secure-key initialisation when it is not done, then starts activation for
 * owners or a key download for non-owners. Returning from registration stores the new car in
 * newCarEntity and asks the cache to add a car, so the next list emission shows the activation
 * dialog. Share and message buttons reach onClick because the binding's click handler is this
 * fragment.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseListFragment;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.car.ui.EnableCarActivity;
import com.quariria.fawcar.digitalkey.business.garage.click.CarInfoIClickHandler;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailActivity;
import com.quariria.fawcar.digitalkey.business.garage.ui.widget.GarbageCarCardView;
import com.quariria.fawcar.digitalkey.business.garage.viewmodel.CarGarageViewModel;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.message.ui.MessageActivity;
import com.quariria.fawcar.digitalkey.business.push.PushDialogManager;
import com.quariria.fawcar.digitalkey.business.push.PushManager;
import com.quariria.fawcar.digitalkey.business.safeinit.SafeInitManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.cache.GlobalLiveDataLiveData;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.databinding.FragCarGarageBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.recycler.RecyclerItemModel;
import com.quariria.library.utils.Avoid2Click;
import com.quariria.library.utils.UiOps;

import java.util.List;

public class CarGarageFragment extends BaseListFragment<FragCarGarageBinding, CarGarageViewModel>
    implements BaseClickHandler {

  /**
   * Created in initData and passed to every register-car card, so that card's clicks are handled
   * on behalf of this fragment.
   */
  private CarInfoIClickHandler clickHandler;

  /**
   * Car returned by registration. While it is non-null, each car-list emission shows the
   * activation dialog. It is cleared when the dialog is cancelled, or when the positive button is
   * pressed with a car set.
   */
  private CarEntity newCarEntity = null;

  /**
   * Adds one type-1 GarbageCarCardView item per car, then appends the register card so it always
   * sits after the cars.
   */
  private void AddCarCard(List<CarEntity> datas) {
    List<RecyclerItemModel> items =
        new RecyclerItemModel.Builder<CarEntity>()
            .setContext(getActivity())
            .setItemView(GarbageCarCardView.class)
            .setDatas(datas)
            .setItemClickListener(
                (itemView, data, position) -> {
                  // A tap on the card's info area opens the car detail screen for result.
                  if (itemView.getId() == R.id.flayout_car_info) {

                    // Fast repeated taps are dropped so the detail screen is not opened twice.
                    if (Avoid2Click.isFastDoubleClick()) {
                      return;
                    }

                    CarDetailActivity.startCarDetailActivityWithRequestCode(getActivity(), data);
                    return;
                  }

                  if (itemView.getId() == R.id.txt_active) {

                    if (Avoid2Click.isFastDoubleClick()) {
                      return;
                    }

                    // The button is ignored when there is nothing to do: an owner whose status is
                    // "1", or a non-owner whose key state is not 1. For example, an owner with
                    // status "0" continues, as does a non-owner with key state 1. These are
                    // exactly the cases afterInitSafeSucceed acts on.
                    if ((data.isOwner() && data.getStatus().equals("1"))
                        || (!data.isOwner()) && data.getKeyState() != 1) {

                      return;
                    }

                    // A nonzero initialisation status makes SafeInitManager initialise first, with
                    // a callback that resumes activation. A zero status continues at once.
                    if (QuaririaSecureKeyManager.getInitializationStatus() != 0) {
                      SafeInitManager.getInstance()
                          .startInit(getActivity(), () -> afterInitSafeSucceed(data));
                    } else {
                      if (data == null) {

                        LogUtils.i(FawCarApp.LOG_TAG, "激活时车辆信息为空");
                        return;
                      }

                      afterInitSafeSucceed(data);
                    }
                  }
                })
            .setItemType(1)
            .buildItems();

    adapter.addItems(items);

    addRegisterCarCard();
  }

  /**
   * Layout for an empty garage: the register card first, then a type-3 blank card below it.
   */
  private void addBlankCard() {
    addRegisterCarCard();

    RecyclerItemModel item =
        new RecyclerItemModel.Builder<String>()
            .setContext(getActivity())
            .setLayoutId(R.layout.view_garbage_blank)
            .setItemType(3)
            .build();

    adapter.addItem(item);
  }

  private void addRegisterCarCard() {

    // Click variable 95 binds clickHandler into the register card layout.
    RecyclerItemModel item =
        new RecyclerItemModel.Builder<Object>()
            .setContext(getActivity())
            .setLayoutId(R.layout.view_card_car_register)
            .setClickVariableId(95)
            .setClickHandler(clickHandler)
            .setItemType(2)
            .build();

    adapter.addItem(item);
  }

  /**
   * An owner whose status is not "1" goes to EnableCarActivity with VIN, VEN and BLE MAC. A
   * non-owner with key state 1 starts a key download through HomeActivity, only when the host is a
   * HomeActivity. Any other combination does nothing.
   */
  private void afterInitSafeSucceed(@NonNull CarEntity entity) {
    if (entity.isOwner() && !entity.getStatus().equals("1")) {
      EnableCarActivity.startActiveActivity(
          getActivity(), entity.getVinNo(), entity.getVenNo(), entity.getBleMacAddress());

    } else if (!entity.isOwner() && entity.getKeyState() == 1) {

      if (getActivity() instanceof HomeActivity) {
        ((HomeActivity) getActivity())
            .startDownLoadKey(entity.getKeyId(), 2, entity.getVinNo());
      }
    }
  }

  private void clickShareButton() {

    boolean hasOwnership = false;
    List<CarEntity> carEntities = CarCache.getInstance().getCarList();
    for (CarEntity entity : carEntities) {
      if (entity.isOwner()) {
        hasOwnership = true;
        break;
      }
    }

    if (null == getActivity()) {
      return;
    }

    // Sharing needs a non-empty shared list in the cache. Otherwise a dialog shows the cache's
    // reason why the user cannot share.
    if (CarCache
        .getInstance()
        .getSharedList()
        .size()
        > 0) {

      // If ConnectManager reports secure init done, sharing opens directly. Otherwise init runs
      // first with goShare as its completion callback.
      if (ConnectManager.getInstance().isSafeInited()) {
        goShare();

      } else {
        SafeInitManager.getInstance().startInit(getActivity(), this::goShare);
      }

    } else {
      showCanNotShareDialog();
    }
  }

  private void goShare() {
    // Opens the share screen marked as entered from the garage, and logs a share click with the
    // user id.
    ShareKeyActivity.startShareKeyActivity(getActivity(), ShareKeyActivity.ENTER_FROM_GARAGE);
    FawAnalytics.addClickEvent(
        AnalyticsConstants.EVENT_ID_GARAGE_SHARE,
        new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
  }

  @Override
  protected void initData() {
    clickHandler = new CarInfoIClickHandler(this);
  }

  @Override
  protected void initLoadingLayout() {
    super.initLoadingLayout();
  }

  @Override
  protected void initViewModel() {
    // The ViewModel is scoped to this fragment, so it lives as long as the fragment does.
    viewModel = ViewModelProviders.of(this).get(CarGarageViewModel.class);
  }

  private void observeCarList() {
    CarCache.getInstance()
        .getCarListLiveData()
        .observe(
            this,
            carEntities -> {
              // Any emission, including an empty or null list, ends the global loading state.
              viewModel.getShowGlobalLoading().setValue(false);

              // Existing items are cleared first; without this, each emission would append a
              // second set of cards.
              if (adapter.getItemCount() > 0) {
                adapter.resetAdapter();
              }

              if (carEntities != null && carEntities.size() > 0) {

                // Cars are shown in the order the ViewModel produces, not the cache's raw order.
                AddCarCard(viewModel.getCarListWithOrder(carEntities));
              } else {
                addBlankCard();
              }

              if (newCarEntity != null) {
                // The registered car is looked up again by VIN in the freshly emitted cache before
                // the activation dialog is shown.
                newCarEntity = CarCache.getInstance().getCarByVin(newCarEntity.getVinNo());
                showEnabledDialog();
              }
            });


    // A true add-car flag triggers a network reload of the car list through the ViewModel.
    GlobalLiveDataLiveData.getInstance()
        .getAddCarLiveData()
        .observe(this,
            add -> {
              if (add != null && add) {
                viewModel.getCarsFromNets();
              }
            }
        );
  }

  /**
   * The message badge depends on the host HomeActivity's ViewModel. It is turned on whenever the
   * message count is above zero.
   */
  private void observerNewMsg() {
    if (null == getActivity() || ((HomeActivity)getActivity()).getViewModel()==null ) {
      return;
    }

    ((HomeActivity)getActivity()).getViewModel().getMsgCountLiveData().observe(this, num -> {
      if (num!=null){
        binding.setHasNewMsg(num>0);
      }
    });
  }

  @Override
  protected void observeViewModel() {
    // observe data
    super.observeViewModel();
    // Both observers are registered after the base class's own observation.
    observeCarList();
    observerNewMsg();

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or failed results are ignored.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    switch (requestCode) {
      // 4097 is the same value as RegisterCarActivity.REQUEST_CAMERA. A non-empty KEY_CAR_VIN
      // extra triggers a cache add.
      case 4097:
        String carFaceUrl = "";
        if (null != data && !data.getStringExtra(KeyValue.KEY_CAR_VIN).isEmpty()) {
          carFaceUrl = data.getStringExtra(KeyValue.KEY_CAR_VIN);
        }
        if (!carFaceUrl.isEmpty()) {
          CarCache.getInstance().addCar();
        }
        break;
      // The returned car entity is saved before the cache add. When the list emits afterwards,
      // observeCarList shows the activation dialog for it.
      case RegisterCarActivity.REQUEST_REGISTER_CAR:
        if (null != data && null != data.getExtras()) {
          newCarEntity = data.getExtras().getParcelable(KeyValue.KEY_CAR_ENTITY);
          CarCache.getInstance().addCar();
        }
        break;
      default:break;

    }
  }

  @Override
  public void onClick(int resId) {
    // Both buttons drop fast double clicks before acting.
    if (resId == R.id.txt_share) {

      if (Avoid2Click.isFastDoubleClick()) {
        return;
      }

      clickShareButton();
    }

    else if (resId == R.id.txt_message) {

      if (Avoid2Click.isFastDoubleClick()) {
        return;
      }

      if (getActivity() != null){
        MessageActivity.startMessageActivity(getActivity());
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frag_car_garage;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    // Nothing is refreshed while the pending push message contains the single-login message type.
    if (!TextUtils.isEmpty(PushDialogManager.getInstance().newMsgModel)
        && PushDialogManager.getInstance().newMsgModel.contains(
        PushManager.MESSAGE_SINGLE_LOGIN + "")){
      return;
    }

    // When the fragment becomes visible and the secure key SDK reports status 0, the value 2 is
    // posted to the cache's refresh LiveData.
    if (!hidden) {
      int status = QuaririaSecureKeyManager.getInitializationStatus();
      // refresh only once the secure key SDK is initialized
      if (status != 0){
        return;
      }

      CarCache.getInstance().getRefreshCarList().setValue(2);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setRecyclerView();
    binding.setClickHandler(this);
  }

  private void setRecyclerView() {
    setBaseRecyclerView(binding.recyclerView);

    // Load is marked complete as soon as the recycler is attached.
    viewModel.getLoadComplete().setValue(true);
    baseRecyclerView.addItemDecoration(
        new RecyclerView.ItemDecoration() {
          @Override
          public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Each card gets 12.5dp left and right and 16dp top spacing, with no bottom offset.
            outRect.left = UiOps.dip2px(12.5f);
            outRect.top = UiOps.dip2px(16f);
            outRect.right = UiOps.dip2px(12.5f);
          }

          @Override
          public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
          }
        });
  }

  private void showCanNotShareDialog() {
    // The single-button dialog's body text is the cache's reason why sharing is not possible.
    DialogInfo info =
        new DialogInfo.Builder(DialogType.SINGLE, "share")
            .setSingleText("知道了")
            .setDialogContext(CarCache.getInstance().getCanNotShareReason())
            .setTitleText("提示")
            .setSpaceAble(false)
            .create();

    if (null != getActivity()) {
      DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(), info);
    }
  }

  private void showEnabledDialog(){
    // The dialog cannot be dismissed with back or by tapping outside. The user must choose cancel
    // or activate, and both clear newCarEntity in the paths shown.
    DialogInfo info =
        new DialogInfo.Builder(DialogType.EXECUTE, "active_dialog")
            .setDialogContext("点击下方“开始激活“按钮继续激活你的爱车，收获绝佳用车体验～")
            .setTitleText("激活钥匙")
            .setNegativeText("取消")
            .setPositiveText("开始激活")
            .setBackAble(false)
            .setSpaceAble(false)
            .setExecuteDialogFragmentCallBack(
                new ExecuteDialogFragmentCallBack() {
                  @Override
                  public void onNegativeBtnClick(String dialogID) {
                    newCarEntity = null;
                  }

                  @Override
                  public void onPositiveBtnClick(String dialogID) {
                    if (newCarEntity != null) {

                      // Logs the activation click with user id and VIN before starting
                      // EnableCarActivity for the registered car.
                      FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_CAR_CONTROL_DIALOG_ENABLE_CAR,
                          new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                          .put(AnalyticsConstants.KEY_VIN,newCarEntity.getVinNo()));

                      EnableCarActivity.startActiveActivity(
                            getActivity(), newCarEntity.getVinNo(), newCarEntity.getVenNo(), newCarEntity.getBleMacAddress());

                      newCarEntity = null;
                    }else {
                      LogUtils.i(FawCarApp.LOG_TAG, "激活时newCarEntity==null");
                    }
                  }
                })
            .create();

    if (null != getActivity()) {
      DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(), info);
    }
  }
}
