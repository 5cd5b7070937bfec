/*
 * Holds one stay search's parameters as an immutable serializable value; every field may be left
 * out, with nullable fields defaulting to null and childAges to an empty list.
 */
package app.search.stays

import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.LocalDateSerializer

/**
 * The class SerialName replaces the Kotlin qualified name in the descriptor, and two properties
 * use the wire keys xsContext and checkin, so renaming them changes the expected keys; both dates
 * go through LocalDateSerializer.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.request.StayUserSearchParams")
data class StayUserSearchParams(
    val searchId: String? = null,
    val searchLocation: SearchLocation? = null,
    val searchType: SearchType? = null,
    val searchHere: Boolean? = null,
    @SerialName("xsContext")
    val crossSellContext: CrossSellContext? = null,
    @Serializable(with = LocalDateSerializer::class)
    @SerialName("checkin")
    val checkIn: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    val checkout: LocalDate? = null,
    val rooms: Int? = null,
    val adults: Int? = null,
    val childAges: List<String> = listOf(),
    val pageType: PageType? = null,
    val selectedHid: String? = null,
)
