/*
 * Supplies five fixed ThemeItem configurations as preview parameters, so one annotated preview is
 * rendered once per entry. Starting from the light, left-to-right KAYAK default, each entry
 * changes one property: dark mode, the MOMONDO or HOTELSCOMBINED variant, or right-to-left layout.
 */
package com.pelratra.android.core.ui.tooling.compose.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.LayoutDirection
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant

/**
 * Allows generate preview for [ThemeItem]s. (works in conjunction with [BrivelioThemePreview]):
 *
 * ```
 * Preview
 * @Composable
 * fun ExamplePreview(
 *     @PreviewParameter(ThemeItemProvider::class) themeItem: ThemeItem
 * ) {
 *     BrivelioThemePreview(themeItem) {...}
 * }
 * ```
 *
 */
class ThemeItemProvider : PreviewParameterProvider<ThemeItem> {
    /**
     * Combinations not listed here, such as dark MOMONDO or right-to-left HOTELSCOMBINED, are
     * never previewed.
     */
    override val values: Sequence<ThemeItem> = sequenceOf(
        ThemeItem(variant = BrivelioThemeVariant.KAYAK),
        ThemeItem(variant = BrivelioThemeVariant.KAYAK, darkTheme = true),
        ThemeItem(variant = BrivelioThemeVariant.MOMONDO),
        ThemeItem(variant = BrivelioThemeVariant.HOTELSCOMBINED),
        ThemeItem(variant = BrivelioThemeVariant.KAYAK, layoutDirection = LayoutDirection.Rtl)
    )
}
