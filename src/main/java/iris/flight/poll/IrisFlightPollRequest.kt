package iris.flight.poll

import com.google.gson.annotations.SerializedName
import flight.dynamic.models.PriceMode

/**
 * Search request object for flight content polling endpoint
 */
data class IrisFlightPollRequest(

    /** Unique identifier for an intial search submitted to IRIS - Required for subsequent searches */
    @SerializedName("searchId")
    val searchId: String?,

    /** Search Mode - REGULAR | MANAGED | UNKNOWN */
    @SerializedName("priceMode")
    val priceMode: PriceMode,

    /** Standard leg list for requesting flights (only one leg for one-way) */
    @SerializedName("legs")
    val legs: List<FlightLeg>,

    /** List of search passenger types, ex ["ADULT", "ADULT"] for 2 adults */
    @SerializedName("passengers")
    val passengers: List<String>,

    /** ECONOMY | PREMIUM_ECONOMY | BUSINESS | FIRST_CLASS */
    @SerializedName("cabinClass")
    val cabinClass: String,

    /** Optional params to request on filters like stops, airline, etc. */
    @SerializedName("filterParams")
    val filterParameters: FilterParameters,

    /** e.g. PAYPAL */
    @SerializedName("paymentMethods")
    val paymentMethods: Set<String>?,

    /** Includes "PRICE" plus additional sorting providers e.g. BY_PROVIDER */
    @SerializedName("sort")
    val includedSorting: Set<String>,

    /** e.g. a/b ("A" | "B" | "B-soft" | "B-strong" | "C") */
    @SerializedName("draleVikData")
    val draleVikDataVersion: String,

    /** e.g. "2.0" */
    @SerializedName("airports")
    val airportsVersion: String,

    @SerializedName("revision")
    val revision: Long?,

    @SerializedName("checkedBags")
    val checkedBagsCount: Int? = null,

    @SerializedName("carryOnBags")
    val carryOnBagsCount: Int? = null,

    @SerializedName("maxResults")
    val maxResultsPerPoll: Int = 10000, // Arbitrarily large int

    @SerializedName("gatedSignIn")
    val gatedSignIn: Boolean = false,

    @SerializedName("pageType")
    val pageType: String? = null,

    @SerializedName("displayMessages")
    val displayMessages: String? = null,

    @SerializedName("savingMessage")
    val savingMessage: String? = null,

    @SerializedName("transportationBadges")
    val transportationBadges: String? = null,

    @SerializedName("covidBadge")
    val covidBadge: String? = null,

    @SerializedName("modalDialogParams")
    val modalDialogParams: ModalDialogParameters? = null,

    @SerializedName("results")
    val resultParams: ResultParameters = ResultParameters(),

    @SerializedName("priceCheck")
    val isPriceCheck: Boolean = false,
) {
    // Serialized as "filterParams". includedFilters is the only required field and names which
    // filter groups come back. The null defaults for the selected-filter string and
    // bookingOptionFilter drop those keys from the body under Gson's defaults, so an unfiltered
    // poll sends only the include set and the history flag.
    data class FilterParameters(

        /** Filters to be included:
         *  ACHIEVEMENTS | AIRLINES | CABIN_CLASSES | FLIGHT_NUMBERS | FLIGHT_PATH |
         *  FLIGHT_TIMES | FREE_CANCELLATION | HISTOGRAMS | PAYMENTS | PRICE |
         *  STAY_DURATION* | STOPS | ALL (treated as ALL_KNOWN) | ALL_KNOWN
         */
        @SerializedName("include")
        val includedFilters: Set<String>,

        /**
         * BASE64 encoded comma separated list of currently selected filters e.g. "K1K1K1K1"
         */
        @SerializedName("fs")
        val serializedFilters: String? = null,

        @SerializedName("includeFilterHistory")
        val includeFilterHistory: Boolean = false,

        @SerializedName("bookingOptionFilter")
        val bookingOptionFilter: Map<String, List<String>>? = null,
    )

    // Holds only a version string. The request sends it under "modalDialogParams" only when one is
    // supplied, because that field defaults to null.
    data class ModalDialogParameters(
        @SerializedName("version")
        val version: String,
    )

    // Sent under "results" on every poll, because the request builds a default instance when none
    // is passed, so cabinClass true and approvalDetails "v1" go out unless overridden. Setting
    // approvalDetails to null leaves the key out of the JSON under Gson's default settings, which
    // differs from sending a value.
    data class ResultParameters(
        /** Uses cabin class within booking option rather than from search itinerary */
        @SerializedName("cabinClass")
        val cabinClass: Boolean = true,

        @SerializedName("approvalDetails")
        val approvalDetails: String? = "v1",
    )
}
