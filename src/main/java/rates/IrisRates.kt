package rates

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.hotels.model.PriceDisplayMode

/**
 * A stay's rates answer from the iris api: its room groups (rows of booking options), the option
 * picked out as the best one, and the options the provider strip shows. Options are referred to by
 * their group, row and option index.
 */
data class IrisRates(
    @SerializedName("searchId") val searchId: String? = null,
    @SerializedName("priceMode") val priceMode: PriceDisplayMode = PriceDisplayMode.NIGHTLY_BASE,
    @SerializedName("showPrivateRatePromo") val showPrivateRatePromo: Boolean? = null,
    @SerializedName("groups") val groups: List<IrisGroup> = emptyList(),
    @SerializedName("selectedBookingOption") val selectedBookingOption: OptionReference? = null,
    @SerializedName("providerDisplays") val providerDisplays: ProviderDisplays? = null,
) {
    /** Points at one booking option: groups[groupIndex].rows[rowIndex].bookingOptions[optionIndex]. */
    data class OptionReference(
        @SerializedName("groupIndex") val groupIndex: Int? = null,
        @SerializedName("rowIndex") val rowIndex: Int? = null,
        @SerializedName("optionIndex") val optionIndex: Int? = null,
    )

    /** The booking options the provider strip shows, and the text of its link to all rates. */
    data class ProviderDisplays(
        @SerializedName("bookingOptions") val bookingOptions: List<OptionReference>? = null,
        @SerializedName("localizedNavigationText") val localizedNavigationText: String? = null,
    )
}
