/*
 * Fragment on BaseFragment whose layout id is 0 and whose view-model and data hooks do nothing.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui;

import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;

public class BleCarControlFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {

    }
}
