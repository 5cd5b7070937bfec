/*
 * Lays out a horizontally scrolling row whose height equals that of its tallest item, so every
 * item shares one height. Inside a SubcomposeLayout it first subcomposes and measures each item
 * separately under the incoming constraints, keeping the largest height. It then subcomposes a
 * LazyRow fixed to that height and places it at the origin. The item lambda runs in both passes:
 * first with a ParentFractionSize scope built from the width left after horizontal padding, then
 * with the LazyRow's own item scope.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.math.max

@Composable
fun <T> BrivelioSameHeightLazyRow(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    state: LazyListState = rememberLazyListState(),
    rowItems: List<T>,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) {
    // Holds the tallest height in dp, which the LazyRow modifier reads; every measure pass
    // overwrites it first.
    val height = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    SubcomposeLayout { constraints ->

        val direction = layoutDirection
        val horizontalPadding = with(density) {
            with(contentPadding) {
                calculateStartPadding(direction).roundToPx() + calculateEndPadding(direction).roundToPx()
            }
        }

        var maxHeight = 0
        // Width left after start and end padding, for example 400 px maxWidth minus 16 px on each
        // side gives 368 px.
        val availableWidth = constraints.maxWidth - horizontalPadding
        // Measure every item on its own to find the tallest one
        rowItems.forEachIndexed { index, item ->
            val measurables = subcompose("measure_$index") {
                Box(contentAlignment = Alignment.TopStart) {
                    itemContent(ParentFractionSize(availableWidth, density), index, item)
                }
            }
            measurables.forEach {
                // With an empty list nothing is measured, so maxHeight stays 0 and the row gets
                // zero height.
                maxHeight = max(maxHeight, it.measure(constraints).height)
            }
        }

        height.value = with(density) { maxHeight.toDp() }
        val measurables = subcompose("lazy_row") {
            LazyRow(
                modifier = modifier.height(height.value),
                contentPadding = contentPadding,
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = verticalAlignment,
                state = state,
            ) {
                itemsIndexed(rowItems) { index, item ->
                    itemContent(index, item)
                }
            }
        }
        val placeables = measurables.map {
            // Min and max height are both pinned to maxHeight so the LazyRow takes exactly the
            // measured height.
            it.measure(constraints.copy(minHeight = maxHeight, maxHeight = maxHeight))
        }
        layout(constraints.maxWidth, maxHeight) {
            placeables.forEach {
                it.place(0, 0)
            }
        }
    }
}
