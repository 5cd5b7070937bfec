/*
 * Renders the front-door variants of a list item as tappable rows. The public entry point picks
 * one of four private composables by the item's concrete FrontDoorItem type. Each of them wraps
 * its content in BrivelioListItemRow with small horizontal padding and forwards taps to the
 * caller's onClick. They share one layout: a leading visual at x6Large size where present, a small
 * spacer, then a full-width column with an emphasised title over body-medium secondary text. The
 * variants differ only in the leading visual (a tinted icon or a rounded async image) and in what
 * the secondary line shows.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons

/**
 * Icon variant: a tinted glyph on a filled, rounded tile, followed by a title and an optional
 * subtitle.
 */
@Composable
private fun BrivelioFrontDoorIcon(
    item: ListItemModel.FrontDoorItem.IconItem,
    modifier: Modifier = Modifier,
    onClick: (BrivelioListItemAction) -> Unit,
) {
    // Every front-door row reports only BrivelioListItemAction.Clicked, whatever the item type, so
    // callers tell rows apart by the item they bound, not by the action.
    BrivelioListItemRow(
        item,
        modifier = modifier,
        onClick = {
            onClick(BrivelioListItemAction.Clicked)
        },
        horizontalPadding = BrivelioThemeAccessors.gap.small,
    ) {
        // Modifier order matters here: clip comes before background, so the fill takes the medium
        // shape. Padding comes after background, so the glyph is inset inside the filled tile
        // instead of shrinking the tile.
        BrivelioIcon(
            icon = item.icon,
            modifier = Modifier
                .size(BrivelioThemeAccessors.iconSizes.x6Large)
                .clip(BrivelioThemeAccessors.shapes.medium)
                .background(BrivelioThemeAccessors.colorScheme.backgroundActionDefault)
                .padding(BrivelioThemeAccessors.gap.verySmall),
            tint = BrivelioThemeAccessors.colorScheme.backgroundActionContent,
        )
        BrivelioHorizontalSpacer(SpacerSize.Small)
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            BrivelioListItemTitle(
                title = item.title,
                style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
            )
            // When the subtitle is null, the column holds only the title and the row is shorter
            // than rows that have one.
            if (item.subtitle != null) {
                BrivelioListItemSubtitle(
                    subtitle = item.subtitle,
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Photo variant: the same layout as the icon variant, but the leading visual is a remote image
 * with a large rounded shape and no background tile.
 */
@Composable
private fun BrivelioFrontDoorPhoto(
    item: ListItemModel.FrontDoorItem.PhotoItem,
    modifier: Modifier = Modifier,
    onClick: (BrivelioListItemAction) -> Unit,
) {
    BrivelioListItemRow(
        item,
        modifier = modifier,
        onClick = {
            onClick(BrivelioListItemAction.Clicked)
        },
        horizontalPadding = BrivelioThemeAccessors.gap.small,
    ) {
        // With a null imageUrl no image is drawn, but the spacer below still is, so the text
        // starts after that small gap alone rather than after a picture.
        if (item.imageUrl != null) {
            BrivelioAsyncImage(
                item.imageUrl,
                modifier = Modifier
                    .size(BrivelioThemeAccessors.iconSizes.x6Large),
                contentDescription = item.contentDescription,
                shape = BrivelioButtonShape.Rounded(BrivelioThemeAccessors.shapes.large
                ),
            )
        }
        BrivelioHorizontalSpacer(SpacerSize.Small)
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            BrivelioListItemTitle(
                title = item.title,
                style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
            )
            if (item.subtitle != null) {
                BrivelioListItemSubtitle(
                    subtitle = item.subtitle,
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Multi-city recent search: an image, then a title over the subtitle and the date range set side
 * by side.
 */
@Composable
private fun BrivelioFrontDoorRecentSearchMultiCity(
    item: ListItemModel.FrontDoorItem.MultiCityItem,
    modifier: Modifier = Modifier,
    onClick: (BrivelioListItemAction) -> Unit,
) {
    BrivelioListItemRow(
        item,
        modifier = modifier,
        onClick = {
            onClick(BrivelioListItemAction.Clicked)
        },
        horizontalPadding = BrivelioThemeAccessors.gap.small,
    ) {
        // Unlike the photo variant, the image is drawn with no null check on imageUrl.
        BrivelioAsyncImage(
            item.imageUrl,
            modifier = Modifier
                .size(BrivelioThemeAccessors.iconSizes.x6Large),
            contentDescription = item.contentDescription,
            shape = BrivelioButtonShape.Rounded(BrivelioThemeAccessors.shapes.large),
        )
        BrivelioHorizontalSpacer(SpacerSize.Small)
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            BrivelioListItemTitle(
                title = item.title,
                style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
            )
            // The subtitle and date range share one line, separated by a medium spacer, and both
            // use the same body style.
            Row {
                BrivelioListItemSubtitle(
                    subtitle = item.subtitle,
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                )
                BrivelioHorizontalSpacer(SpacerSize.Medium)
                BrivelioListItemSubtitle(
                    subtitle = item.dateRange,
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Round-trip recent search: an image, then a title over a line showing origin, a swap glyph,
 * destination and the date range.
 */
@Composable
private fun BrivelioFrontDoorRecentSearchRoundTrip(
    item: ListItemModel.FrontDoorItem.RoundTripItem,
    modifier: Modifier = Modifier,
    onClick: (BrivelioListItemAction) -> Unit,
) {
    BrivelioListItemRow(
        item,
        modifier = modifier,
        onClick = {
            onClick(BrivelioListItemAction.Clicked)
        },
        horizontalPadding = BrivelioThemeAccessors.gap.small,
    ) {
        BrivelioAsyncImage(
            item.imageUrl,
            modifier = Modifier
                .size(BrivelioThemeAccessors.iconSizes.x6Large),
            contentDescription = item.contentDescription,
            shape = BrivelioButtonShape.Rounded(BrivelioThemeAccessors.shapes.large),
        )

        BrivelioHorizontalSpacer(SpacerSize.Small)

        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            BrivelioListItemTitle(
                title = item.title,
                style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
            )
            Row {
                BrivelioListItemSubtitle(item.originText, style = BrivelioThemeAccessors.typography.bodyMedium)
                // The swap glyph is drawn at base size with very tiny padding, so it sits between
                // the origin and destination texts at roughly text scale. No tint is passed,
                // unlike the icon variant.
                BrivelioIcon(
                    painter = BrivelioIcons.Navigation.swap,
                    modifier = Modifier
                        .size(BrivelioThemeAccessors.iconSizes.base)
                        .padding(BrivelioThemeAccessors.gap.veryTiny),
                )
                BrivelioListItemSubtitle(item.destinationText, style = BrivelioThemeAccessors.typography.bodyMedium)

                // The medium spacer sets the date range apart from the route, matching the gap
                // used in the multi-city row.
                BrivelioHorizontalSpacer(SpacerSize.Medium)

                BrivelioListItemSubtitle(
                    subtitle = item.dateRange,
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Public entry point for front-door rows. It passes the caller's modifier and onClick unchanged to
 * whichever variant matches the item.
 */
@Composable
fun BrivelioListItemFrontDoor(
    item: ListItemModel.FrontDoorItem,
    modifier: Modifier = Modifier,
    onClick: (BrivelioListItemAction) -> Unit,
) {
    // Each branch smart-casts the item to its subtype, so each private composable can read fields
    // only that subtype has, such as originText or dateRange. Adding a new FrontDoorItem subtype
    // requires a matching branch here.
    when (item) {
        is ListItemModel.FrontDoorItem.IconItem -> BrivelioFrontDoorIcon(item, modifier, onClick)
        is ListItemModel.FrontDoorItem.PhotoItem -> BrivelioFrontDoorPhoto(item, modifier, onClick)
        is ListItemModel.FrontDoorItem.RoundTripItem -> BrivelioFrontDoorRecentSearchRoundTrip(item, modifier, onClick)
        is ListItemModel.FrontDoorItem.MultiCityItem -> BrivelioFrontDoorRecentSearchMultiCity(item, modifier, onClick)
    }
}
