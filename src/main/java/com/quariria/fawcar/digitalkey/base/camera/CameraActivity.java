/*
 * Full-screen camera screen that takes one photo, saves it as a JPEG in the public DCIM folder,
 * and returns its path to the caller. After the camera permission is granted, onCreate runs
 * initView, which opens the camera, stacks a preview and a focus overlay, and schedules a centred
 * autofocus. Touches start further focus requests, and the isFocusing flag with a three-second
 * timeout runnable keeps them from overlapping. takePhoto keeps the JPEG bytes and freezes the
 * preview, savePhoto writes them and sets the result, and back or exit asks for confirmation
 * before finishing.
 */
package com.quariria.fawcar.digitalkey.base.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.custom.DKDate;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.permission.PermissionManager;
import com.quariria.library.permission.PermissionResultAction;
import com.quariria.library.permission.Permissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CameraActivity extends BaseActivity implements View.OnClickListener {
    private Camera mCamera;
    private OverCameraView mOverCameraView;
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    private ImageView mPhotoButton;
    private ImageView mSaveButton;
    private ImageView mCancelButton;
    /**
     * Set on the first capture and never cleared, so later shutter taps and focus requests are
     * ignored for the rest of this screen.
     */
    private boolean isTakePhoto;
    /**
     * JPEG bytes from the capture callback, which savePhoto later writes to disk.
     */
    private byte[] imageData;

    // touch contrl focus value
    private boolean isFocusing;
    /**
     * Extra name under which the saved file's absolute path is returned in the result Intent.
     */
    public static final String KEY_IMAGE_PATH = "imagePath";

    /**
     * init view and show
     */
    private void initView() {
        mCancelButton = findViewById(R.id.img_exit);
        FrameLayout mPreviewLayout = findViewById(R.id.camera_preview_layout);
        mPhotoButton = findViewById(R.id.take_photo_button);
        mSaveButton = findViewById(R.id.save_button);
        // Camera.open() with no argument opens the first back-facing camera, which onDestroy
        // releases.
        mCamera = Camera.open();
        CameraPreview mPreview = new CameraPreview(this, mCamera);
        mOverCameraView = new OverCameraView(this);
        // The overlay is added after the preview, so it is drawn on top and can show the focus
        // rectangle.
        mPreviewLayout.addView(mPreview);
        mPreviewLayout.addView(mOverCameraView);
        // Schedules the first focus one second after setup at the screen centre.
        mHandler.postDelayed(() -> autoFocus(), 1000);
    }

    /**
     * get path static method for return the path,this value in data Intent
     *
     * @param data intent data
     * @return string path
     */
    public static String parseResult(Intent data) {
        // Reads the path from the Intent passed to onActivityResult; savePhoto puts it there only
        // on RESULT_OK.
        return data.getStringExtra(KEY_IMAGE_PATH);
    }

    /**
     * save image to makdir path
     */
    private void savePhoto() {
        // Photos go straight into the public DCIM directory, which is created if it does not exist
        // yet.
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        //创建子路径
        String path = directory.getPath();
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name follows the pattern IMG_yyyyMMdd_HHmmss.jpg, so two saves within the same
        // second would share a name.
        String fileName = "IMG_" + DKDate.formatTime("yyyyMMdd_HHmmss", System.currentTimeMillis()) + ".jpg";
        String absolutePath = appDir.getAbsolutePath() + File.separator + fileName;
        File file = new File(absolutePath);
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(file);
            fos.write(imageData);
            written = true;
            // Asks the media scanner to index the new file so gallery apps can list it.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{absolutePath},
                    null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // RESULT_OK with the path is set only when the data was written and the stream closed.
            // Otherwise no result is set and the caller gets the default RESULT_CANCELED.
            if (fos != null) {
                try {
                    fos.close();
                    if (written) {
                        Intent intent = new Intent();
                        intent.putExtra(KEY_IMAGE_PATH, absolutePath);
                        intent.setData(Uri.parse(absolutePath));
                        setResult(Activity.RESULT_OK, intent);
                    }
                } catch (IOException e) {
                    setResult(Activity.RESULT_FIRST_USER);
                    e.printStackTrace();
                }
            }
            // The screen finishes after every save attempt, whether or not the write succeeded.
            finish();
        }
    }

    private void setOnclickListener() {
        mCancelButton.setOnClickListener(this);
        mPhotoButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
    }

    /**
     * Opens the camera screen for a result; the caller reads the path with parseResult in
     * onActivityResult.
     */
    public static void startCamera(Activity activity, int req) {
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivityForResult(intent, req);
    }

    public static void startCamera(Fragment fragment, int req) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, CameraActivity.class);
            // startActivityFromFragment sends the result to the fragment's onActivityResult; when
            // the fragment has no activity, nothing is started.
            fragment.getActivity().startActivityFromFragment(fragment, intent, req);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_exit) {
            onBackPressed();
        } else if (id == R.id.take_photo_button) {
            // Only the first tap on the shutter captures a photo.
            if (!isTakePhoto) {
                takePhoto();
            }
        } else if (id == R.id.save_button) {
            savePhoto();
        }
    }

    /**
     * take photo and show the preview image
     */
    private void takePhoto() {
        isTakePhoto = true;

        // 调用拍照接口
        mCamera.takePicture(null, null, null, (data, camera) -> {
            this.imageData = data;
            mCamera.stopPreview();
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog, so the screen closes
        // only through its negative button.
        processReceiveCar();
    }

    public void processReceiveCar() {
        DialogInfo dialogInfo = new DialogInfo
                .Builder(DialogType.EXECUTE, "push_dialog")
                .setDialogContext("确定要退出拍摄，进行手动添加车辆信息吗?")
                .setPositiveText("继续拍摄")
                .setNegativeText("退出")
                .setTitleText("退出拍摄")
                .setBackAble(false)
                .setSpaceAble(false)
                .setExecuteDialogFragmentCallBack(new ExecuteDialogFragmentCallBack() {
                    // The positive button only dismisses the dialog, so shooting continues.
                    @Override
                    public void onPositiveBtnClick(String key) {

                    }

                    @Override
                    public void onNegativeBtnClick(String key) {
                        finish();
                    }
                })
                .create();
        DialogOps.showDialogFragment(getSupportFragmentManager(), dialogInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camre);
        fitComprehensiveScreen();
        // initView and the click listeners are set up only once the camera permission is held; if
        // it is denied, the screen shows a toast and closes.
        if (!PermissionManager.getInstance().hasPermission(this, Permissions.getCamera())) {
            applyPermission(this, Permissions.getCamera(), new PermissionResultAction() {
                @Override
                public void onGranted() {
                    initView();
                    setOnclickListener();
                }

                @Override
                public void onDenied(ArrayList<String> permissions) {
                    Toast.makeText(CameraActivity.this, "拍照需要使用相机权限", Toast.LENGTH_SHORT).show();
                    finish();
                }

            });
        } else {
            initView();
            setOnclickListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera so other apps can open it; mCamera stays null when the permission
        // was never granted.
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * show the activity in full screen
     */
    private void fitComprehensiveScreen() {
        Window window = getWindow();
        // Hides the status bar for the whole activity window.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns the default display's width in pixels; autoFocus uses it to find the screen centre.
     */
    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static int getWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * auto focus view
     */
    private void autoFocus() {
        // Focuses on the screen centre; on a 1080x1920 display this is (540, 960).
        final float x = getWindowWidth(CameraActivity.this) / 2.0f;
        final float y = getWindowHeight(CameraActivity.this) / 2.0f;
        // The flag is set even when no focus is requested, so touches stay blocked until the
        // timeout below clears it.
        isFocusing = true;
        if (mCamera != null && !isTakePhoto) {
            mOverCameraView.setTouchFocusRect(mCamera, autoFocusCallback, x, y);
        }
        // Timeout fallback: if no focus callback arrives within three seconds, it warns the user
        // and clears the focus state and rectangle.
        mRunnable = () -> {
            Toast.makeText(CameraActivity.this, "请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
            isFocusing = false;
            mOverCameraView.setFocusing(false);
            mOverCameraView.disDrawTouchFocusRect();
        };
        mHandler.postDelayed(mRunnable, 3 * 1000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without the permission, initView never ran, so the camera and overlay fields are unset
        // and touches are passed on unchanged.
        if (!PermissionManager.getInstance().hasPermission(this, Permissions.getCamera())) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch while a focus is still running is ignored so that focus requests do not
            // overlap.
            if (isFocusing) {
                return super.onTouchEvent(event);
            }
            final float x = event.getX();
            final float y = event.getY();
            isFocusing = true;
            if (mCamera != null && !isTakePhoto) {
                mOverCameraView.setTouchFocusRect(mCamera, autoFocusCallback, x, y);
            }
            // Replaces the stored runnable, so the focus callback cancels this latest timeout.
            mRunnable = () -> {
                Toast.makeText(CameraActivity.this, "请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
                isFocusing = false;
                mOverCameraView.setFocusing(false);
                mOverCameraView.disDrawTouchFocusRect();
            };
            mHandler.postDelayed(mRunnable, 3 * 1000);
        }
        return super.onTouchEvent(event);
    }

    // 定义自动聚焦的回调接口
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            isFocusing = false;
            mOverCameraView.setFocusing(false);
            mOverCameraView.disDrawTouchFocusRect();
            mHandler.removeCallbacks(mRunnable);
        }
    };

}
