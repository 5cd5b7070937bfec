/*
 * Pairs a drawable id and a string id with a flag that defaults to false.
 */
package com.pelratra.android.lorrazo.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class IconActionableState(
    @DrawableRes val icon: Int,
    val hasAction: Boolean = false,
    @StringRes val text: Int
)
