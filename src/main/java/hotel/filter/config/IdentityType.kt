/*
 * Enumerates identity kinds and converts them both ways to NameFilter.EntityType, with UNKNOWN
 * covering a missing entity type.
 */
package hotel.filter.config

import com.pelratra.android.search.filters.model.NameFilter

enum class IdentityType {

    UNKNOWN,
    HOTEL,
    BRAND,
    BRAND_GROUP;

    /**
     * @return the [NameFilter.EntityType] that corresponds to this [IdentityType].
     */
    fun toNameFilterType(): NameFilter.EntityType? = when (this) {
        // UNKNOWN has no EntityType, so this yields null; fromNameFilterType turns null back into
        // UNKNOWN, keeping round trips stable.
        UNKNOWN -> null
        HOTEL -> NameFilter.EntityType.HOTEL
        BRAND -> NameFilter.EntityType.BRAND
        BRAND_GROUP -> NameFilter.EntityType.BRAND_GROUP
    }

    companion object {

        /**
         * @return the [IdentityType] that corresponds to the given [NameFilter.EntityType].
         */
        fun fromNameFilterType(type: NameFilter.EntityType?): IdentityType = when (type) {
            // There is no else branch, so any new EntityType value needs a matching case here.
            null -> UNKNOWN
            NameFilter.EntityType.HOTEL -> HOTEL
            NameFilter.EntityType.BRAND -> BRAND
            NameFilter.EntityType.BRAND_GROUP -> BRAND_GROUP
        }
    }
}
