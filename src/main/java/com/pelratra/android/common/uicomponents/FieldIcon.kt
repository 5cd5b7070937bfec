package com.pelratra.android.common.uicomponents

import android.view.View
import androidx.annotation.DrawableRes

/**
 * An icon shown in a form field, with what a screen reader says of it and what a tap on it does.
 */
data class FieldIcon(
    @DrawableRes val drawableResourceId: Int,
    val contentDescription: String? = null,
    val clickListener: ((View) -> Unit)? = null,
)
