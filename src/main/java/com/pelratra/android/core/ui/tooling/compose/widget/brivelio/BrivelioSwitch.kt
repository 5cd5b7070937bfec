package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Represents the core variant of the switch for the Brivelio design system.
 *
 * @param modifier Modifier to apply to the switch.
 * @param onCheckedChange Called when the user interacts with the switch, passing the new checked state.
 * @param checked Whether the switch is currently checked (ON) or unchecked (OFF).
 * @param enabled Whether the switch is enabled and reacts to user interaction.
 */
@Composable
fun BrivelioSwitch(
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    checked: Boolean,
    enabled: Boolean = true,
) {
    // An empty but non-null thumbContent keeps the thumb at its full size when unchecked too. A
    // null onCheckedChange leaves the switch non-interactive.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        thumbContent = { },
        enabled = enabled,
        colors = BrivelioSwitchDefaults.defaultColors,
    )
}
