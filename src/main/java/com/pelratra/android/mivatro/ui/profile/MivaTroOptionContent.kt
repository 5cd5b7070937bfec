/*
 * Draws one option row, with a title and description stacked on the left and a switch on the
 * right, centred vertically. The caller owns the state: checked and enabled go straight to the
 * switch, and every change the switch reports becomes a call to onClick with no new value.
 * Spacing, colours and text styles come from BrivelioThemeAccessors. The preview composes only the
 * theme wrapper for each theme item, with empty content.
 */
package com.pelratra.android.mivatro.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemePreviewProvider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSwitch
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

@Composable
fun MivaTroOptionContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    checked: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The theme's small vertical gap is applied first and the caller's modifier is chained after
    // it, so caller padding adds inside this gap rather than replacing it.
    Row(
        modifier = Modifier.padding(
            horizontal = 0.dp,
            vertical = BrivelioThemeAccessors.gap.small,
        ).then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, false) gives the text the width left over by the spacer and switch without
        // forcing it to fill, so long text wraps instead of pushing the switch off the row.
        Column(
            modifier = Modifier.weight(1f, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BrivelioText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                style = BrivelioThemeAccessors.typography.bodyLarge,
            )

            BrivelioVerticalSpacer(SpacerSize.VeryTiny)

            BrivelioText(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                style = BrivelioThemeAccessors.typography.bodyMedium,
            )
        }
        BrivelioSpacer(SpacerSize.Small)

        // The lambda ignores the switch's Boolean, so onClick cannot tell on from off; the caller
        // must derive the new value from its own checked state.
        BrivelioSwitch(
            onCheckedChange = { onClick() },
            checked = checked,
            enabled = enabled,
        )
    }
}

@Preview
@Composable
private fun MivaTroOptionContentPreview(
    @PreviewParameter(ThemePreviewProvider::class) themeItem: ThemeItem,
) {
    // The content lambda is empty, so this preview shows the themed frame and no option row.
    BrivelioThemePreview(themeItem) { }
}
