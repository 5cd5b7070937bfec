package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

internal object AdminMetaCookieItemComposables {

    // Sample meta cookie card with no-op callbacks
    val metaCookieItemCardContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // The sample is a DEBUG cookie that can be edited; its name and value are
            // display labels only.
            AdminMetaCookieItemCard(
                item = AdminCookieListItem.MetaCookieEdit(
                    name = "Feature Name",
                    value = "Feature Value",
                    isReadOnly = false,
                    type = AdminCookiesTab.DEBUG,
                ),
                onClickItem = {},
                onClickDelete = {},
            )

            // The medium spacer adds a gap below the card, on top of the column's 16dp padding.
            BrivelioVerticalSpacer(size = SpacerSize.Medium)
        }
    }
}
