/*
 * Holds default surface values: full opacity and the square button shape.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

internal object BrivelioSurfaceDefaults {

    val defaultAlpha: Float = 1f

    val defaultShape: BrivelioButtonShape = BrivelioButtonShape.Square
}
