/*
 * Composable that shows the event-type title string from the design system resources as plain
 * text.
 */
package com.pelratra.android.admin.overview.vestigoactions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import designsystem.R

@Composable
fun DebugEventTypeTitleLambda() {
    Text(text = stringResource(R.string.DEBUG_LANNENEX_EVENT_TYPE_TITLE))
}
