package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.graphics.Shape

/** The circle shape of buttons and images. */
fun brivelioButtonShapeCircle(): BrivelioButtonShape = BrivelioButtonShape.Circle

/** The rounded shape of buttons and images, with [shape] as its corners; null takes the theme's. */
fun brivelioButtonShapeRounded(shape: Shape? = null): BrivelioButtonShape = BrivelioButtonShape.Rounded(shape)
