// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView: packages com.bigkoo.pickerview and
// com.contrarywind), which is not served here. Written from its callers in the app.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/** A one-wheel option picker; submit reports the chosen index as options1. */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setPicker(List<T> optionsItems) {
        wheel.setAdapter(new ArrayWheelAdapter<>(optionsItems));
        wheel.setCurrentItem(0);
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null
                && wheel.getAdapter() != null && wheel.getAdapter().getItemsCount() > 0) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, v);
        }
    }
}
