/*
 * Draws the top of the front door screen: a title with an optional subtitle, a notification button
 * with a count badge, and an optional profile or login button, followed by SearchVerticalSwitcher.
 * FrontDoorHeader stacks the top row and the switcher between spacers and hands both the same
 * state and eventSink, so every click leaves as a SearchNavigationAction. FrontDoorHeaderTopRow
 * reads FrontDoorUiState on each recomposition and decides what to show, keeping no state of its
 * own. FrontDoorHeaderIconButton gives both round buttons the same surface, shadow and fixed size.
 * Three previews render the header with sample states.
 */
package com.pelratra.android.frontdoor.ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioNotificationBadge
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.frontdoor.R
import app.navigation.SearchNavigationAction
import brivelio.icons.BrivelioIcons

/**
 * UI tests use this tag to find the profile or login button, which exists only when the condition
 * guarding it holds.
 */
internal const val TEST_TAG_PROFILE_ICON = "test_tag_profile_icon"

/**
 * The column order is Medium spacer, top row, Large spacer, switcher, Large spacer, inside
 * horizontal padding taken from the theme's responsive layout value; eventSink reaches both
 * children unchanged.
 */
@Composable
internal fun FrontDoorHeader(
    state: FrontDoorUiState,
    eventSink: (SearchNavigationAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = BrivelioThemeAccessors.layout.responsivePadding,
            ),
        horizontalAlignment = Alignment.Start,
    ) {
        BrivelioVerticalSpacer(
            size = SpacerSize.Medium,
        )
        FrontDoorHeaderTopRow(
            state = state,
            eventSink = eventSink,
        )
        BrivelioVerticalSpacer(
            size = SpacerSize.Large,
        )
        SearchVerticalSwitcher(
            state = state,
            eventSink = eventSink,
        )
        BrivelioVerticalSpacer(
            size = SpacerSize.Large,
        )
    }
}

