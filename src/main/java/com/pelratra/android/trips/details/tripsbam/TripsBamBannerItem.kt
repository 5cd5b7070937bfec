/*
 * Holds the display state of a trip banner: visibility, message, background, text colour and click
 * handlers. Only isVisible is required, so a hidden banner needs nothing else.
 */
package com.pelratra.android.trips.details.tripsbam

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes

data class TripsBamBannerItem(
    val isVisible: Boolean,
    val isDismissIconVisible: Boolean = false,
    val bannerMessage: CharSequence? = null,
    val background: Drawable? = null,
    @ColorRes val textColorRes: Int? = null,
    val itemClickListener: View.OnClickListener? = null,
    val dismissBannerClickListener: View.OnClickListener? = null,
)
