/*
 * Shows the catalog menu as a vertically scrolling list of cards and passes the tapped item back
 * to the caller. CatalogMainListScreen is a thin entry point that gives the modifier a default and
 * delegates to CatalogListContentScreen. A preview renders two sample entries inside the theme.
 */
package com.pelratra.android.admin.catalog.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioCardItemList
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

/**
 * Screen with the catalog item list.
 *
 * @param modifier [Modifier]
 * @param menuItems List<[ListItemModel]>
 */
@Composable
fun CatalogListContentScreen(
    modifier: Modifier,
    menuItems: List<ListItemModel>,
    onItemClick: (listItemModel: ListItemModel) -> Unit
) {
    // The scroll state is remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // The caller's modifier and the padding come after verticalScroll, so they apply to the
    // scrolled content and the padding scrolls with the cards.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .then(modifier)
            .padding(BrivelioThemeAccessors.gap.medium)
    ) {
        // Items are passed through unchanged, and each tap returns the tapped ListItemModel
        // through onItemClick.
        BrivelioCardItemList(menuItems = menuItems, onItemClick = onItemClick)
    }
}

@Preview
@Composable
private fun CatalogListScreenPreview() {
    // The sample entries use CatalogSection constants as ids, as real menu items do.
    val fakeData = listOf(
        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
            title = "Typography",
            id = CatalogSection.Typography
        ),
        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
            title = "Colors",
            id = CatalogSection.Colors
        )
    )
    BrivelioTheme {
        // The empty trailing lambda is onItemClick, so taps do nothing in the preview.
        CatalogListContentScreen(Modifier, fakeData) {}
    }
}

@Composable
fun CatalogMainListScreen(
    modifier: Modifier = Modifier,
    menuItems: List<ListItemModel>,
    onItemClick: (listItemModel: ListItemModel) -> Unit
) {
    // Passes every argument through unchanged.
    CatalogListContentScreen(modifier = modifier, menuItems = menuItems, onItemClick = onItemClick)
}
