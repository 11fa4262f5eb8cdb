package com.quariria.fawcar.digitalkey.base.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quariria.base.common.TFragment;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.broadcast.NetStateChangeObserver;
import com.quariria.fawcar.digitalkey.base.broadcast.NetworkStateReceiver;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.dialog.ui.GlobalLoadingDialog;
import com.quariria.fawcar.digitalkey.business.login.LoginManager;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.widget.loadinglayout.LoadingLayout;

/**
 * Base of the app's pages. onCreateView inflates the binding layout of getLayoutId(), then calls
 * initViewModel(), initData() and initLoadingLayout() (where a page with a LoadingLayout assigns
 * loadingLayout). observeViewModel() runs once, from the first onViewCreated.
 * <p>
 * The view model's common events are handled here: toast text is shown, global loading covers
 * the page's LoadingLayout (or shows the loading dialog when the page has none), cover loading
 * shows the loading dialog, and an invalid or expired token, a vanished user and a login on
 * another device are passed to the hosting BaseActivity. A page that returns true from
 * needRegisterNetworkChangeObserver() gets onNetConnected / onNetDisconnected while its view
 * exists.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends TFragment
        implements NetStateChangeObserver {

    protected V binding;
    protected VM viewModel;
    protected LoadingLayout loadingLayout;

    private boolean viewModelObserved = false;

    protected abstract int getLayoutId();

    protected void initViewModel() {
    }

    protected void initData() {
    }

    protected void initLoadingLayout() {
    }

    protected boolean needRegisterNetworkChangeObserver() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initViewModel();
        initData();
        initLoadingLayout();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers are bound to the fragment, not to its view, so they are added only once.
        if (!viewModelObserved) {
            viewModelObserved = true;
            observeViewModel();
        }
        if (needRegisterNetworkChangeObserver()) {
            NetworkStateReceiver.registerObserver(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (needRegisterNetworkChangeObserver()) {
            NetworkStateReceiver.unregisterObserver(this);
        }
        super.onDestroyView();
    }

    protected void observeViewModel() {
        if (viewModel == null) {
            return;
        }
        viewModel.getToastMessage().observe(this, msg -> {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(msg);
            }
        });
        viewModel.getShowGlobalLoading().observe(this, show -> {
            boolean loading = show != null && show;
            if (loadingLayout != null) {
                if (loading) {
                    loadingLayout.showLoading();
                } else {
                    loadingLayout.showContent();
                }
            } else if (loading) {
                showCoverProgress();
            } else {
                removeCoverProgress();
            }
        });
        viewModel.getCoverLoading().observe(this, show -> {
            if (show != null && show) {
                showCoverProgress();
            } else {
                removeCoverProgress();
            }
        });
        viewModel.getTokenDisabled().observe(this, msg -> {
            if (msg != null && getActivity() instanceof BaseActivity) {
                LoginManager.userLoginOut((BaseActivity) getActivity(), msg);
            }
        });
        viewModel.getTokenExpired().observe(this, msg -> {
            if (msg != null && getActivity() instanceof BaseActivity) {
                LoginManager.userLoginOut((BaseActivity) getActivity(), msg);
            }
        });
        viewModel.getUserNotExist().observe(this, msg -> {
            if (msg != null && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).processUserNotExist();
            }
        });
        viewModel.getDeviceChange().observe(this, changed -> {
            if (changed != null && changed && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).changeDevice();
            }
        });
    }

    @Override
    public void onNetConnected() {
    }

    @Override
    public void onNetDisconnected() {
    }

    /**
     * The loading dialog over the page.
     */
    public void showCoverProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCoverProgress();
        } else if (activity != null) {
            GlobalLoadingDialog.showDialog(activity.getSupportFragmentManager());
        }
    }

    public void removeCoverProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).removeCoverProgress();
        } else if (activity != null) {
            GlobalLoadingDialog.dismissDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * A two-button dialog telling the user to grant a permission in the system settings; the
     * positive button ("去设置") and the negative one go to the callback.
     */
    public void showPermissionSettingDialog(FragmentManager fragmentManager, String message,
                                            ExecuteDialogFragmentCallBack callBack) {
        if (fragmentManager == null) {
            return;
        }
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.EXECUTE, "permission_setting_dialog")
                .setTitleText("权限设置")
                .setDialogContext(message)
                .setPositiveText("去设置")
                .setNegativeText("取消")
                .setPositiveTextStyle(R.style.text_17_0ebeff)
                .setExecuteDialogFragmentCallBack(callBack)
                .setBackAble(false)
                .setSpaceAble(false)
                .create();
        DialogOps.showDialogFragment(fragmentManager, dialogInfo);
    }
}
