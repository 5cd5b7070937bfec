/*
 * Provides two overloads of a themed modal bottom sheet and previews for them. The overload that
 * takes a title, subtitle and buttons does no drawing itself: it calls the overload that takes a
 * content lambda, turns off the drag handle, and places BrivelioBottomSheetContent inside. That
 * second overload passes its arguments to Material3 ModalBottomSheet and adds the shared sheet
 * shape. The previews wrap the sheet in BrivelioThemePreview and fill it with a short sample list
 * from CountryListView.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview2
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeParameterProvider
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem

/**
 * Material3's largely unflexible implementation of a modal bottom sheet wrapper. This accepts a
 * fixed spec of interactable buttons and a text-based title and/or subtitle as a bottom sheet header.
 *
 * For a more flexible implementation, see [BrivelioModalBottomSheet].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrivelioModalBottomSheet(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    positiveButton: BottomSheetButton,
    negativeButton: BottomSheetButton? = null,
    tertiaryButton: BottomSheetButton? = null,
    contentColor: Color = BrivelioThemeAccessors.contentColor,
    containerColor: Color = BrivelioBottomSheetDefaults.containerColor,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.(PaddingValues) -> Unit,
) {
    // This resolves to the other overload because it passes dragHandle and takes a ColumnScope
    // lambda with no parameter. Passing null for dragHandle means no handle is drawn above the
    // header. windowInsets is not passed, so the default BottomSheetDefaults.windowInsets still
    // applies.
    BrivelioModalBottomSheet(
        modifier = modifier,
        dragHandle = null,
        containerColor = containerColor,
        contentColor = contentColor,
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
    ) {
        // This is read while the sheet's content composes, so the value matches the current
        // navigation bar height. calculateBottomPadding returns only the bottom edge as a Dp
        // value.
        val navBarPadding = WindowInsets.navigationBars
            .asPaddingValues()
            .calculateBottomPadding()
        // The bottom padding lifts the whole content block, buttons included, above the system
        // navigation bar. The caller's content lambda is handed on unchanged and still receives
        // its PaddingValues from BrivelioBottomSheetContent.
        BrivelioBottomSheetContent(
            modifier = Modifier.padding(
                bottom = navBarPadding,
            ),
            title = title,
            subtitle = subtitle,
            primaryButton = positiveButton,
            secondaryButton = negativeButton,
            titleButton = tertiaryButton,
            content = content,
        )
    }
}

/**
 * Brivelio wrapper for the Material3 `ModalBottomSheet` which supports [contentColor],
 * [containerColor], [dragHandle] and [windowInsets] configuration. See the other
 * [BrivelioModalBottomSheet] for an alternate bottom sheet version with fixed spacing and
 * title/subtitle/button support.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrivelioModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    dragHandle: (@Composable () -> Unit)? = { BottomSheetDefaults.DragHandle() },
    containerColor: Color = BrivelioBottomSheetDefaults.containerColor,
    contentColor: Color = BrivelioThemeAccessors.contentColor,
    windowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    sheetState: SheetState = rememberModalBottomSheetState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Callers cannot change the shape; every sheet built through this wrapper uses
    // BrivelioBottomSheetDefaults.defaultSheetShape. The windowInsets lambda is passed to
    // contentWindowInsets as it is.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = BrivelioBottomSheetDefaults.defaultSheetShape,
        containerColor = containerColor,
        contentColor = contentColor,
        dragHandle = dragHandle,
        contentWindowInsets = windowInsets,
        content = content,
    )
}

/**
 * Renders once for each theme supplied by ThemeParameterProvider and shows all three button slots.
 * The parameter names do not match the labels here: negativeButton, labelled "Tertiary", fills
 * secondaryButton, and tertiaryButton, labelled "Cancel", fills titleButton.
 */
@OptIn(ExperimentalMaterial3Api::class)
@BrivelioPreview2
@Composable
private fun BrivelioModalBottomSheetPreview(
    @PreviewParameter(ThemeParameterProvider::class) theme: ThemeItem,
) {
    // The theme item from the provider is passed in explicitly, so each preview instance takes its
    // colours and gaps from that theme.
    BrivelioThemePreview(themeItem = theme) {
        // The first overload is chosen because positiveButton is given. With sheetState left at
        // its default, the sheet state is remembered by this composable.
        BrivelioModalBottomSheet(
            title = "Title",
            subtitle = "This is a subtitle.",
            positiveButton = BottomSheetButton(text = "Save", onClick = {}),
            negativeButton = BottomSheetButton(variant = BrivelioButtonStyle.TransparentStyle.Base, text = "Tertiary", onClick = {}),
            tertiaryButton = BottomSheetButton(text = "Cancel", onClick = {}),
            onDismissRequest = {},
        ) {
            // The outer 16.dp padding insets the sample list from the sheet edges. It is separate
            // from the PaddingValues the lambda receives, which this preview ignores.
            CountryListView(Modifier.padding(16.dp))
        }
    }
}

/**
 * Covers the header with no subtitle and two buttons, so the tertiary slot passed down as
 * titleButton is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@BrivelioPreview2
@Composable
private fun BrivelioModalBottomSheetWithTitleOnlyPreview() {
    // No themeItem argument is given here, so this preview uses whatever BrivelioThemePreview
    // applies by default, not one render per theme.
    BrivelioThemePreview {
        BrivelioModalBottomSheet(
            title = "Title",
            positiveButton = BottomSheetButton(text = "Save", onClick = {}),
            negativeButton = BottomSheetButton(text = "Cancel", onClick = {}),
            onDismissRequest = {},
        ) {
            // This shows the same sample content as the full preview, so only the header and
            // button set differ between the two.
            CountryListView(Modifier.padding(16.dp))
        }
    }
}

/**
 * The function is internal, so other previews in this module can reuse it as filler content.
 */
@Suppress("MagicNumber")
@Composable
internal fun CountryListView(modifier: Modifier = Modifier) {
    // The list holds eight pairs, and several entries repeat on purpose to make the list taller.
    // The first element of each pair is the display name and the second is the flag string shown
    // before it.
    val countries = listOf(
        "United States" to "\uD83C\uDDFA\uD83C\uDDF8",
        "United States" to "\uD83C\uDDFA\uD83C\uDDF8",
        "United States" to "\uD83C\uDDFA\uD83C\uDDF8",
        "Canada" to "\uD83C\uDDE8\uD83C\uDDE6",
        "Canada" to "\uD83C\uDDE8\uD83C\uDDE6",
        "Canada" to "\uD83C\uDDE8\uD83C\uDDE6",
        "Canada" to "\uD83C\uDDE8\uD83C\uDDE6",
        "Germany" to "\uD83C\uDDE9\uD83C\uDDEA",
    )
    // LazyColumn composes only the rows that are visible, and inside a sheet it scrolls on its own
    // once the rows are taller than the space available.
    LazyColumn(modifier = modifier) {
        // items is called without a key, so rows are identified by their position. The repeated
        // pairs therefore cannot collide, and each pair is destructured into name and flag.
        items(countries) { (name, flag) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = BrivelioThemeAccessors.gap.tiny,
                    ),
            ) {
                // The flag comes first, and the medium end gap separates it from the name. The
                // tiny vertical gap on the Row sets the spacing between rows.
                BrivelioText(
                    modifier = Modifier.padding(end = BrivelioThemeAccessors.gap.medium),
                    text = flag,
                )
                // The name takes no modifier, so it sits right after the flag's gap and is not
                // stretched to fill the row.
                BrivelioText(
                    text = name,
                )
            }
        }
    }
}
