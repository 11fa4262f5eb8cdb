/*
 * Abstract home-screen fragment that listens to the shared ConnectManager connection model and
 * turns its type codes into calls on abstract hooks that subclasses implement. It also builds the
 * leave-car warning dialog from a list of warning codes and plays a warning sound with vibration.
 * Dismissing that dialog stops the sound and vibration. Subclasses must call observeCarConnect to
 * start listening, and onDestroy removes the listener, closes the global loading dialog and
 * releases the media player.
 */
package com.quariria.fawcar.digitalkey.business.car.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.car.model.CarState;
import com.quariria.fawcar.digitalkey.business.dialog.ui.GlobalLoadingDialog;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectModel;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.key.business.key.ApprovedKeySyncHelper;
import com.quariria.library.dialog.BaseDialogFragment;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;

import java.util.List;
import java.util.Observer;

/**
 * 首页基础fragment
 *
 */
public abstract class BaseMainFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    /**
     * Holds the warning dialog currently shown, so a new warning replaces it instead of stacking a
     * second dialog.
     */
    BaseDialogFragment warningDialog;    //预警dialog
    /**
     * Holds one of the CarState constants and is changed only through setCurrentState.
     */
    protected int currentState = CarState.STATE_DEFAULT;    //当前车辆状态

    /**
     * 连接观察者
     */
    private Observer connectObserver;
    /**
     * Reused across playWarning calls and released in onDestroy.
     */
    private MediaPlayer mPlayer;
    private AudioManager audioManager;
    private Vibrator vibrator;

    //连接车辆成功
    protected abstract void connectSucceed();

    //断开车辆连接
    protected abstract void disConnect();

    //连接设备
    protected abstract void onConnectStart();

    //连接车辆失败
    protected abstract void connectFailed(Object object);

    //启动车辆
    protected abstract void showEnableCar(CarEntity detailInfo);

    //展示可点击控车
    protected abstract void showControl(CarEntity detailInfo);

    //加载密钥
    protected abstract void showDownLoadKey(CarEntity detailInfo);

    //展示冻结车辆
    protected abstract void showFrozenCar(CarEntity detailInfo);

    //展示注册车辆
    protected abstract void showRegisterCar();

    //连接车辆
    protected abstract void showConnect(CarEntity detailInfo);

    //预警消息
    protected abstract void vehicleWarning(Object object);

    //同步钥匙完成
    protected abstract void syncKeyFinish();

    public int getCurrentState() {
        return currentState;
    }

    /**
     * 监听车辆连接状态
     */
    protected void observeCarConnect() {
        // The observer is created once, so repeated calls register the same instance, and
        // java.util.Observable adds an observer only if it is not already present.
        if (connectObserver == null) {
            connectObserver = (o, model) -> {
                if (model instanceof ConnectModel) {
                    // Connection failure and warning pass the whole model so the subclass can read
                    // its details. Any type value other than 1, 2, 3, 4 or 9 is ignored.
                    switch (((ConnectModel) model).getType()) {
                        case 1://连接开始
                            onConnectStart();
                            break;
                        case 2://连接成功
                            connectSucceed();
                            break;
                        case 3:// 连接失败
                            connectFailed(model);
                            break;
                        case 4:// 连接断开
                            disConnect();
                            break;
                        case 9:    //预警信息
                            vehicleWarning(model);
                            break;
                    }
                }
            };
        }
        ConnectManager.getInstance().getConnectModel().addObserver(connectObserver);
    }


    @Override
    public void onDestroy() {
        // Removing the same observer instance stops the singleton model from calling back into a
        // destroyed fragment.
        if (connectObserver != null) {
            ConnectManager.getInstance().getConnectModel().deleteObserver(connectObserver);
        }
        LogUtils.i(FawCarApp.LOG_TAG, "首页关闭，关掉全局loading");
        if (getActivity() != null) {
            GlobalLoadingDialog.dismissDialog(getActivity().getSupportFragmentManager());
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();

    }

    /**
     * 车辆预警处理
     * @param modes 预警列表
     */
    protected void showCarWarningDialog(List<Integer> modes) {
        // Any earlier warning dialog is dismissed first so only the latest warning text is on
        // screen.
        if (warningDialog != null) {
            warningDialog.dismiss();
            warningDialog = null;
        }
        // The single button's callback calls stopWarning, so closing the dialog also silences the
        // sound and vibration.
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE, "car_warning")
                .setSingleText("知道了")
                .setDialogContext("您的爱车" + getWarningText(modes) + "，离车请检查！")
                .setTitleText("离车提醒")
                .setSpaceAble(false)
                .setSingleDialogFragmentCallBack(tag -> stopWarning())
                .create();
        // If the fragment is detached, no dialog is shown and warningDialog stays null.
        if (getActivity() != null) {
            warningDialog = DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(), dialogInfo);
        }
    }

    /**
     * Joins the text for codes 1–7 in list order, using "、" between entries, and skips any other
     * code. For example, [2, 5] gives "车门未关好、车窗未关好", and an empty list gives "".
     */
    protected String getWarningText(List<Integer> modes) {
        String s = "";
        for (int i = 0; i < modes.size(); i++) {
            int model = modes.get(i);
            if (model == 1) {
                s = s.concat("车门未锁好");
            }
            if (model == 2) {
                if (!TextUtils.isEmpty(s)) s = s.concat("、");
                s = s.concat("车门未关好");
            }
            if (model == 3) {
                if (!TextUtils.isEmpty(s)) s = s.concat("、");
                s = s.concat("后背门未关好");
            }
            if (model == 4) {
                if (!TextUtils.isEmpty(s)) s = s.concat("、");
                s = s.concat("天窗未关好");
            }
            if (model == 5) {
                if (!TextUtils.isEmpty(s)) s = s.concat("、");
                s = s.concat("车窗未关好");
            }
            if (model == 6) {
                if (!TextUtils.isEmpty(s)) s = s.concat("、");
                s = s.concat("电源未关好");
            }
            if (model == 7) {
                if (!TextUtils.isEmpty(s)) s = s.concat("、");
                s = s.concat("前舱未关好");
            }
        }
        return s;
    }

    /**
     * 预警处理
     */
    protected void playWarning() {
        if (audioManager == null && getActivity() != null) {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        }

        // A warning that is still playing is not restarted. A finished or stopped player is
        // released and rebuilt from R.raw.warning.
        if (mPlayer != null && mPlayer.isPlaying()) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(getActivity(), R.raw.warning);
        mPlayer.setLooping(false);    //不循环播放
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Audio is switched to in-call mode and routed to the speaker unless wired headphones are
        // plugged in. The delayed task below restores normal mode.
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        if (audioManager.isWiredHeadsetOn()) {    //是否有耳机插入
            audioManager.setSpeakerphoneOn(false);
        } else {
            audioManager.setSpeakerphoneOn(true);
        }
        mPlayer.start();
        if (getActivity() != null) {
            // The vibration lasts 3000 ms, shorter than the 4000 ms delay before the audio mode is
            // reset.
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(3000);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Puts the audio mode back to normal and turns the speaker off 4000 ms after
                // playback starts.
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(false);
                }
            }
        }, 4000);
    }

    /**
     * 停止预警
     */
    protected void stopWarning() {
        // The player is stopped but not released, and the next playWarning releases it because it
        // is no longer playing.
        if (mPlayer != null) {
            mPlayer.stop();
        }

        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * 开始同步钥匙
     */
    protected void syncApprovedKey(String vin) {
        // syncKeyFinish is passed as the completion callback, so the subclass hears when the sync
        // for this VIN finishes.
        ApprovedKeySyncHelper.getInstance().startSync(vin, this::syncKeyFinish);
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }
}
