/*
 * Renders a screen with two buttons: one passes control to the caller's callback, and the other
 * sets a remembered flag that composes a modal bottom sheet. The sheet and its dismiss lambda
 * share one coroutine scope and one sheet state. Tapping a sheet button animates the sheet hidden,
 * and the flag is cleared only once hiding ends with the sheet invisible. A dismiss request from
 * the sheet itself clears the flag at once. BottomSheetContentView supplies the sheet body, and a
 * preview wraps the screen in the theme.
 */
package com.pelratra.android.admin.catalog.ui.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.AdminServerFeaturesEvent.ThemeSettingKey
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BottomSheetButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioModalBottomSheet
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BottomSheetScreen(
    contentPaddings: PaddingValues,
    onOpenFragmentBottomSheet: () -> Unit,
) {
    // This scope runs hide() outside composition, and it is cancelled when this composable leaves
    // composition.
    val scope = rememberCoroutineScope()
    // The same state object goes to the sheet and to the dismiss lambda, so hide() animates the
    // sheet that is actually shown.
    val sheetState = rememberModalBottomSheetState()
    // The flag survives recomposition; while it is false the sheet is not in composition at all.
    val openBottomBottomSheet = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .padding(contentPaddings)
            .padding(BrivelioThemeAccessors.gap.medium)
    ) {
        // This screen keeps no state for this button; what it opens depends entirely on the
        // caller's callback.
        BrivelioButton(
            text = stringResource(
                id = ThemeSettingKey.COMPOSE_BOTTOM_SHEET_DIALOG_FRAGMENT
            ),
            style = BrivelioButtonStyle.Solid.Progress,
            onClick = onOpenFragmentBottomSheet
        )

        BrivelioVerticalSpacer(SpacerSize.Small)

        // The tap only sets the flag, and the recomposition that follows composes the sheet below
        // the column.
        BrivelioButton(
            text = stringResource(
                id = ThemeSettingKey.COMPOSE_BOTTOM_SHEET_MODAL
            ),
            style = BrivelioButtonStyle.Solid.Progress,
            onClick = {
                openBottomBottomSheet.value = true
            }
        )
    }

    // Leaving this branch removes the sheet from composition, which is what finally closes it.
    if (openBottomBottomSheet.value) {
        // Hides the sheet and drops it from composition once it is no longer visible
        val dismissSheet: () -> Unit = {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                // invokeOnCompletion also runs when the hide job is cancelled, so the flag stays
                // true, and the sheet stays composed, if the sheet is still visible.
                if (!sheetState.isVisible) {
                    openBottomBottomSheet.value = false
                }
            }
        }
        val title = stringResource(ThemeSettingKey.COMPOSE_BOTTOM_SHEET_TITLE)
        val topText = stringResource(ThemeSettingKey.COMPOSE_BOTTOM_SHEET_LABEL)
        // All three buttons share dismissSheet, so any tap closes the sheet; the tertiary button
        // reuses the positive button's text.
        BrivelioModalBottomSheet(
            title = title,
            subtitle = topText,
            negativeButton = BottomSheetButton(
                text = stringResource(ThemeSettingKey.CATALOG_BOTTOM_SHEET_NEGATIVE_BUTTON_TEXT),
                onClick = dismissSheet,
                variant = BrivelioButtonStyle.Solid.Base,
            ),
            positiveButton = BottomSheetButton(
                text = stringResource(ThemeSettingKey.CATALOG_BOTTOM_SHEET_POSITIVE_BUTTON_TEXT),
                onClick = dismissSheet,
                variant = BrivelioButtonStyle.Solid.Base,
            ),
            tertiaryButton = BottomSheetButton(
                text = stringResource(ThemeSettingKey.CATALOG_BOTTOM_SHEET_POSITIVE_BUTTON_TEXT),
                onClick = dismissSheet,
                variant = BrivelioButtonStyle.Solid.Base,
            ),
            sheetState = sheetState,
            onDismissRequest = { openBottomBottomSheet.value = false },
        ) {
            // An empty Modifier is passed, so the list gets no extra size or padding from this
            // call site.
            BottomSheetContentView(modifier = Modifier)
        }
    }
}

@Composable
fun BottomSheetContentView(modifier: Modifier) {
    // The list holds three copies of the same string and is rebuilt on every recomposition of this
    // function.
    val items = listOf(
        stringResource(ThemeSettingKey.CATALOG_MESSAGE_EXAMPLE),
        stringResource(ThemeSettingKey.CATALOG_MESSAGE_EXAMPLE),
        stringResource(ThemeSettingKey.CATALOG_MESSAGE_EXAMPLE)
    )

    LazyColumn(modifier = modifier) {
        // No key is given, so each row is identified by its position, because the three strings
        // are identical.
        items(items) { text ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = BrivelioThemeAccessors.gap.medium,
                        vertical = BrivelioThemeAccessors.gap.small
                    )
            ) {
                BrivelioText(
                    text = text,
                    modifier = Modifier.padding(
                        end = BrivelioThemeAccessors.gap.large
                    )
                )
            }
        }
    }
}

@Composable
fun BottomSheetScreenPreview() {
    BrivelioThemePreview {
        // Empty padding and a no-op callback let the screen render on its own; only the buttons
        // show, since the flag starts false.
        BottomSheetScreen(
            contentPaddings = PaddingValues(),
            onOpenFragmentBottomSheet = {}
        )
    }
}
