/*
 * Renders a fixed demo screen in a lazy column with a label and switch, then a label and radio
 * button, inset by the theme's large gap. A preview shows it inside BrivelioTheme with the KAYAK
 * variant.
 */
package com.pelratra.android.admin.catalog.ui.switch_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant

@Composable
internal fun SwitchScreen(modifier: Modifier = Modifier) {
    // fillMaxSize comes before padding, so the column fills the space and the gap insets its
    // content.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(BrivelioThemeAccessors.gap.large),
        verticalArrangement = Arrangement.Top,
    ) {
        item {
            Text("Play with all the switches")
        }
        item {
            // checked is fixed to true and the callback ignores changes, so the switch stays on
            // however often it is tapped.
            Switch(
                checked = true,
                onCheckedChange = {},
            )
        }

        item {
            Text("Play with all the radios")
        }
        item {
            // Like the switch, selected is constant and clicks do nothing, so the radio stays
            // selected.
            RadioButton(
                selected = true,
                onClick = {},
            )
        }
    }
}

@Composable
@Preview
internal fun SwitchScreenPreview() {
    BrivelioTheme(false, variant = BrivelioThemeVariant.KAYAK) {
        SwitchScreen()
    }
}
