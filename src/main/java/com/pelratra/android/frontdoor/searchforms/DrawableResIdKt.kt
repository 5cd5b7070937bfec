/*
 * Maps each search-form close action to an animated drawable: BACK gets the cross-to-back
 * animation and CROSS the back-to-cross one.
 */
package com.pelratra.android.frontdoor.searchforms

import androidx.annotation.DrawableRes
import com.pelratra.android.R

@get:DrawableRes
val SearchFormCloseAction.drawableResId: Int
    get() = when (this) {
        SearchFormCloseAction.BACK -> R.drawable.ic_cross_to_back_animated
        SearchFormCloseAction.CROSS -> R.drawable.ic_back_to_cross_animated
    }
