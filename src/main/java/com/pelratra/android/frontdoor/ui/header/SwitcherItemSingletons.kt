/*
 * Holds one composable lambda that draws every SearchVertical entry as a SwitcherItemCard in two
 * rows separated by a medium spacer. The upper row shows all cards unselected with 8dp corners,
 * and the lower row shows all cards selected with 4dp corners. All click callbacks are empty.
 */
package com.pelratra.android.frontdoor.ui.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.common.SearchVertical

internal object SwitcherItemSingletons {
    val lambda1354317408 = @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                val cornerRadius = 8.dp
                // Cards follow the enum's declaration order, and there is one card per entry, so
                // adding a vertical adds a card to both rows.
                SearchVertical.entries.forEach {
                    SwitcherItemCard(
                        item = it,
                        isSelected = false,
                        cornerRadius = cornerRadius,
                        onClickSwitcherItem = {}
                    )
                }
            }
            BrivelioVerticalSpacer(SpacerSize.Medium)
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // This row changes both the selection flag and the corner radius compared with the
                // row above, so each row differs from the other on two properties at once.
                val cornerRadius = 4.dp
                SearchVertical.entries.forEach {
                    SwitcherItemCard(
                        item = it,
                        isSelected = true,
                        cornerRadius = cornerRadius,
                        onClickSwitcherItem = {}
                    )
                }
            }
        }
    }
}
