package com.pelratra.android.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Sets tinted and state-dependent (vector) drawables on image views, and decodes large bitmaps at
 * the size they are shown at.
 */
public final class ImageDrawableUtils {

    private ImageDrawableUtils() {
    }

    /** Shows the drawable tinted with the colour resource. */
    public static void setTintedImage(@NonNull Context context, @NonNull ImageView view, @DrawableRes int drawableResId, @ColorRes int colorResId) {
        setTintedImage(context, ContextCompat.getColor(context, colorResId), view, drawableResId);
    }

    /** Shows the drawable tinted with the colour. */
    public static void setTintedImage(@NonNull Context context, @ColorInt int color, @NonNull ImageView view, @DrawableRes int drawableResId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, color);
        }
        view.setImageDrawable(drawable);
    }

    /** Shows the first drawable while the view is selected and the second otherwise. */
    public static void setImageVectorStateListDrawable(@NonNull Context context, @NonNull ImageView view, @DrawableRes int selectedResId, @DrawableRes int defaultResId) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, AppCompatResources.getDrawable(context, selectedResId));
        states.addState(new int[]{}, AppCompatResources.getDrawable(context, defaultResId));
        view.setImageDrawable(states);
    }

    /** Shows the first drawable while selected, the second while enabled and the third while disabled. */
    public static void setImageVectorStateListDrawable(@NonNull Context context, @NonNull ImageView view, @DrawableRes int selectedResId, @DrawableRes int enabledResId, @DrawableRes int disabledResId) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, AppCompatResources.getDrawable(context, selectedResId));
        states.addState(new int[]{android.R.attr.state_enabled}, AppCompatResources.getDrawable(context, enabledResId));
        states.addState(new int[]{}, AppCompatResources.getDrawable(context, disabledResId));
        view.setImageDrawable(states);
    }

    /**
     * Decodes the bitmap resource scaled down by a power of two, to the smallest size still at
     * least the requested width and height, so a large image does not take its full size in
     * memory.
     */
    public static Bitmap decodeSampledBitmapFromResource(@NonNull Resources resources, @DrawableRes int resId, int requestedWidth, int requestedHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, requestedWidth, requestedHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    private static int calculateInSampleSize(int width, int height, int requestedWidth, int requestedHeight) {
        int inSampleSize = 1;
        if (height > requestedHeight || width > requestedWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= requestedHeight && halfWidth / inSampleSize >= requestedWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
