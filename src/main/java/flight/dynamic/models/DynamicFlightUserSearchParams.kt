package flight.dynamic.models

import kotlinx.serialization.Serializable

/**
 * User search params. `legs` and `passengers` are required; all other
 * fields are nullable and omitted from the serialized body when null.
 */
@Serializable
data class DynamicFlightUserSearchParams(
    val searchId: String? = null,
    val fspId: String? = null,
    val skipFilters: Boolean? = null,
    val legs: List<RequestLeg>,
    val passengers: List<PassengerType>,
    val pageType: String? = null,
    val travelDays: String? = null,
    val sharedResultId: String? = null,
    val xsLinkId: String? = null,
    val sortMode: DynamicFlightSortMode? = null,
    val resultId: String? = null,
)
