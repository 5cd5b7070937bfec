package com.pelratra.android.core.uicomponents

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A string resource and the drawable shown in place of its argument, as an ImageSpanTextView shows
 * them.
 */
data class ContentModel(
    @StringRes val textId: Int,
    @DrawableRes val drawableId: Int,
)
