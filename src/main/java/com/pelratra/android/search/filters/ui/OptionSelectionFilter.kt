/*
 * Renders a filter section of checkable options, grouped under optional headers, with select-all
 * and clear-all controls and an optional see-more or see-less link. OptionSelectionFilter chooses
 * the layout: a LazyColumn, a plain column, or a two-per-row grid when multi-row support is on and
 * the window is wider than compact. Each layout draws the information text, then an embedded
 * select-all checkbox if the header state asks for one, then each group's header and items. The
 * header control state decides between buttons above the list (TopHeader) and that embedded
 * checkbox. Nothing is stored here: taps go back through the callbacks, and the caller must pass
 * updated state to see any change.
 */
package com.pelratra.android.search.filters.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioActionText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioDividerThickness
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalDivider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItem
import androidx.window.core.layout.WindowWidthSizeClass
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.ListItemCheckable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent.ParentCheckState
import com.pelratra.android.search.common.R

/**
 * Abstraction on top of [BrivelioListItem] to create an option selection filter.
 *
 * @param state the [OptionSelectionFilterUiState] (with list of options as list Items, header control, etc)
 * @param useNonLazyList use a normal Column instead of a LazyColumn for the options
 * @param onInitialLoad invoked once the list is loaded when it is expanded or has at least 7 item groups.
 * This initial load is not guaranteed to be triggered before rendering the list.
 *
 */
@Composable
@Suppress("LongMethod")
fun OptionSelectionFilter(
    state: OptionSelectionFilterUiState,
    useNonLazyList: Boolean,
    onInitialLoad: suspend () -> Unit = {},
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit,
    onClick: (ListItemCheckable) -> Unit,
    onClickExpandItems: () -> Unit
) {

    // Keyed on expandMode and items, so the effect restarts whenever either changes and may call
    // onInitialLoad again each time the condition holds; it runs after composition, so the list
    // can render first. The size counts groups, not options: 3 groups while collapsed loads
    // nothing, 3 groups while expanded loads, and 7 groups loads in any mode.
    LaunchedEffect(state.expandMode, state.items) {
        if (state.items.size >= 7 || state.expandMode == SectionExpansion.Expanded) {
            onInitialLoad()
        }
    }

    Column {
        // If the header control State is 'TopHeaderState', show the control above the option list
        val headerControlState = state.controlState
        // Only TopHeader draws buttons here; the EmbeddedCheckbox state is drawn inside whichever
        // list variant runs below.
        if (headerControlState is SearchFilterHeaderState.TopHeader) {
            ButtonSelectionControl(
                isSelectAllEnabled = headerControlState.isSelectAllEnabled,
                isClearAllEnabled = headerControlState.isClearAllEnabled,
                onSelectAll = onSelectAll,
                onClearAll = onClearAll
            )
        }

        if (useNonLazyList) {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Both conditions must hold: with multi-row support on, a COMPACT width still
                // falls back to the single-column list. The lazy path below never looks at
                // hasMultiRowSupport.
                val showTwoItemsRowList =
                    state.hasMultiRowSupport && BrivelioThemeAccessors.windowSizeClass.windowWidthSizeClass != WindowWidthSizeClass.COMPACT
                if (showTwoItemsRowList) {
                    OptionSelectionTwoItemsRowList(
                        state.headerInformationText, state.items, state.controlState, onClick, onSelectAll, onClearAll
                    )
                } else {
                    OptionSelectionSimpleList(
                        state.headerInformationText, state.items, state.controlState, onClick, onSelectAll, onClearAll
                    )
                }
            }
        } else {
            OptionSelectionLazyList(
                headerInformationText = state.headerInformationText,
                items = state.items,
                controlState = state.controlState,
                onClick = onClick,
                onSelectAll = onSelectAll,
                onClearAll = onClearAll
            )
        }

        // A null expandMode hides the link entirely; otherwise textResId picks the label for the
        // current mode.
        if (state.expandMode != null) {
            BrivelioActionText(
                text = stringResource(state.expandMode.textResId),
                onClick = onClickExpandItems,
                modifier = Modifier.padding(
                    vertical = BrivelioThemeAccessors.gap.small, horizontal = BrivelioThemeAccessors.gap.medium
                ),
                textStyle = BrivelioThemeAccessors.typography.bodyMedium
            )
        }
    }
}