@Composable
private fun FrontDoorHeaderTopRow(
    state: FrontDoorUiState,
    eventSink: (SearchNavigationAction) -> Unit,
) {
    // A null headerTitle falls back to the greeting resource, so the title always has text.
    val title = state.headerTitle ?: stringResource(R.string.FRONT_DOOR_GREETING)
    val subtitle = state.headerSubtitle
    val badgeCount = state.badgeCount
    val profileInitial = state.profileInitial
    val profilePictureUrl = state.profilePictureUrl
    val profilePictureVisible = state.profilePictureVisible
    val profileContentDescription = state.profileContentDescription

    val loginButtonVisible = state.loginButtonVisible

    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the text column take all width left over after the buttons, which pushes
        // the buttons to the right edge.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            BrivelioText(
                text = title,
                modifier = Modifier.testTag(
                    "front_door_header_title",
                ),
                style = BrivelioThemeAccessors.typography.headerLarge,
            )
            // The tiny spacer is emitted only together with the subtitle, so a null subtitle
            // leaves no extra gap under the title.
            if (subtitle != null) {
                BrivelioVerticalSpacer(
                    size = SpacerSize.Tiny,
                )
                BrivelioText(
                    text = subtitle,
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                )
            }
        }
        // The badge lambda draws nothing for a count of 0 or less, so only positive counts show a
        // badge.
        BadgedBox(
            badge = {
                if (badgeCount > 0) {
                    // Counts above 99 render wider, so the badge is shifted further left
                    val negOffset: Dp = if (badgeCount > 99) {
                        // For example, a count of 120 takes this branch and shifts the badge 10.dp
                        // left, while 5 shifts it 8.dp. Both are also moved 5.dp down.
                        10.dp
                    } else {
                        8.dp
                    }
                    BrivelioNotificationBadge(
                        modifier = Modifier.offset(x = -negOffset, y = 5.dp),
                        count = badgeCount,
                    )
                }
            },
        ) {
            // A tap sends OpenNotificationCenter, whatever the count.
            FrontDoorHeaderIconButton(
                onClick = { eventSink(SearchNavigationAction.OpenNotificationCenter) },
            ) {
                // Exactly 0 reads the no-notifications string. Any other count selects a plural
                // form by that count and also passes the count as its format argument, so 3 yields
                // the plural text filled with 3.
                BrivelioIcon(
                    painter = BrivelioIcons.Products.priceAlert,
                    modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
                    contentDescription = if (state.badgeCount == 0) {
                        stringResource(R.string.ACCESSIBILITY_NOTIFICATION_CENTER_NO_NOTIFICATIONS_AVAILABLE)
                    } else {
                        pluralStringResource(
                            R.plurals.ACCESSIBILITY_NOTIFICATION_CENTER_WITH_COUNT,
                            state.badgeCount,
                            state.badgeCount,
                        )
                    },
                )
            }
        }
        // The button and the spacer before it are shown if either flag is true. With both false,
        // the row ends at the notification button.
        if (loginButtonVisible || profilePictureVisible) {
            BrivelioHorizontalSpacer(
                size = SpacerSize.VerySmall,
            )
            FrontDoorHeaderIconButton(
                modifier = Modifier.testTag(TEST_TAG_PROFILE_ICON),
                onClick = { eventSink(SearchNavigationAction.OpenProfileLogin) },
            ) {
                // An inner Box fills the button, inset by the tiny gap, with a neutral background
                // in the button's own shape, so the profile content sits on its own disc inside
                // the elevated surface.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(BrivelioThemeAccessors.gap.tiny)
                        .background(
                            color = BrivelioThemeAccessors.colorScheme.backgroundAltNeutral,
                            shape = IconButtonDefaults.filledShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Branch priority: a visible picture with a URL wins, then a visible initial,
                    // else the anonymous icon. When only loginButtonVisible is true, the last
                    // branch runs. For example, visible with a null URL and initial "J" shows the
                    // letter.
                    if (profilePictureVisible && profilePictureUrl != null) {
                        // The icon is emitted before the image in the same centered Box, so the
                        // full-size image paints over it and the icon shows only where the image
                        // draws nothing.
                        AnonymousUserIcon(
                            contentDescription = profileContentDescription,
                        )
                        BrivelioAsyncImage(
                            model = profilePictureUrl,
                            modifier = Modifier.fillMaxSize(),
                            contentDescription = profileContentDescription,
                            shape = BrivelioButtonShape.Circle,
                        )
                    } else if (profilePictureVisible && profileInitial != null) {
                        BrivelioText(
                            text = profileInitial,
                            textAlign = TextAlign.Center,
                            style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                        )
                    } else {
                        AnonymousUserIcon(
                            contentDescription = profileContentDescription,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A null description falls back to the LOGIN string, so the icon always carries an accessibility
 * label. Its tint pairs with the neutral background drawn behind it.
 */
@Composable
private fun AnonymousUserIcon(
    contentDescription: String?,
) {
    BrivelioIcon(
        painter = BrivelioIcons.Utilities.user,
        modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
        contentDescription = contentDescription ?: stringResource(R.string.LOGIN),
        tint = BrivelioThemeAccessors.colorScheme.backgroundAltNeutralContent,
    )
}

/**
 * Surface provides the click handling, and the semantics block marks it as a button for
 * accessibility. The inner Box fixes the size at x4Large and centers the content, so the
 * notification and profile buttons match however large their content is. The interaction source is
 * remembered so the same instance survives recomposition.
 */
@Composable
private fun FrontDoorHeaderIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier
            .semantics {
                role = Role.Button
            },
        shape = IconButtonDefaults.filledShape,
        color = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        shadowElevation = BrivelioThemeAccessors.elevations.level3,
        interactionSource = remember { MutableInteractionSource() },
    ) {
        Box(
            modifier = Modifier.size(size = BrivelioThemeAccessors.iconSizes.x4Large),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}

/**
 * profilePictureVisible is false here, so the initial "J" is never drawn even though it is set.
 */
@Preview
@Composable
fun FrontDoorHeaderPreview() {
    BrivelioThemePreview {
        FrontDoorHeader(
            state = FrontDoorUiState(
                headerSubtitle = "Save $20 per person at check out",
                badgeCount = 3,
                profileInitial = "J",
                profilePictureUrl = null,
                profilePictureVisible = false,
            ),
            eventSink = { _ -> },
        )
    }
}

@Preview
@Composable
fun FrontDoorHeaderProfileInitialPreview() {
    // profilePictureVisible true with a null URL selects the initial branch, so "J" appears in the
    // profile button.
    BrivelioThemePreview {
        FrontDoorHeader(
            state = FrontDoorUiState(
                headerSubtitle = "Save $20 per person at check out",
                badgeCount = 3,
                profileInitial = "J",
                profilePictureUrl = null,
                profilePictureVisible = true,
            ),
            eventSink = { _ -> },
        )
    }
}

@Preview
@Composable
fun FrontDoorHeaderScreenSizesPreview() {
    // The state matches the first preview field for field, so only the preview name differs.
    BrivelioThemePreview {
        FrontDoorHeader(
            state = FrontDoorUiState(
                headerSubtitle = "Save $20 per person at check out",
                badgeCount = 3,
                profileInitial = "J",
                profilePictureUrl = null,
                profilePictureVisible = false,
            ),
            eventSink = { _ -> },
        )
    }
}
