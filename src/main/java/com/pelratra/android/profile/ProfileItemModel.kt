package com.pelratra.android.profile

import android.view.View

/** One row of the profile screens: whether it shows, its label and description, and what a click on it does. */
data class ProfileItemModel(
    val isVisible: Boolean = false,
    val rowLabel: CharSequence? = null,
    val rowDescription: CharSequence? = null,
    val isClickable: Boolean = false,
    val onRowClick: (View) -> Unit = {},
)
