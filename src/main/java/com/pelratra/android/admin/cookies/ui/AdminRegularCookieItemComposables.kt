/*
 * Supplies a composable sample of a regular cookie card inside a 16 dp padded column, with
 * placeholder labels and callbacks that do nothing.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import java.time.LocalDateTime

internal object AdminRegularCookieItemComposables {

    // Sample regular cookie card with no-op callbacks
    val regularCookieItemCardContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // The time is read from the clock each time the lambda composes, so the shown
            // expiration differs between runs.
            val date = LocalDateTime.now()
            // Empty lambdas make taps on the card or its delete control do nothing.
            AdminRegularCookieItemCard(
                item = AdminCookieListItem.RegularCookieEdit(
                    name = "Feature Name",
                    value = "Feature Value",
                    domain = "Feature Domain",
                    path = "Feature Path",
                    expiration = date,
                ),
                onClickItem = {},
                onClickDelete = {},
            )

            // The medium spacer leaves a gap below the card inside the padded column.
            BrivelioVerticalSpacer(size = SpacerSize.Medium)
        }
    }
}
