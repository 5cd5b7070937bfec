package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Values for a single icon button preview item.
 */
@Immutable
internal data class IconButtonPreviewItem(
    val painter: Painter,
    val variant: FieldBackground = FieldBackground.Solid.base,
    val size: IconButtonSize = IconButtonSize.Small,
    val enabled: Boolean = true,
)
