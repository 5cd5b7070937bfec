/*
 * Maps a repeat count to a RepeatMode: null or 0 gives no repeats, -1 gives unlimited, and a
 * positive n repeats n times.
 */
package app.dralevik

import app.dralevik.TeldaVoConfiguration.RepeatMode
import app.search.errors.IrisException
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras

fun Int?.toRepeatMode(): RepeatMode {
    return when {
        this == null -> RepeatMode.RepeatNone
        this == -1 -> RepeatMode.Unlimited
        this == 0 -> RepeatMode.RepeatNone
        this != null && this > 0 -> RepeatMode.Repeat(this)
        else -> {
            // Reached only for negatives other than -1, such as -3; the value is logged before
            // falling back to no repeats.
            Logger.errorWithExtras(throwable = IrisException("Unknown repeat mode")) {
                addExtra("repeatMode", this@toRepeatMode)
            }
            RepeatMode.RepeatNone // Default
        }
    }
}
