package com.quariria.fawcar.digitalkey.base.camera2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView of fragment_camera2_basic (the camera2 capture layout); the layout inflates it and
 * its binding holds it.
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
