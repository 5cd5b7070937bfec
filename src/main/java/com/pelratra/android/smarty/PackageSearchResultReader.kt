/*
 * Maps the result Intent of a location picker to a PackageSmartyAction for package search. A
 * selected item becomes an origin update or a destination update, depending on isOrigin. Without a
 * selected item, a history entry is checked next and then the current-location flag. If none of
 * these applies, read returns null.
 */
package com.pelratra.android.smarty

import android.content.Intent
import app.packagesearch.mapToPackagesSearchDestination
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import com.pelratra.android.tracking.elvavo.PackageSearchTracking
import com.pelratra.android.smarty.model.SmartyResultBase

class PackageSearchResultReader {
    fun read(data: Intent, isOrigin: Boolean): PackageSmartyAction? {
        val smartyResultSelected = SmartyResultIntents.getSmartyItem<SmartyResultBase>(data)
        val packageSearchHistory = SmartyResultIntents.getPackageSearchHistory(data)
        return when {
            smartyResultSelected != null && isOrigin -> {
                val packagesOriginSearchedParams = PackageSearchOriginParams.buildFrom(smartyResultSelected)
                PackageSmartyAction.PackageUpdateOrigin(packagesOriginSearchedParams)
            }
            smartyResultSelected != null && !isOrigin -> {
                val packageSearchDestinationParams = smartyResultSelected.mapToPackagesSearchDestination()
                PackageSmartyAction.PackageUpdateDestination(packageSearchDestinationParams)
            }
            packageSearchHistory != null -> {
                PackageSmartyAction.PackageSearchHistory(packageSearchHistory)
            }
            // This branch also calls the origin-tapped tracking hook before returning, so reading
            // the same current-location Intent twice triggers that tracking call twice.
            SmartyResultIntents.isCurrentLocation(data) -> {
                PackageSearchTracking.onOriginTapped()
                PackageSmartyAction.PackageCurrentLocation
            }
            else -> null
        }
    }
}
