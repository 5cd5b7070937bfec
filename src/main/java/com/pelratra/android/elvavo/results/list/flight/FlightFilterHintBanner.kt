/*
 * Renders a bordered card with a hide icon, a hint text built from a FlightFilterHintItem, and a
 * transparent button whose tap goes straight to the caller's onClick. The item's cheaperCount
 * decides which string resource is used, and cheapestHiddenPrice is formatted into either one. The
 * chosen string is parsed as HTML and cached per string value, so it is reparsed only when the
 * text changes. The preview fills in sample values so the banner can be seen in the editor.
 */
package com.pelratra.android.elvavo.results.list.flight

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.text.fromHtml
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CornerShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons

@Composable
fun FlightFilterHintBanner(
    item: FlightFilterHintItem,
    onClick: () -> Unit
) {
    // The horizontal padding is applied before fillMaxWidth, so the card spans the full width
    // minus a small gap on each side, with a small gap below it.
    BrivelioCard(
        modifier = Modifier
            .padding(horizontal = BrivelioThemeAccessors.gap.small)
            .padding(bottom = BrivelioThemeAccessors.gap.small)
            .fillMaxWidth(),
        style = BrivelioStyle.Base.SolidWithBorder,
        shape = CornerShape.RoundedShape.Small,
    ) {
        val cheaperOptionCount = item.cheaperCount
        val cheapestPrice = item.cheapestHiddenPrice

        Row(
            modifier = Modifier
                .padding(start = BrivelioThemeAccessors.gap.medium)
                .padding(vertical = BrivelioThemeAccessors.gap.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BrivelioIcon(
                painter = BrivelioIcons.Utilities.hide,
                tint = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                contentDescription = stringResource(AppResources.StringResources.FILTER_HINT_BANNER_ICON_CONTENT_DESCRIPTION_FRP)
            )

            BrivelioHorizontalSpacer(SpacerSize.Medium)

            // A positive count picks the plural resource; zero or a negative count falls back to
            // the price-only string. For example, cheaperCount 2 with price "$100" takes the
            // plural branch.
            val hintText = if (cheaperOptionCount > 0) {
                // The first cheaperOptionCount picks the plural form; the second and the price are
                // the format arguments.
                pluralStringResource(AppResources.AppPluralResources.CHEAPER_RESULTS_FILTERED_COUNT_HINT, cheaperOptionCount, cheaperOptionCount, cheapestPrice)
            } else {
                stringResource(AppResources.StringResources.CHEAPER_BOOKING_OPTIONS_FILTERED_HINT, cheapestPrice)
            }

            // Keyed on hintText, so a new item or a resource change triggers a fresh parse while
            // other recompositions reuse the cached result.
            val htmlToString = remember(hintText) { hintText.fromHtml() }
            // weight(1f) gives the text whatever width the icon and button leave over, so long
            // text wraps instead of pushing the button off the row.
            BrivelioText(
                text = htmlToString,
                modifier = Modifier.weight(1f),
                style = BrivelioThemeAccessors.typography.bodyMedium,
                color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            )

            BrivelioButton(
                style = BrivelioButtonStyle.TransparentStyle.Base,
                text = stringResource(AppResources.StringResources.SHOW_HIDDEN_RESULTS),
                onClick = onClick
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FlightFilterHintBannerPreview() = BrivelioThemePreview {
    // A count of 2 exercises the plural branch.
    FlightFilterHintBanner(
        item = FlightFilterHintItem(
            cheaperCount = 2,
            cheapestHiddenPrice = "$100"
        ),
        onClick = { }
    )
}
