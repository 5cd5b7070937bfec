/*
 * Holds fixed sample content for the filter bottom sheet as composable lambdas stored in an
 * object. sheetHostLambda wraps SearchFilterBottomSheetContent in a Material 3 ModalBottomSheet.
 * freebiesSheetLambda renders the same content without a sheet host. Both use constant arguments
 * and no-op callbacks, and each takes one of the two list lambdas below as its body.
 */
package com.pelratra.android.search.filters.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.ProvideContentColor
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

@OptIn(ExperimentalMaterial3Api::class)
internal object SearchFilterBottomSheetSingletons {

    /**
     * The sheet opens partially expanded. confirmValueChange rejects SheetValue.Hidden, so swiping
     * down cannot hide it, and onDismissRequest does nothing, so the sheet stays on screen.
     */
    internal val sheetHostLambda: @Composable (() -> Unit) = {
        val modalBottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.PartiallyExpanded,
            confirmValueChange = { it != SheetValue.Hidden },
        )
        val bottomSheetHeight = remember { mutableIntStateOf(0) }

        ModalBottomSheet(
            onDismissRequest = { },
            modifier = Modifier.onGloballyPositioned { bottomSheetHeight.intValue = it.size.height },
            sheetState = modalBottomSheetState,
            containerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
            dragHandle = null,
        ) {
            ProvideContentColor(BrivelioThemeAccessors.colorScheme.elevationOneContent) {
                // The content gets the host's sheet state and the same elevationOneSurface color
                // that the sheet container uses, with the 20-row list as its body.
                SearchFilterBottomSheetContent(
                    sheetState = modalBottomSheetState,
                    backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
                    title = "Freebies",
                    isLoading = false,
                    selectedFiltersCount = 10,
                    onDone = {},
                    onClear = {},
                    onReset = {},
                    body = lazyTestList20Lambda,
                )
            }
        }
    }

    /**
     * The content is rendered with no sheetState argument, and it takes the 50-row list as its
     * body.
     */
    internal val freebiesSheetLambda: @Composable (() -> Unit) = {
        SearchFilterBottomSheetContent(
            title = "Freebies",
            isLoading = false,
            selectedFiltersCount = 10,
            onDone = {},
            onClear = {},
            onReset = {},
            body = lazyTestList50Lambda,
        )
    }

    /**
     * The list shows rows "Test 1" through "Test 20". The PaddingValues parameter is there only to
     * match the type of body and is not applied.
     */
    internal val lazyTestList20Lambda: @Composable ((PaddingValues) -> Unit) = {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            (1..20).forEach {
                item { BrivelioText("Test $it") }
            }
        }
    }

    /**
     * This is the same list as above, with 50 rows instead of 20.
     */
    internal val lazyTestList50Lambda: @Composable ((PaddingValues) -> Unit) = {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            (1..50).forEach {
                item { BrivelioText("Test $it") }
            }
        }
    }
}
