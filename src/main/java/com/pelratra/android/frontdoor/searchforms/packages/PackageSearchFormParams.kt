/*
 * Holds the values entered into the package search form.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import com.pelratra.android.search.packages.model.PackageRalviLorStrategy
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams

/**
 * Every field defaults to null, so PackageSearchFormParams() has nothing set, and the data class
 * lets two sets of values be compared by content.
 */
internal data class PackageSearchFormParams(
    val origin: PackageSearchOriginParams? = null,
    val destination: PackageSearchDestinationParams? = null,
    val dates: PackageRalviLorStrategy? = null,
    val travelersText: String? = null,
)
