/*
 * Draws a horizontally scrolling row of filter chips: shimmering placeholders while loading,
 * otherwise a counted all-filters chip followed by one chip per item. Each recomposition counts
 * the active items, and remembered state holds the previous count so a launched effect can scroll
 * back to the first entry when that count rises. Taps are passed to the caller's lambdas with the
 * tapped item, and the row keeps no selection state of its own. Two private previews show it with
 * sample items, once loaded and once loading.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.filterchip

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.ActiveState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioFilterChip
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioFilterChipDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioPlaceholder
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

/**
 * filterCount goes unchanged, null included, to NumberedFilterIconChip, and each item's key
 * becomes its lazy item key, so keys must be unique within the list.
 */
@Composable
fun HorizontalFilterRow(
    modifier: Modifier = Modifier,
    filterCount: Int?,
    loading: Boolean,
    onClickAllFiltersIcon: () -> Unit,
    onClickItem: (HorizontalFilterItem) -> Unit,
    onClearClickItem: (HorizontalFilterItem) -> Unit,
    items: List<HorizontalFilterItem>,
) {
    // Window bounds give every placeholder the same shimmer sweep measured against the window, so
    // the placeholders animate together.
    val shimmerPalette = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
    val listState = rememberLazyListState()

    val activeChips = items.count { it.isActive }
    // remember seeds this only once, with the first count, and after that only the effect below
    // writes it.
    val previousActiveChips = remember { mutableIntStateOf(activeChips) }

    // Scrolls back to the start when the number of active filters grows.
    LaunchedEffect(activeChips) {
        // Example: the count goes from 1 to 2, so the effect restarts and 2 > 1 scrolls to the
        // start, while a drop from 3 to 2 does not scroll. A change in loading alone does not
        // restart the effect, because it is keyed only on the count.
        val selectedFilterAdded = !loading &&
            items.isNotEmpty() &&
            activeChips > previousActiveChips.intValue

        if (selectedFilterAdded) {
            listState.animateScrollToItem(0)
        }

        // The count is stored after the check so the next run compares against this one. If the
        // count changes during the suspending scroll, this run is cancelled, the write is skipped,
        // and the next run compares against the older value.
        previousActiveChips.intValue = activeChips
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(
            space = BrivelioThemeAccessors.gap.verySmall,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (loading) {
            item(key = "placeholderAllFilters") {
                BrivelioPlaceholder(
                    width = BrivelioFilterChipDefaults.widthDefaultIcon,
                    height = BrivelioFilterChipDefaults.height,
                    shape = BrivelioFilterChipDefaults.shape,
                    shimmer = shimmerPalette,
                )
            }
            // 0..7 is inclusive, which gives eight placeholders keyed placeholder0 to
            // placeholder7, whatever items holds.
            for (x in 0..7) {
                item(key = "placeholder$x") {
                    BrivelioPlaceholder(
                        width = BrivelioFilterChipDefaults.widthDefault,
                        height = BrivelioFilterChipDefaults.height,
                        shape = BrivelioFilterChipDefaults.shape,
                        shimmer = shimmerPalette,
                    )
                }
            }
        } else {
            item(key = "allFilters") {
                NumberedFilterIconChip(
                    count = filterCount,
                    onClick = onClickAllFiltersIcon,
                )
            }
            // Stable item keys keep each chip's identity when the list is reordered, which lets
            // animateItem animate its move.
            items(
                count = items.size,
                key = { items[it].key },
            ) {
                val item = items[it]

                // selected comes from isExpandable and the visual state from isActive, so the two
                // are independent inputs.
                BrivelioFilterChip(
                    modifier = Modifier.animateItem(
                        placementSpec = spring(visibilityThreshold = IntOffset.VisibilityThreshold),
                    ),
                    label = item.name,
                    state = if (item.isActive) ActiveState.Active else ActiveState.Default,
                    selected = item.isExpandable,
                    onClick = { onClickItem(item) },
                    onClearClick = { onClearClickItem(item) },
                )
            }
        }
    }
}

@Composable
private fun HorizontalFilterRowPreview(
    theme: ThemeItem
) = BrivelioThemePreview(theme) {
    HorizontalFilterRow(
        filterCount = 2,
        loading = false,
        onClickAllFiltersIcon = {},
        onClickItem = {},
        onClearClickItem = {},
        items = HORIZONTAL_FILTER_ITEMS_PREVIEW,
    )
}

/**
 * This preview uses the default preview theme, and because loading is true the sample items are
 * never shown.
 */
@Composable
private fun HorizontalFilterRowShimmerPreview(
) = BrivelioThemePreview {
    HorizontalFilterRow(
        filterCount = 2,
        loading = true,
        onClickAllFiltersIcon = {},
        onClickItem = {},
        onClearClickItem = {},
        items = HORIZONTAL_FILTER_ITEMS_PREVIEW,
    )
}
