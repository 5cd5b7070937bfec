package com.pelratra.android.admin.catalog.ui.listitems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.gutterSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemFrontDoor
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import app.images.ImagesScreenUiState

// Heading shown above each catalog entry.
@Composable
private fun BrivelioListTitle(title: String) {
    BrivelioText(title, style = BrivelioThemeAccessors.typography.bodyLargeEmphasis)
}

/**
 * Scrollable catalog of list item samples. uiState supplies only the image URL for the front door
 * samples at the end.
 */
@Composable
public fun ListItemsScreen(modifier: Modifier = Modifier, uiState: ImagesScreenUiState) {
    // Padding comes after fillMaxSize, so the list fills the screen and its content is inset by
    // the medium gap. spacedBy puts the same gap between entries, not before the first or after
    // the last.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
    ) {
        // Entries that don't depend on the UI state.
        item(content = ComposableSingletons.`lambda$-1960159633`)
        item(content = ComposableSingletons.`lambda$-1211727080`)
        item(content = ComposableSingletons.`lambda$811772471`)
        item(content = ComposableSingletons.`lambda$-1459695274`)
        // Each very extra large gutter ends a group of samples, so moving one changes which
        // entries read as grouped.
        gutterSpacer(SpacerSize.VeryExtraLarge)
        item(content = ComposableSingletons.`lambda$563804277`)
        item(content = ComposableSingletons.`lambda$-1707663468`)
        item(content = ComposableSingletons.`lambda$315836083`)
        item(content = ComposableSingletons.`lambda$-1955631662`)
        item(content = ComposableSingletons.`lambda$67867889`)
        item(content = ComposableSingletons.`lambda$2091367440`)
        item(content = ComposableSingletons.`lambda$1330316310`)
        item(content = ComposableSingletons.`lambda$-941151435`)
        item(content = ComposableSingletons.`lambda$1082348116`)
        item(content = ComposableSingletons.`lambda$-1189119629`)
        item(content = ComposableSingletons.`lambda$834379922`)
        gutterSpacer(SpacerSize.VeryExtraLarge)
        item(content = ComposableSingletons.`lambda$-1437087823`)
        item(content = ComposableSingletons.`lambda$586411728`)
        item(content = ComposableSingletons.`lambda$-1685056017`)
        gutterSpacer(SpacerSize.VeryExtraLarge)
        item(content = ComposableSingletons.`lambda$338443534`)
        item(content = ComposableSingletons.`lambda$-1933024211`)
        // These four entries read uiState.imageUrl; the entries above take no state, so only these
        // change with it.
        item {
            // The heading and its sample share one list entry, so the medium gap never falls
            // between them.
            BrivelioListTitle("Frontdoor / Photo / 1 Line")
            // The trailing lambda is empty, so tapping a sample does nothing.
            BrivelioListItemFrontDoor(
                ListItemModel.FrontDoor.Photo("Title", imageUrl = uiState.imageUrl),
            ) {}
        }
        item {
            BrivelioListTitle("Frontdoor / Photo / 2 Lines")
            BrivelioListItemFrontDoor(
                ListItemModel.FrontDoor.Photo("Title", subtitle = "Text", imageUrl = uiState.imageUrl),
            ) {}
        }
        item {
            BrivelioListTitle("Frontdoor / Recent Search / Round-trip")
            BrivelioListItemFrontDoor(
                ListItemModel.FrontDoor.RecentSearchRoundTrip(
                    "Title",
                    imageUrl = uiState.imageUrl,
                    origin = "BOS",
                    destination = "TXL",
                    dates = "Jan 00 - Jan 00",
                ),
            ) {}
        }
        item {
            BrivelioListTitle("Frontdoor / Recent Search / Multi-city")
            BrivelioListItemFrontDoor(
                ListItemModel.FrontDoor.RecentSearchMultiCity(
                    "Title",
                    imageUrl = uiState.imageUrl,
                    dates = "Jan 00 - Jan 00",
                    tripType = "Multi-city",
                ),
            ) {}
        }
    }
}
