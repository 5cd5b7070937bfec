/*
 * Holds a preview composable that renders SmartyScreen with a fixed StaySmartyUiState of three
 * choice hotels and three popular hotels, and an empty event callback.
 */
package com.pelratra.android.common.smarty.ui

import androidx.compose.runtime.Composable
import smartyitem.SmartyItem

object SmartyComposableSingletons {
    /**
     * Held in an object property, so a single lambda instance serves every use of this preview.
     */
    val smartyScreenPreview: @Composable () -> Unit = {
        SmartyScreen(
            uiState = StaySmartyUiState(
                title = "Smarty",
                searchHint = "Search",
                choices = listOf(
                    SmartyItem.Hotel("Item 1", "Item 1"),
                    SmartyItem.Hotel("Item 2", "Item 2"),
                    SmartyItem.Hotel("Item 3", "Item 3")
                ),
                mostPopular = listOf(
                    SmartyItem.Hotel("Popular 1", "Popular 1"),
                    SmartyItem.Hotel("Popular 2", "Popular 1"),
                    SmartyItem.Hotel("Popular 3", "Popular 1")
                )
            )
        ) {}
    }
}
