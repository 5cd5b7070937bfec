/*
 * Builds sample renderings of the option-selection filter from fixed data and holds them as
 * composable lambdas in a private object, so only this file can reach them. Each of the three
 * preview lambdas calls OptionSelectionFilter with a hand-built OptionSelectionFilterUiState. The
 * previews differ in header control state, in how items are grouped and in expansion, and all of
 * them pass no-op callbacks, so tapping changes nothing. Each of the three surface lambdas wraps
 * one preview in a Box painted with the theme's elevation-one surface color and supplies the
 * matching content color. Each surface reads its preview property only when it runs.
 */
package com.pelratra.android.search.filters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.ProvideContentColor
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.ListItemCheckable

@Suppress("ktlint")
private object OptionSelectionFilterSingletons {

    /**
     * Only the item with id "1" is checked out of four, and the header's embedded checkbox is
     * given as PartiallyChecked to match that one-of-four selection. The header state is passed in
     * directly and is not worked out from the items here.
     */
    val partiallyCheckedFilterPreview: @Composable () -> Unit = @Composable {
        // The header is visible and headerInformationText is supplied. All five callbacks are
        // empty lambdas, so checking an item or pressing clear, reset or cancel leaves the preview
        // unchanged.
        OptionSelectionFilter(
            uiState = OptionSelectionFilterUiState(
                headerInformationText = "Seus resultados serão refinados para mostrar voos que podem ser pagos em parcelas.",
                items = OptionSelectionItems.Single(
                    listOf(
                        ListItemCheckable.CheckboxItem(
                            itemLabel = "Option 1",
                            isActive = false,
                            id = "1",
                            isEnabled = true,
                            isChecked = true,
                            identifier = "Price"
                        ),
                        ListItemCheckable.CheckboxItem(
                            itemLabel = "Option 2",
                            isActive = false,
                            id = "2",
                            isEnabled = true,
                            isChecked = false,
                            identifier = "Price"
                        ),
                        ListItemCheckable.CheckboxItem(
                            itemLabel = "Option 2",
                            isActive = false,
                            id = "3",
                            isEnabled = true,
                            isChecked = false,
                            identifier = "Price"
                        ),
                        ListItemCheckable.CheckboxItem(
                            itemLabel = "Option 2",
                            isActive = false,
                            id = "4",
                            isEnabled = true,
                            isChecked = false,
                            identifier = "Price"
                        ),
                    )
                ),
                controlState = SearchFilterHeaderState.EmbeddedCheckbox(
                    state = SearchFilterHeaderState.EmbeddedCheckbox.CheckboxState.PartiallyChecked
                )
            ),
            onAction = {},
            onClear = {},
            onReset = {},
            onItemChecked = {},
            onCancel = {},
            isHeaderVisible = true
        )
    }

    /**
     * Shows the other header kind, TopHeaderState, with clear and reset both enabled. Here
     * isHeaderVisible is false and expandMode is Collapsed. headerInformationText is left out, so
     * the constructor's default applies.
     */
    val collapsedFilterPreview: @Composable () -> Unit = @Composable {
        // This call lists every callback by name in the same way the other two previews do, so any
        // change to OptionSelectionFilter's parameters has to be repeated in all three calls.
        OptionSelectionFilter(
            uiState = OptionSelectionFilterUiState(
                items = OptionSelectionItems.Single(
                    listOf(
                        ListItemCheckable.CheckboxItem(
                            itemLabel = "Option 1",
                            isActive = false,
                            id = "1",
                            isEnabled = true,
                            isChecked = true,
                            identifier = "Price"
                        ),
                        ListItemCheckable.CheckboxItem(
                            itemLabel = "Option 2",
                            isActive = false,
                            id = "2",
                            isEnabled = true,
                            isChecked = false,
                            identifier = "Price"
                        ),
                    )
                ),
                controlState = SearchFilterHeaderState.TopHeaderState(
                    clearEnabled = true,
                    resetEnabled = true,
                ),
                expandMode = SectionExpansion.Collapsed,
            ),
            onAction = {},
            onClear = {},
            onReset = {},
            onItemChecked = {},
            onCancel = {},
            isHeaderVisible = false
        )
    }

