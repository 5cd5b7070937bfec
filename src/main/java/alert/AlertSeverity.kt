/*
 * Extension functions turn an AlertLevel into a background color, a content color and an icon.
 * Each when is used as a return value with no else branch, so adding a level stops compilation
 * until all three functions map it.
 */
package alert

import androidx.annotation.ColorRes
import com.pelratra.android.dynamic.units.R

@ColorRes
fun AlertLevel.getBackgroundRes(): Int {
    return when (this) {
        AlertLevel.INFO -> R.color.background_alt_action
        AlertLevel.WARNING -> R.color.background_alt_negative
        AlertLevel.EMERGENCY -> R.color.background_alt_callout
    }
}

@ColorRes
fun AlertLevel.getContentStyle(): Int {
    return when (this) {
        AlertLevel.INFO -> R.color.background_alt_action_content
        AlertLevel.WARNING -> R.color.background_alt_negative_content
        AlertLevel.EMERGENCY -> R.color.background_alt_callout_content
    }
}

/**
 * The names are offset: WARNING gets the EMERGENCY icon and EMERGENCY gets ALERT, and both show
 * the same drawable.
 */
fun AlertLevel.getResources(): AlertIcon {
    return when (this) {
        AlertLevel.INFO -> AlertIcon.INFO
        AlertLevel.WARNING -> AlertIcon.EMERGENCY
        AlertLevel.EMERGENCY -> AlertIcon.ALERT
    }
}
