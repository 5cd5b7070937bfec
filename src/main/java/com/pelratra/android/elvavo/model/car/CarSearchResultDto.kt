package com.pelratra.android.elvavo.model.car

import android.os.Parcelable
import app.filters.HasFilterBuckets
import app.search.ranking.PersonalizedRankingProvider
import com.pelratra.android.appbase.Priceable
import com.pelratra.android.common.car.search.CarSearchResultFilterBuckets
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.StreamingResult
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * One car of the older (V8) car poll response, as the poll's carset and opaquecarset list it.
 * V8CarSearchResultMapper turns it into the business CarSearchResult the screens show.
 */
@Parcelize
data class CarSearchResultDto(
    override val filterBuckets: CarSearchResultFilterBuckets?,
    override val personalizedRanking: SearchResultPersonalizedRanking?,
    val sharingPath: String?,
    override val basePrice: BigDecimal,
    override val totalPrice: BigDecimal,
    val resultId: String,
    val addressOverrideText: String?,
    val isAddressTextOverridden: Boolean,
    val ariaDescription: String?,
    val agency: CarAgency,
    val carData: CarData?,
    val carScore: CarScore?,
    val badge: CarBadge,
    val displayBadgesV2: List<CarDisplayBadgeV8>?,
    val strikethroughBasePrice: BigDecimal?,
    val strikethroughTotalPrice: BigDecimal?,
    val bookingId: String?,
    val cheapestProviderName: String?,
    val cheapestProvider: CarProvider?,
    override val providers: List<CarProvider>?,
    val companyRestriction: CompanyRestriction?,
    val isSaveForLaterEnabled: Boolean,
    val providerCount: Int,
    val approvalDetails: TripApprovalDetails?,
) : Priceable, HasFilterBuckets, PersonalizedRankingProvider, StreamingResult<CarProvider>, Parcelable
