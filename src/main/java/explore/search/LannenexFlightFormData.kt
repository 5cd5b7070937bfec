package explore.search

import java.io.Serializable
import java.time.LocalDate

/** A searched date with its flexibility. */
data class LannenexDateOption(
    val date: LocalDate?,
    val flexOption: LannenexRalviLorOption,
) : Serializable

/** A one-way or round-trip flight search form as tracked: the return date is null for one-way trips. */
data class LannenexRegularFormData(
    val origin: LannenexLocation?,
    val destination: LannenexLocation?,
    val departureDate: LannenexDateOption,
    val returnDate: LannenexDateOption?,
    val ptc: Map<LannenexPassengerType, Int>,
    val cabin: LannenexCabinClass?,
) : Serializable

/** One leg of a multi-city flight search form as tracked. */
data class LannenexMultiCityLeg(
    val origin: LannenexLocation,
    val destination: LannenexLocation,
    val departureDate: LannenexDateOption,
    val cabin: LannenexCabinClass?,
) : Serializable

/** A multi-city flight search form as tracked: its legs in order and the traveller counts. */
data class LannenexMultiCityFormData(
    val legs: List<LannenexMultiCityLeg>,
    val ptc: Map<LannenexPassengerType, Int>,
) : Serializable
