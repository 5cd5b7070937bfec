package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

@Composable
fun BrivelioRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean,
    onClick: (() -> Unit)? = null,
) {
    // Remembered so the same source survives recomposition and interaction state is not lost.
    val interactionSource = remember { MutableInteractionSource() }

    // A null onClick leaves the button without click handling. The clip keeps press feedback
    // inside the Brivelio shape.
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier.clip(BrivelioRadioButtonDefaults.shape),
        enabled = enabled,
        colors = BrivelioRadioButtonDefaults.radioButtonDefaultColors(),
        interactionSource = interactionSource,
    )
}
