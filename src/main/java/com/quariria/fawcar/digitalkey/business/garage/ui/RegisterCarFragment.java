/*
 * Runs the add-car screen, where the user enters a VIN, picks a purchase date, edits the license
 * through a separate fragment, or supplies a driving-license photo from the camera or the gallery.
 * A chosen photo is downscaled, compressed to JPEG, Base64-encoded and passed to the view model's
 * getDrivingLicense. The view model's license live data then fills the VIN and cards bindings.
 * Camera and album access first pass a permission check that remembers a permanent denial through
 * SaverOps, and from then on sends the user to the settings page instead of asking again.
 * cameraSavePath links openCamera to onActivityResult and is kept in the instance state. A
 * successful registration ends the host activity with the new car entity.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.dialog.ui.BottomMenuDialog;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.ModifyLicenseFragment;
import com.quariria.fawcar.digitalkey.business.garage.viewmodel.RegisterCarViewModel;
import com.quariria.fawcar.digitalkey.custom.DKDate;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.databinding.FragRegisterCarBinding;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.permission.PermissionManager;
import com.quariria.library.permission.PermissionResultAction;
import com.quariria.library.permission.PermissionSettings;
import com.quariria.library.permission.Permissions;
import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.Avoid2Click;
import com.quariria.library.utils.FragmentOps;
import com.quariria.library.utils.SystemOps;
import com.quariria.library.utils.UiOps;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves both as the View click listener for the title-bar action and the purchase-date row, and
 * as the binding's BaseClickHandler for id-based clicks from the layout.
 */
