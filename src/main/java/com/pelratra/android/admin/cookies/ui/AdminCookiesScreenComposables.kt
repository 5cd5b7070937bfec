/*
 * Groups stored composable lambdas for the admin cookie screen: a full-screen preview, a bottom
 * spacer for lazy lists, the add-cookie label and the cookie icon. Because each is a value of
 * composable function type, it can be passed into a composable slot or invoked directly, and none
 * of them holds state.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import brivelio.icons.BrivelioIcons
import resources.R.CookieStrings

internal object AdminCookiesScreenComposables {
    /**
     * A list holding only the loading row makes the preview render the loading state, and every callback is a no-op.
     */
    internal val screenPreviewContent: @Composable () -> Unit = {
        val uiState = AdminCookiesUiState(items = listOf(AdminCookieListItem.LoadingItem))
        val screenOptionsData = AddCookieUiState.CookieScreenOptionsData()
        // The third parameter keeps its default value
        AdminCookiesScreen(
            uiState,
            screenOptionsData,
            onNavigationClick = {},
            onEvent = {},
            onEventAddCookie = {},
        )
    }

    /**
     * The receiver restricts this lambda to lazy list item scope; a Spacer with only bottom
     * padding adds 56 dp of blank height.
     */
    internal val itemSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(bottom = 56.dp))
    }

    /**
     * The text comes from the add-cookie content-description string resource, drawn in the
     * emphasised medium body style.
     */
    internal val addCookieTextContent: @Composable () -> Unit = {
        BrivelioText(
            text = stringResource(CookieStrings.COOKIE_MANAGEMENT_CONTENT_DESCRIPTION_FOR_ADD_COOKIE),
            style = BrivelioTheme.typography.bodyMediumEmphasis,
        )
    }

    /**
     * Draws the cookie utility icon with no modifier or description passed.
     */
    internal val cookieIconContent: @Composable () -> Unit = {
        BrivelioIcon(BrivelioIcons.Utilities.cookie)
    }
}
