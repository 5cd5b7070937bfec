package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * The text styles of the design system, one per typography token. Sizes and weights are those of
 * the matching TextAppearance.Kayak styles of the views, so Compose and view text look alike: the
 * Emphasis styles are bold, the Numerals styles use tabular figures.
 */
data class KameleonTypography(
    val displayLarge: TextStyle,
    val displayLargeNumerals: TextStyle,
    val displayMedium: TextStyle,
    val displayMediumNumerals: TextStyle,
    val displaySmall: TextStyle,
    val displaySmallNumerals: TextStyle,
    val headerLarge: TextStyle,
    val headerLargeNumerals: TextStyle,
    val headerMedium: TextStyle,
    val headerMediumNumerals: TextStyle,
    val headerSmall: TextStyle,
    val headerSmallNumerals: TextStyle,
    val headerXsmall: TextStyle,
    val headerXsmallNumerals: TextStyle,
    val bodyLarge: TextStyle,
    val bodyLargeEmphasis: TextStyle,
    val bodyLargeEmphasisNumerals: TextStyle,
    val bodyLargeNumerals: TextStyle,
    val bodyMedium: TextStyle,
    val bodyMediumEmphasis: TextStyle,
    val bodyMediumEmphasisNumerals: TextStyle,
    val bodyMediumNumerals: TextStyle,
    val bodySmall: TextStyle,
    val bodySmallEmphasis: TextStyle,
    val bodySmallEmphasisNumerals: TextStyle,
    val bodySmallNumerals: TextStyle,
    val labelLarge: TextStyle,
    val labelLargeEmphasis: TextStyle,
    val labelLargeEmphasisNumerals: TextStyle,
    val labelLargeNumerals: TextStyle,
    val labelMedium: TextStyle,
    val labelMediumEmphasis: TextStyle,
    val labelMediumEmphasisNumerals: TextStyle,
    val labelMediumNumerals: TextStyle,
    val labelSmall: TextStyle,
    val labelSmallEmphasis: TextStyle,
    val labelSmallEmphasisNumerals: TextStyle,
    val labelSmallNumerals: TextStyle,
    val labelXsmall: TextStyle,
    val labelXsmallEmphasis: TextStyle,
    val labelXsmallEmphasisNumerals: TextStyle,
    val labelXsmallNumerals: TextStyle,
    /** Inline links: the emphasised medium body text, underlined. */
    val linkEmphasis: TextStyle,
)

/** The OpenType feature that gives every digit the same width, so numbers line up in columns. */
private const val TABULAR_NUMERALS = "tnum"

/**
 * The app's typography.
 */
val appTypography = KameleonTypography(
    displayLarge = TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Bold),
    displayLargeNumerals = TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    displayMedium = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold),
    displayMediumNumerals = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    displaySmall = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold),
    displaySmallNumerals = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    headerLarge = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    headerLargeNumerals = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    headerMedium = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    headerMediumNumerals = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    headerSmall = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    headerSmallNumerals = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    headerXsmall = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    headerXsmallNumerals = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
    bodyLargeEmphasis = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    bodyLargeEmphasisNumerals = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    bodyLargeNumerals = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFeatureSettings = TABULAR_NUMERALS),
    bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
    bodyMediumEmphasis = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    bodyMediumEmphasisNumerals = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    bodyMediumNumerals = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFeatureSettings = TABULAR_NUMERALS),
    bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal),
    bodySmallEmphasis = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    bodySmallEmphasisNumerals = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    bodySmallNumerals = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFeatureSettings = TABULAR_NUMERALS),
    labelLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
    labelLargeEmphasis = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    labelLargeEmphasisNumerals = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    labelLargeNumerals = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFeatureSettings = TABULAR_NUMERALS),
    labelMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
    labelMediumEmphasis = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    labelMediumEmphasisNumerals = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    labelMediumNumerals = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFeatureSettings = TABULAR_NUMERALS),
    labelSmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal),
    labelSmallEmphasis = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    labelSmallEmphasisNumerals = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    labelSmallNumerals = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFeatureSettings = TABULAR_NUMERALS),
    labelXsmall = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal),
    labelXsmallEmphasis = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold),
    labelXsmallEmphasisNumerals = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFeatureSettings = TABULAR_NUMERALS),
    labelXsmallNumerals = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFeatureSettings = TABULAR_NUMERALS),
    linkEmphasis = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline),
)
