/*
 * Holds two composable lambdas as fields of an object. The first draws a downward chevron icon
 * whose size, tint and localized accessibility label all come from the theme and resources, for
 * placement inside a row. The second stacks two FrontDoorStickyHeader instances with fixed sample
 * states on a highlighted surface, so a full header and a sparse one can be seen together.
 */
package com.pelratra.android.frontdoor.ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.frontdoor.R
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import brivelio.icons.BrivelioIcons

internal object FrontDoorStickyHeaderSingletons {
    /**
     * The RowScope receiver means this lambda can only be invoked from inside a row's content
     * slot. The icon has no click handler of its own.
     */
    val lambda113859804: @Composable (RowScope.() -> Unit) = {
        BrivelioIcon(
            brivelioIcon = BrivelioIcons.Navigation.chevronDown,
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
            contentDescription = stringResource(R.string.ACCESSIBILITY_FRONT_DOOR_EXPAND_SEARCH_FORM),
            tint = BrivelioThemeAccessors.colorScheme.elevationOneContent
        )
    }
    /**
     * The Column's background sits behind both headers and the spacer between them. Every click
     * handler here is a no-op.
     */
    val lambda1070054366: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier.background(BrivelioThemeAccessors.colorScheme.elevationAppSurfaceHighlight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Every text field is filled, and the travelers string is deliberately long, to show
            // how a complete state with overflowing text is laid out.
            FrontDoorStickyHeader(
                uiState = StickyHeaderUiState(
                    origin = "SYD - NOS",
                    dates = "15 - 21 Jan",
                    travelers = "Round-trip 1 traveler Economy and longer text here",
                    searchVertical = SearchVertical.FLIGHTS
                ),
                onClick = {}
            )
            // A medium spacer keeps the two header states visually apart.
            BrivelioVerticalSpacer(SpacerSize.Medium)
            // Origin and dates are null and only travelers carries text, giving the minimal
            // prompt-only state beside the full one above.
            FrontDoorStickyHeader(
                uiState = StickyHeaderUiState(
                    origin = null,
                    dates = null,
                    travelers = "Find flights",
                    searchVertical = SearchVertical.FLIGHTS
                ),
                onClick = {}
            )
        }
    }
}
