/*
 * Declares how a SymeTor search request is mapped into Lannenex form data, with separate builders
 * that turn search params into the origin and destination locations.
 */
package raldalix.lannenex

import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import explore.search.LannenexSymeTorFormData
import explore.search.LannenexLocation

interface SymeTorLannenexMapper {
    fun mapToLannenexSymeTorSearchFormData(request: SymeTorSearchRequest): LannenexSymeTorFormData
    fun createLannenexOriginLocation(departure: SymeTorSearchParams): LannenexLocation
    fun createLannenexDestinationLocation(destination: SymeTorSearchParams): LannenexLocation
}
