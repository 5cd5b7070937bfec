package com.pelratra.android.appbase.ui.component

import android.view.View
import androidx.annotation.DrawableRes

/**
 * What the empty-results explanation (empty_explanation_layout_v2) shows: an optional icon, a
 * title, a subtitle and an optional button (its label and click action).
 */
data class EmptyExplanationModel(
    @DrawableRes val icon: Int?,
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val button: Pair<CharSequence, View.OnClickListener>?,
)
