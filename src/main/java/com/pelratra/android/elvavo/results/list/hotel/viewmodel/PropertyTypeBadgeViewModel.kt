package com.pelratra.android.elvavo.results.list.hotel.viewmodel

import android.view.View
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.server.model.business.StaysConfigPropertyType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import server.ServerConfigProvider

/**
 * ViewModel for the property type badge.
 *
 * @property visibility View.VISIBLE or View.GONE
 * @property title The property type title
 */
class PropertyTypeBadgeViewModel(val visibility: Int = View.GONE, val title: String? = null) {

    // Looks up the configured title for the given property type filter key
    constructor(propertyType: String?) : this(
        propertyType,
        propertyType?.let { type -> listPropertyTypes().firstOrNull { it.filterKey == type }?.title },
    )

    companion object : KoinComponent {
        private const val PROPERTY_TYPE_HOTEL = "hotel"

        // Read from AppFeatureConfig on each access, so badges built after a flag change follow
        // the new value.
        private val isPropertyTypeBadgeVisible: Boolean
            get() = get<AppFeatureConfig>().Feature_Hrp_Property_Type_Badge()

        private fun listPropertyTypes(): List<StaysConfigPropertyType> =
            get<ServerConfigProvider>().serverConfig().stays.propertyTypes
    }

    /**
     * Visible only when the flag is on, a title matched and the type is not "hotel". With no
     * match, the badge is GONE with an empty title rather than null.
     */
    private constructor(propertyType: String?, title: String?) : this(
        if (isPropertyTypeBadgeVisible && title != null && propertyType != PROPERTY_TYPE_HOTEL) View.VISIBLE else View.GONE,
        title.orEmpty(),
    )
}
