package app.iris.dralevik

import com.google.gson.annotations.SerializedName
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import irismodel.IrisFreeCancellationOption
import irismodel.IrisPriceBreakdown
import irismodel.SmartTagSource
import java.math.BigDecimal

/**
 * The price part of one hotel result of a stays search response: the cheapest provider and its
 * prices, badges and price treatments, its business-travel policy, smart tag and free-cancellation
 * offer. Its details (name, place, rating) are in HotelResultDetail
 * under the same hotelId.
 */
data class HotelResult(
    @SerializedName("hotelId") val hotelId: String = "",
    @SerializedName("providers") val providers: Int? = null,
    @SerializedName("cheapestProviderName") val cheapestProviderName: String? = null,
    @SerializedName("cheapestProviderCode") val cheapestProviderCode: String? = null,
    @SerializedName("cheapestProviderBookingId") val cheapestProviderBookingId: String? = null,
    @SerializedName("bookingUrl") val bookingUrl: String? = null,
    @SerializedName("universalLinkUrl") val universalLinkUrl: String? = null,
    @SerializedName("price") val price: BigDecimal? = null,
    @SerializedName("totalPrice") val totalPrice: BigDecimal? = null,
    @SerializedName("explodedBookingOptions") val isExplodedBookingOptions: Boolean = false,
    @SerializedName("badges") val badges: List<ResultBadge>? = null,
    @SerializedName("priceTreatment") val priceTreatment: List<PriceTreatment>? = null,
    @SerializedName("isOpaque") val isOpaque: Boolean = false,
    @SerializedName("isEmpty") val isEmpty: Boolean = false,
    @SerializedName("travelPolicy") val travelPolicy: TravelPolicy? = null,
    @SerializedName("companyRestriction") val companyRestriction: CompanyRestriction? = null,
    @SerializedName("companyPreference") val companyPreference: CompanyPreference? = null,
    @SerializedName("approvalDetails") val approvalDetails: TripApprovalDetails? = null,
    @SerializedName("smartTag") val smartTags: SmartTagSource? = null,
    @SerializedName("prices") val irisHotelSearchResponsePrices: IrisPriceBreakdown? = null,
    @SerializedName("freeCancellationOption") val freeCancellationOption: IrisFreeCancellationOption? = null,
)
