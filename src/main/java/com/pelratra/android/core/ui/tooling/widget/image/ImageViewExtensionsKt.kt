package com.pelratra.android.core.ui.tooling.widget.image

import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * Only an AnimatedVectorDrawableCompat is started; any other drawable is left alone.
 */
fun ImageView.startDrawableAnimationIfAvailable() {
    (drawable as? AnimatedVectorDrawableCompat)?.apply {
        start()
    }
}
