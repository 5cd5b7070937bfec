package rates

import app.iris.model.IrisPriceFormat
import app.iris.model.IrisTravelApproval
import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.iris.model.IrisPrice
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction

/**
 * One provider's booking option for a room in a stay's rates answer.
 */
data class IrisRate(
    @SerializedName("bookingId") val bookingId: String? = null,
    @SerializedName("providerCode") val providerCode: String? = null,
    @SerializedName("localizedProviderName") val localizedProviderName: String? = null,
    @SerializedName("rateType") val rateType: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("price") val price: IrisPrice? = null,
    @SerializedName("totalPrice") val totalPrice: IrisPrice? = null,
    @SerializedName("includesTaxesAndFees") val includesTaxesAndFees: Boolean? = null,
    @SerializedName("freebies") val freebies: List<IrisFreebie> = emptyList(),
    @SerializedName("priceTreatment") val priceTreatment: List<IrisPriceFormat>? = null,
    @SerializedName("localizedDiscountLabel") val localizedDiscountLabel: String? = null,
    @SerializedName("cashbackType") val cashbackType: IrisCashbackType? = null,
    @SerializedName("tooltipDetails") val tooltipDetails: IrisTooltipDetails? = null,
    @SerializedName("isWhisky") val isWhisky: Boolean? = null,
    @SerializedName("isPrivateDeal") val isPrivateDeal: Boolean? = null,
    @SerializedName("isLockedDeal") val isLockedDeal: Boolean? = null,
    @SerializedName("isCheapest") val isCheapest: Boolean? = null,
    @SerializedName("bobDebug") val bobDebug: String? = null,
    @SerializedName("roomTypeCode") val roomTypeCode: String? = null,
    @SerializedName("bookingUrl") val bookingUrl: String? = null,
    @SerializedName("universalLinkUrl") val universalLinkUrl: IrisUrl? = null,
    @SerializedName("openInFullBrowser") val openInFullBrowser: Boolean? = null,
    @SerializedName("businessTravelApproval") val businessTravelApproval: IrisTravelApproval? = null,
    @SerializedName("companyRestriction") val companyRestriction: CompanyRestriction? = null,
    @SerializedName("companyPreference") val companyPreference: CompanyPreference? = null,
    @SerializedName("localizedButtonText") val localizedButtonText: String? = null,
    @SerializedName("localizedLongRoomDescription") val localizedLongRoomDescription: String? = null,
    @SerializedName("localizedCancellationPolicy") val localizedCancellationPolicy: String? = null,
)
