/*
 * Draws a scrolling list of the theme's colour entries. ColorsScreen takes the fixed list from
 * BrivelioDisplayItems and renders each entry through ColorItem, which shows the name above a
 * swatch strip for a solid colour, a brush, or both. Two previews render the same screen under
 * different theme variants.
 */
package com.pelratra.android.admin.catalog.ui.color

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.icons.ColorDisplayItem
import com.pelratra.android.core.ui.styling.compose.BrivelioDisplayItems
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

@Composable
internal fun ColorItem(item: ColorDisplayItem) {
    // Copying into locals lets the null checks below smart-cast; an item with both values null
    // shows only its name.
    val color = item.color
    val brush = item.brush

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BrivelioText(
            text = item.name,
            style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
        )

        Spacer(modifier = Modifier.height(BrivelioThemeAccessors.gap.tiny))

        // The solid swatch is a full-width 16dp strip with a 1dp outline-colour border.
        if (color != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(color)
                    .border(1.dp, MaterialTheme.colorScheme.outline)
            )
        }

        // This is not an else branch, so an item with both a colour and a brush gets two stacked
        // strips, colour first.
        if (brush != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(brush)
                    .border(1.dp, MaterialTheme.colorScheme.outline)
            )
        }
    }
}

@Composable
fun ColorsScreen(modifier: Modifier = Modifier) {
    val colorDisplayItems = BrivelioDisplayItems.colorDisplayItems

    // Background comes before padding, so the surface colour also fills the 16dp inset.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(BrivelioThemeAccessors.colorScheme.elevationAppSurface)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // No key lambda is given, so items are keyed by position.
        items(items = colorDisplayItems) { item ->
            ColorItem(item)
        }
    }
}

@Preview
@Composable
private fun ColorsScreenPreview() {
    // Default variant, for comparison with the next preview.
    BrivelioTheme {
        ColorsScreen()
    }
}

@Preview
@Composable
private fun ColorsScreenMomondoPreview() {
    // Same screen under another theme variant.
    BrivelioTheme(variant = BrivelioThemeVariant.MOMONDO) {
        ColorsScreen()
    }
}
