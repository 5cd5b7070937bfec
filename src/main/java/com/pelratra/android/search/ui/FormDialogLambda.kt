/*
 * Fixed Compose content that shows the stays inline search form inside its dialog, using empty
 * callbacks and hard-coded place and guest text.
 */
package com.pelratra.android.search.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.search.common.ui.inlineform.InlineSearchFormDialog
import app.stays.search.StaysInlineSearchFormUiState
import java.time.LocalDate

// Sample content: the stays inline search form shown inside its dialog
internal val FormDialogLambda: @Composable () -> Unit = {
    InlineSearchFormDialog({ }, true, { }) {
        // The dates are read from the clock on each run, so check-in is always today and check-out
        // tomorrow, a one-night stay.
        StaysInlineSearchForm(
            StaysInlineSearchFormUiState(
                "Boston, Massachusetts, United States",
                "Logan International Airport (BOS)",
                LocalDate.now(),
                LocalDate.now().plusDays(1L),
                "1 room, 2 guests"
            )
        )
    }
}
