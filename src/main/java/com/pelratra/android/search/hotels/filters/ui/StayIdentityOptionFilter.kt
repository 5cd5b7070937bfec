/*
 * Renders one filter block for identity selections of a single grouping type. It shows a
 * full-width outlined field with a localized label and, if asked, the current selections as
 * removable chips. The composable keeps no state of its own and only reports user intent through
 * eventSink, so the caller owns the item list and must recompose with updated items. Chips either
 * wrap onto further lines or stay on one scrolling line.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioFilterChipDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import com.pelratra.android.search.hotels.R
import hotel.filter.config.IdentityFilterSelection
import brivelio.icons.BrivelioIcons

/**
 * filterType is attached to every emitted action, so one handler can serve several filter blocks;
 * wrap matters only when showChips is true.
 */
@Composable
fun StayIdentityOptionFilter(@StringRes labelRes: Int, showChips: Boolean, wrap: Boolean, filterType: HotelGroupingType, items: List<IdentityFilterSelection>, eventSink: (HotelFilterAction) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val label = stringResource(labelRes)

        // Acts as a button rather than an input: onValueChange discards edits, so the shown value
        // stays the label, and selection starts through the click action.
        BrivelioTextField(
            value = label, onValueChange = {},
            style = TextFieldStyle.Preset.Outline,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                eventSink(HotelFilterAction.OpenSmarty(filterType))
            },
        )

        // When showChips is true but items is empty, the spacer is still drawn above an empty row.
        if (showChips) {
            BrivelioVerticalSpacer(SpacerSize.Small)
            // The chip callback supplies only the item, and filterType is added here before
            // forwarding.
            ChipsFlowRow(items = items, wrap = wrap, onRemove = { eventSink(HotelFilterAction.RemoveIdentityItem(it, filterType)) })
        }
    }
}

/**
 * Sample with four selections, two of them sharing the same first argument, to show several chips
 * wrapping.
 */
@Composable
fun StayIdentityOptionFilterPreview() {
    BrivelioThemePreview {
        StayIdentityOptionFilter(
            labelRes = R.string.FILTERS_HOTEL_CHAIN_TITLE,
            showChips = true,
            wrap = true,
            filterType = HotelGroupingType.HOTEL_CHAIN,
            items = listOf(
                IdentityFilterSelection("test", "test"),
                IdentityFilterSelection("abc", "abc"),
                IdentityFilterSelection("test1", "test1"),
                IdentityFilterSelection("test1", "test2"),
            ),
            eventSink = {}
        )
    }
}

@Composable
private fun ChipsFlowRow(
    items: List<IdentityFilterSelection>,
    wrap: Boolean,
    onRemove: (IdentityFilterSelection) -> Unit
) {
    // Either wrap chips onto further lines or keep them on one horizontally scrollable line
    FlowRow(
        modifier = if (wrap) Modifier
            .wrapContentHeight() else Modifier
            .horizontalScroll(rememberScrollState())
    ) {
        // Each chip captures its own item, so removing one reports exactly that entry even when
        // other entries look alike; chips appear in list order.
        items.forEach { item ->
            IdentityChip(item = item, onRemove = { onRemove(item) })
        }
    }
}

@Composable
private fun IdentityChip(item: IdentityFilterSelection, onRemove: () -> Unit) {
    val gap = BrivelioThemeAccessors.gap
    val colors = BrivelioThemeAccessors.colorScheme

    // The end and bottom padding create the gaps between chips in both the wrapped and the
    // single-line layout.
    Surface(
        modifier = Modifier
            .padding(end = gap.verySmall, bottom = gap.small)
            .height(BrivelioFilterChipDefaults.height),
        shape = androidx.compose.foundation.shape.CircleShape,
        color = colors.backgroundActionDefault,
        border = BorderStroke(BrivelioThemeAccessors.border.medium, colors.borderStrong)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = gap.small, vertical = gap.verySmall),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight without fill lets a long label give up width instead of pushing the close
            // icon out of the chip, while a short label keeps its natural size.
            BrivelioText(
                text = item.label,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(end = gap.verySmall),
                color = colors.backgroundActionContent,
                style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
                minFontSize = BrivelioTextSizes.defaultMinFontSize
            )

            // Only the icon is clickable, so tapping the label does nothing; the content
            // description lets accessibility services announce the removal target.
            BrivelioIcon(
                painter = BrivelioIcons.Navigation.closeAlt,
                modifier = Modifier
                    .size(BrivelioThemeAccessors.iconSizes.base)
                    .clickable(onClick = onRemove),
                tint = colors.backgroundActionContent,
                contentDescription = stringResource(R.string.BRIVELIO_FILTER_CHIP_CLEAR_CONTENT_DESCRIPTION)
            )
        }
    }
}
