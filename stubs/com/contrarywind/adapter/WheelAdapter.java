// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView: packages com.bigkoo.pickerview and
// com.contrarywind), which is not served here. Written from its callers in the app.
package com.contrarywind.adapter;

/** Items shown by a {@link com.contrarywind.view.WheelView}. */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
