/*
 * Shows one car as a card in a list. update stores the CarEntity in the data binding, marks the
 * card selected when its VIN matches the cached current car, then sets the status label and loads
 * the car image. The label's text, background and colour come from ownership, activation status
 * and key state. The image path is built from the car's model code, with some model codes
 * remapped. A click listener set on the card is also passed to the info area and the label.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.databinding.ViewCarCardBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.library.imageloader.ImageLoader;
import com.quariria.library.recycler.IViewData;

public class GarbageCarCardView extends FrameLayout implements IViewData<CarEntity> {

    /**
     * 布局视图
     */
    private ViewCarCardBinding binding;


    public GarbageCarCardView(@NonNull Context context) {
        this(context, null);
    }


    public GarbageCarCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarbageCarCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Inflates the card layout and attaches it to this view. If no inflater service is returned,
     * binding stays null and update does nothing.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.view_car_card, this, true);
        }
    }

    /**
     * Sets the label's text, background drawable and text colour together, so each branch of
     * updateLabel changes all three at once.
     */
    private void setLabelTextStatus(String txt, int ResId, int color) {

        binding.txtActive.setText(txt);
        binding.txtActive.setBackgroundResource(ResId);
        binding.txtActive.setTextColor(color);

    }

    /**
     * 更新背景卡片车辆
     */
    private void updateCardCar() {
        String img = "";
        // Reads the model code from the entity bound by update, so this must run after
        // setCarEntity.
        String vmiNo = binding.getCarEntity().getVmiNo();
        //这些车型的图片目录使用 D365
        if (vmiNo.contains("BFPMBLCC")
                || vmiNo.contains("BFP2BLCC")
                || vmiNo.contains("BFP3BLCC")
                || vmiNo.contains("BFPMARCC")
                || vmiNo.contains("BFP2ARCC")
                || vmiNo.contains("BFP3ARCC")) {

            // These models share the D365 image directory. imgName is copied after this step, so
            // they also use D365 as the file name.
            vmiNo = "D365";
        }

        //图片文件名所用车型代码，目录仍用 vmiNo
        String imgName = vmiNo;
        // These models keep their own directory but use the D359 file name. For example, a code
        // containing BGCSBLCC gives <vmiNo>/D359_cardCarBlack.png.
        if (vmiNo.contains("BGCSBLCC") || vmiNo.contains("BGCSCRCC")) {
            imgName = "D359";
        }
        img = "https://images.example/cars/" + vmiNo + "/";

        // These models also keep vmiNo as the directory while the file name becomes D357. For
        // example, a code containing BACSCRCC gives <vmiNo>/D357_cardCarBlack.png.
        if (imgName.contains("BACSBLCC")
                || imgName.contains("BACSCRCC")
                || imgName.contains("BACBCRCC")
                || imgName.contains("BACPCRCC")
                || imgName.contains("BACQCRCC")
                || imgName.contains("BACVCRCC")
                || imgName.contains("BACWCRCC")) {
            imgName = "D357";
        }

        img = img + imgName + "_cardCarBlack.png";
        // The card_car drawable is passed as the default image for the load.
        ImageLoader.loadImageFromNet(getContext(), binding.imgCardCar, img, R.drawable.card_car);
    }

    /**
     * 更新标签
     *
     * @param info 车辆信息
     */
    private void updateLabel(CarEntity info) {
        if (info.isOwner()) {
            // For owners, status "1" shows the activated label. Any other status invites
            // activation. status must be non-null.
            if (info.getStatus().equals("1")) {
                binding.setUsingState(true);
                setLabelTextStatus("已激活", R.drawable.bg_round_rect_26white, Color.WHITE);

            } else {
                binding.setUsingState(false);
                setLabelTextStatus("开始激活→", R.drawable.bg_round_rect_5699ff, Color.WHITE);

            }

            // This check runs after the status branch, so key state 5 overrides it and shows
            // frozen even for an activated car.
            if (info.getKeyState() == 5) {
                binding.setUsingState(false);
                setLabelTextStatus("已冻结", R.drawable.bg_round_rect_ff9500, Color.parseColor("#ff9500"));
            }

        } else {
            // Non-owners are labelled only by key state: 1 asks to download, 2 is in use, and 5 is
            // frozen. Any other value leaves the label and using state from the previous bind,
            // which shows when a card is reused.
            if (info.getKeyState() == 1) {
                binding.setUsingState(false);
                setLabelTextStatus("下载后使用→", R.drawable.bg_round_rect_5699ff, Color.WHITE);
            } else if (info.getKeyState() == 2) {
                binding.setUsingState(true);
                setLabelTextStatus("使用中", R.drawable.bg_round_rect_26white, Color.WHITE);
            } else if (info.getKeyState() == 5) {
                binding.setUsingState(false);
                setLabelTextStatus("已冻结", R.drawable.bg_round_rect_ff9500, Color.parseColor("#ff9500"));
            }
        }
    }

    /**
     * 设置点击事件
     *
     * @param l 监听
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The same listener goes to the root, the info area and the label, so a tap on any of them
        // acts the same.
        super.setOnClickListener(l);
        binding.flayoutCarInfo.setOnClickListener(l);
        binding.txtActive.setOnClickListener(l);
    }

    /**
     * 更新视图
     *
     * @param info 车辆信息
     */
    @Override
    public void update(CarEntity info) {
        if (null != binding) {
            binding.setCarEntity(info);
            // Selected when this car's VIN equals the VIN in NowCarCache. getVinNo must be
            // non-null.
            binding.setSelect(info.getVinNo().equals(NowCarCache.getInstance().getVin()));
            updateLabel(info);
            updateCardCar();
        }
    }
}
