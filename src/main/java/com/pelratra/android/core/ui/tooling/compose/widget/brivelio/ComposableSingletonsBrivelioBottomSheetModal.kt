/*
 * Composable lambdas that preview BrivelioModalBottomSheet in two variants, one with a subtitle
 * and three buttons and one with a title and a single button. The path runs from a preview lambda
 * to a Surface, then to the sheet content lambda, then to BrivelioModalBottomSheet, which calls a
 * body lambda that shows CountryListView. The body lambdas are declared after the content lambdas
 * that use them. This only works because each lambda reads the other properties when it runs, not
 * while the object is being initialized.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * The opt-in is required because rememberStandardBottomSheetState and SheetValue are experimental
 * Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsBrivelioBottomSheetModal {
    /**
     * Shows only the default Material3 drag handle.
     */
    val sheetDefaultsContent: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * The state is remembered with SheetValue.Expanded, so the sheet starts open. Every onClick
     * and onDismissRequest is empty, so clicking a button or dismissing runs no code of this
     * lambda's own.
     */
    val fullSheetContent: @Composable () -> Unit = {
        val bottomSheetState = rememberStandardBottomSheetState(SheetValue.Expanded)

        BrivelioModalBottomSheet(
            title = "Stops",
            subtitle = "Label",
            positiveButton =
                BottomSheetButton(
                    text = "Done",
                    variant = BrivelioButtonStyle.Solid.Base,
                    onClick = { },
                ),
            negativeButton =
                BottomSheetButton(
                    text = "Clear",
                    variant = BrivelioButtonStyle.Solid.Base,
                    onClick = { },
                ),
            tertiaryButton =
                BottomSheetButton(
                    text = "Cancel",
                    variant = BrivelioButtonStyle.Solid.Base,
                    onClick = { },
                ),
            sheetState = bottomSheetState,
            onDismissRequest = {},
            content = fullSheetBody,
        )
    }

    /**
     * Passes no subtitle, negativeButton or tertiaryButton, so BrivelioModalBottomSheet uses its
     * own defaults for them.
     */
    val titleOnlySheetContent: @Composable () -> Unit = {
        val bottomSheetState = rememberStandardBottomSheetState(SheetValue.Expanded)

        BrivelioModalBottomSheet(
            title = "Some title only",
            positiveButton =
                BottomSheetButton(
                    text = "Done",
                    variant = BrivelioButtonStyle.Solid.Base,
                    onClick = { },
                ),
            sheetState = bottomSheetState,
            onDismissRequest = {},
            content = titleOnlySheetBody,
        )
    }

    /**
     * fullSheetContent is read when this lambda runs. Moving that read outside a lambda during
     * object initialization would depend on declaration order.
     */
    val fullSheetPreview: @Composable () -> Unit = {
        Surface(
            color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceHighlight,
            content = fullSheetContent,
        )
    }

    val titleOnlySheetPreview: @Composable () -> Unit = {
        Surface(
            color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceHighlight,
            content = titleOnlySheetContent,
        )
    }

    /**
     * The ColumnScope argument is ignored, and the PaddingValues the sheet passes in become the
     * list's padding.
     */
    val fullSheetBody: @Composable (ColumnScope, PaddingValues) -> Unit = { _, paddingValues ->
        CountryListView(Modifier.padding(paddingValues))
    }

    /**
     * Same body as fullSheetBody. Because it is a separate value, editing one leaves the other
     * variant unchanged.
     */
    val titleOnlySheetBody: @Composable (ColumnScope, PaddingValues) -> Unit = { _, paddingValues ->
        CountryListView(Modifier.padding(paddingValues))
    }
}
