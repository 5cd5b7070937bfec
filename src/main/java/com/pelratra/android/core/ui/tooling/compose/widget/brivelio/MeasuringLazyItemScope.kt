package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

/**
 * The [LazyItemScope] an item is composed in while [BrivelioSameHeightLazyRow] measures it outside
 * the lazy row: the parent's width is the width the row offers its items, [availableWidth] pixels.
 * The parent's height is what is being measured, so the height modifiers leave the item as it is.
 */
internal class MeasuringLazyItemScope(
    private val availableWidth: Int,
    private val density: Density,
) : LazyItemScope {

    override fun Modifier.fillParentMaxSize(fraction: Float): Modifier = fillParentMaxWidth(fraction)

    override fun Modifier.fillParentMaxWidth(fraction: Float): Modifier =
        with(density) { width((availableWidth * fraction).toDp()) }

    override fun Modifier.fillParentMaxHeight(fraction: Float): Modifier = this
}
