package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons

/**
 * Emits its parts as siblings with no Row of its own, so the caller must place it in a horizontal
 * layout. The callbacks receive the new value (value ± 1), not a step.
 */
@Composable
fun BrivelioCounter(
    value: Int,
    minValue: Int,
    maxValue: Int,
    onCounterIncremented: (value: Int) -> Unit,
    onCounterDecremented: (value: Int) -> Unit,
) {
    // Tint only signals the bounds. For example, value 0 with minValue 0 greys the minus button.
    val contentMinTint = if (value > minValue) {
        BrivelioThemeAccessors.colorScheme.foregroundActionDefault
    } else {
        BrivelioThemeAccessors.colorScheme.foregroundDisabled
    }
    val contentMaxTint = if (value < maxValue) {
        BrivelioThemeAccessors.colorScheme.foregroundActionDefault
    } else {
        BrivelioThemeAccessors.colorScheme.foregroundDisabled
    }

    // The button stays clickable at the bound, and the guard makes that tap a no-op.
    BrivelioIcon(
        painter = BrivelioIcons.Utilities.minusSmall,
        modifier = Modifier
            .size(BrivelioThemeAccessors.iconSizes.base)
            .background(contentMinTint, BrivelioThemeAccessors.shapes.b())
            .clickable { if (value > minValue) onCounterDecremented(value - 1) },
        contentColor = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
    )
    BrivelioHorizontalSpacer(size = SpacerSize.VeryLarge)
    // The 20dp minimum width stops the number box from shrinking for one-digit values.
    BrivelioText(
        text = value.toString(),
        modifier = Modifier
            .defaultMinSize(minWidth = 20.dp),
        textAlign = TextAlign.Center,
        style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
    )
    BrivelioHorizontalSpacer(size = SpacerSize.VeryLarge)

    BrivelioIcon(
        painter = BrivelioIcons.Utilities.plusSmall,
        modifier = Modifier
            .size(BrivelioThemeAccessors.iconSizes.base)
            .background(contentMaxTint, BrivelioThemeAccessors.shapes.b())
            .clickable { if (value < maxValue) onCounterIncremented(value + 1) },
        contentColor = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
    )
}
