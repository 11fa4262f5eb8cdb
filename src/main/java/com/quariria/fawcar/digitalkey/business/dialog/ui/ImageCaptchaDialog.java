/*
 * Shows a four-character image captcha for a phone number and SMS type, and closes itself once the
 * server accepts the code typed in. CaptchaViewModel fetches the captcha as soon as the fragment
 * is created, and a spinning placeholder runs until a base64 image arrives. Each edit to the input
 * field is copied into four single-character boxes. The fourth character sends a server check: a
 * correct result dismisses the dialog, and a wrong one clears the input and fetches a new image.
 * Open it through showCaptchaDialog so the phone number and SMS type arrive as arguments.
 */
package com.quariria.fawcar.digitalkey.business.dialog.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.dialog.viewmodel.CaptchaViewModel;
import com.quariria.fawcar.digitalkey.databinding.DialogCaptchaBinding;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.impl.TextWatcherImpl;
import com.quariria.library.utils.SystemOps;
import com.quariria.library.utils.UiOps;

/**
 * 带图形验证码的输入框
 */
public class ImageCaptchaDialog extends DialogFragment implements BaseClickHandler {

    public static String TAG = "ImageCaptchaDialog";
    public static String KEY_MOBILE = "KEY_MOBILE";
    /**
     * Non-null only while the placeholder spins; the refresh click tests it, so a second tap
     * during a pending reload is ignored.
     */
    private ObjectAnimator animator;
    private DialogCaptchaBinding binding;
    /**
     * Filled by setCodeTxts with the layout's four boxes; index i shows the i-th typed character.
     */
    private TextView[] codeTxt = new TextView[4];
    private CaptchaViewModel viewModel;

    // 手机号
    private String mobile = "";
    //短信类型
    private String smsType = "";

    /**
     * 添加监听
     */
    private void addEditListener() {
        binding.edit.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every box is cleared first so that deleting also empties boxes; for example,
                // going from "12" to "1" leaves only box 0 filled.
                char[] chars = s.toString().toCharArray();
                for (TextView item : codeTxt) {
                    item.setText("");
                }
                for (int i = 0; i < chars.length; i++) {
                    codeTxt[i].setText(String.valueOf(chars[i]));
                }
                // Exactly four characters sends the check. Clearing the field after a wrong answer
                // fires this listener again with zero characters, which only empties the boxes.
                if (chars.length == 4) {
                    // 最后一位输入完成后，判断，正确，不正确
                    viewModel.checkCaptcha(mobile, s.toString(), smsType);
                }
            }
        });
    }

    /**
     * 监听
     */
    private void observeViewModel() {
        // Null means no load has finished yet. A failed load delivers an empty string, which still
        // stops the spinner but matches neither prefix, so the static placeholder icon stays.
        viewModel.getImageLiveData().observe(this, base64 -> {
            if (base64 != null) {
                stopAnimation();
                //获得图片的base64字符串
                if (base64.contains("data:image/png;base64,")) {
                    // The data URI prefix is cut off so that only the base64 payload is decoded
                    // into bytes for BitmapFactory.
                    byte[] decoding = Base64.decode(base64.substring("data:image/png;base64,".length()), Base64.DEFAULT);
                    //把得到的图片进行Bitmap的转换
                    Bitmap bitmapSrc = BitmapFactory.decodeByteArray(decoding, 0, decoding.length);
                    binding.imgCaptcha.setImageBitmap(bitmapSrc);
                }
                if (base64.contains("data:image/jpg;base64,")){
                    byte[] decoding = Base64.decode(base64.substring("data:image/jpg;base64,".length()), Base64.DEFAULT);
                    //把得到的图片进行Bitmap的转换
                    Bitmap bitmapSrc = BitmapFactory.decodeByteArray(decoding, 0, decoding.length);
                    binding.imgCaptcha.setImageBitmap(bitmapSrc);
                }
            }
        });
        // A wrong code clears the input and fetches a fresh image without restarting the spinner,
        // so the new image simply replaces the old one.
        viewModel.getCheckImageCode().observe(this, isRight -> {
            if (isRight != null) {
                if (isRight) {
                    dismiss();
                } else {
                    binding.edit.setText("");
                    //重新获取验证码
                    viewModel.loadImageCaptcha(mobile, smsType);
                }
            }
        });
        viewModel.getToastMessage().observe(this, msg -> {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
        });
    }

    private void setCodeTxts() {
        codeTxt[0] = binding.txtCode0;
        codeTxt[1] = binding.txtCode1;
        codeTxt[2] = binding.txtCode2;
        codeTxt[3] = binding.txtCode3;
    }

    /**
     * Shown only when the context is an AppCompatActivity, whose support FragmentManager is
     * needed; for any other context the call does nothing.
     */
    public static void showCaptchaDialog(Context context, String mobile, String smsType) {
        ImageCaptchaDialog dialog = new ImageCaptchaDialog();
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_MOBILE, mobile);
        bundle.putString(KeyValue.KEY_SMS_TYPE, smsType);
        dialog.setArguments(bundle);
        if (context instanceof androidx.appcompat.app.AppCompatActivity) {
            dialog.show(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * 开始刷新动画
     */
    private void startAnimation() {
        binding.imgCaptcha.setImageResource(R.drawable.icon_active_ing);
        // Rotates the placeholder one full turn every two seconds, repeating until stopAnimation
        // cancels it.
        animator = ObjectAnimator.ofFloat(binding.imgCaptcha, "rotation", 0.0F, 360.0F);
        animator.setDuration(2000);                        //动画时间
        animator.setRepeatCount(-1);                       //动画无限重复
        animator.setInterpolator(new LinearInterpolator());//线性匀速
        animator.setRepeatMode(ValueAnimator.RESTART);   //结束后从头播放
        animator.start();
    }

    /**
     * 停止刷新
     */
    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets the refresh click work again, and resetting the rotation
            // keeps the decoded image upright.
            animator = null;
            binding.imgCaptcha.setRotation(0);
        }
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.img_captcha_close) {
            if (getActivity() != null) {
                SystemOps.hideSoftInput(getActivity());
                dismiss();
            }
        } else if (id == R.id.txt_change_captcha) {
            if (animator == null) {
                startAnimation();
                // The spinner runs for two seconds before the new request goes out; the image
                // observer stops it when the result arrives.
                new Handler().postDelayed(() -> viewModel.loadImageCaptcha(mobile, smsType), 2000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 2: STYLE_NO_FRAME
        setStyle(2, R.style.DialogTheme);
        if (getArguments() != null) {
            // Values come from the bundle built in showCaptchaDialog; with no arguments at all,
            // both stay empty strings.
            mobile = getArguments().getString(KEY_MOBILE);
            smsType = getArguments().getString(KeyValue.KEY_SMS_TYPE);
        }
        viewModel = ViewModelProviders.of(this).get(CaptchaViewModel.class);
        // Loading starts before any view exists. LiveData keeps the result and delivers it once
        // the fragment is started.
        viewModel.loadImageCaptcha(mobile, smsType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DialogCaptchaBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_captcha, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        stopAnimation();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Three quarters of the screen width, e.g. 810 px on a 1080 px wide screen, with the
        // activity behind dimmed.
        lp.width = (int) (UiOps.getScreenWidth(getContext()) * 0.75f);
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The boxes are assigned before the listener can write to them. The observers are
        // registered before the spinner starts, and LiveData delivers only once the fragment is
        // started, so an image loaded early still arrives after startAnimation and stops it.
        setCodeTxts();
        addEditListener();
        binding.setClickHandler(this);
        observeViewModel();
        startAnimation();
    }

}
