/*
 * Collects the theme's typography styles into labelled entries for display, one
 * TypographyDisplayItem per style. The single function is @Composable, so it can only be called
 * from composition. Every call builds a new list by reading each style from
 * BrivelioThemeAccessors.typography. The list order is set by hand: seven label and body sizes
 * from Label Xsmall up to Label Large, then Header Xsmall through Header Large, then Display Small
 * through Display Large. Each display name is written out alongside its accessor, so renaming a
 * style in the theme means editing both the text and the property here.
 */
package app.ui.icons

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * Returns 42 items. Each label and body group holds four entries in the order plain, Numerals,
 * Emphasis, Emphasis Numerals, which gives 28. Each header and display group holds two entries,
 * plain then Numerals, which gives 14. The isNumerals flag is set by hand rather than derived from
 * the name. It is true exactly for the 21 entries whose name ends in Numerals, and any new entry
 * must keep that match. For example, Body Medium Emphasis Numerals is the fourth entry of its
 * group and carries isNumerals = true, while Body Medium Emphasis carries false.
 */
@Composable
internal fun buildTypographyDisplayItems(): List<TypographyDisplayItem> = listOf(
    // Label XSmall
    TypographyDisplayItem("Label Xsmall", BrivelioThemeAccessors.typography.labelXsmall, isNumerals = false),
    TypographyDisplayItem("Label Xsmall Numerals", BrivelioThemeAccessors.typography.labelXsmallNumerals, isNumerals = true),
    TypographyDisplayItem("Label Xsmall Emphasis", BrivelioThemeAccessors.typography.labelXsmallEmphasis, isNumerals = false),
    TypographyDisplayItem("Label Xsmall Emphasis Numerals", BrivelioThemeAccessors.typography.labelXsmallEmphasisNumerals, isNumerals = true),
    // Body Small
    TypographyDisplayItem("Body Small", BrivelioThemeAccessors.typography.bodySmall, isNumerals = false),
    TypographyDisplayItem("Body Small Numerals", BrivelioThemeAccessors.typography.bodySmallNumerals, isNumerals = true),
    TypographyDisplayItem("Body Small Emphasis", BrivelioThemeAccessors.typography.bodySmallEmphasis, isNumerals = false),
    TypographyDisplayItem("Body Small Emphasis Numerals", BrivelioThemeAccessors.typography.bodySmallEmphasisNumerals, isNumerals = true),
    // Label Small
    TypographyDisplayItem("Label Small", BrivelioThemeAccessors.typography.labelSmall, isNumerals = false),
    TypographyDisplayItem("Label Small Numerals", BrivelioThemeAccessors.typography.labelSmallNumerals, isNumerals = true),
    TypographyDisplayItem("Label Small Emphasis", BrivelioThemeAccessors.typography.labelSmallEmphasis, isNumerals = false),
    TypographyDisplayItem("Label Small Emphasis Numerals", BrivelioThemeAccessors.typography.labelSmallEmphasisNumerals, isNumerals = true),
    // Body Medium
    TypographyDisplayItem("Body Medium", BrivelioThemeAccessors.typography.bodyMedium, isNumerals = false),
    TypographyDisplayItem("Body Medium Numerals", BrivelioThemeAccessors.typography.bodyMediumNumerals, isNumerals = true),
    TypographyDisplayItem("Body Medium Emphasis", BrivelioThemeAccessors.typography.bodyMediumEmphasis, isNumerals = false),
    TypographyDisplayItem("Body Medium Emphasis Numerals", BrivelioThemeAccessors.typography.bodyMediumEmphasisNumerals, isNumerals = true),
    // Label Medium
    TypographyDisplayItem("Label Medium", BrivelioThemeAccessors.typography.labelMedium, isNumerals = false),
    TypographyDisplayItem("Label Medium Numerals", BrivelioThemeAccessors.typography.labelMediumNumerals, isNumerals = true),
    TypographyDisplayItem("Label Medium Emphasis", BrivelioThemeAccessors.typography.labelMediumEmphasis, isNumerals = false),
    TypographyDisplayItem("Label Medium Emphasis Numerals", BrivelioThemeAccessors.typography.labelMediumEmphasisNumerals, isNumerals = true),
    // Body Large
    TypographyDisplayItem("Body Large", BrivelioThemeAccessors.typography.bodyLarge, isNumerals = false),
    TypographyDisplayItem("Body Large Numerals", BrivelioThemeAccessors.typography.bodyLargeNumerals, isNumerals = true),
    TypographyDisplayItem("Body Large Emphasis", BrivelioThemeAccessors.typography.bodyLargeEmphasis, isNumerals = false),
    TypographyDisplayItem("Body Large Emphasis Numerals", BrivelioThemeAccessors.typography.bodyLargeEmphasisNumerals, isNumerals = true),
    // Label Large
    TypographyDisplayItem("Label Large", BrivelioThemeAccessors.typography.labelLarge, isNumerals = false),
    TypographyDisplayItem("Label Large Numerals", BrivelioThemeAccessors.typography.labelLargeNumerals, isNumerals = true),
    TypographyDisplayItem("Label Large Emphasis", BrivelioThemeAccessors.typography.labelLargeEmphasis, isNumerals = false),
    TypographyDisplayItem("Label Large Emphasis Numerals", BrivelioThemeAccessors.typography.labelLargeEmphasisNumerals, isNumerals = true),
    // Header Xsmall
    TypographyDisplayItem("Header Xsmall", BrivelioThemeAccessors.typography.headerXsmall, isNumerals = false),
    TypographyDisplayItem("Header Xsmall Numerals", BrivelioThemeAccessors.typography.headerXsmallNumerals, isNumerals = true),
    // Header Small
    TypographyDisplayItem("Header Small", BrivelioThemeAccessors.typography.headerSmall, isNumerals = false),
    TypographyDisplayItem("Header Small Numerals", BrivelioThemeAccessors.typography.headerSmallNumerals, isNumerals = true),
    // Header Medium
    TypographyDisplayItem("Header Medium", BrivelioThemeAccessors.typography.headerMedium, isNumerals = false),
    TypographyDisplayItem("Header Medium Numerals", BrivelioThemeAccessors.typography.headerMediumNumerals, isNumerals = true),
    // Header Large
    TypographyDisplayItem("Header Large", BrivelioThemeAccessors.typography.headerLarge, isNumerals = false),
    TypographyDisplayItem("Header Large Numerals", BrivelioThemeAccessors.typography.headerLargeNumerals, isNumerals = true),
    // Display Small
    TypographyDisplayItem("Display Small", BrivelioThemeAccessors.typography.displaySmall, isNumerals = false),
    TypographyDisplayItem("Display Small Numerals", BrivelioThemeAccessors.typography.displaySmallNumerals, isNumerals = true),
    // Display Medium
    TypographyDisplayItem("Display Medium", BrivelioThemeAccessors.typography.displayMedium, isNumerals = false),
    TypographyDisplayItem("Display Medium Numerals", BrivelioThemeAccessors.typography.displayMediumNumerals, isNumerals = true),
    // Display Large
    TypographyDisplayItem("Display Large", BrivelioThemeAccessors.typography.displayLarge, isNumerals = false),
    TypographyDisplayItem("Display Large Numerals", BrivelioThemeAccessors.typography.displayLargeNumerals, isNumerals = true),
)
