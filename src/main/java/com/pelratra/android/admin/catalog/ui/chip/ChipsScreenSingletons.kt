/*
 * Holds composable lambdas that each render one catalog entry: heading texts alternate with chip
 * and filter-row samples, and a final lambda shows the whole chips screen. Every entry except the
 * last is a LazyItemScope extension, so it can be emitted only as an item of a lazy list. No state
 * is shared between entries; each sample builds its own data, and no call order is required.
 */
package com.pelratra.android.admin.catalog.ui.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import resources.AdminServerFeaturesEvent
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSelectionState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

// Composable content of the chip catalog screen sections and its preview.
internal object ChipsScreenSingletons {

    /**
     * Heading only: the label is resolved from its resource key on each composition and drawn in
     * the theme's medium header style.
     */
    internal val simpleChipPreview: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            text = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_SIMPLE),
            style = BrivelioThemeAccessors.typography.headerMedium,
        )
    }

    /**
     * Both chips sit in one row spaced by the theme's small gap, and vertical centering keeps them
     * aligned if their heights differ.
     */
    internal val chipCatalogItemsPreview: @Composable LazyItemScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No selectionState is passed, so this chip takes BrivelioChipCatalogItem's default
            // state, in contrast to the Active one beside it.
            BrivelioChipCatalogItem(
                stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_DEFAULT),
            )
            BrivelioChipCatalogItem(
                stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_ACTIVE),
                selectionState = BrivelioSelectionState.Active,
            )
        }
    }

    internal val priceChipPreview: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            text = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_PRICE),
            style = BrivelioThemeAccessors.typography.headerMedium,
        )
    }

    /**
     * Same two-chip layout as the plain sample, but each chip also gets the shared secondary-label
     * subtitle, so both states are shown with two lines of text.
     */
    internal val chipSecondaryLabelPreview: @Composable LazyItemScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BrivelioChipCatalogItem(
                title = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_DEFAULT),
                subtitle = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_SECONDARY_LABEL),
            )
            BrivelioChipCatalogItem(
                title = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_ACTIVE),
                subtitle = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_SECONDARY_LABEL),
                selectionState = BrivelioSelectionState.Active,
            )
        }
    }

    internal val filterRowTextPreview: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            text = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_FILTER_ROW),
            style = BrivelioThemeAccessors.typography.headerMedium,
        )
    }

    /**
     * Six items are built: ids "1" to "6", the number as the second argument, the same label, and
     * selected when even, so items 2, 4 and 6 start selected. remember has no keys, so the list is
     * built once and kept across recompositions. There are six items against maxVisibleItems of 5.
     * The row is disabled and all callbacks are no-ops.
     */
    internal val filterRowPreview: @Composable LazyItemScope.() -> Unit = {
        val label = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_LABEL)
        val items = remember {
            (1..6).map { HorizontalFilterItem(it.toString(), it, label, it % 2 == 0) }
        }
        com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterRow(
            items = items,
            onClear = {},
            onItemClick = {},
            onItemLongClick = {},
            maxVisibleItems = 5,
            isEnabled = false,
        )
    }

    /**
     * Only a heading is drawn here; this lambda renders no filter row.
     */
    internal val filterRowLoadingPreview: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            text = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_FILTER_ROW_LOADING),
            style = BrivelioThemeAccessors.typography.headerMedium,
        )
    }

    /**
     * Unlike the disabled sample, the second argument is left to its default by using named
     * arguments, and the row is enabled with isEnabled set to true.
     */
    internal val filterRowSelectedPreview: @Composable LazyItemScope.() -> Unit = {
        val label = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIP_LABEL)
        val items = remember {
            (1..6).map { HorizontalFilterItem(it.toString(), label = label, selected = it % 2 == 0) }
        }
        com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterRow(
            items = items,
            onClear = {},
            onItemClick = {},
            onItemLongClick = {},
            maxVisibleItems = 5,
            isEnabled = true,
        )
    }

    /**
     * Has no LazyItemScope receiver, so ChipsScreen can be shown without an enclosing lazy list.
     */
    internal val chipsScreenPreview: @Composable () -> Unit = {
        ChipsScreen()
    }
}
