/*
 * Models the four results a package search picker can produce: origin, destination, current
 * location or a past search. Because the type is sealed, a when over it must cover each variant.
 */
package com.pelratra.android.smarty

import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams

/**
 * The toString strings match SymeTorSmartyResult, so logs don't show which flow produced a
 * result.
 */
sealed interface PackageSmartyAction {

    /**
     * The location may be null. Data-class equality compares the wrapped params, so two updates
     * with equal params are equal actions.
     */
    data class PackageUpdateOrigin(val location: PackageSearchOriginParams?) : PackageSmartyAction {
        override fun toString(): String {
            return "UpdateOriginLocation(location=$location)"
        }
    }

    data class PackageUpdateDestination(val location: PackageSearchDestinationParams?) :
        PackageSmartyAction {
        override fun toString(): String {
            return "UpdateDestinationLocation(location=$location)"
        }
    }

    /**
     * There is one instance that carries no data, so it is matched by equality rather than by
     * type.
     */
    data object PackageCurrentLocation : PackageSmartyAction {
        override fun toString(): String {
            return "CurrentLocation"
        }
    }

    data class PackageSearchHistory(val searchHistory: ApiPackageSearchHistory) :
        PackageSmartyAction {
        override fun toString(): String {
            return "SearchHistory(searchHistory=$searchHistory)"
        }
    }
}
