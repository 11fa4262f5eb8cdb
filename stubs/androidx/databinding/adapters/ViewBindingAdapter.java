// Stand-in for androidx.databinding:databinding-runtime (and -adapters), which no registry here
// serves; written from its callers in this tree (the generated *BindingImpl classes).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.databinding.BindingAdapter;

/** Binding adapter for View's android:background. */
public class ViewBindingAdapter {
    @SuppressWarnings("deprecation")
    @BindingAdapter("android:background")
    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
