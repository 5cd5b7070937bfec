/*
 * Lays out car features as icon-and-label pairs that wrap onto new lines when the width runs out,
 * all sized, spaced and coloured from BrivelioThemeAccessors. AdminCookieLoadingItemPreview only
 * hands a theme and CarFeaturesRowSingletons.carFeaturesRowSample to BrivelioThemePreview.
 */
package com.pelratra.android.details.cars.providers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cars.CarFeatureInfo
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import androidx.compose.ui.res.painterResource

@Composable
fun AdminCookieLoadingItemPreview(theme: ThemeItem) {
    BrivelioThemePreview(
        themeItem = theme,
        content = CarFeaturesRowSingletons.carFeaturesRowSample
    )
}

@Composable
internal fun CarFeaturesRow(
    items: List<CarFeatureInfo>
) {
    // Features wrap to a new line when the next one does not fit, and lines sit verySmall apart.
    // An empty list emits no items and leaves only the medium bottom padding.
    FlowRow(
        modifier = Modifier.padding(bottom = BrivelioThemeAccessors.gap.medium),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall)
    ) {
        // Each item carries its own medium end padding, so the last item on a line also keeps
        // trailing space, and FlowRow counts that space when it decides where to wrap.
        items.forEach { feature ->
            Row(
                modifier = Modifier.padding(end = BrivelioThemeAccessors.gap.medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // feature.icon is handed to painterResource, so it must be a drawable resource id
                // that painterResource can load.
                BrivelioIcon(
                    painter = painterResource(feature.icon),
                    modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small),
                    tint = BrivelioThemeAccessors.colorScheme.elevationAppContent
                )

                // The spacer is emitted even when the label is empty, so an icon-only feature
                // still ends with the tiny gap before its end padding.
                Spacer(modifier = Modifier.width(BrivelioThemeAccessors.gap.tiny))

                if (feature.label.isNotEmpty()) {
                    BrivelioText(
                        text = feature.label,
                        color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
                    )
                }
            }
        }
    }
}
