/*
 * Renders a Material 3 tab whose text depends on the kind of BrivelioItem: Large uses medium
 * emphasis body text, Small and Price use small emphasis, and Price adds a second line with its
 * price text. A preview stacks one tab of each kind that share an int state, so clicking a tab
 * selects it. A helper adds one centered header text item to a lazy grid.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreviewThemes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem

@Composable
fun BrivelioTab(
    item: BrivelioItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is an expression with no else branch, so every new BrivelioItem subtype must be added
    // here or the file stops compiling.
    val textStyle = when (item) {
        is BrivelioItem.Large -> BrivelioThemeAccessors.typography.bodyMediumEmphasis
        is BrivelioItem.Small -> BrivelioThemeAccessors.typography.bodySmallEmphasis
        is BrivelioItem.Price -> BrivelioThemeAccessors.typography.bodySmallEmphasis
    }
    // The minimum height from BrivelioTabDefaults is applied before the caller's modifier. A
    // caller can raise the height, but a smaller heightIn minimum of their own cannot lower it.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier.heightIn(min = BrivelioTabDefaults.minHeight).then(modifier)
    ) {
        Column {
            BrivelioText(
                text = item.label,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = textStyle
            )
            // Only Price items carry priceText, and the smart cast from the is check gives access
            // to it. The second line uses regular, non-emphasis small body text.
            if (item is BrivelioItem.Price) {
                BrivelioText(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    text = item.priceText,
                    style = BrivelioThemeAccessors.typography.bodySmall
                )
            }
        }
    }
}

@BrivelioPreviewThemes
@Composable
private fun BrivelioTabPreview(brivelioTheme: ThemeItem) {
    BrivelioThemePreview(themeItem = brivelioTheme) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Holds the index of the selected tab. Each tab compares it with its own index, so
            // exactly one of the three shows as selected.
            var selected by remember {
                mutableIntStateOf(0)
            }
            BrivelioTab(
                item = BrivelioItem.Large(id = 0, label = "Primary Tab"),
                selected = selected == 0,
                onClick = { selected = 0 },
            )

            BrivelioTab(
                item = BrivelioItem.Small(id = 1, label = "Secondary Tab"),
                selected = selected == 1,
                onClick = { selected = 1 },
            )

            BrivelioTab(
                item = BrivelioItem.Price(id = 2, label = "Tertiary Tab", priceText = "$0"),
                selected = selected == 2,
                onClick = { selected = 2 },
            )
        }
    }
}

/**
 * Adds a single grid item holding centered header text in the theme's content color. Each call
 * adds one more item, so callers control where headers fall in the grid.
 */
internal fun LazyGridScope.header(text: String) {
    item {
        Box(
            contentAlignment = Alignment.Center
        ) {
            BrivelioText(
                textAlign = TextAlign.Center,
                style = BrivelioThemeAccessors.typography.headerMedium,
                color = BrivelioThemeAccessors.contentColor,
                text = text
            )
        }
    }
}
