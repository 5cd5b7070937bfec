/*
 * Pairs a drawable resource ID with a string resource ID for one icon button.
 */
package com.pelratra.android.lorrazo.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MediaPlayerIconButtonState(
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
)
