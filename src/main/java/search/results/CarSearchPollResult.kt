/*
 * Holds one car search result as an immutable value that a server-driven result list can show. It
 * covers agency, vehicle, score, badges, day, total and strike-through prices, company travel
 * policy, pickup and drop-off locations, and per-provider offers. It fills the two properties that
 * ServerDrivenResult.ResultItem requires, resultId and isAd. It has no methods, so all behaviour
 * comes from the data class: equals, hashCode and copy use every constructor property.
 */
package search.results

import app.iris.car.CarLocation
import app.iris.car.IrisCarSearchProvider
import app.iris.car.IrisCarTravelPolicy
import app.iris.car.IrisCarVehicleDetail
import app.iris.car.IrisDisplayItem
import app.iris.car.CompanyTravelPreference
import app.iris.car.CompanyTravelRestriction
import app.iris.car.PaymentOption
import app.iris.car.PaymentType
import app.iris.car.PersonalizationData
import com.pelratra.android.common.car.search.model.business.CarDisplayBadge
import com.pelratra.android.common.car.search.model.network.ProviderDisplayData
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import search.results2.ServerDrivenResult
import java.math.BigDecimal

/**
 * Only isAd, the top-provider fields, the travel-policy trio and providerDisplayData have
 * defaults, so all other arguments must be passed. Equality compares BigDecimal scale, so results
 * priced 10.0 and 10.00 are unequal. Nothing here ties providerCount to providers.size.
 */
data class CarSearchPollResult(
    override val resultId: String,
    override val isAd: Boolean = false,
    val addressOverrideText: String?,
    val dropoffAddressOverrideText: String?,
    val ariaDescription: String?,
    val priceWarningMessageId: String?,
    val agencyCode: String?,
    val agencyName: String?,
    val isAgencyOpaque: Boolean?,
    val vehicleDetail: IrisCarVehicleDetail?,
    val carScore: String?,
    val carScoreMessage: String?,
    val displayBadges: List<CarDisplayBadge>,
    val dayPrice: BigDecimal?,
    val totalPrice: BigDecimal?,
    val strikeThroughPrice: BigDecimal?,
    val topProviderBookingId: String? = null,
    val topProviderName: String? = null,

    val isOpaque: Boolean,
    val isP2P: Boolean,
    val isFirstP2P: Boolean,

    val companyTravelPolicy: IrisCarTravelPolicy? = null,
    val companyTravelPreference: CompanyTravelPreference? = null,
    val companyTravelRestriction: CompanyTravelRestriction? = null,

    val isWatched: Boolean,
    val isMobileRate: Boolean,
    val isPrivateRate: Boolean,
    val hasWhiskyBookingOption: Boolean,

    val providerCount: Int,
    val approvalDetails: TripApprovalDetails?,
    val history: PersonalizationData?,
    val fuelPolicyName: String?,
    val carPickupLocation: CarLocation?,
    val carDropOffLocation: CarLocation?,
    val imagePath: String?,
    val isExternalCarImage: Boolean?,
    val shareUrl: String?,

    val providers: List<IrisCarSearchProvider>,
    val providerDisplays: List<List<IrisDisplayItem>>,
    val providerDisplayData: ProviderDisplayData? = null,
    val providerDisplayMap: Map<PaymentOption, List<Int>>,
    val paymentType: PaymentType?,
) : ServerDrivenResult.ResultItem
