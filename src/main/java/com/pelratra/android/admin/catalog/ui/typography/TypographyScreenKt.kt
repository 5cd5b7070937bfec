/*
 * Builds a scrollable catalog of text styles from the theme's typography display items. Each item
 * becomes a label above an outlined card that shows sample text in that item's style. Two previews
 * wrap the screen in different theme variants so the samples can be compared.
 */
package com.pelratra.android.admin.catalog.ui.typography

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.icons.TypographyDisplayItem
import com.pelratra.android.core.ui.styling.compose.BrivelioDisplayItems
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

/**
 * Shows the whole screen under one theme variant; the preview further down does the same for a
 * second variant.
 */
@Composable
private fun TypographyHotelsCombinedScreenPreview() {
    BrivelioTheme(
        false,
        variant = BrivelioThemeVariant.HOTELSCOMBINED
    ) {
        TypographyScreen()
    }
}

/**
 * The label uses a fixed emphasis style and only the card's text takes the item's style, so the
 * name stays readable whatever the sample looks like.
 */
@Composable
internal fun TypographyItem(item: TypographyDisplayItem) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BrivelioText(
            text = item.name,
            modifier = Modifier.padding(
                horizontal = BrivelioThemeAccessors.gap.verySmall
            ),
            style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
        )

        Spacer(modifier = Modifier.height(4.dp))

        BrivelioCard(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 80.dp),
            style = BrivelioStyle.Outline,
        ) {
            BrivelioText(
                text = if (item.isNumerals) {
                    "1234567890"
                } else {
                    "The quick brown fox jumps over the lazy dog"
                },
                modifier = Modifier.padding(all = BrivelioThemeAccessors.gap.medium),
                style = item.style,
            )
        }
    }
}

@Composable
private fun TypographyKayakScreenPreview() {
    BrivelioTheme(
        false,
        variant = BrivelioThemeVariant.KAYAK
    ) {
        TypographyScreen()
    }
}

@Composable
fun TypographyScreen(modifier: Modifier = Modifier) {
    val list = BrivelioDisplayItems.typographyDisplayItems
    // Padding comes after fillMaxSize, so the inset falls inside the full screen area, and the
    // same medium gap also spaces the items apart.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(all = BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.spacedBy(
            space = BrivelioThemeAccessors.gap.medium,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // Items are drawn in list order and, with no key given, are tracked by position.
        items(list) { item ->
            TypographyItem(item = item)
        }
    }
}
