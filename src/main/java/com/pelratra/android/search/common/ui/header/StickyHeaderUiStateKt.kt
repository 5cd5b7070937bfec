/*
 * Maps each SearchVertical to its product icon painter for the header. The getter is @Composable,
 * so it can only be read during composition. Its when is exhaustive, so a new vertical needs its
 * own icon branch.
 */
package com.pelratra.android.search.common.ui.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.pelratra.android.search.common.SearchVertical
import brivelio.icons.BrivelioIcons

val SearchVertical.painterIcon: Painter
    @Composable
    get() =
        when (this) {
            SearchVertical.FLIGHTS -> BrivelioIcons.Products.flight
            SearchVertical.HOTELS -> BrivelioIcons.Products.hotel
            SearchVertical.CARS -> BrivelioIcons.Products.car
            SearchVertical.PACKAGES -> BrivelioIcons.Products.`package`
            SearchVertical.GROUND_TRANSPORTATION -> BrivelioIcons.Products.symeTor
        }
