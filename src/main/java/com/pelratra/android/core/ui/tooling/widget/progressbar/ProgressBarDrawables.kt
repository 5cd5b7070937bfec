/*
 * Sets a ProgressBar's progress drawable from a drawable resource id, resolved against the bar's
 * own context.
 */
package com.pelratra.android.core.ui.tooling.widget.progressbar

import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object ProgressBarDrawables {
    @JvmStatic
    fun setProgressDrawable(progressBar: ProgressBar, @DrawableRes resource: Int?) {
        // A null id or -1 leaves the current progress drawable in place.
        if (resource != null && resource != -1) {
            progressBar.progressDrawable = ContextCompat.getDrawable(progressBar.context, resource)
        }
    }
}
