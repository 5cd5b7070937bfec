/*
 * Compose UI for an admin screen that lists logged events whose type is a LannenexEventType.
 * LannenexEventsScreen is the entry point: it builds a top bar with a search field and an action
 * menu, and the menu's entries depend on uiState.isSelectionEnabled. The body switches on
 * uiState.isProduction. The production view shows a count and a horizontal row of small cards, and
 * tapping one opens a dialog with that event's uiMessage. The debug view shows either a loading
 * spinner or a vertical list of cards that report item ids through onItemSelection. Only dialog
 * visibility, the search text and the chosen production message are held as local remembered
 * state; everything else comes from uiState and goes back up through callbacks.
 */
package com.pelratra.android.admin.overview.vestigoactions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelratra.android.common.admin.ui.AdminFeatureSearchBar
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.setTestId
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionMenuItem
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionsMenu
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle as BrivelioCardStyles
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBarDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.LannenexEventType.ACTION
import com.pelratra.android.core.lannenex.model.LannenexEventType.EVENT
import com.pelratra.android.core.lannenex.model.LannenexEventType.VIEW
import brivelio.icons.BrivelioIcons
import java.time.LocalDateTime
import resources.R.string as S

/**
 * Puts the search bar in the title slot, a back button in the navigation slot and the action menu
 * on the right. query is a MutableState owned by LannenexEventsScreen, so the typed text survives
 * recomposition of this bar. A null query from the search bar reaches onSearchQueryChanged as an
 * empty string through orEmpty().
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AdminLannenexTopAppBar(
    query: MutableState<String>,
    actions: List<ActionMenuItem>,
    onNavigateBack: () -> Unit,
    onSearchQueryChanged: (query: String) -> Unit,
) {
    TopAppBar(
        title = {
            AdminFeatureSearchBar(
                searchQuery = query,
                placeholderText = stringResource(S.SEARCH),
                onSearchQueryChanged = { onSearchQueryChanged(it.orEmpty()) }
            )
        },
        modifier = Modifier.padding(BrivelioThemeAccessors.gap.tiny),
        navigationIcon = {
            BrivelioIconButton(
                onClick = onNavigateBack,
                modifier = Modifier.padding(top = BrivelioThemeAccessors.gap.verySmall),
                painter = rememberVectorPainter(BrivelioIcons.MaterialIcons.arrowBack),
                variant = FieldBackground.Text2(transparentBackground = true)
            )
        },
        actions = {
            Row(
                modifier = Modifier.padding(top = BrivelioThemeAccessors.gap.verySmall)
            ) {
                // actions already holds only the entries allowed for the current selection mode,
                // so nothing is filtered here.
                ActionsMenu(actions)
            }
        },
        colors = BrivelioTopAppBarDefaults.topAppBarColors()
    )
}

/**
 * Renders nothing while showDialog is false. Otherwise it shows a bare dialog with no title or
 * buttons, whose text slot is a vertical list of tappable labels.
 */
@Composable
private fun EventTypeFilterDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onFilterSelected: (selectedFilter: String) -> Unit,
) {
    // The list is every LannenexEventType name followed by the localized clear label; only the enum
    // names map back to a type, and the clear label ends up as a null filter.
    val filters =
        LannenexEventType.entries.map { it.name } + stringResource(S.DEBUG_LANNENEX_EVENT_TYPE_CLEAR)
    if (showDialog) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {},
            dismissButton = {},
            title = {},
            text = {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium)) {
                    // Each label is also used as its own test id, so the clear entry's test id is
                    // the localized clear text.
                    items(filters) { eventFilter ->
                        BrivelioText(
                            text = eventFilter,
                            modifier = Modifier
                                .setTestId(eventFilter)
                                .fillMaxWidth()
                                .clickable {
                                    // The choice is reported before the dialog asks to close, so
                                    // the caller has the selection when the visibility flag is
                                    // reset.
                                    onFilterSelected(eventFilter)
                                    onDismiss()
                                }
                                .padding(BrivelioThemeAccessors.gap.tiny)
                        )
                    }
                }
            }
        )
    }
}

/**
 * Preview of the dialog forced open, with no-op callbacks.
 */
