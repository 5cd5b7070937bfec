package com.pelratra.android.explore.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Helpers shared by the app's interactive maps: marker icons drawn from drawables, and the map
 * controls the maps show. Final, so it cannot be subclassed.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /** Draws the drawable at its own size into a bitmap marker icon. */
    public static BitmapDescriptor drawableToBitmap(Drawable drawable) {
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** A marker icon from a vector (or any) drawable resource. */
    public static BitmapDescriptor vectorToBitmap(Context context, @DrawableRes int drawableId) {
        return drawableToBitmap(ContextCompat.getDrawable(context, drawableId));
    }

    /**
     * Gestures stay on; the zoom buttons, the compass, the map toolbar and the my-location button
     * are hidden (users zoom by pinching).
     */
    public static void initMapUIWithoutZoom(GoogleMap map) {
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setCompassEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setMyLocationButtonEnabled(false);
    }
}
