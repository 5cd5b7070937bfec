/*
 * Builds a media player summary in Compose from a MediaPlayerSummaryState. The summary stacks an
 * optional outlined button, a title, a prefix and suffix passed to SplitIconText with a media
 * player icon as its content, an optional body, and a row of icon actionables. Clicks on the
 * button go to onIconButtonClick. A click on an actionable reports that item's position in
 * iconActionables through onActionableClick. IconActionable picks its colours, text style, border
 * and clickability from the item's hasAction flag. Two previews show one sample state, one in
 * BrivelioTheme and one in a theme item passed in.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSide
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.lorrazo.R

/**
 * Stateless: everything shown comes from state, and the parent handles every click through the two
 * callbacks. onIconButtonClick defaults to a no-op, so a caller that shows the button without
 * passing a handler gets a button that does nothing.
 */
@Composable
fun MediaPlayerSummary(
    state: MediaPlayerSummaryState,
    onActionableClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onIconButtonClick: () -> Unit = { },
) {
    Column(
        modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // When iconButton is null the button is left out. The Small spacer below still renders, so
        // the title is always offset from the top by that gap.
        state.iconButton?.let {
            BrivelioButton(
                Modifier.border(
                    width = BrivelioThemeAccessors.border.medium,
                    color = BrivelioThemeAccessors.colorScheme.borderDefault,
                    shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.small),
                ),
                onClick = onIconButtonClick,
                text = stringResource(it.text),
                iconPainter = painterResource(it.icon),
                style = BrivelioButtonStyle.Outline,
                iconAlignment = BrivelioSide.Start,
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = BrivelioThemeAccessors.elevations.level3,
                )
            )
        }
        BrivelioSpacer(size = SpacerSize.Small)
        BrivelioText(
            text = state.title,
            color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            style = BrivelioThemeAccessors.typography.headerMedium
        )
        BrivelioSpacer(size = SpacerSize.VerySmall)
        // The trailing lambda is the content handed to SplitIconText with the prefix and suffix.
        // It uses the same small icon size and content colour as the text beside it.
        SplitIconText(
            prefix = state.splitStringPrefix,
            suffix = state.splitStringSuffix,
            style = BrivelioThemeAccessors.typography.bodyMedium,
            color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
        ) {
            BrivelioIcon(
                painter = painterResource(R.drawable.device__ic_media_player),
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small),
                tint = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            )
        }
        // The Tiny spacer sits inside the let block, so a null body removes both the text and its
        // gap, not just the text.
        state.body?.let {
            BrivelioSpacer(size = SpacerSize.Tiny)
            BrivelioText(
                text = it,
                color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                style = BrivelioThemeAccessors.typography.bodyMedium
            )
        }
        BrivelioSpacer(size = SpacerSize.Large)
        Row(
            horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.veryLarge),
        ) {
            // Each item gets a callback bound to its index. For example, a click on the third item
            // calls onActionableClick(2). The index is a position, so reordering iconActionables
            // changes which item a given index refers to.
            state.iconActionables.forEachIndexed { index, iconActionable ->
                val onClick: () -> Unit = remember(onActionableClick, index) {
                    {
                        onActionableClick(index)
                    }
                }
                IconActionable(
                    state = iconActionable,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * Draws one actionable as a circular icon badge above a label. Every visual choice branches on
 * hasAction, and only items with hasAction react to clicks.
 */
@Composable
private fun IconActionable(
    state: IconActionableState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The four values switch together on hasAction. For true: base background, static black icon
    // tint, bodySmallEmphasis and the action foreground colour. For false: positive background,
    // positive content tint, bodySmall and the neutral foreground colour. The names stand as
    // written: icon holds the tint colour and text holds the typography style.
    val callBackground =
        if (state.hasAction) BrivelioThemeAccessors.colorScheme.backgroundBaseDefault
        else BrivelioThemeAccessors.colorScheme.backgroundPositiveDefault
    val icon =
        if (state.hasAction) BrivelioThemeAccessors.colorScheme.foregroundBlackStatic
        else BrivelioThemeAccessors.colorScheme.backgroundPositiveContent
    val text =
        if (state.hasAction) BrivelioThemeAccessors.typography.bodySmallEmphasis
        else BrivelioThemeAccessors.typography.bodySmall
    val color =
        if (state.hasAction) BrivelioThemeAccessors.colorScheme.foregroundActionDefault
        else BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault

    Column(
        // only actionable items react to clicks
        modifier = if (state.hasAction) {
            // The interaction source is remembered so it survives recomposition. The unbounded
            // ripple can spread past the column's bounds rather than being clipped to the icon and
            // label.
            modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = brivelioRipple(bounded = false),
                onClick = onClick,
            )
        } else {
            // Without hasAction the caller's modifier is passed through unchanged, so the item
            // gets no click handling and no ripple.
            modifier
        },
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Modifier order matters here. The optional border is applied first, the background is
        // then filled inside the same circle, and the padding comes last. Because of that, the
        // icon is inset by gap.small inside the badge rather than the badge shrinking.
        Box(
            modifier = Modifier
                .then(
                    if (state.hasAction) Modifier.border(
                        width = BrivelioThemeAccessors.border.medium,
                        color = BrivelioThemeAccessors.colorScheme.borderDefault,
                        shape = CircleShape
                    ) else Modifier
                )
                .background(
                    callBackground,
                    shape = CircleShape,
                )
                .padding(BrivelioThemeAccessors.gap.small),
        ) {
            BrivelioIcon(
                painter = painterResource(state.icon),
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small),
                tint = icon,
            )
        }

        // The label is a string resource id resolved at composition time, so its text follows the
        // device locale.
        BrivelioText(
            text = stringResource(state.text),
            color = color,
            style = text
        )
    }
}

/**
 * Previews the summary in BrivelioTheme with sample data. There are two actionable items with
 * hasAction set to true, and a third that leaves hasAction at its default. iconButton is never
 * given, and onActionableClick is a no-op.
 */
@BrivelioPreview
@Composable
fun MediaPlayerSummaryPreviewFont() {
    BrivelioTheme {
        MediaPlayerSummary(state = MediaPlayerSummaryState(
            title = "Film Title",
            splitStringPrefix = "Film",
            splitStringSuffix = "Details",
            body = "Enhance your cinematic experience with the immersive surround sound system.",
            iconActionables = listOf(
                IconActionableState(
                    icon = R.drawable.device__ic_media_player,
                    text = R.string.media_player,
                    hasAction = true
                ),
                IconActionableState(
                    icon = R.drawable.device__ic_tv,
                    text = R.string.tv,
                    hasAction = true
                ),
                IconActionableState(
                    icon = R.drawable.cpt_ic_calendar,
                    text = R.string.simultaneous,
                )
            )
        ), onActionableClick = { })
    }
}

/**
 * Renders the same sample state inside BrivelioThemePreview for the ThemeItem passed in, so one
 * layout can be checked in each theme.
 */
@Composable
fun MediaPlayerSummaryPreviewTheme(theme: ThemeItem) {
    BrivelioThemePreview(themeItem = theme) {
        MediaPlayerSummary(state = MediaPlayerSummaryState(
            title = "Film Title",
            splitStringPrefix = "Film",
            splitStringSuffix = "Details",
            body = "Enhance your cinematic experience with the immersive surround sound system.",
            iconActionables = listOf(
                IconActionableState(
                    icon = R.drawable.device__ic_media_player,
                    text = R.string.media_player,
                    hasAction = true
                ),
                IconActionableState(
                    icon = R.drawable.device__ic_tv,
                    text = R.string.tv,
                    hasAction = true
                ),
                IconActionableState(
                    icon = R.drawable.cpt_ic_calendar,
                    text = R.string.simultaneous,
                )
            )
        ), onActionableClick = { })
    }
}
