/*
 * Holds one provider's offer for a stay as a kotlinx.serialization data class, so that a JSON
 * object maps field by field onto its properties through the @SerialName keys. Most properties
 * default to null or to an empty list, so a payload that leaves those keys out still decodes. Only
 * five properties have no default: privateDeal, rateType, bookingUrl, localizedProviderName and
 * price. Nested values such as prices, totalPrice, bedCounts and the company and member details
 * are decoded by their own serializable types. Because it is a data class, equality, hashCode and
 * copy cover every property.
 */
package hotels.provider

import hotels.result.CashBackType
import hotels.result.StayAmenity
import hotels.result.TooltipDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.response.DynamicPrice
import search.stays.response.DynamicUrl

/**
 * Decoding fails with a serialization exception when any of privateDeal, rateType, bookingUrl,
 * localizedProviderName or price is absent, or when one of them is JSON null, because none of them
 * has a default or a nullable type. For example, {"privateDeal":false} with no rateType is
 * rejected, while a payload that omits logo decodes with logo set to null. The JSON key for
 * afterClickUrl is "afterclickUrl", with a lower-case c, so input and output must use that
 * spelling and not the property name. With Json's default settings, properties that still hold
 * their default value are not written when encoding.
 */
@Serializable

data class StayProvider (

    @SerialName(value = "upgradeBadges")
    val upgradeBadges: List<StayUpgradeBadge> = emptyList(),

    @SerialName(value = "freebies")
    val freebies: List<StayAmenity> = emptyList(),

    @SerialName(value = "cashBackType")
    val cashBackType: CashBackType? = null,

    @SerialName(value = "tooltipDetails")
    val tooltipDetails: TooltipDetails? = null,

    @SerialName(value = "localizedDiscountLabel")
    val localizedDiscountLabel: String? = null,

    @SerialName(value = "priceTreatment")
    val priceTreatment: PriceFormat? = null,

    @SerialName(value = "languageSupported")
    val languageSupported: Boolean? = null,

    @SerialName(value = "repeatBob")
    val repeatBob: Boolean? = null,

    @SerialName(value = "privateDeal")
    val privateDeal: Boolean,

    @SerialName(value = "rateType")
    val rateType: RateType,

    @SerialName(value = "prices")
    val prices: StayPrices? = null,

    @SerialName(value = "totalPrice")
    val totalPrice: DynamicPrice? = null,

    @SerialName(value = "logo")
    val logo: String? = null,

    @SerialName(value = "hotelProviderQualityScore")
    val hotelProviderQualityScore: StayProviderQualityScore? = null,

    @SerialName(value = "buttonFormatting")
    val buttonFormatting: ButtonFormatting? = null,

    @SerialName(value = "localizedButtonText")
    val localizedButtonText: String? = null,

    @SerialName(value = "companyRestriction")
    val companyRestriction: CompanyTravelRestriction? = null,

    @SerialName(value = "companyPreference")
    val companyPreference: CompanyTravelPreference? = null,

    @SerialName(value = "localizedAriaDescription")
    val localizedAriaDescription: String? = null,

    @SerialName(value = "openInFullBrowser")
    val openInFullBrowser: Boolean? = null,

    @SerialName(value = "roomTypeCode")
    val roomTypeCode: String? = null,

    @SerialName(value = "localizedCancellationPolicy")
    val localizedCancellationPolicy: String? = null,

    @SerialName(value = "localizedLongRoomDescription")
    val localizedLongRoomDescription: String? = null,

    @SerialName(value = "localizedDisplayPriceWithoutHiddenFees")
    val localizedDisplayPriceWithoutHiddenFees: String? = null,

    @SerialName(value = "whisky")
    val whisky: Boolean? = null,

    @SerialName(value = "cheapestTotalPriceDisclaimer")
    val cheapestTotalPriceDisclaimer: Boolean? = null,

    @SerialName(value = "bedCounts")
    val bedCounts: BedCounts? = null,

    @SerialName(value = "bookingDisabled")
    val bookingDisabled: Boolean? = null,

    @SerialName(value = "memberRateInfo")
    val memberRateInfo: MemberRateInfo? = null,

    @SerialName(value = "memberSavings")
    val memberSavings: String? = null,

    @SerialName(value = "memberRate")
    val memberRate: Boolean? = null,

    @SerialName(value = "direct")
    val direct: Boolean? = null,

    @SerialName(value = "nonInstant")
    val nonInstant: Boolean? = null,

    @SerialName(value = "taxEstimated")
    val taxEstimated: Boolean? = null,

    @SerialName(value = "localizedMemberRateTooltip")
    val localizedMemberRateTooltip: String? = null,

    @SerialName(value = "localizedMemberRateSubtitle")
    val localizedMemberRateSubtitle: String? = null,

    @SerialName(value = "localizedMemberRateTitle")
    val localizedMemberRateTitle: String? = null,

    @SerialName(value = "localizedGeniusMessage")
    val localizedGeniusMessage: String? = null,

    @SerialName(value = "bookingId")
    val bookingId: String? = null,

    @SerialName(value = "businessTravelApproval")
    val businessTravelApproval: TravelApproval? = null,

    @SerialName(value = "providerDebug")
    val providerDebug: String? = null,

    @SerialName(value = "bobDebug")
    val bobDebug: String? = null,

    @SerialName(value = "greenPrice")
    val greenPrice: Boolean? = null,

    @SerialName(value = "afterclickUrl")
    val afterClickUrl: DynamicUrl? = null,

    @SerialName(value = "universalLinkUrl")
    val universalLinkUrl: DynamicUrl? = null,

    @SerialName(value = "bookingUrl")
    val bookingUrl: String,

    @SerialName(value = "providerCode")
    val providerCode: String? = null,

    @SerialName(value = "localizedProviderName")
    val localizedProviderName: String,

    @SerialName(value = "price")
    val price: DynamicPrice,

    )
