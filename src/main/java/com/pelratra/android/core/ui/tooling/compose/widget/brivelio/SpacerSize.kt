/*
 * Names the steps of the spacing scale, from Zero to VeryHuge, and resolves each one to a Dp from
 * the current Brivelio theme gaps.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

enum class SpacerSize {
    Zero, VeryTiny, Tiny, VerySmall, Small, Medium, Large, VeryLarge, ExtraLarge,
    VeryExtraLarge, Huge, VeryHuge;

    val value: Dp
        /**
         * Each constant maps to the theme gap with the matching name. Because the getter reads the
         * theme, it works only inside composition, and the same constant can give a different Dp
         * under another theme.
         */
        @Composable get() = when (this) {
            Zero -> BrivelioThemeAccessors.gap.zero
            VeryTiny -> BrivelioThemeAccessors.gap.veryTiny
            Tiny -> BrivelioThemeAccessors.gap.tiny
            VerySmall -> BrivelioThemeAccessors.gap.verySmall
            Small -> BrivelioThemeAccessors.gap.small
            Medium -> BrivelioThemeAccessors.gap.medium
            Large -> BrivelioThemeAccessors.gap.large
            VeryLarge -> BrivelioThemeAccessors.gap.veryLarge
            ExtraLarge -> BrivelioThemeAccessors.gap.extraLarge
            VeryExtraLarge -> BrivelioThemeAccessors.gap.veryExtraLarge
            Huge -> BrivelioThemeAccessors.gap.huge
            VeryHuge -> BrivelioThemeAccessors.gap.veryHuge
        }
}