/**
 * Declared on ColumnScope so it can use weight: weight(1f, fill = false) caps the list at the
 * height left in the parent Column, which a LazyColumn needs to be bounded, while still letting a
 * short list take only the height of its content.
 */
@Composable
fun ColumnScope.OptionSelectionLazyList(
    headerInformationText: String?,
    items: List<OptionSelectionItems>,
    controlState: SearchFilterHeaderState,
    onClick: (ListItemCheckable) -> Unit,
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit,
) {
    // Only this lazy variant widens item spacing when the select-all checkbox is embedded; the
    // simple and two-per-row lists always use the medium gap.
    val gap = if (controlState is SearchFilterHeaderState.EmbeddedCheckbox) {
        BrivelioThemeAccessors.gap.extraLarge
    } else {
        BrivelioThemeAccessors.gap.medium
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .weight(weight = 1f, fill = false)
    ) {
        headerInformationText?.let {
            item {
                BrivelioOptionSelectionInformationText(it)
            }
        }

        if (controlState is SearchFilterHeaderState.EmbeddedCheckbox) {
            // Keys must be unique across the whole LazyColumn, since Compose rejects duplicate
            // keys. So no option may use the id "select_all", two groups may not share the same
            // header text, and no id may repeat across groups.
            item(key = "select_all") {
                SelectAllCheckboxListItem(controlState.state, onSelectAll, onClearAll)
            }
        }
        // Destructures each group into its option list and header text. Inside this lambda, items
        // names the group's list, while the items(...) call below is the LazyListScope function.
        items.forEach { (items, headerText) ->
            if (headerText != null) {
                item(key = "header_$headerText") {
                    BrivelioOptionSelectionHeader(headerText)
                }
            }
            // The key lambda throws for an option with a null id, so every option shown in lazy
            // mode needs an id; the non-lazy variants never read ids.
            items(
                items.size,
                key = { index -> items[index].id ?: throw IllegalArgumentException("Required value was null.") }
            ) { index ->
                val listItem = items[index]
                BrivelioListItem(
                    item = listItem,
                    spacing = gap,
                    onAction = { onClick(listItem) },
                )
            }
        }
    }
}

/**
 * Emits straight into the caller's Column with no scrolling of its own, so every option is
 * composed at once rather than on demand.
 */
@Composable
fun OptionSelectionSimpleList(
    headerInformationText: String?,
    items: List<OptionSelectionItems>,
    controlState: SearchFilterHeaderState,
    onClick: (ListItemCheckable) -> Unit,
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit,
) {
    headerInformationText?.let {
        BrivelioOptionSelectionInformationText(it)
    }

    if (controlState is SearchFilterHeaderState.EmbeddedCheckbox) {
        SelectAllCheckboxListItem(controlState.state, onSelectAll, onClearAll)
    }
    items.forEach { (items, headerText) ->
        if (headerText != null) {
            BrivelioOptionSelectionHeader(headerText)
        }
        items.forEach { listItem ->
            BrivelioListItem(
                spacing = BrivelioThemeAccessors.gap.medium,
                item = listItem,
                onAction = { onClick(listItem) }
            )
        }
    }
}

/**
 * Same order as the other variants (information text, embedded checkbox, then groups), but lays
 * each group out two options per row.
 */
