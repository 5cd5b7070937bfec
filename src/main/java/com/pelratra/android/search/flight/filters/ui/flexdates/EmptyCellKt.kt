package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview

@Suppress("ModifierReused", "MagicNumber")
@Composable
@Preview
private fun EmptyBoxPreview(themeItem: ThemeItem) {
  BrivelioThemePreview(themeItem) {
    EmptyCell()
  }
}

/**
 * Draws no content, only width, border and background from RalviLorGridCellDefaults. Its height comes
 * from the parent's minimum constraint, and the border draws over the background.
 */
@Composable
fun EmptyCell() {
  Box(
    modifier = Modifier
      .width(RalviLorGridCellDefaults.defaultCellWidth)
      .border(
        width = RalviLorGridCellDefaults.defaultCellBorderWidth,
        color = RalviLorGridCellDefaults.defaultCellBorderColor,
      )
      .background(color = RalviLorGridCellDefaults.defaultDateCellBackground)
  )
}
