/*
 * Turns a design-token font name into the id of the matching text appearance style held in
 * AppResources, so code that only knows a token string can apply the style. Each shown token maps
 * to the style whose name is the token with its first letter capitalised, built from a family
 * (display, header, body, label), a size, and optional Emphasis and Numerals parts. The object
 * keeps no mutable state, so lookups need no setup and no call order. The VERSION constant is not
 * read by the lookup.
 */
package app.theme2

import theme.AppResources

/**
 * Convenience object that returns a TextAppearance for an identifier.
 */
object FontStyles {
    /**
     * The version of the design tokens.
     */
    const val VERSION = "20.0.0"

    /**
     * Return a TextAppearance by identifier.
     *
     * Returns the style resource id, or null if not found.
     */
    fun getStyleById(fontTokenId: String): Int? {
        // Kotlin compares each branch with string equality, so matching is exact and
        // case-sensitive: "bodySmall" yields BodySmall, but "BodySmall", "body_small", "
        // bodySmall" or an empty string all reach else and give null. No token is listed twice, so
        // branch order does not change any result. Not every combination of parts exists:
        // "headerMediumEmphasis" and "displaySmallEmphasis" have no branch and also return null,
        // so callers must handle null rather than assume each family has every variant. A new
        // token needs both a branch here and the matching style in AppResources.
        return when (fontTokenId) {
            "headerXsmall" -> AppResources.TextAppearance.TextAppearance_Kayak_HeaderXsmall
            "labelSmallEmphasis" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelSmallEmphasis
            "displayMedium" -> AppResources.TextAppearance.TextAppearance_Kayak_DisplayMedium
            "labelXsmallEmphasisNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelXsmallEmphasisNumerals
            "displaySmallNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_DisplaySmallNumerals
            "labelMediumEmphasisNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelMediumEmphasisNumerals
            "labelLarge" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelLarge
            "labelSmall" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelSmall
            "bodyLargeEmphasis" -> AppResources.TextAppearance.TextAppearance_Kayak_BodyLargeEmphasis
            "labelLargeEmphasis" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelLargeEmphasis
            "labelXsmallNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelXsmallNumerals
            "headerMediumNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_HeaderMediumNumerals
            "displayMediumNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_DisplayMediumNumerals
            "bodySmallNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_BodySmallNumerals
            "displayLargeNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_DisplayLargeNumerals
            "labelSmallNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelSmallNumerals
            "labelSmallEmphasisNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelSmallEmphasisNumerals
            "headerXsmallNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_HeaderXsmallNumerals
            "bodyMedium" -> AppResources.TextAppearance.TextAppearance_Kayak_BodyMedium
            "bodyLargeNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_BodyLargeNumerals
            "bodyMediumEmphasisNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_BodyMediumEmphasisNumerals
            "labelLargeNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelLargeNumerals
            "labelMedium" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelMedium
            "bodySmallEmphasisNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_BodySmallEmphasisNumerals
            "bodyMediumEmphasis" -> AppResources.TextAppearance.TextAppearance_Kayak_BodyMediumEmphasis
            "headerSmallNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_HeaderSmallNumerals
            "labelXsmall" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelXsmall
            "headerLargeNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_HeaderLargeNumerals
            "labelMediumEmphasis" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelMediumEmphasis
            "headerLarge" -> AppResources.TextAppearance.TextAppearance_Kayak_HeaderLarge
            "headerSmall" -> AppResources.TextAppearance.TextAppearance_Kayak_HeaderSmall
            "bodyMediumNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_BodyMediumNumerals
            "bodyLarge" -> AppResources.TextAppearance.TextAppearance_Kayak_BodyLarge
            "bodySmall" -> AppResources.TextAppearance.TextAppearance_Kayak_BodySmall
            "labelLargeEmphasisNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelLargeEmphasisNumerals
            "displayLarge" -> AppResources.TextAppearance.TextAppearance_Kayak_DisplayLarge
            "displaySmall" -> AppResources.TextAppearance.TextAppearance_Kayak_DisplaySmall
            "bodyLargeEmphasisNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_BodyLargeEmphasisNumerals
            "labelXsmallEmphasis" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelXsmallEmphasis
            "headerMedium" -> AppResources.TextAppearance.TextAppearance_Kayak_HeaderMedium
            "bodySmallEmphasis" -> AppResources.TextAppearance.TextAppearance_Kayak_BodySmallEmphasis
            "labelMediumNumerals" -> AppResources.TextAppearance.TextAppearance_Kayak_LabelMediumNumerals
            else -> null
        }
    }
}