@Composable
fun OptionSelectionTwoItemsRowList(
    headerInformationText: String?,
    items: List<OptionSelectionItems>,
    controlState: SearchFilterHeaderState,
    onClick: (ListItemCheckable) -> Unit,
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        headerInformationText?.let {
            BrivelioOptionSelectionInformationText(it)
        }

        if (controlState is SearchFilterHeaderState.EmbeddedCheckbox) {
            SelectAllCheckboxListItem(controlState.state, onSelectAll, onClearAll)
        }
        items.forEach { (items, headerText) ->
            if (headerText != null) {
                BrivelioOptionSelectionHeader(headerText)
            }
            // Chunks are cut per group, so a row never mixes two groups; an odd count leaves a
            // last row of one. For example, 5 options give rows of 2, 2 and 1.
            items.chunked(2).forEach {
                BrivelioListItemPairRow(it, onClick)
            }
        }
    }
}

/**
 * Each option gets weight 1f, so two options split the row width equally.
 */
@Composable
fun BrivelioListItemPairRow(
    pair: List<ListItemCheckable>, onClick: (ListItemCheckable) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        pair.forEach { item ->
            BrivelioListItem(
                modifier = Modifier
                    .weight(
                        weight = 1f
                    ),
                spacing = BrivelioThemeAccessors.gap.medium,
                item = item,
                onAction = { onClick(item) }
            )
        }
        // The Spacer takes the other half of the row, so a lone option stays at half width and
        // lines up with the options above it instead of stretching.
        if (pair.size == 1) {
            Spacer(
                modifier = Modifier
                    .weight(weight = 1f)
            )
        }
    }
}

@Composable
fun BrivelioOptionSelectionHeader(title: String) {
    // The two padding calls add up to medium on top, small at the bottom and medium on both sides.
    BrivelioText(
        modifier = Modifier
            .padding(
                top = BrivelioThemeAccessors.gap.medium,
                bottom = BrivelioThemeAccessors.gap.small
            )
            .padding(
                horizontal = BrivelioThemeAccessors.gap.medium
            ),
        text = title,
        style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
    )
}

/**
 * Unlike the group headers, this has side padding only, with no top or bottom padding.
 */
@Composable
fun BrivelioOptionSelectionInformationText(text: String) {
    BrivelioText(
        modifier = Modifier.padding(
            horizontal = BrivelioThemeAccessors.gap.medium,
        ),
        text = text,
        style = BrivelioThemeAccessors.typography.bodySmall
    )
}

/**
 * Small implementation on top of [BrivelioListItem] to mimic the 'select All' Item
 */
@Composable
fun SelectAllCheckboxListItem(
    state: SearchFilterHeaderState.EmbeddedCheckbox.CheckboxState,
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit,
) {

    // The when is exhaustive over the three checkbox states, so adding a state to CheckboxState
    // will not compile until it is mapped here.
    val checkStateForCheckableParent = when (state) {
        SearchFilterHeaderState.EmbeddedCheckbox.CheckboxState.Checked -> ParentCheckState.Checked
        SearchFilterHeaderState.EmbeddedCheckbox.CheckboxState.PartiallyChecked -> ParentCheckState.PartiallyChecked
        SearchFilterHeaderState.EmbeddedCheckbox.CheckboxState.Unchecked -> ParentCheckState.Unchecked
    }

    // The id "select_all" matches the lazy key used for this row. A tap on a fully checked box
    // calls onClearAll; a tap on a partially checked or unchecked box calls onSelectAll, so a
    // partial selection is completed rather than cleared.
    BrivelioListItem(
        spacing = BrivelioThemeAccessors.gap.medium,
        item = ListItemCheckableParent(
            title = stringResource(R.string.SELECT_ALL),
            id = "select_all",
            state = checkStateForCheckableParent
        ),
        onAction = {
            if (checkStateForCheckableParent == ParentCheckState.Checked) {
                onClearAll()
            } else {
                onSelectAll()
            }
        }
    )
}

/**
 * Draws the select-all and clear-all text buttons side by side, separated by a short vertical
 * divider with a tiny gap on each side.
 */
