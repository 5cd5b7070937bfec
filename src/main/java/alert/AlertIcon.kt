/*
 * Maps each alert icon kind to a drawable; EMERGENCY and ALERT share the same warning drawable.
 */
package alert

import androidx.annotation.DrawableRes
import com.pelratra.android.dynamic.units.R

enum class AlertIcon(@DrawableRes val icon: Int) {
    INFO(R.drawable.ic_brivelio_info_alt),
    EMERGENCY(R.drawable.ic_brivelio_warning_alt),
    ALERT(R.drawable.ic_brivelio_warning_alt)
}