public class RegisterCarFragment extends BaseFragment<FragRegisterCarBinding, RegisterCarViewModel>
    implements View.OnClickListener, BaseClickHandler {

  /**
   * Log tag used by getExifOrientation when the EXIF data cannot be read.
   */
  public static String TAG = "RegisterCarFragment";
  /**
   * File the camera app is told to write the full-size photo to. openCamera sets it,
   * onActivityResult reads it, and it is saved under "cameraSavePath" so the value survives the
   * fragment being recreated while the camera app is in front.
   */
  File cameraSavePath;
  /**
   * Menu dialog currently shown, if any; the menu callback dismisses it and resets it to null
   * after any choice.
   */
  BottomMenuDialog bottomDialog;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    changeScrollView();
    binding.titleBar.findViewById(R.id.txt_title_bar_right).setOnClickListener(this);
    binding.setClickHandler(this);
    binding.buyCarTime.setOnClickListener(this);
    // Starts the VIN binding at an empty string before the VIN field takes focus.
    binding.setVin("");
    SystemOps.focusEditText(binding.editVin);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores the path only when the bundle holds the value written by onSaveInstanceState; on a
    // fresh start cameraSavePath stays null until openCamera sets it.
    if (savedInstanceState != null && savedInstanceState.getString("cameraSavePath") != null) {
      cameraSavePath = new File(savedInstanceState.getString("cameraSavePath"));
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (cameraSavePath != null) {
      outState.putString("cameraSavePath", cameraSavePath.getPath());
    }
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViewModel() {
    viewModel = ViewModelProviders.of(this).get(RegisterCarViewModel.class);
  }

  @Override
  protected void observeViewModel() {
    super.observeViewModel();
    observeGetLicenseInfo();
    // A non-null car entity from registration is returned to the launching activity as a
    // Parcelable under KEY_CAR_ENTITY, with RESULT_OK, and the activity is closed. Null emissions,
    // and emissions while the fragment has no activity, are ignored.
    viewModel.getRegisterSucceed().observe(this, carEntity -> {
      if (carEntity != null) {
        if (getActivity() != null) {
          Bundle bundle = new Bundle();
          bundle.putParcelable(KeyValue.KEY_CAR_ENTITY, carEntity);
          getActivity().setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
          getActivity().finish();
        }
      }
    });
  }

  private void showRealImage(String path) {
  }

  private void observeGetLicenseInfo() {
    // A recognized license fills the VIN and cards bindings. A null result resets hasSelected,
    // which onActivityResult sets to true once a photo has been sent.
    viewModel.getLicenseLiveData().observe(this, entity -> {
      if (entity != null) {
        binding.setVin(entity.getVinNo());
        binding.setCards(entity.getCardNo());
      } else {
        binding.setHasSelected(false);
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frag_register_car;
  }

  private void checkCameraPermission() {
    if (getActivity() == null) {
      return;
    }
    // The camera flow needs camera and storage together; if both are already held, the camera
    // opens at once.
    if (!PermissionManager.getInstance()
        .hasPermission(getActivity(), Permissions.getCameraAndStorage())) {
      // This flag is written only in onDenied below, once neither permission may show a rationale
      // any more. After that the system no longer shows its request dialog, so the user gets a
      // hint pointing to the app's permission settings instead.
      if (SaverOps.getInstance().getBoolean("REGISTER_CAR_CAMERA_PERMISSION")) {
        // Builds the names of the permissions still missing into the settings hint; storage and
        // camera are added separately, so the text names only what is still denied.
        String denyPermissions = "";
        if (!PermissionManager.getInstance()
            .hasPermission(getActivity(), Permissions.WRITE_EXTERNAL_STORAGE)) {
          denyPermissions = denyPermissions + "存储空间";
        }
        if (!PermissionManager.getInstance()
            .hasPermission(getActivity(), Permissions.CAMERA)) {
          denyPermissions = denyPermissions + "和相机";
        }
        showPermissionSettingDialog(getActivity().getSupportFragmentManager(),
            "在设置-应用-奔腾数字钥匙-权限路径开启" + denyPermissions + "权限，确保功能正常使用",
            new ExecuteDialogFragmentCallBack() {
              @Override
              public void onPositiveBtnClick(String key) {
                if (getActivity() != null) {
                  PermissionSettings.goSetting(getActivity());
                }
              }

              @Override
              public void onNegativeBtnClick(String key) {
              }
            });
        return;
      }
      ((BaseActivity) getActivity())
          .applyPermission(getActivity(), Permissions.getCameraAndStorage(),
              new PermissionResultAction() {
                // Every denial shows a toast. The permanent-denial flag is set only when both
                // rationale checks return false.
                @Override
                public void onDenied(ArrayList<String> deniedPermissions) {
                  Toast.makeText(getActivity(), "拍照需要使用相机权限", Toast.LENGTH_SHORT).show();
                  boolean showRationaleCamera = ActivityCompat
                      .shouldShowRequestPermissionRationale(getActivity(), Permissions.CAMERA);
                  boolean showRationaleWrite = ActivityCompat.shouldShowRequestPermissionRationale(
                      getActivity(), Permissions.WRITE_EXTERNAL_STORAGE);
                  if (!showRationaleCamera && !showRationaleWrite) {
                    SaverOps.getInstance().applyBoolean("REGISTER_CAR_CAMERA_PERMISSION", true);
                  }
                }

                @Override
                public void onGranted() {
                  // Both permissions were granted, so the camera is started directly.
                  openCamera();
                }
              });
    } else {
      openCamera();
    }
  }

  private void checkStoragePermission() {
    if (getActivity() == null) {
      return;
    }
    if (!PermissionManager.getInstance()
        .hasPermission(getActivity(), Permissions.getWriteStorage())) {

      // Same scheme as the camera check, but with its own flag, so a permanent storage denial here
      // does not change the camera path, and the reverse.
      if (SaverOps.getInstance().getBoolean("REGISTER_WRITE_PERMISSION")) {
        String denyPermissions = "";
        if (!PermissionManager.getInstance()
            .hasPermission(getActivity(), Permissions.WRITE_EXTERNAL_STORAGE)) {
          denyPermissions = denyPermissions + "存储空间";
        }
        showPermissionSettingDialog(getActivity().getSupportFragmentManager(),
            "在设置-应用-奔腾数字钥匙-权限路径开启" + denyPermissions + "权限，确保功能正常使用",
            new ExecuteDialogFragmentCallBack() {
              @Override
              public void onPositiveBtnClick(String key) {
                if (getActivity() != null) {
                  PermissionSettings.goSetting(getActivity());
                }
              }

              @Override
              public void onNegativeBtnClick(String key) {
              }
            });
        return;
      }

      ((BaseActivity) getActivity())
          .applyPermission(getActivity(), Permissions.getWriteStorage(),
              new PermissionResultAction() {
                @Override
                public void onDenied(ArrayList<String> deniedPermissions) {
                  Toast.makeText(getActivity(), "访问相册需要使用存储权限", Toast.LENGTH_SHORT).show();
                  boolean shouldShowRequestPermissionRationale = ActivityCompat
                      .shouldShowRequestPermissionRationale(getActivity(),
                          Permissions.WRITE_EXTERNAL_STORAGE);
                  // A false rationale after a denial means the request dialog will not appear
                  // again, so later taps go to the settings hint.
                  if (!shouldShowRequestPermissionRationale) {
                    SaverOps.getInstance().applyBoolean("REGISTER_WRITE_PERMISSION", true);
                  }
                }

                @Override
                public void onGranted() {
                  openAlbum();
                }
              });
    } else {
      openAlbum();
    }
  }

  private void openCamera() {
    if (getActivity() == null) {
      return;
    }
    // Builds a timestamped name IMG_yyyyMMdd_HHmmss.jpg in the public DCIM directory; two shots
    // within the same second get the same path.
    String picPath =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()
            + File.separator
            + "IMG_" + DKDate.formatTime("yyyyMMdd_HHmmss", System.currentTimeMillis()) + ".jpg";
    cameraSavePath = new File(picPath);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    Uri mImageUri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      mImageUri = FileProvider
          .getUriForFile(getActivity(), "com.quariria.fawcar.digitalkey".concat(".").concat("fileprovider"),
              cameraSavePath);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      mImageUri = Uri.fromFile(cameraSavePath);
    }

    // EXTRA_OUTPUT makes the camera write the full image to cameraSavePath. With it set, the
    // result Intent may carry no data, which onActivityResult allows for.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    // Starting through the activity with this fragment sends the result back to this fragment's
    // onActivityResult under REQUEST_OPEN_CAMERA.
    getActivity().startActivityFromFragment(this, intent, RequestCode.REQUEST_OPEN_CAMERA);
  }

  private void openAlbum() {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_PICK);//Pick an item from the data
    // Accepts any image MIME type. The chosen item's Uri comes back as the result data and is
    // turned into a file path in onActivityResult.
    intent.setType("image/*");
    if (getActivity() != null) {
      getActivity().startActivityFromFragment(this, intent, RequestCode.REQUEST_OPEN_ALBUM);

    }
  }

  private void showTimePicker() {
    //时间选择器
    Calendar startDate = Calendar.getInstance(Locale.CHINA);
    // Calendar is lenient by default and months are zero-based, so month 12 rolls over into the
    // first month of the next year. That date is the lower bound of the picker range.
    startDate.set(1969, 12, 1);
    Calendar selectedDate = Calendar.getInstance(Locale.CHINA);
    // Re-sets today's year, month and day, leaving the time of day as it is. This value is both
    // the upper bound of the range and the date shown first, so future dates cannot be picked.
    selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
        selectedDate.get(Calendar.DATE));
    // Runs on submit with the chosen Date.
    TimePickerBuilder pvTime = new TimePickerBuilder(getActivity(), (date, v) -> {
      //选中事件回调
      selectDataSucceed(date);
    });
    pvTime.setCancelColor(Color.parseColor("#000000"));
    pvTime.setSubmitColor(Color.parseColor("#0ebeff"));
    pvTime.setRangeDate(startDate, selectedDate);
    pvTime.setDate(selectedDate);
    pvTime.setSubmitText("完成");
    pvTime.build().show();

    // After the picker is shown, finds the window's outmost_container view and gives it a bottom
    // margin equal to the navigation bar height.
    if (getActivity() != null) {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT);
      int navbarHeight = UiOps.getNavigationBarHeight(getActivity());
      layoutParams.bottomMargin = navbarHeight;
      getActivity().getWindow().getDecorView().findViewById(R.id.outmost_container)
          .setLayoutParams(layoutParams);
    }
  }

  private void selectDataSucceed(Date date) {
    // Formats the same date twice: with Chinese year, month and day markers for display through
    // the times binding, and as yyyy-MM-dd for the view model's purchase date. Both formats use
    // the first entry of the ISO language list as the locale.
    SimpleDateFormat sd = new SimpleDateFormat("yyyy年MM月dd日",
        new Locale(Locale.getISOLanguages()[0]));
    String time = sd.format(date);
    binding.setTimes(time);
    sd = new SimpleDateFormat("yyyy-MM-dd",
        new Locale(Locale.getISOLanguages()[0]));
    String timess = sd.format(date);
    viewModel.setPurchaseDate(timess);
  }

  /**
   * Positions follow getMenuData: 0 is the shoot entry, which leads to the camera check, and 1 is
   * the album entry, which leads to the storage check. For any position the dialog is dismissed
   * and released.
   */
  private BottomMenuDialog.CallBack bottomMenuCallBack = position -> {
    if (position == 0) {
      if (getActivity() != null) {
        checkCameraPermission();
      }
    } else if (position == 1) {
      checkStoragePermission();
    }
    if (bottomDialog != null) {
      bottomDialog.dismiss();
      bottomDialog = null;
    }
  };

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode == Activity.RESULT_OK) {
      // Result from ModifyLicenseFragment, opened with this request code in onClick(int); the
      // returned license string replaces the cards binding.
      if (requestCode == RequestCode.REQUEST_FILL_LICENSE) {
        //保存
        if (data != null) {
          String license = data.getStringExtra(KeyValue.KEY_LICENSE);
          binding.setCards(license);
        }
      } else if (requestCode == RequestCode.REQUEST_OPEN_CAMERA) {
        String photo;
        // On N and later the photo is read from cameraSavePath, the file the camera was told to
        // write, and the media scanner indexes it. If cameraSavePath is null here, String.valueOf
        // gives "null", decoding yields no bitmap, and nothing is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          photo = String.valueOf(cameraSavePath);
          MediaScannerConnection
              .scanFile(getActivity(), new String[]{photo}, null, null);
        } else {
          // Before N, the result Uri's encoded path is used when present. Otherwise the saved
          // camera path is used, or "" when there is none.
          if (data != null && data.getData() != null) {
            photo = data.getData().getEncodedPath();
          } else {
            photo = cameraSavePath != null ? cameraSavePath.getPath() : "";
          }
        }
        // Only a photo that decodes successfully is encoded and sent, and only then is hasSelected
        // set to true.
        Bitmap smallBitmap = getSmallBitmap(photo);
        if (smallBitmap != null) {
          String base64 = bitmapToBase64(smallBitmap);
          viewModel.getDrivingLicense(base64);
          binding.setHasSelected(true);
        }
        //拍照
      } else if (requestCode == RequestCode.REQUEST_OPEN_ALBUM) {
        if (data != null && data.getData() != null) {
          // The gallery Uri is turned into a file path through the _data column before decoding;
          // decoding works from a path, not a stream.
          Bitmap smallBitmap = getSmallBitmap(getRealPathFromUri(getActivity(), data.getData()));
          if (smallBitmap != null) {
            String base64 = bitmapToBase64(smallBitmap);
            viewModel.getDrivingLicense(base64);
            binding.setHasSelected(true);
          }
        }
      }
    }
  }

  /**
   * Compresses to JPEG at quality 60 and encodes with Base64.DEFAULT, which breaks the output into
   * lines. Returns null for a null bitmap or when an IOException occurs.
   */
  public static String bitmapToBase64(Bitmap bitmap) {
    String result = null;
    ByteArrayOutputStream baos = null;
    try {
      if (bitmap != null) {
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);

        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns all written
        // bytes after close.
        baos.flush();
        baos.close();

        byte[] bitmapBytes = baos.toByteArray();
        result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (baos != null) {
          baos.flush();
          baos.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result;

  }

  /**
   * The order of these entries sets the position values that bottomMenuCallBack handles.
   */
  private List<String> getMenuData() {
    List<String> menuData = new ArrayList<>();
    menuData.add("拍摄");
    menuData.add("从相册选择上传");
    return menuData;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.txt_title_bar_right) {
      // 防二次点击
      if (Avoid2Click.isFastDoubleClick()) {
        return;
      }
      // Logs the add-car click with the user id and current VIN, then registers with that VIN and
      // empty strings for the three other arguments.
      FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_REGISTER_CAR_ADD,
          new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
              .put(AnalyticsConstants.KEY_VIN, binding.getVin()));
      viewModel.registerCar(binding.getVin(), "", "", "");
    } else if (v.getId() == R.id.buy_car_time) {
      // Hides the soft keyboard before the date picker opens.
      SystemOps.hideSoftInput(getActivity());
      showTimePicker();
    }
  }

  @Override
  public void onClick(int id) {
    if (id == R.id.id_licence) {
      if (getActivity() != null) {
        SystemOps.hideSoftInput(getActivity());
        // Opens the license editor in the ENTER_FROM_FILL mode with the current cards value.
        // setTargetFragment with REQUEST_FILL_LICENSE ties its result to the first branch of
        // onActivityResult.
        Fragment fragment = new ModifyLicenseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ModifyLicenseFragment.KEY_ENTER_FROM,
            ModifyLicenseFragment.ENTER_FROM_FILL);
        bundle.putString(ModifyLicenseFragment.KEY_LICENSE, binding.getCards());
        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, RequestCode.REQUEST_FILL_LICENSE);
        FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment,
            ModifyLicenseFragment.TAG);
      }
    } else if (id == R.id.flayout_take_picture) {
      // Builds a new dialog on each tap and keeps it in bottomDialog until a menu choice dismisses
      // it. The analytics event is logged even when there is no activity and nothing is shown.
      bottomDialog = new BottomMenuDialog();
      bottomDialog.setCallBack(bottomMenuCallBack);
      bottomDialog.setListData(getMenuData());
      if (getActivity() != null) {
        bottomDialog.show(getActivity().getSupportFragmentManager(), BottomMenuDialog.TAG);
      }
      FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_REGISTER_PICTURE,
          new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
    }
  }

  private void changeScrollView() {
    if (getActivity() == null || getActivity().getWindow() == null) {
      return;
    }
    final View decorView = getActivity().getWindow().getDecorView();
    // On every global layout pass, takes the visible window frame and measures how far the root
    // view extends below its bottom. That height becomes the scroll view's bottom padding, and the
    // view scrolls by the same amount. Example: root height 2000 and visible bottom 1200 give
    // padding 800 and a scroll of 800.
    decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      Rect r = new Rect();
      decorView.getWindowVisibleDisplayFrame(r);
      int heightDifference = decorView.getRootView().getHeight() - (r.bottom);
      binding.scrollView.setPadding(0, 0, 0, heightDifference);
      binding.scrollView.scrollBy(0, heightDifference);
    });
  }

  /**
   * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Returns 0 when the file cannot be
   * read, when the tag is missing (read as the -1 default), or for any other value such as a
   * normal or mirrored orientation.
   */
  public static int getExifOrientation(String src) {
    int degree = 0;
    ExifInterface exif = null;
    try {
      exif = new ExifInterface(src);
    } catch (IOException e) {
      LogUtils.d(TAG, "cannot read exif" + e);
    }
    if (exif != null) {
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
      if (orientation != -1) {
        switch (orientation) {
          case ExifInterface.ORIENTATION_ROTATE_90:
            degree = 90;
            break;
          case ExifInterface.ORIENTATION_ROTATE_180:
            degree = 180;
            break;
          case ExifInterface.ORIENTATION_ROTATE_270:
            degree = 270;
            break;
          default:
            break;
        }
      }
    }
    return degree;
  }

  /**
   * Decodes the file, rotates it by the EXIF angle and writes it back to the same path at JPEG
   * quality 100, deleting the old file before opening it for writing. Returns early when there is
   * no activity or the file does not decode.
   */
  private void rotateBitmap(String photo) {
    Bitmap bitmap = BitmapFactory.decodeFile(photo);
    if (getActivity() == null || bitmap == null) {
      return;
    }
    Matrix matrix = new Matrix();
    //将照片纠正到正确方向
    matrix.setRotate(getExifOrientation(photo));
    int height = bitmap.getHeight(); // 原始图片的高
    int width = bitmap.getWidth(); // 原始图片的宽
    try {
      File file = new File(photo);
      if (file.exists()) {
        file.delete();
      }
      FileOutputStream out = new FileOutputStream(file);
      Bitmap newBM = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
      newBM.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  // 根据路径获得图片并压缩，返回bitmap用于显示
  public static Bitmap getSmallBitmap(String filePath) {
    // Decodes the full image once only to read its size, then picks a target size: a width above
    // 3000 gives a third, a width above 2000 gives a half, and anything else keeps the original
    // size, which leads to sample size 1. Returns null when the file does not decode.
    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
    if (bitmap != null) {
      int width = bitmap.getWidth(); // 原始图片的宽
      int height = bitmap.getHeight(); // 原始图片的高
      if (width > 3000) {
        width = width / 3;
        height = height / 3;
      } else if (width > 2000) {
        width = width / 2;
        height = height / 2;
      }
      BitmapFactory.Options options = new BitmapFactory.Options();
      // A bounds-only pass fills outWidth and outHeight without allocating pixels, so
      // calculateInSampleSize can compare them with the target.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(filePath, options);
      // Example: 4000x3000 gives a target of 1333x1000, and both ratios round to 3, so the image
      // decodes at 1333x1000. 2400x1800 gives a target of 1200x900 and sample size 2.
      options.inSampleSize = calculateInSampleSize(options, width, height);
      options.inJustDecodeBounds = false;
      return BitmapFactory.decodeFile(filePath, options);
    }
    return null;
  }

  /**
   * Returns the smaller of the rounded height and width ratios, or 1 when the raw image already
   * fits. Example: raw 3000x1000 with target 1000x500 gives a height ratio of 2 and a width ratio
   * of 3, so the result is 2. Because of rounding, 2.4 becomes 2 and 2.6 becomes 3.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
      int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {

      // Calculate ratios of height and width to requested height and width
      final int heightRatio = Math.round((float) height / (float) reqHeight);
      final int widthRatio = Math.round((float) width / (float) reqWidth);

      // 取宽高比例中的较小者
      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
    }
    return inSampleSize;
  }

  /**
   * Get a file path from a Uri. This will get the the path for Storage Access Framework Documents,
   * as well as the _data field for the MediaStore and other file-based ContentProviders.
   *
   * @param context The context.
   * @param uri The Uri to query.
   */
  public static String getRealPathFromUri(final Context context, final Uri uri) {

    // KitKat added document Uris from the storage access framework, so only newer versions need
    // the document-aware path.
    final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    // DocumentProvider
    if (isKitKat) {
      return getRealPathFromUriAboveApi19(context, uri);
    }
    // MediaStore (and general)
    else {
      return getRealPathFromUriBelowAPI19(context, uri);
    }
  }

  /**
   * Get a file path from a Uri. This will get the the path for Storage Access Framework Documents,
   * as well as the _data field for the MediaStore and other file-based ContentProviders.
   * <p>
   * Callers should check whether the path is local before assuming it represents a local file.
   *
   * @param context The context.
   * @param uri The Uri to query.
   */
  @SuppressLint("NewApi")
  private static String getRealPathFromUriAboveApi19(Context context, Uri uri) {

    String filePath = null;

    // Document Uris are resolved through their document id. Other content Uris are queried
    // directly, file Uris return their path, and any other scheme returns null.
    if (DocumentsContract.isDocumentUri(context, uri)) {

      // Get uri related document id.
      String wholeID = DocumentsContract.getDocumentId(uri);

      // Media document ids have the form type:number, and the part after the colon is looked up as
      // the row id in the external images table. A document that is neither a media nor a
      // downloads document leaves the path null.
      if (isMediaDocument(uri)) {
        // Parse wholeID return from GetDocumentId(uri).
        String id = wholeID.split(":")[1];

        // Create where condition.
        String selection = MediaStore.Images.Media._ID + "=?";

        // Get file path really store the image.
        filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection,
            new String[]{id});

      } else if (isDownloadsDocument(uri)) {
        // The download document id must be numeric; Long.valueOf throws NumberFormatException
        // otherwise, and that exception leaves this method.
        Uri contentUri = ContentUris
            .withAppendedId(Uri.parse("content://downloads/public_downloads"),
                Long.valueOf(wholeID));
        filePath = getDataColumn(context, contentUri, null, null);
      }
    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
      filePath = getDataColumn(context, uri, null, null);
    } else if ("file".equals(uri.getScheme())) {
      filePath = uri.getPath();
    }

    return filePath;
  }

  /**
   * Get a file path from a Uri. This will get the the path for Storage Access Framework Documents,
   * as well as the _data field for the MediaStore and other file-based ContentProviders.
   *
   * @param context The context.
   * @param uri The Uri to query.
   */
  private static String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
    return getDataColumn(context, uri, null, null);
  }

  /**
   * Get the value of the data column for this Uri. This is useful for MediaStore Uris, and other
   * file-based ContentProviders.
   *
   * @param context The context.
   * @param uri The Uri to query.
   * @param selection (Optional) Filter used in the query.
   * @param selectionArgs (Optional) Selection arguments used in the query.
   * @return The value of the _data column, which is typically a file path.
   */
  private static String getDataColumn(Context context, Uri uri, String selection,
      String[] selectionArgs) {

    Cursor cursor = null;
    final String column = "_data";
    final String[] projection = {column};

    try {
      // Asks only for the _data column and returns its value from the first row. No rows, a null
      // cursor or any exception, including a missing column from getColumnIndexOrThrow, give null,
      // and the cursor is closed in every case.
      cursor = context.getContentResolver()
          .query(uri, projection, selection, selectionArgs, null);
      if (cursor != null && cursor.moveToFirst()) {
        final int index = cursor.getColumnIndexOrThrow(column);
        return cursor.getString(index);
      }
    } catch (Exception e) {
      // 查询失败时返回 null
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is MediaProvider.
   */
  private static boolean isMediaDocument(Uri uri) {
    return "com.android.providers.media.documents".equals(uri.getAuthority());
  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is DownloadsProvider.
   */
  private static boolean isDownloadsDocument(Uri uri) {
    return "com.android.providers.downloads.documents".equals(uri.getAuthority());
  }
}
