/*
 * Static helpers that pass straight to ContextCompat, which uses the theme-aware call the running
 * API level offers. The class holds no state and cannot be instantiated.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Reads colours and drawables of the context's theme, on every API level.
 */
public final class ContextColors {

    private ContextColors() {
    }

    public static Drawable getDrawable(Context context, @DrawableRes int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    public static int getColor(Context context, @ColorRes int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * A selector resource yields a different colour for each view state, whereas getColor returns
     * a single one.
     */
    public static ColorStateList getColorStateList(Context context, @ColorRes int colorResId) {
        return ContextCompat.getColorStateList(context, colorResId);
    }
}