@Composable
fun ButtonSelectionControl(
    isSelectAllEnabled: Boolean, isClearAllEnabled: Boolean, onSelectAll: () -> Unit, onClearAll: () -> Unit
) {
    Row(
        modifier = Modifier.padding(
            horizontal = BrivelioThemeAccessors.gap.medium
        ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        ButtonSelection(
            text = stringResource(R.string.SELECT_ALL_LABEL),
            onClick = onSelectAll,
            selected = isSelectAllEnabled
        )
        BrivelioHorizontalSpacer(SpacerSize.Tiny)
        BrivelioVerticalDivider(
            modifier = Modifier.height(FilterLayoutDimens.dividerHeight),
            thickness = BrivelioDividerThickness.Large
        )
        BrivelioHorizontalSpacer(SpacerSize.Tiny)
        ButtonSelection(
            text = stringResource(R.string.CLEAR_ALL_LABEL),
            onClick = onClearAll,
            selected = isClearAllEnabled
        )
    }
}

/**
 * selected drives both appearance and tap handling: when it is false, the text uses the inactive
 * color and taps are ignored.
 */
@Composable
fun ButtonSelection(
    text: String,
    onClick: () -> Unit,
    selected: Boolean
) {
    val color =
        if (selected) BrivelioThemeAccessors.colorScheme.elevationOneContent else BrivelioThemeAccessors.colorScheme.foregroundNeutralInactive

    // The semantics role sets the accessibility role to Button. The clip comes before clickable so
    // the ripple stays inside the rounded shape.
    Box(
        modifier = Modifier
            .semantics {
                role = Role.Button
            }
            .heightIn(min = BrivelioButtonDefaults.minHeight)
            .clip(
                shape = BrivelioThemeAccessors.shapes.medium
            )
            .clickable(
                interactionSource = rememberInteractionSource(),
                indication = brivelioRipple(),
                enabled = selected,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center
    ) {
        BrivelioText(
            text = text,
            style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
            color = color
        )
    }
}


/**
 * The label offers the opposite of the current mode: Collapsed shows the see-more text and
 * Expanded shows the see-less text.
 */
val SectionExpansion.textResId: Int
    get() = when (this) {
        SectionExpansion.Collapsed -> {
            R.string.STAY_DEAL_TAB_GROUPED_DEALS_SEE_MORE
        }

        SectionExpansion.Expanded -> {
            R.string.STAY_DEAL_TAB_GROUPED_DEALS_SEE_LESS
        }
    }

/**
 * Shows the lazy path, with no onInitialLoad passed, so the default no-op runs.
 */
@Composable
internal fun StayOptionFilterPreview() = BrivelioThemePreview {
    val uiState = OptionSelectionFilterPreviewData.singleSelectionUiState
    OptionSelectionFilter(
        state = uiState,
        useNonLazyList = false,
        onSelectAll = {},
        onClearAll = {},
        onClick = {},
        onClickExpandItems = {}
    )
}

/**
 * Shows the non-lazy path; the two-per-row grid appears only if this data has multi-row support
 * and the preview width is not compact.
 */
@Composable
internal fun StayOptionFilterTwoItemsPerRowPreview() = BrivelioThemePreview {
    val uiState = OptionSelectionFilterPreviewData.becInternationalUiState
    OptionSelectionFilter(
        state = uiState,
        useNonLazyList = true,
        onSelectAll = {},
        onClearAll = {},
        onClick = {},
        onClickExpandItems = {}
    )
}

/**
 * Shows the non-lazy path with this data's header control state.
 */
@Composable
internal fun StayOptionFilterWithSelectionControlPreview() = BrivelioThemePreview {
    val uiState = OptionSelectionFilterPreviewData.homepageDestinationUiState
    OptionSelectionFilter(
        state = uiState,
        useNonLazyList = true,
        onSelectAll = {},
        onClearAll = {},
        onClick = {},
        onClickExpandItems = {}
    )
}
