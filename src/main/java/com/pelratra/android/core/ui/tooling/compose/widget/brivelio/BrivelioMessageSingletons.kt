/*
 * Keeps one stored composable lambda that shows an info message above an error message in a
 * column.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object BrivelioMessageSingletons {
    val infoAndErrorMessages = @Composable {
        // Padding adds 16 dp around the column, while spacedBy puts 16 dp only between the two
        // messages, not before the first or after the last.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            BrivelioMessage(
                text = "This is an info message",
                type = MessageSeverity.Info
            )
            BrivelioMessage(
                text = "Error message text",
                type = MessageSeverity.Error
            )
        }
    }
}
