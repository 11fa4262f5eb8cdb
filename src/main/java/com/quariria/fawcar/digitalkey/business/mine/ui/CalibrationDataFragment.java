/*
 * Manual calibration screen holding fifteen numeric fields in the data binding, all reset to "0"
 * when the view is created. Tapping the button checks that the vehicle connection state is 2, then
 * shows a progress cover and a toast. getCalibrationData packs the fifteen fields into bytes and
 * returns them as a hex string. Each time the view is destroyed, calibration debug mode is
 * switched off in the key SDK for the current car's VIN.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.custom.ByteTools;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.databinding.FragCalibrationDataBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;

public class CalibrationDataFragment extends BaseFragment<FragCalibrationDataBinding,BaseViewModel>
        implements View.OnClickListener {

    /**
     * Tag the hosting activity uses when it attaches this fragment.
     */
    public static String TAG = "CalibrationDataFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calibration_data;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only this view is routed to onClick, which starts the upload when the id is
        // R.id.txt_exit_login.
        binding.txtExitLogin.setOnClickListener(this);
        // Seeding every field with "0" lets getCalibrationData parse all fifteen values even if
        // the user edits none.
        binding.setData1("0");
        binding.setData2("0");
        binding.setData3("0");
        binding.setData4("0");
        binding.setData5("0");
        binding.setData6("0");
        binding.setData7("0");
        binding.setData8("0");
        binding.setData9("0");
        binding.setData10("0");
        binding.setData11("0");
        binding.setData12("0");
        binding.setData13("0");
        binding.setData14("0");
        binding.setData15("0");
    }

    @Override
    public void onClick(View v) {
        if(R.id.txt_exit_login == v.getId()){
            startUpload();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown, whether or not an upload was started.
        stopUpload();
        super.onDestroyView();
    }

    private void startUpload() {
        // 2 = vehicle connected
        if(ConnectManager.getInstance().getVehicleConnectState() != 2){
            // Any other state stops here with a toast asking the user to connect the vehicle
            // first, and no progress cover is shown.
            ToastUtil.showCenter("您还未连接上车辆，请先连接车辆");
            return;
        }
        showCoverProgress();

        ToastUtil.showCenter("正在手动标定上传功能");
    }

    /**
     * Uses the VIN cached for the current car rather than the connected VIN, and passes false to
     * disable the debug mode.
     */
    private void stopUpload() {
        //关闭底层标定能力
        QuaririaSecureKeyManager.enableCalibrateDebug(NowCarCache.getInstance().getVin(), false, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                LogUtils.i(FawCarApp.LOG_TAG,"关闭标定功能成功");

            }

            @Override
            public void onError(QuaririaException e) {

            }
        });
    }

    /**
     * Each field must hold a decimal integer string, or Integer.parseInt throws
     * NumberFormatException. The cast keeps only the low eight bits, so 200 becomes -56 and 256
     * becomes 0. The fifteen bytes are then hex-encoded by ByteTools in field order, data1 first.
     */
    public String getCalibrationData(){
        byte[] array = new byte[15];
        array[0] = (byte) Integer.parseInt(binding.getData1());
        array[1] = (byte) Integer.parseInt(binding.getData2());
        array[2] = (byte) Integer.parseInt(binding.getData3());
        array[3] = (byte) Integer.parseInt(binding.getData4());
        array[4] = (byte) Integer.parseInt(binding.getData5());
        array[5] = (byte) Integer.parseInt(binding.getData6());
        array[6] = (byte) Integer.parseInt(binding.getData7());
        array[7] = (byte) Integer.parseInt(binding.getData8());
        array[8] = (byte) Integer.parseInt(binding.getData9());
        array[9] = (byte) Integer.parseInt(binding.getData10());
        array[10] = (byte) Integer.parseInt(binding.getData11());
        array[11] = (byte) Integer.parseInt(binding.getData12());
        array[12] = (byte) Integer.parseInt(binding.getData13());
        array[13] = (byte) Integer.parseInt(binding.getData14());
        array[14] = (byte) Integer.parseInt(binding.getData15());

        LogUtils.i("CalibrationData","标定上传的数据为：" + ByteTools.hexBytes2String(array));
        return ByteTools.hexBytes2String(array);
    }
}
