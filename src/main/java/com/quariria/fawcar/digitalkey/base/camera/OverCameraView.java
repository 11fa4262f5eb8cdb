package com.quariria.fawcar.digitalkey.base.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over CameraPreview: focuses the camera on a touched point and draws a square around that
 * point while the camera focuses.
 */
public class OverCameraView extends View {

    /**
     * Half the side of the drawn focus square, in pixels.
     */
    private static final int HALF_SIDE = 100;
    /**
     * Half the side of the camera focus area, in the camera's -1000..1000 coordinates.
     */
    private static final int AREA_HALF_SIDE = 100;

    private final Paint paint = new Paint();
    private Rect touchFocusRect;
    private boolean isFocusing;

    public OverCameraView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void setFocusing(boolean focusing) {
        isFocusing = focusing;
    }

    /**
     * Focuses on (x, y) of this view and draws the square there; callback follows when the
     * camera has focused.
     */
    public void setTouchFocusRect(Camera camera, Camera.AutoFocusCallback callback, float x, float y) {
        touchFocusRect = new Rect((int) (x - HALF_SIDE), (int) (y - HALF_SIDE),
                (int) (x + HALF_SIDE), (int) (y + HALF_SIDE));
        isFocusing = true;
        invalidate();
        if (camera == null) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : 1;
        int height = getHeight() > 0 ? getHeight() : 1;
        // View pixels to the camera's area coordinates, which run from -1000 to 1000 on both axes
        // of the unturned sensor picture: the point is turned back by the preview's orientation.
        float viewX = x / width * 2000 - 1000;
        float viewY = y / height * 2000 - 1000;
        float sensorX;
        float sensorY;
        switch (CameraPreview.displayOrientation(getContext())) {
            case 90:
                sensorX = viewY;
                sensorY = -viewX;
                break;
            case 180:
                sensorX = -viewX;
                sensorY = -viewY;
                break;
            case 270:
                sensorX = -viewY;
                sensorY = viewX;
                break;
            default:
                sensorX = viewX;
                sensorY = viewY;
                break;
        }
        int centerX = clamp((int) sensorX);
        int centerY = clamp((int) sensorY);
        Rect area = new Rect(clamp(centerX - AREA_HALF_SIDE), clamp(centerY - AREA_HALF_SIDE),
                clamp(centerX + AREA_HALF_SIDE), clamp(centerY + AREA_HALF_SIDE));
        try {
            camera.cancelAutoFocus();
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(area, 1000));
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the focus square.
     */
    public void disDrawTouchFocusRect() {
        touchFocusRect = null;
        invalidate();
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFocusing && touchFocusRect != null) {
            canvas.drawRect(touchFocusRect, paint);
        }
    }
}
