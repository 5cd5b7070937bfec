/*
 * Shows a prefix text and, when a suffix is given, an icon slot followed by the suffix text. All
 * of them sit in one vertically centered row with tiny gaps. The preview draws it on white with an
 * empty icon.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

@Preview
@Composable
fun SplitIconStringPreview() {
    SplitIconText(
        modifier = Modifier.background(Color.White),
        prefix = "Tue 2/2",
        suffix = "Wed 2/12",
        style = BrivelioThemeAccessors.typography.bodyMedium,
        icon = { }
    )
}

@Composable
fun SplitIconText(
  modifier: Modifier = Modifier,
  prefix: String,
  suffix: String?,
  style: TextStyle = BrivelioThemeAccessors.typography.bodyMedium,
  color: Color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
  icon: @Composable () -> Unit,
) {
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.tiny),
      verticalAlignment = Alignment.CenterVertically
    ) {
       BrivelioText(
        text = prefix, style = style, color = color
      )
      // A null suffix hides the icon too, leaving only the prefix. An empty suffix string still
      // shows the icon and an empty text.
      if (suffix != null) {
        icon()
         BrivelioText(
          text = suffix, style = style, color = color
        )
      }
    }
}
