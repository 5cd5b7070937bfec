/*
 * Shows a fixed demo of three Brivelio tab row styles (large, small and price), each under a small
 * header and after a large spacer, plus a preview that wraps the screen in a chosen theme. The tab
 * lists are built once and reused. Every row is passed selectedTab 0 and an empty click handler,
 * so nothing on this screen updates the selection.
 */
package com.pelratra.android.admin.catalog.ui.tab

import catalog.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTabRow
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

@Composable
fun TabsScreen(modifier: Modifier = Modifier) {
    val label = stringResource(R.string.CATALOG_TABS_LABEL)
    val price = stringResource(R.string.CATALOG_TABS_PRICE_TEXT)
    // remember has no keys, so these lists are built on the first composition and then reused; the
    // items carry ids 0, 1 and 2 and all share the same label.
    val largeTabs = remember { listOf(BrivelioItem.Large(0, label), BrivelioItem.Large(1, label), BrivelioItem.Large(2, label)) }
    val smallTabs = remember { listOf(BrivelioItem.Small(0, label), BrivelioItem.Small(1, label), BrivelioItem.Small(2, label)) }
    // Price items take the price text as a second string, so all three tabs show the same label
    // and the same price.
    val price2 = remember {
        listOf(
            BrivelioItem.Price(0, label, price),
            BrivelioItem.Price(1, label, price),
            BrivelioItem.Price(2, label, price)
        )
    }
    // The caller's modifier is extended rather than replaced, so any outer settings stay while the
    // column fills the width and gets medium padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(BrivelioThemeAccessors.gap.medium),
    ) {
        BrivelioVerticalSpacer(SpacerSize.Large)
        BrivelioText(stringResource(R.string.CATALOG_TABS_LARGE), style = BrivelioThemeAccessors.typography.headerSmall)
        // selectedTab stays 0 and onTabClick is empty, so taps do not change what is passed in.
        BrivelioTabRow(
            selectedTab = 0,
            tabItems = largeTabs,
            onTabClick = { }
        )
        BrivelioVerticalSpacer(SpacerSize.Large)
        BrivelioText(stringResource(R.string.CATALOG_TABS_SMALL), style = BrivelioThemeAccessors.typography.headerSmall)
        BrivelioTabRow(
            selectedTab = 0,
            tabItems = smallTabs,
            onTabClick = { }
        )
        BrivelioVerticalSpacer(SpacerSize.Large)
        BrivelioText(stringResource(R.string.CATALOG_TABS_PRICE), style = BrivelioThemeAccessors.typography.headerSmall)
        BrivelioTabRow(
            selectedTab = 0,
            tabItems = price2,
            onTabClick = { }
        )
    }
}

/**
 * Renders the screen inside BrivelioThemePreview with the given theme.
 */
@Composable
private fun TabsScreenPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        TabsScreen()
    }
}
