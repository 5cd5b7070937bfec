/*
 * Holds one car rental search result, with its prices, agency, vehicle, badges, company policy and
 * provider data, and lets Android pass it between components as a Parcel. writeToParcel writes
 * every constructor value in constructor order, and ParcelCreator reads them back positionally in
 * the same order, so the two lists must always change together. The body properties index and
 * approvalDetails are not constructor parameters, so they take no part in data class equals,
 * hashCode or copy and are never parceled. After a round trip, index is null again and
 * approvalDetails starts over from initialApprovalDetails.
 */
package com.pelratra.android.common.car.search.model.business

import listitems.CarsListItem
import android.os.Parcel
import android.os.Parcelable
import app.filters.HasFilterBuckets
import app.search.ranking.PersonalizedRankingProvider
import com.pelratra.android.appbase.Priceable
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.common.car.search.CarSearchResultFilterBuckets
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import results.IndexedResult
import search.results2.IndexedItem
import sharing.Shareable
import java.math.BigDecimal

data class CarSearchResult(
    override val filterBuckets: CarSearchResultFilterBuckets?,
    override val personalizedRanking: SearchResultPersonalizedRanking?,
    override val sharingPath: String?,
    override val basePrice: BigDecimal,
    override val totalPrice: BigDecimal,
    val searchId: String?,
    val resultId: String,
    val addressOverrideText: String?,
    val dropoffAddressOverrideText: String? = null,
    val ariaDescription: String?,
    val isAddressTextOverridden: Boolean,
    val agency: CarAgencyDetails,
    val vehicleDetail: VehicleDetail?,
    val carScore: String?,
    val carScoreMessage: String?,
    val displayBadges: List<CarDisplayBadge>,
    val strikethroughPrice: CarPrice,
    val isStrikethroughPriceFinal: Boolean = false,
    val topProviderBookingId: String? = null,
    val topProviderName: String? = null,
    val isOpaque: Boolean,
    val isP2P: Boolean,
    val isFirstP2P: Boolean,
    val isMobileRate: Boolean,
    val companyPolicy: TravelPolicy? = null,
    val companyPreference: CompanyPreference? = null,
    val companyRestriction: CompanyRestriction? = null,
    val fuelPolicyName: String?,
    val isSaveForLaterEnabled: Boolean,
    val providerCount: Int,
    val initialApprovalDetails: TripApprovalDetails?,
    val isTotalPriceFinal: Boolean = false,
    val priceWarningMessage: String? = null,
    val topProviderPaymentType: PaymentTiming?,
    val carSharingUrl: String? = null
) : IndexedResult, CarsListItem, Priceable, IndexedItem, Shareable, Parcelable, PersonalizedRankingProvider, HasFilterBuckets {

    // Starts null for every instance, including copies and unparceled ones, so whoever positions
    // the result must set it again.
    override var index: Int? = null
    // Mutable working value seeded from initialApprovalDetails; later assignments are lost by
    // copy() and by parceling, since only the initial value is written.
    var approvalDetails: TripApprovalDetails? = initialApprovalDetails

    // Recomputed on each access by scanning displayBadges; an empty badge list gives false.
    val isPrivateRateLocked: Boolean
        get() = displayBadges.any { it.badgeType == CarFeature.PRIVATE_RATE_LOCKED }

    // Checked independently of the locked flag, so both are true if the badges contain both types,
    // and both are false if they contain neither.
    val isPrivateRateUnLocked: Boolean
        get() = displayBadges.any { it.badgeType == CarFeature.PRIVATE_RATE_UNLOCKED }

    class ParcelCreator : Parcelable.Creator<CarSearchResult> {
        /**
         * Arguments are read in exactly the order writeToParcel writes them, because a Parcel has
         * no field names. resultId is non-null, so a null string in that slot throws
         * NullPointerException. Each price slot is cast to BigDecimal.
         */
        override fun createFromParcel(parcel: Parcel) = CarSearchResult(
            parcel.readParcelable(CarSearchResult::class.java.classLoader),
            parcel.readParcelable(CarSearchResult::class.java.classLoader),
            parcel.readString(),
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            CarAgencyDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else VehicleDetail.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            (0 until parcel.readInt()).map { CarDisplayBadge.CREATOR.createFromParcel(parcel) },
            CarPrice.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable(CarSearchResult::class.java.classLoader),
            parcel.readParcelable(CarSearchResult::class.java.classLoader),
            parcel.readParcelable(CarSearchResult::class.java.classLoader),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readParcelable(CarSearchResult::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else PaymentTiming.valueOf(parcel.readString()!!),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<out CarSearchResult?> = arrayOfNulls(size)
    }

    // Each write here pairs with one read in createFromParcel at the same position; inserting,
    // removing or reordering a line on one side only shifts every later field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(filterBuckets, flags)
        dest.writeParcelable(personalizedRanking, flags)
        dest.writeString(sharingPath)
        dest.writeSerializable(basePrice)
        dest.writeSerializable(totalPrice)
        dest.writeString(searchId)
        dest.writeString(resultId)
        dest.writeString(addressOverrideText)
        dest.writeString(dropoffAddressOverrideText)
        dest.writeString(ariaDescription)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isAddressTextOverridden) 1 else 0)
        agency.writeToParcel(dest, flags)
        // A 0 or 1 presence flag comes before the nested object, because VehicleDetail.CREATOR is
        // called directly and cannot read a null.
        if (vehicleDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vehicleDetail.writeToParcel(dest, flags)
        }
        dest.writeString(carScore)
        dest.writeString(carScoreMessage)
        // The count goes first so the reader knows how many badges follow; with two badges this
        // writes 2 and then two badge bodies, which the reader rebuilds by mapping over 0 until 2.
        dest.writeInt(displayBadges.size)
        displayBadges.forEach { it.writeToParcel(dest, flags) }
        strikethroughPrice.writeToParcel(dest, flags)
        dest.writeInt(if (isStrikethroughPriceFinal) 1 else 0)
        dest.writeString(topProviderBookingId)
        dest.writeString(topProviderName)
        dest.writeInt(if (isOpaque) 1 else 0)
        dest.writeInt(if (isP2P) 1 else 0)
        dest.writeInt(if (isFirstP2P) 1 else 0)
        dest.writeInt(if (isMobileRate) 1 else 0)
        // writeParcelable records null itself, so these nullable policy fields need no separate
        // flag.
        dest.writeParcelable(companyPolicy, flags)
        dest.writeParcelable(companyPreference, flags)
        dest.writeParcelable(companyRestriction, flags)
        dest.writeString(fuelPolicyName)
        dest.writeInt(if (isSaveForLaterEnabled) 1 else 0)
        dest.writeInt(providerCount)
        dest.writeParcelable(initialApprovalDetails, flags)
        dest.writeInt(if (isTotalPriceFinal) 1 else 0)
        dest.writeString(priceWarningMessage)
        // The enum is stored by its name, so renaming a PaymentTiming constant makes valueOf throw
        // IllegalArgumentException on data that still holds the old name.
        if (topProviderPaymentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(topProviderPaymentType.name)
        }
        dest.writeString(carSharingUrl)
    }

    // 0 declares that the parcel contains no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarSearchResult> = ParcelCreator()
    }
}
