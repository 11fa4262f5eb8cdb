// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView: packages com.bigkoo.pickerview and
// com.contrarywind), which is not served here. Written from its callers in the app.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** Called on submit with the chosen index of each wheel (0 for unused wheels); v is the submit button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
