package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons

@Composable
public fun BrivelioListItemSmarty(
    item: ListItemModel.Item,
    modifier: Modifier = Modifier,
    onClick: (BrivelioListItemAction) -> Unit,
) {
    // Standard and Detail share one layout and differ only in the spacer before the icon: Zero by
    // default for Standard, Medium for Detail. RecentSearch gets its own origin, swap, destination
    // layout.
    when (item) {
        is ListItemModel.Item.Standard -> BrivelioListItemSmartyBase(item, modifier, onClick = onClick)
        is ListItemModel.Item.Detail -> BrivelioListItemSmartyBase(item, modifier, SpacerSize.Medium, onClick)
        is ListItemModel.Item.RecentSearch -> BrivelioSmartyRecentSearch(item, modifier, onClick)
    }
}

@Composable
private fun BrivelioListItemSmartyBase(
    item: ListItemModel.Item,
    modifier: Modifier = Modifier,
    spacerSize: SpacerSize? = SpacerSize.Zero,
    onClick: (BrivelioListItemAction) -> Unit,
) {
    val customPadding = BrivelioThemeAccessors.gap.small
    BrivelioListItemRow(
        item = item,
        modifier = modifier,
        onClick = { onClick(BrivelioListItemAction.Clicked) },
        horizontalPadding = customPadding,
    ) {
        // The icon and both spacers around it are drawn only when an icon exists, so icon-less
        // items start directly at the row padding.
        item.icon?.let { icon ->
            BrivelioHorizontalSpacer(size = spacerSize)
            BrivelioIcon(
                icon = icon,
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.large),
                tint = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
            )
            BrivelioHorizontalSpacer(size = SpacerSize.Medium)
        }
        // weight(1f) gives the text column all width left after the icon.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                BrivelioListItemTitle(
                    title = item.title,
                    style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                )
                // RecentSearch never reaches this function from BrivelioListItemSmarty, but the
                // branch keeps the match complete and yields no secondary text.
                val secondText = when (item) {
                    is ListItemModel.Item.Standard -> item.secondaryText
                    is ListItemModel.Item.Detail -> item.secondaryText
                    is ListItemModel.Item.RecentSearch -> null
                }
                secondText?.let {
                    BrivelioText(
                        text = it,
                        color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                        style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                    )
                }
            }
            BrivelioListItemSubtitle(
                subtitle = item.subtitle,
                style = BrivelioThemeAccessors.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun BrivelioSmartyRecentSearch(
    item: ListItemModel.Item.RecentSearch,
    modifier: Modifier = Modifier,
    onClick: (BrivelioListItemAction) -> Unit = {},
) {
    val customPadding = BrivelioThemeAccessors.gap.small
    BrivelioListItemRow(
        item = item,
        modifier = modifier,
        onClick = { onClick(BrivelioListItemAction.Clicked) },
        horizontalPadding = customPadding,
    ) {
        // Unlike the base layout, there is no leading spacer here, even when an icon is present.
        if (item.icon != null) {
            BrivelioIcon(
                icon = item.icon,
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.large),
                tint = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
            )
            BrivelioHorizontalSpacer(size = SpacerSize.Medium)
        }
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BrivelioListItemTitle(
                    title = item.originText,
                    style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                )
                // The swap icon separates origin from destination and takes no tint, unlike the
                // leading icon.
                BrivelioIcon(
                    BrivelioIcons.Navigation.swap,
                    modifier = Modifier.padding(BrivelioThemeAccessors.gap.veryTiny),
                )
                BrivelioListItemTitle(
                    title = item.destinationText,
                    style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                )
            }
            BrivelioListItemSubtitle(
                subtitle = item.subtitle,
                style = BrivelioThemeAccessors.typography.bodyMedium,
            )
        }
    }
}
