/*
 * Shows each icon from BrivelioDisplayItems.iconDisplayItems in a scrolling grid of four columns.
 * IconsScreen supplies the list and the grid layout, and IconItem draws one cell: the icon, a
 * small gap, then its name centred beneath. Both read gap, icon size, content colour and type
 * styles from BrivelioThemeAccessors.
 */
package com.pelratra.android.admin.catalog.ui.icon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioDisplayItems
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.generated.display.IconDisplayItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

@Composable
fun IconsScreen(
    modifier: Modifier = Modifier
) {
    val iconDisplayItems = BrivelioDisplayItems.iconDisplayItems
    // GridCells.Fixed(4) keeps four columns at any width, so a wider screen gives wider cells, not
    // more columns; ten icons fill rows of 4, 4 and 2.
    LazyVerticalGrid(
        modifier = modifier.padding(BrivelioThemeAccessors.gap.medium),
        columns = GridCells.Fixed(4),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each list entry becomes one cell in list order, so the grid follows whatever order
        // iconDisplayItems holds.
        items(iconDisplayItems) { iconItem ->
            IconItem(item = iconItem)
        }
    }
}

@Preview
@Composable
private fun IconsScreenPreview() {
    // IconsScreen takes its gap, color and type values from BrivelioThemeAccessors, so the preview
    // wraps it in BrivelioTheme.
    BrivelioTheme {
        IconsScreen()
    }
}

@Composable
fun IconItem(
    item: IconDisplayItem
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services,
        // leaving the name text below as the label that is read.
        Icon(
            painter = item.painter,
            tint = BrivelioThemeAccessors.contentColor,
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.large),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(BrivelioThemeAccessors.gap.tiny))
        // maxLines = 1 stops a long name from wrapping inside the quarter-width cell, so the label
        // stays one line high.
        BrivelioText(
            text = item.name,
            textAlign = TextAlign.Center,
            style = BrivelioThemeAccessors.typography.labelXsmallEmphasis,
            maxLines = 1
        )
    }
}
