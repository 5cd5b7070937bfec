package graphics;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable helpers shared by the views.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * Wraps the drawable so that tints set on it later apply on every API level.
     */
    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
