/*
 * Draws a scrollable catalog of chip samples. ChipsScreen lays out a LazyColumn of
 * BrivelioChipCatalogItem entries. Each entry is a thin wrapper that passes title, subtitle and
 * selection state to BrivelioChip. Outer padding and the spacing between items both use the
 * theme's medium gap.
 */
package com.pelratra.android.admin.catalog.ui.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioChip
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSelectionState

/**
 * ChipsScreen reads spacing from BrivelioThemeAccessors, so the preview wraps it in BrivelioTheme
 * with the KAYAK variant.
 */
@Preview
@Composable
private fun ChipsKayakScreenPreview() {
    BrivelioTheme(
        variant = BrivelioThemeVariant.KAYAK,
    ) {
        ChipsScreen()
    }
}

/**
 * The caller's modifier comes first, followed by fillMaxSize and padding. As a result, padding
 * passed in by the fragment (the scaffold's inner padding) is added on top of the medium gap.
 */
@Composable
fun ChipsScreen(
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
    ) {
        // The items cover each selection state of the chip (Default, Active), first without and
        // then with a subtitle.
        item {
            BrivelioChipCatalogItem(
                title = "Chip",
            )
        }

        item {
            BrivelioChipCatalogItem(
                title = "Chip",
                selectionState = BrivelioSelectionState.Active
            )
        }

        item {
            BrivelioChipCatalogItem(
                title = "Chip",
                subtitle = "Secondary text",
            )
        }

        item {
            BrivelioChipCatalogItem(
                title = "Chip",
                subtitle = "Secondary text",
                selectionState = BrivelioSelectionState.Active
            )
        }
    }
}

/**
 * subtitle defaults to null and selectionState to Default, so a call with only a title gives the
 * plain sample. The click handler does nothing, so the selection shown is only what the caller
 * passes in.
 */
@Composable
fun BrivelioChipCatalogItem(
    title: String,
    subtitle: String? = null,
    selectionState: BrivelioSelectionState = BrivelioSelectionState.Default,
) = BrivelioChip(
    label = title,
    secondaryLabel = subtitle,
    selectionState = selectionState,
    onClick = {},
)
