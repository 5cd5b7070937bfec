/*
 * Shows a full-width empty-state block: a centered title, a description under it, and a Refresh
 * button that calls the supplied onRefresh. The spacers give the vertical rhythm. There is a
 * Medium gap above the title, a Tiny gap between the two texts and a Medium gap before the button.
 * The preview below renders the block inside a supplied theme with sample text and a callback that
 * does nothing.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

@Composable
internal fun AdminCookieEmptyItem(
    title: String,
    description: String,
    onRefresh: () -> Unit
) {
    // The outer Box is full width so that the Column inside it has a parent to align against with
    // align(Alignment.Center).
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        ) {
            BrivelioVerticalSpacer(size = SpacerSize.Medium)
            // The text is centered by two things together. fillMaxWidth makes the text span the
            // whole row, and TextAlign.Center then centers the lines within that span.
            BrivelioText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = BrivelioThemeAccessors.typography.headerSmall,
                textAlign = TextAlign.Center,
            )

            // The Tiny gap is smaller than the Medium gaps around it, so the title and description
            // read as one group.
            BrivelioVerticalSpacer(size = SpacerSize.Tiny)

            BrivelioText(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                style = BrivelioThemeAccessors.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )

            BrivelioVerticalSpacer(size = SpacerSize.Medium)

            // This wrapper Box sizes to the button, so align(CenterHorizontally) can center the
            // button inside the full-width Column.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                BrivelioButton(
                    text = "Refresh",
                    onClick = onRefresh
                )
            }
        }
    }
}

@Preview
@Composable
private fun AdminCookieEmptyItemPreview(
    theme: ThemeItem
) {
    // The preview gets its theme as a parameter and hands it to BrivelioThemePreview, which draws
    // the block in that theme.
    BrivelioThemePreview(theme) {
        AdminCookieEmptyItem(
            title = "No cookies",
            description = "No cookies were found",
            onRefresh = { },
        )
    }
}
