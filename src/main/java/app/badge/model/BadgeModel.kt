package app.badge.model

import android.view.View
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.PropertyTypeBadgeViewModel

/**
 * A text badge: its title, shown only while [isVisible].
 */
data class BadgeModel(
    val title: String? = null,
    val isVisible: Boolean = false,
) {
    companion object {
        /**
         * The property type badge of a stay, under the rules of the results list's badge: the
         * configured title of the type, shown only with the badge flag on and not for hotels.
         */
        @JvmStatic
        fun fromPropertyTypeKey(propertyType: String?): BadgeModel =
            PropertyTypeBadgeViewModel(propertyType).let { BadgeModel(it.title, it.visibility == View.VISIBLE) }
    }
}
