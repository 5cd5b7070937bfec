/*
 * Renders an alert dialog with a title, body text, an optional block of small print and one OK
 * button. The caller controls visibility: both a dismiss request and the OK button call the same
 * onDismissDialogClick, so the dialog closes only if that callback removes it from composition.
 * All text uses the elevationOneContent color; only the typography differs between title, body and
 * small print.
 */
package com.pelratra.android.search.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.hotels.HotelsResourceIds

@Composable
fun StaysDialog(
    title: String,
    body: String,
    subheading: String?,
    subscripts: List<String>,
    onDismissDialogClick: () -> Unit
) {
    BrivelioAlertDialog(
        onDismissRequest = onDismissDialogClick,
        title = {
            BrivelioText(
                text = title,
                color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                style = BrivelioThemeAccessors.typography.headerXsmall
            )
        },
        text = {
            Column {
                // The body always shows; everything after it depends on the subscripts list.
                BrivelioText(
                    text = body,
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    style = BrivelioThemeAccessors.typography.bodyMedium
                )
                // The spacer, subheading and subscripts appear only when at least one subscript
                // exists, so an empty list also hides a non-null subheading.
                subscripts.takeIf { it.isNotEmpty() }?.let {
                    BrivelioSpacer(SpacerSize.Tiny)

                    if (subheading != null) {
                        BrivelioText(
                            text = subheading,
                            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                            style = BrivelioThemeAccessors.typography.labelXsmall
                        )
                    }

                    // Each subscript becomes its own full-width line, in list order, with no
                    // spacing between lines.
                    for (subscript in it) {
                        BrivelioText(
                            text = subscript,
                            modifier = Modifier.fillMaxWidth(),
                            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                            style = BrivelioThemeAccessors.typography.labelXsmall
                        )
                    }
                }
            }
        },
        confirmButton = {
            BrivelioButton(
                text = stringResource(HotelsResourceIds.HotelsStrings.OKAY),
                modifier = Modifier.fillMaxWidth(),
                onClick = onDismissDialogClick,
                style = BrivelioButtonStyle.Solid.Action
            )
        }
    )
}
