/*
 * Holds composable lambdas that each render BrivelioText with fixed sample text, so that styling
 * variants can be compared side by side. Every lambda uses the app-content color, full width and
 * start alignment, and they differ only in text, typography, overflow or decoration. Because each
 * lambda is a val on an object, it is created once, and every access returns the same instance
 * instead of a new lambda per call.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object BrivelioTextSingletons {
  val BrivelioTextBodyMediumDefaultPreview = @Composable {
    BrivelioText(
      text = "Brivelio Text",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodyMedium,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Start
    )
  }

  /**
   * Matches the default preview except that overflow is set to Clip.
   */
  val BrivelioTextBodyMediumSpacedPreview = @Composable {
    BrivelioText(
      text = "Brivelio Text",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodyMedium,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Start,
      overflow = TextOverflow.Clip
    )
  }

  /**
   * Only the style changes, to the emphasis variant of body medium. The different argument order
   * has no effect because the arguments are named.
   */
  val BrivelioTextBodyMediumEmphasisPreview = @Composable {
    BrivelioText(
      text = "Brivelio Text",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      textAlign = TextAlign.Start,
      style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
      modifier = Modifier.fillMaxWidth()
    )
  }

  /**
   * Adds an underline on top of the default preview setup.
   */
  val BrivelioTextBodyMediumDecoratedPreview = @Composable {
    BrivelioText(
      text = "Brivelio Text",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodyMedium,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Start,
      textDecoration = TextDecoration.Underline
    )
  }

  /**
   * The all-digit string shows the numeral typography for each of the ten digits.
   */
  val BrivelioTextSmallNumeralsPreview = @Composable {
    BrivelioText(
      text = "0123456789",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodySmallNumerals,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Start
    )
  }

  /**
   * The numeral counterpart of the clipped preview, using small numerals with Clip overflow.
   */
  val BrivelioTextNumeralsSpacedPreview = @Composable {
    BrivelioText(
      text = "0123456789",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodySmallNumerals,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Start,
      overflow = TextOverflow.Clip
    )
  }

  /**
   * Swaps in the emphasized small numerals style and otherwise matches the small numerals preview.
   */
  val BrivelioTextNumeralsSmallEmphasisPreview = @Composable {
    BrivelioText(
      text = "0123456789",
      color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
      style = BrivelioThemeAccessors.typography.bodySmallEmphasisNumerals,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Start
    )
  }
}
