/*
 * Builds a scrollable catalog screen that shows each list item variant under a text heading, in
 * four groups separated by large gutters: simple, action, smarty and front door entries. Most
 * entries are prebuilt lambdas taken from ComposableSingletons and need no input. The four
 * photo-based front door entries at the end are built inline because they read imageUrl from the
 * passed ImagesScreenUiState, so a new state value recomposes those entries.
 */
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
internal fun BrivelioListTitle(title: String) {
    BrivelioText(title, style = BrivelioThemeAccessors.typography.bodyLargeEmphasis)
}

/**
 * The caller's modifier is applied first, and fillMaxSize and the medium padding are chained after
 * it. The same medium gap is used for the outer padding and for the spacing between lazy items.
 */
@Composable
public fun ListItemsScreen(modifier: Modifier = Modifier, uiState: ImagesScreenUiState) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
    ) {
        // Entries that don't depend on the UI state.
        item(content = ComposableSingletons.simpleTextChevronItem)
        item(content = ComposableSingletons.simpleTextItem)
        item(content = ComposableSingletons.simpleIcon1LineItem)
        item(content = ComposableSingletons.simpleIcon2LinesItem)
        // Closes the simple group; the action entries follow after this gutter.
        gutterSpacer(SpacerSize.VeryExtraLarge)
        item(content = ComposableSingletons.actionCounterItem)
        item(content = ComposableSingletons.actionCounterIconItem)
        item(content = ComposableSingletons.actionCheckboxItem)
        item(content = ComposableSingletons.actionCheckboxIconItem)
        item(content = ComposableSingletons.actionCheckboxDetailsPriceItem)
        item(content = ComposableSingletons.actionRadioItem)
        item(content = ComposableSingletons.actionToggleItem)
        item(content = ComposableSingletons.actionToggleIconItem)
        item(content = ComposableSingletons.actionMultiStateCheckboxItem)
        item(content = ComposableSingletons.actionMultiStateCheckboxIconItem)
        item(content = ComposableSingletons.actionMultiStateCheckboxNewItem)
        // Closes the action group before the smarty entries.
        gutterSpacer(SpacerSize.VeryExtraLarge)
        item(content = ComposableSingletons.smartyDefaultItem)
        item(content = ComposableSingletons.smartyRecentSearchItem)
        item(content = ComposableSingletons.smartyIndentedItem)
        // Closes the smarty group; everything below is a front door variant.
        gutterSpacer(SpacerSize.VeryExtraLarge)
        item(content = ComposableSingletons.frontdoorIcon2LinesItem)
        item(content = ComposableSingletons.frontdoorIcon1LineItem)
        // The heading and the list item are emitted in the same lazy item, so the list's spacing
        // falls between entries rather than between a heading and its item. The trailing lambda
        // passed to BrivelioListItemFrontDoor is empty.
        item {
            BrivelioListTitle("Frontdoor / Photo / 1 Line")
            BrivelioListItemFrontDoor(
                ListItemModel.FrontDoorItem.PhotoItem("Title", imageUrl = uiState.imageUrl),
            ) {}
        }
        // Same photo entry as above with a subtitle added. Both entries read the same
        // uiState.imageUrl, so they always show the same image.
        item {
            BrivelioListTitle("Frontdoor / Photo / 2 Lines")
            BrivelioListItemFrontDoor(
                ListItemModel.FrontDoorItem.PhotoItem("Title", subtitle = "Text", imageUrl = uiState.imageUrl),
            ) {}
        }
        // Origin, destination and date range are fixed sample text; only the image changes with
        // the state.
        item {
            BrivelioListTitle("Frontdoor / Recent Search / Round-trip")
            BrivelioListItemFrontDoor(
                ListItemModel.FrontDoorItem.RoundTripItem(
                    "Title",
                    imageUrl = uiState.imageUrl,
                    originText = "BOS",
                    destinationText = "TXL",
                    dateRange = "Jan 00 - Jan 00",
                ),
            ) {}
        }
        // Unlike the round-trip entry, this one passes no origin or destination and sets a
        // subtitle instead.
        item {
            BrivelioListTitle("Frontdoor / Recent Search / Multi-city")
            BrivelioListItemFrontDoor(
                ListItemModel.FrontDoorItem.MultiCityItem(
                    "Title",
                    imageUrl = uiState.imageUrl,
                    dateRange = "Jan 00 - Jan 00",
                    subtitle = "Multi-city",
                ),
            ) {}
        }
    }
}
