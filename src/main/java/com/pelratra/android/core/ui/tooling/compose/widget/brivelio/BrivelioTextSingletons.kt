package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import S0.x_2
import Y0.j_2
import Y0.k_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * Each preview lambda is held in a val of this object, so the same instance is reused on every
 * access.
 */
object BrivelioTextSingletons {
  /**
   * Baseline preview; the previews below each vary the tag line, style, overflow or decoration
   * from these arguments.
   */
  val BrivelioTextBodyMediumDefaultPreview = @Composable {
    BrivelioText(
      tagLine = "Brivelio Text",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodyMedium,
      modifier = t_2.h(Modifier, 0f, 1, null),
      textAlign = j_2.b.a()
    )
  }

  /**
   * Identical to the default preview except for the added overflow argument.
   */
  val BrivelioTextBodyMediumSpacedPreview = @Composable {
    BrivelioText(
      tagLine = "Brivelio Text",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodyMedium,
      modifier = t_2.h(Modifier, 0f, 1, null),
      textAlign = j_2.b.a(),
      overflow = x_2.b.a()
    )
  }

  /**
   * Differs from the default preview only in using the bodyMediumEmphasis style.
   */
  val BrivelioTextBodyMediumEmphasisPreview = @Composable {
    BrivelioText(
      tagLine = "Brivelio Text",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      textAlign = j_2.b.a(),
      style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
      modifier = t_2.h(Modifier, 0f, 1, null)
    )
  }

  /**
   * Identical to the default preview except for the added textDecoration argument.
   */
  val BrivelioTextBodyMediumDecoratedPreview = @Composable {
    BrivelioText(
      tagLine = "Brivelio Text",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodyMedium,
      modifier = t_2.h(Modifier, 0f, 1, null),
      textAlign = j_2.b.a(),
      textDecoration = k_2.b.d()
    )
  }

  /**
   * The digits 0–9 show every numeral glyph in the numerals style.
   */
  val BrivelioTextSmallNumeralsPreview = @Composable {
    BrivelioText(
      tagLine = "0123456789",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodySmallNumerals,
      modifier = t_2.h(Modifier, 0f, 1, null),
      textAlign = j_2.b.a()
    )
  }

  /**
   * Numeral counterpart of the spaced preview, adding the same overflow argument.
   */
  val BrivelioTextNumeralsSpacedPreview = @Composable {
    BrivelioText(
      tagLine = "0123456789",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodySmallNumerals,
      modifier = t_2.h(Modifier, 0f, 1, null),
      textAlign = j_2.b.a(),
      overflow = x_2.b.a()
    )
  }

  val BrivelioTextNumeralsSmallEmphasisPreview = @Composable {
    BrivelioText(
      tagLine = "0123456789",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodySmallEmphasisNumerals,
      modifier = t_2.h(Modifier, 0f, 1, null),
      textAlign = j_2.b.a()
    )
  }
}
