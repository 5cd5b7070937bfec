/*
 * Holds one stay search poll request as a serializable value that implements SearchRequest. The
 * caller must give filters, sort params, price mode and page number, while the other optional
 * parts default to null.
 */
package app.search.stays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.poll.SearchRequest
import search.stays.response.StayPriceMode

/**
 * The fixed serial name, not the Kotlin class path, names this type in serialized output, so
 * moving or renaming the class keeps the serialized name unchanged.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.request.DynamicStayPollRequest")
data class DynamicStayPollRequest(
    override val searchId: String?,
    val filterParams: StayFilterParams,
    val changedFilterParams: StayChangedFilterParams? = null,
    val sortParams: PelneVoParams?,
    val priceMode: StayPriceMode,
    val imageDetails: StayImageDetails? = null,
    val adSearchParams: StayAdSearchParams? = null,
    val userSearchParams: StayUserSearchParams? = null,
    val pageNumber: Int,
    val pageSize: Int? = null,
    val metadata: StayPollMetadata? = null,
) : SearchRequest
