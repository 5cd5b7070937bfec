package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lambdas are held as vals on an object, so each is built once and the same instance is reused on
 * every recomposition.
 */
private object BrivelioTabSingletons {
    /**
     * Each sample is pinned checked with a no-op callback, so it always renders selected and taps
     * change nothing.
     */
    val labelTabItem: @Composable LazyGridItemScope.() -> Unit = {
        BrivelioTab(
            item = BrivelioItem.Large(id = 0, label = "Label"),
            checkState = true,
            onCheckStateChange = {},
        )
    }

    val smallTabItem: @Composable LazyGridItemScope.() -> Unit = {
        BrivelioTab(
            item = BrivelioItem.Small(id = 1, label = "Label"),
            checkState = true,
            onCheckStateChange = {},
        )
    }

    val priceTabItem: @Composable LazyGridItemScope.() -> Unit = {
        BrivelioTab(
            item = BrivelioItem.Price(id = 2, label = "Label", price = "$100"),
            checkState = true,
            onCheckStateChange = {},
        )
    }

    val tabGridContent: @Composable () -> Unit = {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                header("Large ")
                item(content = labelTabItem)
                header("Small")
                item(content = smallTabItem)
                header("Price")
                item(content = priceTabItem)
            },
        )
    }
}
