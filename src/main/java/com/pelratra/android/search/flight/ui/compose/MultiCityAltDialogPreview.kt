/*
 * Shows the inline search dialog holding the multi-city form from MultiCityAltFormPreview, placed
 * in a row after a medium spacer. It keeps no state and takes no input.
 */
package com.pelratra.android.search.flight.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.common.ui.inlineform.InlineSearchFormDialog
import x.c_2

@Composable
fun MultiCityAltDialogPreview() {
    Row(
        modifier = Modifier,
        horizontalArrangement = c_2.a.h(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spacer comes first in the row, so the dialog is placed after this medium gap and not
        // at the row's leading edge.
        BrivelioSpacer(SpacerSize.Medium)
        // show is a constant true, not backed by state, and the dismiss and search callbacks are
        // empty lambdas, so nothing changes when they are called.
        InlineSearchFormDialog(
            onDismissRequest = {},
            show = true,
            onSearch = { },
            content = { MultiCityAltFormPreview() }
        )
    }
}
