package com.pelratra.android.common.uicomponents

import android.view.View
import androidx.annotation.DrawableRes

/**
 * An icon shown in a form field: its drawable, what it says to accessibility services and what a
 * tap on it does.
 */
data class FieldIcon(
    @DrawableRes val drawableResourceId: Int,
    val contentDescription: String? = null,
    val clickListener: ((View) -> Unit)? = null,
)
