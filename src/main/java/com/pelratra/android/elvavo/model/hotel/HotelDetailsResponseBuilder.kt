/*
 * Collects the parts of a stay details answer through chainable setters, and build passes them to
 * the public HotelDetailsResponse constructor. Each setter returns the same builder, so calls
 * chain in any order and a later call for the same part replaces the earlier one. Parts never set
 * stay null, the highlight index stays -1 and cheapestPrivate stays false.
 */
package com.pelratra.android.elvavo.model.hotel

import com.pelratra.android.elvavo.model.ErrorDetails
import com.pelratra.android.elvavo.model.ProviderLogo
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.deals.StayDetailRoomGroup

/**
 * Builds a [HotelDetailsResponse] from another answer's parts (HotelDetailsMapper). An error makes
 * the answer a failed one.
 */
class HotelDetailsResponseBuilder {
    private var errorDetails: ErrorDetails? = null
    private var approvalDetails: TripApprovalDetails? = null
    private var providers: List<HotelProvider>? = null
    private var providerLogos: Map<String, ProviderLogo>? = null
    private var providerDisplays: List<List<ProviderDisplayDataItem>>? = null
    private var roomGroups: List<StayDetailRoomGroup>? = null
    private var hid: String? = null
    private var searchId: String? = null
    private var preferredList: List<Int>? = null
    /**
     * -1 means no highlighted provider unless withHighlightedProviderIndex sets one.
     */
    private var highlightedProviderIndex: Int = -1
    private var cheapestPrivate: Boolean = false

    fun withError(errorDetails: ErrorDetails?): HotelDetailsResponseBuilder = apply { this.errorDetails = errorDetails }

    fun withApprovalDetails(approvalDetails: TripApprovalDetails?): HotelDetailsResponseBuilder =
        apply { this.approvalDetails = approvalDetails }

    fun withProviders(providers: List<HotelProvider>?): HotelDetailsResponseBuilder = apply { this.providers = providers }

    // Provider codes without a logo are left out.
    fun withProviderLogos(providerLogos: Map<String, ProviderLogo?>?): HotelDetailsResponseBuilder = apply {
        // Example: {A to logoA, B to null} becomes {A to logoA}; a null map stays null.
        this.providerLogos = providerLogos?.mapNotNull { (code, logo) -> logo?.let { code to it } }?.toMap()
    }

    fun withProviderDisplays(providerDisplays: List<List<ProviderDisplayDataItem>>?): HotelDetailsResponseBuilder =
        apply { this.providerDisplays = providerDisplays }

    fun withRoomGroups(roomGroups: List<StayDetailRoomGroup>?): HotelDetailsResponseBuilder = apply { this.roomGroups = roomGroups }

    fun withHid(hid: String?): HotelDetailsResponseBuilder = apply { this.hid = hid }

    fun withSearchId(searchId: String?): HotelDetailsResponseBuilder = apply { this.searchId = searchId }

    /**
     * Copies the array into a List<Int> because the response constructor takes a Collection; a
     * null array stays null.
     */
    fun withPreferredList(preferredList: IntArray?): HotelDetailsResponseBuilder = apply { this.preferredList = preferredList?.toList() }

    fun withHighlightedProviderIndex(index: Int): HotelDetailsResponseBuilder = apply { this.highlightedProviderIndex = index }

    fun isCheapestPrivate(cheapestPrivate: Boolean): HotelDetailsResponseBuilder = apply { this.cheapestPrivate = cheapestPrivate }

    /**
     * The failed flag comes from the error alone: any non-null errorDetails marks the answer
     * failed. The member rate map is always passed as null.
     */
    fun build(): HotelDetailsResponse = HotelDetailsResponse(
        errorDetails != null,
        errorDetails,
        preferredList,
        cheapestPrivate,
        providerLogos,
        approvalDetails,
        providerDisplays,
        providers,
        null,
        roomGroups,
        hid,
        searchId,
        highlightedProviderIndex
    )
}
