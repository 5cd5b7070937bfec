package app.packagesearch

import com.pelratra.android.search.packages.model.PackageRalviLorStrategy
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import explore.search.LannenexFlexDatesOption
import explore.search.LannenexFormData
import explore.search.LannenexLocation

/**
 * Converts a package search request and its parts into Lannenex form types. createLannenexChildAges
 * takes three separate child slots and returns one list.
 */
interface LannenexRequestMapper {
    fun mapToLannenexPackageSearchFormData(request: StreamingPackageSearchRequest): LannenexFormData

    fun createLannenexOriginLocation(origin: PackageSearchOriginParams): LannenexLocation
    fun createLannenexDestinationLocation(destination: PackageSearchDestinationParams): LannenexLocation
    fun createLannenexChildAges(child1: Int, child2: Int, child3: Int): List<Int>
    fun createLannenexFlexDatesOption(ralviLorStrategy: PackageRalviLorStrategy): LannenexFlexDatesOption?
}
