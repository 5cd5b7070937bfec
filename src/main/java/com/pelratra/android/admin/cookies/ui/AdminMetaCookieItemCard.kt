/*
 * Renders one meta cookie entry of an admin cookie list as an outlined card showing its name,
 * value and type badge, plus either a delete button or a read-only badge. The public card handles
 * clicks and the trailing delete icon, while the private content composable lays out the text and
 * badges. Both click paths hide the software keyboard before calling the caller's callback. The
 * item's isReadOnly flag disables the card, hides the delete button and shows the read-only badge.
 */
package com.pelratra.android.admin.cookies.ui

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
import com.pelratra.android.core.ui.tooling.compose.preview.ThemePreviews
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import resources.StringResources.CookieStrings
import brivelio.icons.BrivelioIcons

/**
 * The caller decides what item and delete clicks do; this composable only hides the keyboard first
 * and then forwards the click.
 */
@Composable
fun AdminMetaCookieItemCard(
    item: AdminCookieListItem.MetaCookieEdit,
    onClickItem: () -> Unit,
    onClickDelete: () -> Unit,
) {
    // May be null when no keyboard controller is available, hence the safe calls below.
    val keyboard = LocalSoftwareKeyboardController.current
    // Passing enabled = !item.isReadOnly disables the card for read-only cookies, so onClickItem
    // is reached only for editable ones.
    BrivelioCard(
        style = BrivelioStyle.Outline,
        enabled = !item.isReadOnly,
        onClick = {
            keyboard?.hide()
            onClickItem()
        },
    ) {
        // Vertical centering lines the delete icon up with the middle of the stacked text column.
        Row(
            modifier = Modifier.padding(BrivelioThemeAccessors.gap.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Called inside this RowScope so its column can use weight(1f) against the icon
            // button.
            AdminMetaCookieContent(item)
            // Read-only items get no delete button; the read-only badge in the content marks them
            // instead.
            if (!item.isReadOnly) {
                BrivelioHorizontalSpacer(size = SpacerSize.VerySmall)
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
}

/**
 * @param item The [AdminCookieListItem.MetaCookieEdit] item to be rendered on the admin card.
 */
@Composable
private fun RowScope.AdminMetaCookieContent(item: AdminCookieListItem.MetaCookieEdit) {
    // weight(1f) gives the text column only the width left after the icon button, so a long name
    // cannot push the trash icon out of the row.
    Column(modifier = Modifier.weight(1f)) {
        // Name
        BrivelioText(
            text = item.name,
            style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
        )
        BrivelioVerticalSpacer(size = SpacerSize.Tiny)
        // Value
        BrivelioText(
            text = item.value,
            style = BrivelioThemeAccessors.typography.bodySmall,
        )
        BrivelioVerticalSpacer(size = SpacerSize.Small)
        // The type badge always shows; the spacer and the negative read-only badge are added only
        // when isReadOnly is true.
        Row {
            // Cookie type
            BrivelioBadge(
                text = stringResource(item.type.textResId),
                variant = BrivelioBadgeVariant.Accent,
            )
            // Read-only
            if (item.isReadOnly) {
                BrivelioHorizontalSpacer(size = SpacerSize.VerySmall)
                BrivelioBadge(
                    text = stringResource(CookieStrings.COOKIE_MANAGEMENT_CONTEXT_DESCRIPTION_FOR_READ_ONLY),
                    variant = BrivelioBadgeVariant.Negative,
                )
            }
        }
    }
}

/**
 * Uses a long name and value with isReadOnly false, so the delete button appears next to long
 * text.
 */
@ThemePreviews
@Composable
private fun AdminMetaCookieItemCardPreview(themeItem: ThemeItem) = BrivelioThemePreview(themeItem) {
    AdminMetaCookieItemCard(
        item = AdminCookieListItem.MetaCookieEdit(
            name = "very_long_cookie_name_that_is_so_long",
            value = "asex4cd2e628-b3d1-5m3c-9afk-734dw584u455",
            isReadOnly = false,
            type = AdminCookiesTab.META,
        ),
        onClickItem = {},
        onClickDelete = {},
    )
}
