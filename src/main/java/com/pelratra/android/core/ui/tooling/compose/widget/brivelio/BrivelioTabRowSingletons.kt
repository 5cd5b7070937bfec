package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * Each lambda is held in a val of this object, so it is built once and the same instance is reused
 * on every recomposition.
 */
internal object BrivelioTabRowSingletons {
    /**
     * Labels repeat across items, so only the ids 0, 1 and 2 tell them apart.
     */
    val largeTabRowItem: @Composable (LazyGridItemScope.() -> Unit) = {
        BrivelioTabRow(
            0,
            items = listOf(
                BrivelioItem.Large(id = 0, label = "Label"),
                BrivelioItem.Large(id = 1, label = "Label"),
                BrivelioItem.Large(id = 2, label = "Label")
            )
        ) {}
    }
    val smallTabRowItem: @Composable (LazyGridItemScope.() -> Unit) = {
        BrivelioTabRow(
            0,
            items = listOf(
                BrivelioItem.Small(id = 0, label = "Label"),
                BrivelioItem.Small(id = 1, label = "Label"),
                BrivelioItem.Small(id = 2, label = "Label")
            )
        ) {}
    }
    val priceTabRowItem: @Composable (LazyGridItemScope.() -> Unit) = {
        BrivelioTabRow(
            0,
            items = listOf(
                BrivelioItem.Price(id = 0, label = "Label", value = "$100"),
                BrivelioItem.Price(id = 1, label = "Label", value = "$100"),
                BrivelioItem.Price(id = 2, label = "Label", value = "$100")
            )
        ) {}
    }

    /**
     * The outer padding uses the medium gap, while spacing between rows uses the larger gap.
     */
    val tabRowGridContent: @Composable (() -> Unit) = {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium),
            verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.large)
        ) {
            // Each header comes directly before its sample, so moving a line separates a title
            // from its row.
            header("Large / 3 Tabs")
            item(content = largeTabRowItem)
            header("Small / 3 Tabs")
            item(content = smallTabRowItem)
            header("Price / 3 Tabs")
            item(content = priceTabRowItem)
        }
    }

    val divider: @Composable (() -> Unit) = {
        BrivelioHorizontalDivider(color = BrivelioThemeAccessors.colorScheme.borderDefault)
    }
}
