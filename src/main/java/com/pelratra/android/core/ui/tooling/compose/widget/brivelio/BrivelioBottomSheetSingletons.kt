/*
 * Holds fixed sample text and ready-made sheet lambdas for the Brivelio bottom sheets. Each
 * content lambda runs in a ColumnScope and applies the PaddingValues it receives to a single
 * BrivelioText, so the calling sheet decides the insets. Each preview lambda takes no arguments
 * and passes one of those content lambdas, plus buttons with empty click handlers, into a sheet
 * content composable. The content lambdas are read only when a preview lambda runs, after the
 * object is initialized, so the order of the properties does not matter.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Sample content and preview lambdas for the Brivelio bottom sheets.
internal object BrivelioBottomSheetSingletons {

    /**
     * StopsSheetPreview uses this; the padding comes from whichever sheet invokes it.
     */
    val BottomSheetTextContent: @Composable ColumnScope.(PaddingValues) -> Unit = { padding ->
        BrivelioText(
            text = "Some text here",
            modifier = Modifier.padding(padding),
        )
    }

    /**
     * Its text matches ScrollableSheetTextContent and CenteredSheetTextContent, but changing one
     * leaves the others unchanged.
     */
    val SimpleSheetTextContent: @Composable ColumnScope.(PaddingValues) -> Unit = { padding ->
        BrivelioText(
            text = "Really long, long text with a lot of words...could be probably longer than this",
            modifier = Modifier.padding(padding),
        )
    }

    /**
     * The qualified reference reaches the same property as an unqualified one would inside this
     * object.
     */
    val SimpleSheetDonePreview: @Composable () -> Unit = {
        BrivelioSimpleBottomSheetContent(
            content = BrivelioBottomSheetSingletons.SimpleSheetTextContent,
            primaryButton = BottomSheetButton(
                text = "Done", onClick = {}, variant = BrivelioButtonStyle.Solid.Action,
            ),
        )
    }

    val ScrollableSheetTextContent: @Composable ColumnScope.(PaddingValues) -> Unit = { padding ->
        BrivelioText(
            text = "Really long, long text with a lot of words...could be probably longer than this",
            modifier = Modifier.padding(padding),
        )
    }

    /**
     * Puts the long text in the scrollable sheet with a single Done button and no secondary
     * button.
     */
    val ScrollableSheetDonePreview: @Composable () -> Unit = {
        BrivelioSimpleScrollAbleBottomSheetContent(
            content = ScrollableSheetTextContent,
            primaryButton = BottomSheetButton(
                text = "Done", onClick = {}, variant = BrivelioButtonStyle.Solid.Action,
            ),
        )
    }

    val CenteredSheetTextContent: @Composable ColumnScope.(PaddingValues) -> Unit = { padding ->
        BrivelioText(
            text = "Really long, long text with a lot of words...could be probably longer than this",
            modifier = Modifier.padding(padding),
        )
    }

    /**
     * Has a title and a no-op dismiss handler but no buttons.
     */
    val CenteredSheetPreview: @Composable () -> Unit = {
        BrivelioCenteredBottomSheetContent(
            title = "Some title",
            content = CenteredSheetTextContent,
            onDismissClick = {},
        )
    }

    /**
     * BottomSheetButton gets positional arguments here; all three buttons use Solid.Base and empty
     * click handlers.
     */
    val StopsSheetPreview: @Composable () -> Unit = {
        BrivelioBottomSheetContent(
            title = "Stops",
            subtitle = "Label",
            secondaryButton = BottomSheetButton("Clear", {}, BrivelioButtonStyle.Solid.Base),
            primaryButton = BottomSheetButton("Done", {}, BrivelioButtonStyle.Solid.Base),
            titleButton = BottomSheetButton("Cancel", {}, BrivelioButtonStyle.Solid.Base),
            content = BottomSheetTextContent,
        )
    }

    val CustomSheetTextContent: @Composable ColumnScope.(PaddingValues) -> Unit = { paddingValues ->
        BrivelioText(
            text = "Customizable content provided by the user.",
            modifier = Modifier.padding(paddingValues),
        )
    }

    /**
     * Only content is passed, so every other parameter of BrivelioCustomBottomSheetContent takes
     * its default.
     */
    val CustomBottomSheetPreview: @Composable () -> Unit = {
        BrivelioCustomBottomSheetContent(content = CustomSheetTextContent)
    }
}
