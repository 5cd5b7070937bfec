/*
 * Draws one regular cookie as an outlined card, with a text column on the left and a trash icon
 * button on the right. The column shows the name, up to three lines of the value, then the domain,
 * path, expiration and a fixed "regular" badge. Both the card click and the delete button hide the
 * soft keyboard before calling their callback, so an open keyboard is dismissed when the user
 * opens or deletes an item. A private preview fills the card with fixed sample values and the
 * current time.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBadge
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBadgeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons
import resources.R
import java.time.LocalDateTime

// region Preview
@Composable
private fun AdminFeatureItemCardPreview(
    themeItem: ThemeItem
) = BrivelioThemePreview(themeItem) {
    // The expiration is LocalDateTime.now(), so the date shown changes on each render.
    AdminRegularCookieItemCard(
        item = AdminCookieListItem.RegularCookieEdit(
            name = "preview_cookie",
            value = "preview_value",
            domain = "www.example",
            path = "/",
            expiration = LocalDateTime.now(),
        ),
        onClickItem = { },
        onClickDelete = { },
    )
}
// endregion

@Composable
internal fun AdminRegularCookieItemCard(
    item: AdminCookieListItem.RegularCookieEdit,
    onClickItem: () -> Unit,
    onClickDelete: () -> Unit,
) {
    // This can be null when no software keyboard controller is provided, so the calls below use ?.
    // and then only run the callback.
    val keyboard = LocalSoftwareKeyboardController.current
    BrivelioCard(
        style = BrivelioStyle.Outline,
        onClick = {
            keyboard?.hide()
            onClickItem()
        },
    ) {
        Row(
            modifier = Modifier.padding(BrivelioThemeAccessors.gap.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Because this is called in the Row's scope, its weight(1f) takes all the width left
            // after the spacer and the button, which keeps the button against the right edge.
            AdminMetaCookieContent(item)
            BrivelioHorizontalSpacer(SpacerSize.VerySmall)
            BrivelioIconButton(
                onClick = {
                    keyboard?.hide()
                    onClickDelete()
                },
                painter = BrivelioIcons.Utilities.trash,
            )
        }
    }
}

/**
 * This needs a RowScope receiver because it uses Modifier.weight, so it can only be called inside
 * a Row, as the card above does.
 */
@Composable
fun RowScope.AdminMetaCookieContent(
    item: AdminCookieListItem.RegularCookieEdit
) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.veryTiny),
        horizontalAlignment = Alignment.Start,
    ) {
        BrivelioText(
            text = item.name,
            style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
        )

        // Long values are cut to three lines, while the name above has no line limit.
        BrivelioText(
            text = item.value,
            style = BrivelioThemeAccessors.typography.labelXsmall,
            maxLines = 3
        )
        // This spacer adds to the veryTiny arrangement gap and separates the name and value from
        // the domain, path and expiration.
        BrivelioVerticalSpacer(SpacerSize.Tiny)
        BrivelioText(
            text = item.domain,
            style = BrivelioThemeAccessors.typography.bodySmall,
        )
        BrivelioText(
            text = item.path,
            style = BrivelioThemeAccessors.typography.bodySmall,
        )
        // LocalDateTime.toString() gives the ISO pattern, not a localized date format.
        BrivelioText(
            text = item.expiration.toString(),
            style = BrivelioThemeAccessors.typography.bodySmall,
        )
        // This adds an extra gap before the badge.
        BrivelioVerticalSpacer(SpacerSize.Tiny)
        // The badge label is a fixed string resource and does not come from item, so every card
        // drawn here shows the same badge.
        BrivelioBadge(
            text = stringResource(R.string.COOKIE_MANAGEMENT_TAB_TITLE_REGULAR),
            variant = BrivelioBadgeVariant.Accent,
        )
    }
}
