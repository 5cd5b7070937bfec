/*
 * Models one provider's offer in a car search result as Gson reads it from JSON, mapping each JSON
 * key to a property through @SerializedName. The five price amounts (dayPrice, price, totalPrice,
 * privateRate, strikeThroughPrice) are parsed into BigDecimal by IrisSearchPriceTypeAdapter rather
 * than by Gson's default number handling. The JSON key "currencyCode" is stored as
 * localCurrencyCode, so code reading this class must use the Kotlin name. Nested objects such as
 * policies, vehicle detail, fees and badges are deserialized into their own types.
 */
package app.iris.car

import app.search.location.IrisLink
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import com.pelratra.android.core.iris.IrisUrl
import java.math.BigDecimal

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; when Gson uses
 * it, keys missing from the JSON leave scalars null and the lists knownFees, insurancePolicies and
 * badges empty. Being a data class, equals and hashCode cover all fields, and BigDecimal equality
 * includes scale, so two offers whose price is 10.0 and 10.00 are not equal.
 */
data class IrisCarSearchProvider(
        @SerializedName("code") val code: String? = null,
        @SerializedName("bookingUrl") val bookingUrl: IrisUrl? = null,
        @SerializedName("bookingId") val bookingId: String? = null,
        @SerializedName("siteLink") val siteLink: IrisLink? = null,
        @SerializedName("freeCancellationPolicy") val freeCancellationPolicy: CarCancellationPolicy? = null,
        @SerializedName("universalLinkUrl") val universalLinkUrl: IrisUrl? = null,
        @SerializedName("mileagePolicy") val mileagePolicy: MileagePolicy? = null,
        @SerializedName("fuelPolicy") val fuelPolicy: CarFuelPolicy2? = null,
        @SerializedName("vehicleDetail") val vehicleDetail: IrisCarVehicleDetail? = null,
        @JsonAdapter(IrisSearchPriceTypeAdapter::class) @SerializedName("dayPrice") val dayPrice: BigDecimal? = null,
        @JsonAdapter(IrisSearchPriceTypeAdapter::class) @SerializedName("price") val price: BigDecimal? = null,
        @JsonAdapter(IrisSearchPriceTypeAdapter::class) @SerializedName("totalPrice") val totalPrice: BigDecimal? = null,
        @SerializedName("currencyCode") val localCurrencyCode: String? = null,
        @JsonAdapter(IrisSearchPriceTypeAdapter::class) @SerializedName("privateRate") val privateRate: BigDecimal? = null,
        @JsonAdapter(IrisSearchPriceTypeAdapter::class) @SerializedName("strikeThroughPrice") val strikeThroughPrice: BigDecimal? = null,
        @SerializedName("isMobileRate") val isMobileRate: Boolean? = null,
        @SerializedName("paymentType") val paymentType: PaymentType? = null,
        @SerializedName("isWhisky") val isWhisky: Boolean? = null,
        @SerializedName("isOpaque") val isOpaque: Boolean? = null,
        @SerializedName("isGreenOption") val isGreenOption: Boolean? = null,
        @SerializedName("pickupLocationId") val pickupLocationId: String? = null,
        @SerializedName("dropoffLocationId") val dropoffLocationId: String? = null,
        @SerializedName("requiresCC") val requiresCC: Boolean? = null,
        @SerializedName("knownFees") val knownFees: List<CarFee2> = emptyList(),
        @SerializedName("carScore") val carScore: CarScore2? = null,
        @SerializedName("additionalPolicies") val additionalPolicies: CarAdditionalPolicies? = null,
        @SerializedName("insurancePolicies") val insurancePolicies: List<InsurancePolicy> = emptyList(),
        @SerializedName("carRateType") val carRateType: CarRateType? = null,
        @SerializedName("travelApproval") val travelApproval: TravelApproval? = null,
        @SerializedName("bobDebugInfo") val bobDebugInfo: CarBobDebugInfo? = null,
        @SerializedName("isBranded") val isBranded: Boolean? = null,
        @SerializedName("badges") val badges: List<Badge> = emptyList(),
        @SerializedName("companyTravelPreference") val companyTravelPreference: CompanyTravelPreference? = null,
        @SerializedName("companyTravelRestriction") val companyTravelRestriction: CompanyTravelRestriction? = null,
        @SerializedName("isCompanyRecommended") val isCompanyRecommended: Boolean? = null,
        @SerializedName("isDraleVikOption") val isDraleVikOption: Boolean? = null,
        @SerializedName("priceWarningMessageId") val priceWarningMessageId: String? = null
)