    /**
     * The Box centers the preview and paints elevationOneSurface behind it. The color is read from
     * BrivelioThemeAccessors during composition, so it follows whatever theme surrounds the
     * caller.
     */
    val collapsedFilterSurface: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(BrivelioThemeAccessors.colorScheme.elevationOneSurface),
            contentAlignment = Alignment.Center
        ) {
            // elevationOneContent is taken from the same elevation level as the background above,
            // so the foreground color the filter inherits belongs with the surface it is drawn on.
            ProvideContentColor(
                contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                content = collapsedFilterPreview
            )
        }
    }

    /**
     * This is the same wrapper as collapsedFilterSurface, applied to the partially checked
     * preview. The three surfaces differ only in which preview they pass as content.
     */
    val partiallyCheckedFilterSurface: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(BrivelioThemeAccessors.colorScheme.elevationOneSurface),
            contentAlignment = Alignment.Center
        ) {
            // Passes the preview property itself as the content lambda rather than a new lambda
            // that calls it.
            ProvideContentColor(
                contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                content = partiallyCheckedFilterPreview
            )
        }
    }

    /**
     * Uses a list of OptionSelectionItems groups, each with its own title, instead of
     * OptionSelectionItems.Single. Ids stay distinct across groups ("1" to "4").
     */
    val checkedFilterPreview: @Composable () -> Unit = @Composable {
        // There are two groups of two items each, and one item is checked in each group (ids "1"
        // and "3"), so two of four are selected. The header checkbox is still set directly to
        // Checked, independent of the item states, and isHeaderVisible is false.
        OptionSelectionFilter(
            uiState = OptionSelectionFilterUiState(
                headerInformationText = "Seus resultados serão refinados para mostrar voos que podem ser pagos em parcelas.",
                items = listOf(
                    OptionSelectionItems(
                        values = listOf(
                            ListItemCheckable.CheckboxItem(
                                itemLabel = "Option 1",
                                isActive = false,
                                id = "1",
                                isEnabled = true,
                                isChecked = true,
                                identifier = "Price"
                            ),
                            ListItemCheckable.CheckboxItem(
                                itemLabel = "Option 2",
                                isActive = false,
                                id = "2",
                                isEnabled = true,
                                isChecked = false,
                                identifier = "Price"
                            )
                        ),
                        title = "Berlin"
                    ),
                    OptionSelectionItems(
                        values = listOf(
                            ListItemCheckable.CheckboxItem(
                                itemLabel = "Option 3",
                                isActive = false,
                                id = "3",
                                isEnabled = true,
                                isChecked = true,
                                identifier = "Price"
                            ),
                            ListItemCheckable.CheckboxItem(
                                itemLabel = "Option 4",
                                isActive = false,
                                id = "4",
                                isEnabled = true,
                                isChecked = false,
                                identifier = "Price"
                            )
                        ),
                        title = "Boston"
                    )
                ),
                controlState = SearchFilterHeaderState.EmbeddedCheckbox(
                    state = SearchFilterHeaderState.EmbeddedCheckbox.CheckboxState.Checked,
                )
            ),
            onAction = {},
            onClear = {},
            onReset = {},
            onItemChecked = {},
            onCancel = {},
            isHeaderVisible = false
        )
    }

    /**
     * Wraps the grouped preview so that its group titles and checkboxes are drawn over the
     * elevation-one surface.
     */
    val checkedFilterSurface: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(BrivelioThemeAccessors.colorScheme.elevationOneSurface),
            contentAlignment = Alignment.Center
        ) {
            // Uses the same content color as the other two surfaces, so all three previews show
            // the filter under identical coloring and differ only in their state.
            ProvideContentColor(
                contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                content = checkedFilterPreview
            )
        }
    }
}
