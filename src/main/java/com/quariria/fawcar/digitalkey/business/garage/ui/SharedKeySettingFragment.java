/*
 * Lets the user pick one of two share-key permission levels and hands the pick back to the
 * fragment that opened it. initData reads a permission bitmask from the arguments, onViewCreated
 * turns its two bits into the binding's two checked flags, and onClick keeps one option set. The
 * title bar's left and right buttons both report the pick through the target fragment's
 * onActivityResult before leaving.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.databinding.FragSharedSettingBinding;
import com.quariria.fawcar.digitalkey.util.ToastUtil;

public class SharedKeySettingFragment extends BaseFragment<FragSharedSettingBinding, BaseViewModel> implements BaseClickHandler {

    public static String TAG = SharedKeySettingFragment.class.getSimpleName();
    /**
     * Bitmask read from the arguments; it defaults to ALL_SELECT, but a bundle without the key
     * yields 0 and both options start unchecked.
     */
    private int permission = ALL_SELECT;
    public static int ALL_DOOR = 1;
    public static int ALL_SELECT = 2;

    /**
     * Maps the checked flags back to a code; if both flags are set ALL_SELECT wins, and 0 means
     * nothing is checked.
     */
    private int getSelect() {
        int select = 0;
        if (binding.getAllDoor()) {
            select = ALL_DOOR;
        }
        if (binding.getAllSelect()) {
            select = ALL_SELECT;
        }
        return select;
    }

    /**
     * Does nothing without a target fragment. Otherwise a selection of 0 shows a toast and keeps
     * the screen open, while a real selection is delivered with request code 2 under the "select"
     * extra and then triggers back navigation.
     */
    private void selectedSucceed() {
        if (getTargetFragment() != null) {
            if (getSelect() > 0) {
                Intent intent = new Intent();
                intent.putExtra("select", getSelect());
                getTargetFragment().onActivityResult(2,
                        Activity.RESULT_OK, intent);
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            } else {
                ToastUtil.showCenter("请选择钥匙权限");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_shared_setting;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            permission = getArguments().getInt(KeyValue.KEY_SHARE_PERMISSION);
        }
    }

    @Override
    public void onClick(int viewId) {

        // Cleared up front, so a click on any other view leaves only the all-door flag as it was.
        binding.setAllSelect(false);

        if (viewId == R.id.id_all_door) {
            binding.setAllDoor(true);
            binding.setAllSelect(false);
        } else if (viewId == R.id.id_all) {
            binding.setAllDoor(false);
            binding.setAllSelect(true);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setClickHandler(this);
        // Each bit sets its own flag, so a permission of 3 starts with both options checked and 2
        // with only ALL_SELECT.
        binding.setAllDoor((permission & ALL_DOOR) > 0);
        binding.setAllSelect((permission & ALL_SELECT) > 0);
        binding.titleBar.findViewById(R.id.img_title_bar_left)
                .setOnClickListener(view1 -> selectedSucceed());
        binding.titleBar.getRightTxt().setTextColor(getResources().getColor(R.color.color_0ebeff));
        binding.titleBar.setRightClickListener(view1 -> selectedSucceed());
    }
}