@Composable
@Preview
private fun EventTypeFilterDialogPreview() {
    EventTypeFilterDialog(true, {}, { })
}

/**
 * Applies the scaffold's padding so the content sits below the top bar. It then picks the
 * production or debug view from uiState.isProduction; only the debug view receives
 * onItemSelection.
 */
@Composable
private fun LannenexEventScreenContent(
    paddingValues: PaddingValues,
    uiState: LannenexEventsUiState,
    onItemSelection: (Int) -> Unit
) {
    Box(
        Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        BrivelioVerticalSpacer(SpacerSize.Small)
        if (uiState.isProduction) {
            LannenexEventsScreenProductionView(uiState = uiState)
        } else {
            LannenexEventsScreenDebugView(uiState, onItemSelection = onItemSelection)
        }
    }
}

/**
 * A long click always reports the item; a plain click reports it only while [isSelected] is set.
 */
@Composable
private fun LannenexEventsDebugLogItem(
    item: LannenexDebugLogItem,
    isSelected: Boolean,
    onItemSelection: (Int) -> Unit
) {
    // The card fills the row's width. combinedClickable separates the long press from the plain
    // tap, which is how the rule in the comment above is carried out.
    BrivelioCard(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = { onItemSelection(item.id) },
                onClick = {
                    if (isSelected)
                        onItemSelection(item.id)
                }
            ),
        style = BrivelioCardStyles.Outline
    ) {
        // LannenexEventLogContent returns a content function, which is invoked here with the
        // card's content receiver as its argument.
        LannenexEventLogContent(item, isSelected)(this)
    }
}

@Composable
@Preview
private fun LannenexEventsDebugLogItemPreview() {
    // This preview and the next differ only in the final constructor flag and the isSelected
    // argument.
    LannenexEventsDebugLogItem(LannenexDebugLogItem(1, LocalDateTime.now(), "{item: 'value'}", EVENT, false), false) { }
}

@Composable
@Preview
private fun LannenexEventsDebugLogItemSelectedPreview() {
    LannenexEventsDebugLogItem(LannenexDebugLogItem(1, LocalDateTime.now(), "{item: 'value'}", EVENT, true), true) { }
}

/**
 * A fixed 80dp tile, so every card in the production row has the same width. A tap anywhere on the
 * card hands the whole item back through onClick.
 */
