/*
 * Draws a settings row with a title and description stacked on the left and a switch on the right.
 * The row keeps no state of its own. The switch shows the checked value it is given, and toggling
 * it only calls onClick, so the caller must flip checked for the switch to move. A private preview
 * renders one row switched on.
 */
package com.pelratra.android.mivatro.ui.splash

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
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
    // The small gap padding is applied before the caller's modifier, so it sits outermost. For
    // example, a background passed in covers only the area inside that padding.
    Row(
        modifier = Modifier.padding(BrivelioThemeAccessors.gap.small).then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight(1f) the text column takes all width left after the spacer and switch. Long
        // text then wraps instead of pushing the switch out of the row.
        Column(modifier = Modifier.weight(1f)) {
            BrivelioText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
            )
            BrivelioVerticalSpacer(SpacerSize.Small)
            BrivelioText(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                style = BrivelioThemeAccessors.typography.bodyMedium,
            )
        }
        BrivelioHorizontalSpacer(SpacerSize.Small)
        // The new Boolean from onCheckedChange is dropped. The visible state only changes when the
        // caller passes a different checked value.
        BrivelioSwitch(
            checked = checked,
            onCheckedChange = { onClick() },
            enabled = enabled,
        )
    }
}

/**
 * The trailing empty lambda is onClick, so toggling in the preview leaves the switch on.
 */
@Composable
private fun MivaTroOptionContentPreview(
    themeItem: ThemeItem,
) {
    BrivelioThemePreview(themeItem) {
        MivaTroOptionContent(title = "Title", description = "Description", checked = true) {}
    }
}
