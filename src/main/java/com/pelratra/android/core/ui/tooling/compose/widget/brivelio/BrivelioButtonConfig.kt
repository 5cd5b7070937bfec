package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.graphics.painter.Painter

/**
 * The settings of one button in the button previews, passed on to BrivelioButton as they are.
 */
internal data class BrivelioButtonConfig(
    val text: String,
    val iconPainter: Painter? = null,
    val iconAlignment: BrivelioSide = BrivelioSide.Start,
    val width: BrivelioWidth = BrivelioWidth.WrapContent,
    val enabled: Boolean = true,
    val variant: BrivelioButtonStyle,
)
