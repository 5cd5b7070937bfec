/*
 * Groups the callbacks a carousel uses for item clicks, continue-search clicks and optional scroll
 * events.
 */
package com.pelratra.android.lorrazo.compose

import android.content.Context
import com.pelratra.android.lorrazo.actions.VerticalType

data class CarouselClickCallbacks(
    val onItemClick: (Context, Int) -> Unit = { _, _ -> },
    val onContinueSearchClick: (VerticalType) -> Unit = {},
    val onScrollListener: ((Int) -> Unit)? = null
)
