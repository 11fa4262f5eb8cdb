/*
 * Calibration monitor screen that registers a vehicle debug log callback with the key SDK once its
 * activity is created and clears it when the view is destroyed. processCalibrateInfo reads a zone
 * code and four RSSI readings from raw bytes and shows them. processUploadData keeps the first
 * fifteen bytes as uploadData. Tapping Done saves uploadData, hex-encoded, into BleCalibrateCache
 * under the connected VIN, but only while the connection state is 2.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.custom.ByteTools;
import com.quariria.fawcar.digitalkey.databinding.FragCalibrationBinding;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.QuaririaVehicleLogCallback;

public class CalibrationFragment extends BaseFragment<FragCalibrationBinding,BaseViewModel>
        implements View.OnClickListener {

    public static String TAG = "CalibrationFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calibration;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }


    /**
     * Last zone code read from byte 15; -1 until the first calibration info is processed.
     */
    private int area = -1;

    private int inCarRssi;

    private int leftRssi;

    private int rightRssi;
    private int behindRssi;

    /**
     * Fifteen calibration bytes to save, overwritten by processUploadData and read by
     * saveCalibrationData.
     */
    private byte[] uploadData = new byte[15];

    /**
     * Registered with the SDK in onActivityCreated and replaced with null in onDestroyView, so the
     * SDK holds it only between those two calls.
     */
    QuaririaVehicleLogCallback logCallback = new QuaririaVehicleLogCallback(){

        @Override
        public void onKeyNodeLogReceived(String log) {

        }

        @Override
        public void onAppletDebugLogReceived(String log) {

        }

        @Override
        public void onBleDebugLogReceived(String log) {
        }
    };

    /**
     * Maps a zone code from 0 to 6 to its label and sets the ring image as a side effect: white
     * for 0, red for 1, orange for 2, yellow for 3 to 5 and green for 6. Any other code returns an
     * empty label and leaves the image as it was.
     */
    private String getArea(int location){
        String areaString = "";
        switch (location){
            case 0:
                //断开
                areaString = "断开";
                binding.imgArea.setBackgroundResource(R.drawable.icon_calibartion_white_ring);
                break;
            case 1:
                //连接区
                areaString = "连接区";
                binding.imgArea.setBackgroundResource(R.drawable.icon_calibartion_red_ring);
                break;
            case 2:
                //迎宾区
                areaString = "迎宾区";
                binding.imgArea.setBackgroundResource(R.drawable.icon_calibartion_orange_ring);
                break;
            case 3:
                //左PE
                areaString = "左PE";
                binding.imgArea.setBackgroundResource(R.drawable.icon_calibartion_yellow_ring);
                break;
            case 4:
                //右PE
                areaString = "右PE";
                binding.imgArea.setBackgroundResource(R.drawable.icon_calibartion_yellow_ring);
                break;
            case 5:
                //后PE
                areaString = "后PE";
                binding.imgArea.setBackgroundResource(R.drawable.icon_calibartion_yellow_ring);
                break;
            case 6:
                //车内
                areaString = "车内";
                binding.imgArea.setBackgroundResource(R.drawable.icon_calibartion_green_ring);
                break;
        }
        return areaString;
    }

    /**
     * 解析标定数据
     * @param calibrateInfo calibrateInfo
     */
    @SuppressLint("SetTextI18n")
    private void processCalibrateInfo(byte[] calibrateInfo){
        // Needs at least 20 bytes, because indices 15 to 19 hold the zone and the in-car, left,
        // right and rear RSSI values. Bytes are sign-extended, so a raw 0xC4 reads as -60.
        area = (int) (calibrateInfo[15]);
        inCarRssi = calibrateInfo[16];
        leftRssi = calibrateInfo[17];
        rightRssi = calibrateInfo[18];
        behindRssi = calibrateInfo[19];

        binding.txtLocation.setText("当前位置：" + getArea(area));
        binding.txtInCarRssi.setText("车内Rssi：".concat(String.valueOf(inCarRssi)));
        binding.txtLeftRssi.setText("左Rssi：".concat(String.valueOf(leftRssi)));
        binding.txtRightRssi.setText("右Rssi：".concat(String.valueOf(rightRssi)));
        binding.txtBehindRssi.setText("后Rssi：".concat(String.valueOf(behindRssi)));

    }

    private void processUploadData(byte[] calibarteData){
        // Arrays of 15 bytes or fewer are ignored; a 16-byte array passes, and its first 15 bytes
        // are copied.
        if(calibarteData == null || calibarteData.length <= 15) return;
        if(uploadData == null){
            uploadData = new byte[15];
        }
        System.arraycopy(calibarteData,0,uploadData,0,uploadData.length);

        byte data1 = calibarteData[0];
        byte data2 = calibarteData[1];
        byte data3 = calibarteData[2];
        byte data4 = calibarteData[3];
        byte data5 = calibarteData[4];

        // Only the first five of the fifteen copied bytes are shown, as signed decimals.
        binding.txtUploadData.setText("标定数据：" + data1 + ", " + data2 + ", " + data3 + ", " + data4 + ", " + data5);
    }

    private void saveCalibrationData(){
        // 2 = vehicle connected
        if(ConnectManager.getInstance().getVehicleConnectState() == 2) {
            // Without an attached activity nothing is saved and no toast is shown.
            if(uploadData != null && getActivity() != null){
                // Stores the fifteen bytes as a hex string keyed by the currently connected VIN,
                // then persists them through onSave with the activity context.
                BleCalibrateCache.getInstance().init(getActivity())
                        .setCalibrateData(ConnectManager.getInstance().getConnectedVin() , ByteTools.hexBytes2String(uploadData))
                        .onSave(getActivity());

            }
        }
        else{
            ToastUtil.showCenter("车辆未连接，不能设置标定数据");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Done button is the only view routed to onClick.
        binding.tvDone.setOnClickListener(this);
        QuaririaSecureKeyManager.setVehicleDebugCallback(logCallback);
    }

    @Override
    public void onDestroyView() {
        // Passes null to drop this fragment's callback from the SDK before the view is torn down.
        QuaririaSecureKeyManager.setVehicleDebugCallback(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if(R.id.tvDone == v.getId()){
            saveCalibrationData();
        }
    }
}
