/*
 * Exposes lists of icon, color and typography display items; each getter returns an empty list,
 * created anew on every access.
 */
package com.pelratra.android.core.ui.styling.compose

import com.pelratra.android.core.ui.styling.compose.generated.display.IconDisplayItem
import app.ui.icons.ColorDisplayItem
import app.ui.icons.TypographyDisplayItem

/**
 * Icon items are public; the color and typography lists stay internal to the module.
 */
object BrivelioDisplayItems {
    val iconDisplayItems: List<IconDisplayItem> get() = emptyList()

    internal val colorDisplayItems: List<ColorDisplayItem> get() = emptyList()

    internal val typographyDisplayItems: List<TypographyDisplayItem> get() = emptyList()
}
