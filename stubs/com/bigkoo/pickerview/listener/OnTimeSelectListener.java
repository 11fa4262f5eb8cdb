// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView: packages com.bigkoo.pickerview and
// com.contrarywind), which is not served here. Written from its callers in the app.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** Called on submit with the chosen time; v is the submit button. */
    void onTimeSelect(Date date, View v);
}
