/*
 * Draws one debug item as a full-width row: the title on the left, a small spacer, then the
 * details on a single line in the action colour. Only the details text reacts to taps. The preview
 * feeds strings long enough to show how the one-line limit cuts off the value.
 */
package com.pelratra.android.admin.debuginfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

@Composable
fun DebugInfoRow(
    state: DebugInfoItem,
    onItemClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(BrivelioThemeAccessors.gap.verySmall)
    ) {
        // The title has no weight, so the row measures it first. A long title therefore leaves
        // less width for the details.
        BrivelioText(
            text = state.title,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = BrivelioThemeAccessors.contentColor,
            style = BrivelioThemeAccessors.typography.bodyMedium
        )
        BrivelioHorizontalSpacer(SpacerSize.Small)
        // The details are limited to one line and fill whatever width remains after the title and
        // spacer.
        BrivelioText(
            text = state.details,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = BrivelioThemeAccessors.gap.verySmall,
                    bottom = BrivelioThemeAccessors.gap.verySmall
                )
                .clickable(onClick = { onItemClick() }),
            color = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
            style = BrivelioThemeAccessors.typography.bodyMedium

        )
    }
}

@Composable
fun DebugInfoRowPreview() {
    DebugInfoRow(
        state = DebugInfoItem(
            "title a bit long",
            "the value of something, long enough to be ellipsised"
        ),
        onItemClick = {})
}
