/*
 * Models the JSON body of a flight search poll as Kotlin data classes that Gson fills by the keys
 * in @SerializedName. The top-level response carries flat lists of results, result details and
 * segments, a nested list of legs, and maps keyed by code for airlines and airports. Records point
 * at one another only through plain strings, such as ResultDetails.legs, Leg.segmentIds and
 * airline codes, and nothing here resolves them, so a consumer does the join. A few computed
 * properties turn raw strings into typed values or test whether a message has visible text.
 */
package iris.flight.poll

import app.search.location.CabinClass
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceDoubleTypeAdapter
import com.pelratra.android.core.io.IrisSearchPriceIntTypeAdapter
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import flight.dynamic.models.PriceMode
import com.pelratra.android.elvavo.model.SearchModal
import com.pelratra.android.elvavo.model.TravelPolicy
import core.status.FlowPhase
import com.pelratra.android.core.util.CollectionUtils
import java.time.LocalDateTime

/**
 * Only priceMode and currency have no default, so any construction in Kotlin code must pass both.
 * legs is a list of lists of Leg, not a flat list. Data-class equality and copy cover every
 * property, including the large lists, so comparing two whole responses walks all of them.
 */
data class IrisFlightPollResponse(
    @SerializedName("searchId")
    val searchId: String? = null,

    @SerializedName("shareUrl")
    val shareUrl: String? = null,

    @SerializedName("legs")
    val legs: List<List<IrisFlightPollResponse.Leg>>? = null,

    @SerializedName("filterData")
    val filterData: IrisFlightFilterEntities? = null,

    @SerializedName("filterHistory")
    val filterHistory: List<FilterHistoryItem>? = null,

    @SerializedName("sortMap")
    val sortMap: Map<String, IntArray>? = null,

    @SerializedName("airlines")
    val airlines: Map<String, Airline>? = null,

    @SerializedName("alliances")
    val alliances: List<Alliance>? = null,

    @SerializedName("priceMode")
    val priceMode: PriceMode,

    @SerializedName("meta")
    val meta: List<String>? = null,

    @SerializedName("resultDetails")
    val resultDetails: List<ResultDetails>? = null,

    @SerializedName("results")
    val results: List<Result>? = null,

    @SerializedName("status")
    val status: FlowPhase? = null,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("segments")
    val segments: List<Segment>? = null,

    @SerializedName("teldaVo")
    val teldaVo: IrisFlightTeldaVoEntity? = null,

    @SerializedName("draleVikSortMap")
    val draleVikSortMap: Map<String, List<IrisFlightTeldaVoEntity.Placement>>? = null,

    @SerializedName("revision")
    val revision: Long? = null,

    @SerializedName("airports")
    val airports: Map<String, Airport>? = null,

    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethod>? = null,

    @SerializedName("displayMessages")
    val displayMessages: List<DisplayMessage>? = null,

    @SerializedName("badgeList")
    val badgeList: List<BadgeDescription>? = null,

    @SerializedName("modalDialogs")
    val modalDialogs: List<SearchModal>? = null,

    @SerializedName("policySummary")
    val policySummary: PolicySummary? = null,

    @SerializedName("savingMessages")
    val savingMessages: List<SavingMessage>? = null,

    @SerializedName("co2Banner")
    val co2Banner: Co2Banner? = null,

    @SerializedName("priceCheckMessages")
    val priceCheckMessages: List<DisplayMessage>? = null
) {

    // The JSON keys "arrival", "departure" and "duration" land in arrivalTime, departureTime and
    // durationMinutes. Both times are LocalDateTime, which holds no zone or offset. Two segment
    // times therefore cannot be ordered as instants from these fields alone.
    data class Segment(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("airline")
        val airline: String? = null,

        @SerializedName("flightNumber")
        val flightNumber: String? = null,

        @SerializedName("operatingAirline")
        val operatingAirline: String? = null,

        @SerializedName("origin")
        val origin: String? = null,

        @SerializedName("destination")
        val destination: String? = null,

        @SerializedName("arrival")
        val arrivalTime: LocalDateTime? = null,

        @SerializedName("departure")
        val departureTime: LocalDateTime? = null,

        @SerializedName("duration")
        val durationMinutes: Int? = null,

        @SerializedName("revision")
        val revision: Long? = null,

        @SerializedName("equipmentType")
        val equipmentType: String? = null,

        @SerializedName("transportType")
        val transportType: String? = null
    )

    // badgeTypes is recomputed on every read and is not stored. A null badges list yields an empty
    // set, and repeated codes collapse into one entry. For example, ["A", "A", "Z"], with "A"
    // known and "Z" unknown, gives a set of size one. The @JsonAdapter annotations apply only to
    // their own fields: price and totalPrice are read by the Int adapter, and the two add-bag
    // prices by the Double adapter. isCarryOnProhibited, isSponsored and hasWhiskyBookingOption
    // default to false when built in Kotlin. isStudent is nullable, so a missing value stays
    // distinct from false.
    data class Result(
        @SerializedName("resultId")
        val resultId: String? = null,

        @SerializedName("price")
        @JsonAdapter(IrisSearchPriceIntTypeAdapter::class)
        val price: Int? = null,

        @SerializedName("totalPrice")
        @JsonAdapter(IrisSearchPriceIntTypeAdapter::class)
        val totalPrice: Int? = null,

        @SerializedName("fareFamily")
        val fareFamilyLabel: String? = null,

        @SerializedName("featureScore")
        val featureScore: Float? = null,

        @SerializedName("revision")
        val revision: Int? = null,

        @SerializedName("checkedBags")
        val checkedBagsCount: Int? = null,

        @SerializedName("carryOnBags")
        val carryOnBagsCount: Int? = null,

        @SerializedName("addFirstCheckedBagPrice")
        @JsonAdapter(IrisSearchPriceDoubleTypeAdapter::class)
        val addFirstCheckedBagPrice: Double? = null,

        @SerializedName("addFirstCarryOnPrice")
        @JsonAdapter(IrisSearchPriceDoubleTypeAdapter::class)
        val addFirstCarryOnPrice: Double? = null,

        @SerializedName("carryOnProhibited")
        val isCarryOnProhibited: Boolean = false,

        @SerializedName("flexibilityLabel")
        val flexibilityLabel: String? = null,

        @SerializedName("cabinClass")
        val cabinClass: CabinClass? = null,

        @SerializedName("student")
        val isStudent: Boolean? = null,

        @SerializedName("badges")
        val badges: List<String>? = null,

        @SerializedName("travelPolicy")
        val travelPolicy: TravelPolicy? = null,

        @SerializedName("companyTravelPreference")
        val companyTravelPreference: CompanyTravelPreference? = null,

        @SerializedName("companyTravelRestriction")
        val companyTravelRestriction: CompanyTravelRestriction? = null,

        @SerializedName("approvalDetails")
        val approvalDetails: TripApprovalDetails? = null,

        @SerializedName("cheapestProviderBookingId")
        val cheapestProviderBookingId: String? = null,

        @SerializedName("cheapestProviderName")
        val cheapestProviderName: String? = null,

        @SerializedName("sponsored")
        val isSponsored: Boolean = false,

        @SerializedName("sponsoredTrackUrl")
        val sponsoredTrackUrl: String? = null,

        @SerializedName("hasWhiskyBookingOption")
        val hasWhiskyBookingOption: Boolean = false,

        @SerializedName("co2Info")
        val co2Info: Co2Info? = null,

        @SerializedName("trackUrl")
        val trackUrl: String? = null,

        @SerializedName("trackUrl2")
        val trackUrl2: String? = null,

        @SerializedName("numberOfProviders")
        val numberOfProviders: Int? = null
    ) {
        // Badge codes mapped to known badge types; unknown codes are skipped.
        val badgeTypes: Set<BadgeType>
            get() = CollectionUtils.toSet(
                badges?.mapNotNull { BadgeType.Companion.of(it) } ?: CollectionUtils.emptyList()
            )
    }

    // The JSON keys "segments", "airlines" and "operatingAirlines" fill segmentIds, airlineCodes
    // and operatingAirlineCodes. These hold string codes, not nested objects. revision is a Long
    // here, while Result and ResultDetails use Int.
    data class Leg(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("origin")
        val originCode: String? = null,

        @SerializedName("destination")
        val destinationCode: String? = null,

        @SerializedName("departure")
        val departureTime: LocalDateTime? = null,

        @SerializedName("arrival")
        val arrivalTime: LocalDateTime? = null,

        @SerializedName("duration")
        val durationMinutes: Int? = null,

        @SerializedName("stops")
        val stopsCount: Int? = null,

        @SerializedName("airlines")
        val airlineCodes: List<String>? = null,

        @SerializedName("operatingAirlines")
        val operatingAirlineCodes: List<String>? = null,

        @SerializedName("localizedOperationalDisclosures")
        val localizedOperationalDisclosures: String? = null,

        @SerializedName("segments")
        val segmentIds: List<String>? = null,

        @SerializedName("revision")
        val revision: Long? = null
    )

    // Both fields are optional, so callers must handle a missing name or logoUrl.
    data class Airline(
        @SerializedName("logoUrl")
        val logoUrl: String? = null,

        @SerializedName("name")
        val name: String? = null
    )

    // The JSON key "localizedFullDisplayName" is read into shortStationName. The raw "stationType"
    // string is kept as stationTypeValue and converted only on read.
    data class Airport(
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("city")
        val city: String? = null,

        @SerializedName("cityCode")
        val cityCode: String? = null,

        @SerializedName("stationType")
        val stationTypeValue: String? = null,

        @SerializedName("localizedFullDisplayName")
        val shortStationName: String? = null
    ) {
        // Evaluated on each access by passing the raw string, which may be null, to
        // StationType.Companion.of. The property type is non-null, so that call must give back a
        // StationType even for null input.
        val stationType: StationType
            get() = StationType.Companion.of(stationTypeValue)
    }

    // airlines holds plain strings, not Airline objects.
    data class Alliance(
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("airlines")
        val airlines: List<String>? = null
    )

    // selected is a nullable Boolean, so absent, true and false are three distinct states.
    data class PaymentMethod(
        @SerializedName("code")
        val code: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("selected")
        val selected: Boolean? = null
    )

    // The response uses this type for both displayMessages and priceCheckMessages.
    data class DisplayMessage(
        @SerializedName("localizedText")
        val text: String? = null,

        @SerializedName("localizedHeaderText")
        val header: String? = null,

        @SerializedName("localizedLinkText")
        val linkText: String? = null,

        @SerializedName("linkUrl")
        val linkUrl: String? = null,

        @SerializedName("id")
        val id: String? = null
    ) {
        /**
         * Only header, text and linkText count toward emptiness; linkUrl and id are ignored. A
         * message that has only a linkUrl therefore reports empty. Whitespace counts as blank. For
         * example, header "  ", text null and linkText "" give true.
         */
        fun isEmpty(): Boolean {
            return header.isNullOrBlank() && text.isNullOrBlank() && linkText.isNullOrBlank()
        }

        /**
         * Negates isEmpty on each read, so it follows the same three-field rule.
         */
        val isNotEmpty: Boolean
            get() = !isEmpty()
    }

    // legs holds strings, not Leg objects, so any lookup against Leg.id happens outside this
    // class. revision and saveForLaterEnabled are nullable, and no default beyond null is set for
    // them.
    data class ResultDetails(
        @SerializedName("resultId")
        val resultId: String? = null,

        @SerializedName("legs")
        val legs: List<String>? = null,

        @SerializedName("shareUrl")
        val shareUrl: String? = null,

        @SerializedName("personalized")
        val personalized: Personalization? = null,

        @SerializedName("localizedOperationalDisclosures")
        val localizedOperationalDisclosures: String? = null,

        @SerializedName("revision")
        val revision: Int? = null,

        @SerializedName("saveForLaterEnabled")
        val saveForLaterEnabled: Boolean? = null
    )
}
