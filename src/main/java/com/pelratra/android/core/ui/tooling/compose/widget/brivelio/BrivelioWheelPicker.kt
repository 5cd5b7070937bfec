/*
 * Shows a vertical wheel picker for a list of strings, built on a LazyColumn that snaps when flung
 * and is padded so the selected row sits in the middle. calculateSnappedItemIndex works out which
 * row is selected from the first visible row and its scroll offset. The picker reports that row
 * through onSelectedItemChange, animates to it once scrolling stops, and reads it out in the
 * accessibility description. calculateAnimatedAlphaAndRotationX gives each row an alpha and a
 * rotationX from the list's scroll position, and a preview renders the picker inside a 100 dp box.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import kotlin.math.abs

@Composable
fun BrivelioWheelPicker(
    modifier: Modifier = Modifier,
    items: List<String>,
    initialIndex: Int = 0,
    visibleItemsCount: Int = 1,
    itemHeight: Dp = 24.dp,
    height: Dp = Dp.Unspecified,
    textStyle: TextStyle = BrivelioThemeAccessors.typography.bodyMedium,
    contentDescription: String? = null,
    onSelectedItemChange: (String) -> Unit
) {
    // initialIndex becomes the first visible item, and the content padding below puts that item in
    // the centre row.
    val scrollableState = rememberLazyListState(initialIndex)
    val flingBehaviour = rememberSnapFlingBehavior(lazyListState = scrollableState)
    val isScrollInProgress = scrollableState.isScrollInProgress
    val totalItemCount = items.size
    // Keyed on items so that a new list rebuilds the derived state, and derivedStateOf recomputes
    // the value whenever the scroll position it reads changes.
    val snappedItem by remember(items) {
        derivedStateOf {
            calculateSnappedItemIndex(scrollableState).let {
                items[it]
            }
        }
    }
    // The effect is keyed on the selected string, not on its index, so the callback runs on first
    // composition and then only when the string changes. Moving between equal neighbours, such as
    // the repeated "00" values in the preview, does not call it again.
    LaunchedEffect(key1 = snappedItem) {
        onSelectedItemChange(snappedItem)
    }
    // Runs when scrolling stops and when the item count or initialIndex changes, then animates to
    // the first visible item, or the one after it, as calculateSnappedItemIndex decides.
    LaunchedEffect(isScrollInProgress, totalItemCount, initialIndex) {
        if (!isScrollInProgress) {
            val target = calculateSnappedItemIndex(scrollableState)
            scrollableState.animateScrollToItem(target)
        }
    }

    // The rows shown are visibleItemsCount above the centre, the same number below it, and the
    // centre row itself, so 2 gives 5.
    val itemCount = visibleItemsCount * 2 + 1
    // An explicit height takes precedence; otherwise the default is 24 dp × 5 = 120 dp.
    val pickerHeight = if (height != Dp.Unspecified) {
        height
    } else {
        itemHeight * itemCount
    }

    Box(
        modifier = modifier.semantics(mergeDescendants = true) {
            // This reads, for example, "Hour: 05" when contentDescription is "Hour", and just "05"
            // when it is null.
            this.contentDescription = "${contentDescription?.let { "$it: " } ?: ""}${
                calculateSnappedItemIndex(
                    scrollableState,
                ).let { items[it] }
            }"
        },
        contentAlignment = Alignment.Center,
    )
    {
        // Padding of half the leftover height above and below, for example (120 − 24) / 2 = 48 dp,
        // lets the first and last items scroll into the centre row.
        LazyColumn(
            modifier = Modifier
                .height(pickerHeight)
                .fillMaxWidth(),
            state = scrollableState,
            contentPadding = PaddingValues(vertical = (pickerHeight - itemHeight) / 2),
            flingBehavior = flingBehaviour,
        ) {
            items(totalItemCount) { index ->
                val (alphaAnimation, rotateXAnimation) = calculateAnimatedAlphaAndRotationX(
                    state = scrollableState,
                    index,
                    itemCount,
                )
                Box(
                    modifier = Modifier
                        .height(itemHeight)
                        .fillMaxWidth()
                        .alpha(alphaAnimation)
                        .graphicsLayer {
                            // Rows are tilted about their horizontal axis by the angle computed
                            // above.
                            rotationX = rotateXAnimation
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    BrivelioText(
                        text = items[index],
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = textStyle,
                    )
                }
            }
        }
    }
}

/**
 * itemCount is passed here as visibleItemsCount, so rows are sized at viewport height / total rows
 * shown.
 */
@Composable
internal fun calculateAnimatedAlphaAndRotationX(
    state: LazyListState,
    index: Int,
    visibleItemsCount: Int
): Pair<Float, Float> {
    val layoutInfo by remember { derivedStateOf { state.layoutInfo } }
    val itemSize = layoutInfo.viewportSize.height.toFloat() / visibleItemsCount
    val firstItemIndex by remember { derivedStateOf { state.firstVisibleItemIndex } }
    val firstItemOffset by remember { derivedStateOf { state.firstVisibleItemScrollOffset } }

    // For example, with index 3, first visible item 2, itemSize 60 and a scroll offset of 20, the
    // result is 60 − 20 = 40 px. That gives an alpha of 1.2 − 40/60 ≈ 0.53 and a rotation of about
    // −13.3.
    val itemOffset = (index - firstItemIndex) * itemSize.toInt() - firstItemOffset
    val absoluteItemOffset = abs(itemOffset)
    // Any row further than one item size from the top is dimmed to a flat 0.2.
    val alpha = if (absoluteItemOffset in 0..itemSize.toInt()) {
        1.2f - (absoluteItemOffset / itemSize)
    } else {
        0.2f
    }
    // Before layout, both the viewport height and the offset can be 0. The division then gives
    // NaN, which is replaced by 0.
    val rotateX = ((itemOffset / itemSize) * -20f).takeUnless { it.isNaN() } ?: 0f

    return alpha to rotateX
}

// Moves on to the next item once the first visible one is scrolled more than half out of view.
private fun calculateSnappedItemIndex(
    state: LazyListState,
    initialIndex: Int? = null
): Int {
    var index = initialIndex ?: state.firstVisibleItemIndex
    val offset = state.firstVisibleItemScrollOffset
    val itemCount = state.layoutInfo.totalItemsCount
    val item = state.layoutInfo.visibleItemsInfo.lastOrNull()

    // The size of the last visible item stands in for the row height. With a size of 60 and an
    // offset of 31 the index advances, and the itemCount − 1 check keeps it within the list.
    if (item != null && offset > item.size / 2 && index < itemCount - 1) {
        index++
    }
    return index
}

@Composable
fun BrivelioWheelPickerPreview() {
    BrivelioThemePreview {
        val values = listOf(
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
        )
        Column(
            modifier = Modifier
                .size(100.dp),
        ) {
            // height is left unspecified, so the list asks for 24 dp × 5 = 120 dp.
            BrivelioWheelPicker(
                modifier = Modifier.fillMaxSize(),
                items = values,
                initialIndex = 1,
                visibleItemsCount = 2,
                onSelectedItemChange = {},
            )
        }
    }
}
