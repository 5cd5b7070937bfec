/*
 * Renders a dropdown for choosing how stay prices are displayed, driven by a PriceOptionsUiState.
 * The view-model overload collects that state and sends each choice to onUpdatePriceOptions. The
 * stateless overload draws an anchor row showing the selected option's label, plus a menu listing
 * every option. Remote states carry ready-made strings, while local states carry string resource
 * ids that are resolved during composition. Whether the menu is open is held in local remembered
 * state, and picking an item closes the menu and reports that item's position in the list.
 */
package com.pelratra.android.search.details.stays.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemePreviewItemProvider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.search.details.stays.ui.model.LocalPriceOptionsUiState
import com.pelratra.android.search.details.stays.ui.model.PriceOptionsUiState
import com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsUiState
import com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsViewModel
import com.pelratra.android.search.stays.common.StaysPriceDisplay.PriceDisplayMode
import brivelio.icons.BrivelioIcons

@Composable
fun RenbeZaPriceOptionPickerComposeView(viewModel: RemotePriceOptionsViewModel) {
    // Lifecycle-aware collection stops reading the flow while the owner is below the started
    // state, so a hidden screen does not recompose on updates.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keying remember on viewModel keeps the callback's identity stable across recompositions, so
    // the per-item click lambdas keyed on onOptionSelected are not rebuilt each time.
    RenbeZaPriceOptionPickerComposeView(uiState, onOptionSelected = remember(viewModel) { { viewModel.onUpdatePriceOptions(it) } })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RenbeZaPriceOptionPickerComposeView(
    uiState: PriceOptionsUiState? = null,
    isExpanded: Boolean = false,
    onOptionSelected: (Int) -> Unit = {},
) {
    // A null, invalid or hidden state emits nothing at all, not even the anchor row.
    uiState ?: return
    if (!uiState.isValid || !uiState.isVisible) return

    // With no key, isExpanded is read only on first composition and later changes to the argument
    // are ignored; the previews pass true so the menu starts open.
    val isExpandedState = remember { mutableStateOf(isExpanded) }

    BrivelioTheme {
        // Tapping the anchor calls onExpandedChange, which flips the same flag the menu and icon
        // read.
        ExposedDropdownMenuBox(
            expanded = isExpandedState.value,
            onExpandedChange = { isExpandedState.value = it },
            modifier = Modifier.padding(bottom = BrivelioThemeAccessors.gap.small),
        ) {
            // The border is applied before the padding, so the padding sits inside the outline;
            // menuAnchor marks this row as the non-editable anchor the menu positions against.
            val anchorModifier = Modifier
                .heightIn(min = 50.dp)
                .focusable(true)
                .fillMaxWidth()
                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                .border(
                    BorderStroke(1.dp, BrivelioThemeAccessors.colorScheme.borderMid),
                    BrivelioThemeAccessors.shapes.small,
                )
                .padding(
                    horizontal = BrivelioThemeAccessors.gap.small,
                    vertical = BrivelioThemeAccessors.gap.small,
                )
            Row(
                modifier = anchorModifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both labels are resolved here in composition because stringResource cannot be
                // called inside the semantics lambda.
                val collapsedLabel = stringResource(PriceDisplayMode.ACCESSIBILITY_DROP_DOWN_STATE_COLLAPSED)
                val expandedLabel = stringResource(PriceDisplayMode.ACCESSIBILITY_DROP_DOWN_STATE_EXPANDED)
                val label = getPriceOptionLabel(uiState)
                // The lambda reads isExpandedState when semantics are gathered instead of
                // capturing a value, so it only needs the two labels as remember keys.
                val stateSemantics: SemanticsPropertyReceiver.() -> Unit = remember(expandedLabel, collapsedLabel) {
                    { stateDescription = if (isExpandedState.value) expandedLabel else collapsedLabel }
                }
                BrivelioText(
                    text = label,
                    modifier = Modifier.weight(1f).semantics(properties = stateSemantics),
                    color = BrivelioThemeAccessors.colorScheme.foregroundInputDefault,
                    textAlign = TextAlign.Start,
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                )
                // The content description names the action a tap will perform: collapse when open,
                // expand when closed; the 180 degree rotation flips the arrow to match.
                Icon(
                    imageVector = BrivelioIcons.MaterialIcons.arrowDropDown,
                    contentDescription =
                    if (isExpandedState.value) {
                        stringResource(PriceDisplayMode.ACCESSIBILITY_COLLAPSE_DROP_DOWN)
                    } else {
                        stringResource(PriceDisplayMode.ACCESSIBILITY_EXPAND_DROP_DOWN)
                    },
                    modifier = Modifier.rotate(if (isExpandedState.value) 180f else 0f),
                    tint = BrivelioThemeAccessors.colorScheme.foregroundInputDefault,
                )
            }

            // No key is needed because the mutable state object itself never changes identity
            // across recompositions.
            val onDismissRequest: () -> Unit = remember { { isExpandedState.value = false } }
            ExposedDropdownMenu(
                expanded = isExpandedState.value,
                onDismissRequest = onDismissRequest,
                modifier = Modifier.background(color = BrivelioThemeAccessors.colorScheme.elevationAppSurface),
            ) {
                // These branches mirror getPriceOptionLabel, so the anchor text and the menu
                // entries come from the same items list; any other subtype yields an empty menu.
                when (uiState) {
                    is RemotePriceOptionsUiState -> {
                        // Each entry reports its zero-based position, so picking the second of two
                        // options sends 1 to onOptionSelected.
                        uiState.items.forEachIndexed { index, value ->
                            val onClick: () -> Unit = remember(onOptionSelected, index) {
                                {
                                    // The menu is closed before the callback runs, so the picker
                                    // collapses even if the caller's update changes uiState.
                                    isExpandedState.value = false
                                    onOptionSelected(index)
                                }
                            }
                            DropdownMenuItem(
                                text = {
                                    BrivelioText(
                                        text = value,
                                        style = BrivelioThemeAccessors.typography.bodyMedium,
                                    )
                                },
                                onClick = onClick,
                                modifier = Modifier.exposedDropdownSize(true),
                                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                            )
                        }
                    }

                    is LocalPriceOptionsUiState -> {
                        // Local items are resource ids, resolved per item inside the text slot.
                        uiState.items.forEachIndexed { index, value ->
                            val onClick: () -> Unit = remember(onOptionSelected, index) {
                                {
                                    isExpandedState.value = false
                                    onOptionSelected(index)
                                }
                            }
                            DropdownMenuItem(
                                text = {
                                    BrivelioText(
                                        text = stringResource(value),
                                        style = BrivelioThemeAccessors.typography.bodyMedium,
                                    )
                                },
                                onClick = onClick,
                                modifier = Modifier.exposedDropdownSize(true),
                                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Preview with two options, the first selected and the menu already open.
 */
@Preview
@Composable
private fun RenbeZaPriceOptionPickerExpandedPreview(@PreviewParameter(ThemePreviewItemProvider::class) themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem = themeItem) {
        val items = remember { listOf("All-in price for 10 Oct-11 Oct", "Price (excluding taxes and fees) for 10 Oct-11Oct") }
        RenbeZaPriceOptionPickerComposeView(RemotePriceOptionsUiState(items, selectedItemIndex = 0, isVisible = true), isExpanded = true)
    }
}

/**
 * Preview checking that a one-item list still renders both the anchor and an open menu.
 */
@Preview
@Composable
private fun RenbeZaPriceOptionPickerOneItemPreview(@PreviewParameter(ThemePreviewItemProvider::class) themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem = themeItem) {
        val items = remember { listOf("All-in price for 10 Oct-11 Oct") }
        RenbeZaPriceOptionPickerComposeView(RemotePriceOptionsUiState(items, selectedItemIndex = 0, isVisible = true), isExpanded = true)
    }
}

/**
 * Looks up the selected label by indexing items with selectedItemIndex, so the index must lie
 * within items; for example, index 1 over two remote strings returns the second string, while
 * other subtypes show no text.
 */
@Composable
private fun getPriceOptionLabel(uiState: PriceOptionsUiState): String = when (uiState) {
    is RemotePriceOptionsUiState -> uiState.items[uiState.selectedItemIndex]
    is LocalPriceOptionsUiState -> stringResource(uiState.items[uiState.selectedItemIndex])
    else -> ""
}
