/*
 * Shows a short-duration Toast with the given message in the given context.
 */
package com.quariria.base.tool;

import android.content.Context;
import android.widget.Toast;

public class TToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
