/*
 * Lays out one event log entry as a padded column. The first row holds the event type, its date
 * and, in selection mode, a checkbox. The message text sits below it in a small fixed style.
 */
package com.pelratra.android.admin.overview.vestigoactions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCheckbox
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

@Suppress("MagicNumber")
internal class LannenexEventLogContent(
    private val item: LannenexDebugLogItem,
    private val isSelectionEnabled: Boolean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f gives the event type all the width the date and checkbox leave, which
                // pushes those to the end of the row.
                BrivelioText(
                    item.eventType.toString(),
                    modifier = Modifier.weight(1f),
                    color = colorResource(item.eventTypeColor),
                    style = BrivelioThemeAccessors.typography.labelXsmallEmphasis,
                )
                BrivelioText(
                    text = item.formattedDate,
                    modifier = Modifier.padding(end = BrivelioThemeAccessors.gap.small),
                    style = BrivelioThemeAccessors.typography.bodySmall,
                )
                // The checkbox is shown only in selection mode, and its checked state comes from
                // item.isLogSelected.
                if (isSelectionEnabled) {
                    BrivelioCheckbox(checked = item.isLogSelected, enabled = true)
                }
            }
            // The message uses a fixed 10 sp size with 0.1 em letter spacing rather than a theme
            // style, and these literals are why MagicNumber is suppressed.
            BrivelioText(
                item.uiMessage,
                modifier = Modifier.padding(top = BrivelioThemeAccessors.gap.small),
                style = androidx.compose.ui.text.TextStyle(
                    fontSize = 10.sp,
                    letterSpacing = 0.1.em,
                ),
            )
        }
    }
}
