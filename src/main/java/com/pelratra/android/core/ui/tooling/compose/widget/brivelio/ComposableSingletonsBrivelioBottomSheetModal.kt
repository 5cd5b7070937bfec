package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import S.X0_2
import S.k1_2
import S.k_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import x.P_2
import x.j_2

internal object ComposableSingletonsBrivelioBottomSheetModal {
    val sheetDefaultsContent: @Composable () -> Unit = {
        S.j_2.a()
    }

    /**
     * fullSheetBody is declared below but is read only when this lambda runs. By then the object
     * is initialized, so the order of declarations does not matter.
     */
    val fullSheetContent: @Composable () -> Unit = {
        val bottomSheetState = k_2.a(X0_2.Expanded)

        BrivelioModalBottomSheet(
            title = "Stops",
            label = "Label",
            doneButton =
                BottomSheetButton(
                    title = "Done",
                    buttonStyle = BrivelioButtonStyle.Solid.base,
                    onButtonClick = { },
                ),
            clearButton =
                BottomSheetButton(
                    title = "Clear",
                    buttonStyle = BrivelioButtonStyle.Solid.base,
                    onButtonClick = { },
                ),
            cancelButton =
                BottomSheetButton(
                    title = "Cancel",
                    buttonStyle = BrivelioButtonStyle.Solid.base,
                    onButtonClick = { },
                ),
            sheetState = bottomSheetState,
            onDismiss = {},
            content = fullSheetBody,
        )
    }

    /**
     * Only the title and done button are passed. The label, clear and cancel arguments are left at
     * their defaults.
     */
    val titleOnlySheetContent: @Composable () -> Unit = {
        val bottomSheetState = k_2.a(X0_2.Expanded)

        BrivelioModalBottomSheet(
            title = "Some title only",
            doneButton =
                BottomSheetButton(
                    title = "Done",
                    buttonStyle = BrivelioButtonStyle.Solid.base,
                    onButtonClick = { },
                ),
            sheetState = bottomSheetState,
            onDismiss = {},
            content = titleOnlySheetBody,
        )
    }

    /**
     * Fills its color from the elevationAppSurfaceHighlight theme color. It wraps
     * fullSheetContent, which is declared above.
     */
    val fullSheetPreview: @Composable () -> Unit = {
        k1_2.a(
            color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceHighlight,
            content = fullSheetContent,
        )
    }

    val titleOnlySheetPreview: @Composable () -> Unit = {
        k1_2.a(
            color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceHighlight,
            content = titleOnlySheetContent,
        )
    }

    /**
     * Ignores the first argument and applies only the padding values to the list.
     */
    val fullSheetBody: @Composable (j_2, P_2) -> Unit = { _, paddingValues ->
        CountryListView(Modifier.padding(paddingValues))
    }

    val titleOnlySheetBody: @Composable (j_2, P_2) -> Unit = { _, paddingValues ->
        CountryListView(Modifier.padding(paddingValues))
    }
}
