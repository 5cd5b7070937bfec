package com.pelratra.android.core.ui.tooling.widget.image

import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.c_2

/**
 * Only a c_2 drawable is started; any other drawable is left alone.
 */
fun ImageView.startDrawableAnimationIfAvailable() {
    (drawable as? c_2)?.apply {
        start()
    }
}
