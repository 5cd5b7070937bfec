package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

/**
 * Width and max size both derive from parentWidth * fraction; e.g. 400 × 0.5 passes 200f to
 * density.toDp.
 */
internal class ParentFractionSize(private val parentWidth: Int, private val density: Density) : LazyItemScope {
    // Only the parent's width is known, so the height is left unconstrained.
    override fun Modifier.fillParentMaxHeight(fraction: Float): Modifier = this

    override fun Modifier.fillParentMaxSize(fraction: Float): Modifier = width(with(density) { (parentWidth * fraction).toDp() })

    override fun Modifier.fillParentMaxWidth(fraction: Float): Modifier = width(with(density) { (parentWidth * fraction).toDp() })
}
