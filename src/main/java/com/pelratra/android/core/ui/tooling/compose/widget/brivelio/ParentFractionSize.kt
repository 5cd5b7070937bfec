package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.t_2
import androidx.compose.ui.Modifier
import y.c_2

/**
 * Width and max size both derive from parentWidth * fraction; e.g. 400 × 0.5 passes 200f to
 * density.K.
 */
private class ParentFractionSize(private val parentWidth: Int, private val density: b1.d_2) : c_2 {
    // Only the parent's width is known, so the height is left unconstrained.
    override fun Modifier.fillParentMaxHeight(fraction: Float): Modifier = this

    override fun Modifier.fillParentMaxSize(fraction: Float): Modifier = t_2.p(this, density.K(parentWidth * fraction))

    override fun Modifier.fillParentMaxWidth(fraction: Float): Modifier = t_2.u(this, density.K(parentWidth * fraction))
}
