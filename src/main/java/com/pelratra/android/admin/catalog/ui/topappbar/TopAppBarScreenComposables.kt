/*
 * Provides a composable lambda that draws TopAppBarScreen with three fixed secondary text items
 * and a click handler that does nothing. The val holds one lambda instance that forwards to the
 * object's invoke.
 */
package com.pelratra.android.admin.catalog.ui.topappbar

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

/**
 * Composable lambda that shows TopAppBarScreen with a few sample list items.
 */
internal object TopAppBarScreenComposables {

    val screenContent: @Composable () -> Unit = { TopAppBarScreenContent() }

    object TopAppBarScreenContent {

        @Composable
        operator fun invoke() {
            // Only menuItems is set, so every other TopAppBarUiState field, topBarStyle included,
            // keeps its default. Item titles are plain literals, not string resources.
            TopAppBarScreen(
                uiState = TopAppBarUiState(
                    menuItems = listOf(
                        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
                            title = "Item 1"
                        ),
                        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
                            title = "Item 2"
                        ),
                        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
                            title = "Item 3"
                        )
                    )
                ),
                onItemClick = {}
            )
        }
    }
}