@Composable
private fun LannenexEventsProductionLogItem(
    item: LannenexEventDetails,
    onClick: (detail: LannenexEventDetails) -> Unit
) {
    BrivelioCard(
        modifier = Modifier
            .setTestId("cardLannenexLogItem")
            .width(80.dp),
        style = BrivelioCardStyles.Base.SolidWithBorder,
        onClick = { onClick(item) }
    ) {
        Column(
            modifier = Modifier
                .padding(BrivelioThemeAccessors.gap.verySmall)
        ) {
            // The type label is coloured from item.eventTypeColor, which is passed to
            // colorResource and so must be a colour resource id.
            BrivelioText(
                text = item.eventType.toString(),
                modifier = Modifier.setTestId("textLannenexProductionEventType"),
                color = colorResource(item.eventTypeColor),
                style = BrivelioThemeAccessors.typography.labelXsmallEmphasis
            )
            // The name is limited to one ellipsized line because the 80dp tile width cannot grow.
            BrivelioText(
                text = item.eventName,
                modifier = Modifier.setTestId("textLannenexProductionEventName"),
                style = BrivelioThemeAccessors.typography.labelXsmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Shows one card for each of the three event types side by side, with small spacers between them.
 */
@Composable
@Preview
private fun LannenexEventsProductionLogItemPreview() {
    Row {
        LannenexEventsProductionLogItem(
            LannenexEventDetails(
                "{item: 'value'}",
                EVENT,
                "Event"
            )
        ) { }
        BrivelioHorizontalSpacer(SpacerSize.Small)
        LannenexEventsProductionLogItem(
            LannenexEventDetails(
                "{item: 'value'}",
                ACTION,
                "Event"
            )
        ) { }
        BrivelioHorizontalSpacer(SpacerSize.Small)
        LannenexEventsProductionLogItem(
            LannenexEventDetails(
                "{item: 'value'}",
                VIEW,
                "Event"
            )
        ) { }
    }
}

/**
 * Public screen composable. It holds the filter-dialog flag and the search text locally and sends
 * every user action up through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LannenexEventsScreen(
    uiState: LannenexEventsUiState,
    onClear: () -> Unit,
    onNavigateBack: () -> Unit,
    onItemSelection: (index: Int) -> Unit,
    onFilterSelected: (selectedFilterType: String?) -> Unit,
    onShare: () -> Unit,
    onSearchQueryChanged: (query: String) -> Unit,
) {
    // Set to true by the filter menu action and reset to false by the dialog's dismiss callback.
    val showFilter = remember { mutableStateOf(false) }
    // Read and written only by the top bar's search field; this function learns of changes through
    // onSearchQueryChanged.
    val query = remember { mutableStateOf("") }
    // Passed on to the scaffold unchanged.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // takeIf yields null for entries that do not fit the mode, and listOfNotNull drops those
    // nulls. For example, isSelectionEnabled = false gives [filter, clear], and true gives [share]
    // alone.
    val actions = listOfNotNull(
        ActionMenuItem.Action(
            title = stringResource(S.DEBUG_LANNENEX_EVENT_TYPE),
            icon = BrivelioIcons.Utilities.filter,
            onClick = { showFilter.value = true })
            .takeIf { !uiState.isSelectionEnabled },
        ActionMenuItem.Action(
            title = stringResource(S.DEBUG_LANNENEX_CLEAR),
            icon = BrivelioIcons.Utilities.trash,
            onClick = onClear
        ).takeIf { !uiState.isSelectionEnabled },
        ActionMenuItem.Action(
            title = stringResource(S.MENU_SHARE),
            icon = BrivelioIcons.Utilities.share,
            onClick = onShare
        ).takeIf { uiState.isSelectionEnabled },
    )
    BrivelioScaffold(
        scrollBehavior = scrollBehavior,
        topBar = {
            AdminLannenexTopAppBar(
                query = query,
                actions = actions,
                onNavigateBack = onNavigateBack,
                onSearchQueryChanged = onSearchQueryChanged
            )
        },
        content = {
            if (showFilter.value) {
                // Composed only inside this branch, so the showDialog argument it receives is
                // always true here.
                EventTypeFilterDialog(
                    showFilter.value,
                    { showFilter.value = false },
                    { selectedEventFilter ->
                        // a choice that names no event type (the clear entry) is passed on as null
                        onFilterSelected(
                            LannenexEventType.values().firstOrNull {
                                // The match is an exact, case-sensitive comparison with enum
                                // names. For example, choosing "VIEW" forwards "VIEW", while the
                                // clear label finds no match and forwards null.
                                it.name == selectedEventFilter
                            }?.name
                        )
                    }
                )
            }
            LannenexEventScreenContent(it, uiState, onItemSelection)
        }
    )
}

/**
 * Debug preview with three items, not loading and not in selection mode.
 */
@Composable
@Preview
private fun LannenexEventsScreenDebugItemsPreview() {
    val uiState = LannenexEventsUiState(
        isLoading = false,
        isProduction = false,
        debugLogItems = listOf(
            LannenexDebugLogItem(1, LocalDateTime.now(), "{item1: 'value1'}", EVENT, true),
            LannenexDebugLogItem(1, LocalDateTime.now(), "{item2: 'value2'}", EVENT, true),
            LannenexDebugLogItem(1, LocalDateTime.now(), "{item3: 'value3'}", EVENT, true),
        ),
        isSelectionEnabled = false
    )

    // The arguments are positional: onClear, onNavigateBack, onItemSelection, onFilterSelected and
    // onShare, with the trailing lambda as onSearchQueryChanged.
    LannenexEventsScreen(uiState, {}, {}, {}, {}, {}) {}
}

/**
 * While uiState.isLoading is true, the list is replaced by a spinner and a refreshing message.
 * Otherwise the debug items are shown in a padded vertical list.
 */
@Composable
private fun LannenexEventsScreenDebugView(
    uiState: LannenexEventsUiState,
    onItemSelection: (index: Int) -> Unit
) {
    // The arrangement and alignment follow isLoading, so the loading content is centred on both
    // axes and the list starts at the top left.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = if (uiState.isLoading) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = if (uiState.isLoading) Alignment.CenterHorizontally else Alignment.Start
    ) {
        if (uiState.isLoading) {
            // The spinner's width is fixed at 180dp.
            CircularProgressIndicator(Modifier.width(180.dp))
            BrivelioText(stringResource(S.DEBUG_LANNENEX_REFRESHING))
        } else {
            LazyColumn(
                modifier = Modifier.padding(horizontal = BrivelioThemeAccessors.gap.small),
                contentPadding = PaddingValues(
                    top = BrivelioThemeAccessors.gap.small,
                    bottom = BrivelioThemeAccessors.gap.small
                ),
                verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall)
            ) {
                // Each card receives the screen-wide isSelectionEnabled flag as its isSelected
                // value rather than a per-item flag. As a result, once selection mode is on, a
                // plain tap on any card reports that card's id.
                items(uiState.debugLogItems) { item ->
                    LannenexEventsDebugLogItem(
                        item,
                        uiState.isSelectionEnabled,
                        onItemSelection
                    )
                }
            }
        }
    }
}

/**
 * Production preview with five items, so the count label shows 5.
 */
@Composable
@Preview
private fun LannenexEventsScreenProductionItemsPreview() {
    val uiState = LannenexEventsUiState(
        isLoading = false,
        isProduction = true,
        isSelectionEnabled = false,
        productionLogItems = listOf(
            LannenexEventDetails("{item: 'value'}", ACTION, "Event"),
            LannenexEventDetails("{item: 'value'}", EVENT, "Event"),
            LannenexEventDetails("{item: 'value'}", VIEW, "Event"),
            LannenexEventDetails("{item: 'value'}", VIEW, "Event"),
            LannenexEventDetails("{item: 'value'}", ACTION, "Event"),
        )
    )

    LannenexEventsScreen(uiState, {}, {}, {}, {}, {}) {}
}

/**
 * Keeps its own dialog flag and the text of the last tapped item. After the dialog closes the text
 * stays in state until the next tap overwrites it.
 */
@Composable
private fun LannenexEventsScreenProductionView(uiState: LannenexEventsUiState) {
    val showDialog = remember { mutableStateOf(false) }
    val selectedDetailsInfo: MutableState<String> = remember { mutableStateOf("") }

    if (showDialog.value) {
        // Receives showDialog.value, which is always true inside this branch, together with the
        // stored message.
        LannenexProductionItemDialog(showDialog.value, { showDialog.value = false }, selectedDetailsInfo.value)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = BrivelioThemeAccessors.gap.veryTiny)
    ) {
        // Aligned to the bottom of the full-size box, so the count and the card row sit at the
        // bottom of the screen.
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            // The label is the number of production items. For example, five items give "5".
            BrivelioText(
                text = uiState.productionLogItems.size.toString(),
                style = BrivelioThemeAccessors.typography.headerSmall,
                modifier = Modifier.padding(10.dp),
                textAlign = TextAlign.Center,
            )
            LazyRow(
                modifier = Modifier.padding(horizontal = BrivelioThemeAccessors.gap.tiny),
                horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.tiny)
            ) {
                // The message is stored before the dialog flag is raised. Both writes happen in
                // the same click handler, so the dialog opens showing the tapped item's uiMessage.
                items(uiState.productionLogItems) { item ->
                    LannenexEventsProductionLogItem(item,
                        onClick = {
                            selectedDetailsInfo.value = it.uiMessage
                            showDialog.value = true
                        })
                }
            }
        }
    }
}

/**
 * Shows the raw message in 10sp text with slight letter spacing. With empty confirm and dismiss
 * slots, the dialog closes only through onDismissRequest, which is triggered by a back press or a
 * tap outside it.
 */
@Composable
private fun LannenexProductionItemDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    text: String,
) {
    if (showDialog) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {},
            dismissButton = {},
            title = {},
            text = {
                BrivelioText(
                    text = text,
                    style = TextStyle(fontSize = 10.sp, letterSpacing = 0.1.sp),
                )
            }
        )
    }
}
