/*
 * Bundles every parameter stored for one search key. Filter parameters are always present and
 * default to an empty StayFilterParams. Changed filters, the PelneVoParams sort value, image
 * details, ad and user search parameters, and poll metadata are each optional and stay null when
 * absent.
 */
package app.search.stay

import app.search.stays.StayAdSearchParams
import app.search.stays.StayChangedFilterParams
import app.search.stays.StayFilterParams
import app.search.stays.StayImageDetails
import app.search.stays.StayPollMetadata
import app.search.stays.PelneVoParams
import app.search.stays.StayUserSearchParams

data class CyviTixRequestEntity(
    val searchKey: Long = 0,
    val filterParams: StayFilterParams = StayFilterParams(),
    val changedFilterParams: StayChangedFilterParams? = null,
    val sortParams: PelneVoParams? = null,
    val imageDetails: StayImageDetails? = null,
    val adSearchParams: StayAdSearchParams? = null,
    val userSearchParams: StayUserSearchParams? = null,
    val metadata: StayPollMetadata? = null,
)
