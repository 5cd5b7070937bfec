/*
 * Holds one car search result, with prices, agency, vehicle, badges, company policy and approval
 * data, and serializes it by hand as an Android Parcelable. writeToParcel writes the constructor
 * properties in declaration order, and CarSearchResultCreator reads them back positionally in that
 * same order, so the two sequences must change together. Some nullable nested objects are preceded
 * by an int flag (0 absent, 1 present) before their own fields. The mutable approvalDetails and
 * index are not written to the parcel.
 */
package com.pelratra.android.elvavo.model.car

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.cars.data.BadgeType
import com.pelratra.android.search.cars.data.CarDisplayBadge
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.model.common.SearchResultPersonalizedRanking
import java.math.BigDecimal

@Suppress("unused")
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
    val isTotalPriceFinal: Boolean = false
) : com.pelratra.android.appbase.IndexedItem,
    sharing.ShareableItem,
    Parcelable,
    com.pelratra.android.elvavo.model.common.PersonalizedRankingProvider,
    com.pelratra.android.elvavo.model.PricedResult,
    FilterBucketsProvider {

    // Mutable copy seeded from initialApprovalDetails; only the initial value is parceled, so a
    // round trip resets this to initialApprovalDetails and drops any later assignment.
    var approvalDetails: TripApprovalDetails? = initialApprovalDetails
    // Never written to the parcel, so an instance rebuilt by CREATOR starts with a null index.
    override var index: Int? = null

    override fun describeContents(): Int = 0
    // The write order here must match the argument order in createFromParcel exactly; one missing
    // or extra write shifts every later read onto the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(filterBuckets, flags)
        // Writes a presence flag before the nested fields; the reader checks readInt() == 0 to
        // return null, otherwise hands the parcel to SearchResultPersonalizedRanking.CREATOR.
        personalizedRanking.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        writeString(sharingPath)
        // BigDecimal goes through Java serialization, and the reader casts readSerializable() back
        // to BigDecimal for both prices.
        writeSerializable(basePrice)
        writeSerializable(totalPrice)
        writeString(searchId)
        writeString(resultId)
        writeString(addressOverrideText)
        writeString(dropoffAddressOverrideText)
        writeString(ariaDescription)
        // Booleans are stored as 1 or 0, and the reader maps any nonzero int to true.
        writeInt(if (isAddressTextOverridden) 1 else 0)
        // agency is non-null, so no presence flag is written and the reader always calls
        // CarAgencyDetails.CREATOR.
        agency.writeToParcel(this, flags)
        vehicleDetail.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        writeString(carScore)
        writeString(carScoreMessage)
        // Writes the count first so the reader knows how many entries follow; for two badges this
        // writes 2, then two parcelables.
        writeInt(displayBadges.size)
        for (displayBadge in displayBadges) writeParcelable(displayBadge, flags)
        // strikethroughPrice is non-null and written without a flag, matching the unconditional
        // CarPrice.CREATOR read.
        strikethroughPrice.writeToParcel(this, flags)
        writeInt(if (isStrikethroughPriceFinal) 1 else 0)
        writeString(topProviderBookingId)
        writeString(topProviderName)
        writeInt(if (isOpaque) 1 else 0)
        writeInt(if (isP2P) 1 else 0)
        writeInt(if (isFirstP2P) 1 else 0)
        writeInt(if (isMobileRate) 1 else 0)
        writeParcelable(companyPolicy, flags)
        companyPreference.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        writeParcelable(companyRestriction, flags)
        writeString(fuelPolicyName)
        writeInt(if (isSaveForLaterEnabled) 1 else 0)
        writeInt(providerCount)
        // Only initialApprovalDetails is stored; approvalDetails is rebuilt from it on read.
        writeParcelable(initialApprovalDetails, flags)
        writeInt(if (isTotalPriceFinal) 1 else 0)
    }

    // True if at least one badge has this type; an empty badge list gives false.
    val isPrivateRateLocked: Boolean
        get() = displayBadges.any { it.badgeType == BadgeType.PRIVATE_RATE_LOCKED }

    // Checked independently of isPrivateRateLocked, so both can be true when the list holds both
    // badge types.
    val isPrivateRateUnLocked: Boolean
        get() = displayBadges.any { it.badgeType == BadgeType.PRIVATE_RATE_UNLOCKED }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks up a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CarSearchResult> = CarSearchResultCreator()
    }

    class CarSearchResultCreator : Parcelable.Creator<CarSearchResult> {
        /**
         * Arguments are positional, each read consuming the next value written by writeToParcel in
         * the same order.
         */
        override fun createFromParcel(source: Parcel): CarSearchResult = source.run {
            CarSearchResult(
                readParcelable(CarSearchResult::class.java.classLoader),
                if (readInt() == 0) null
                else SearchResultPersonalizedRanking.CREATOR.createFromParcel(this),
                readString(),
                readSerializable() as BigDecimal,
                readSerializable() as BigDecimal,
                readString(),
                readString()!!,
                readString(),
                readString(),
                readString(),
                readInt() != 0,
                CarAgencyDetails.CREATOR.createFromParcel(this),
                if (readInt() == 0) null
                else VehicleDetail.CREATOR.createFromParcel(this),
                readString(),
                readString(),
                run {
                    // Reads the count written before the badges and presizes the list with it.
                    val size = readInt()
                    val badges = ArrayList<CarDisplayBadge?>(size)
                    // Each badge is read with this class's class loader, once per counted entry.
                    for (i in 0 until size) badges.add(readParcelable(CarSearchResult::class.java.classLoader))
                    @Suppress("UNCHECKED_CAST")
                    badges as List<CarDisplayBadge>
                },
                CarPrice.CREATOR.createFromParcel(this),
                readInt() != 0,
                readString(),
                readString(),
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readParcelable(CarSearchResult::class.java.classLoader),
                if (readInt() == 0) null
                else CompanyPreference.CREATOR.createFromParcel(this),
                readParcelable(CarSearchResult::class.java.classLoader),
                readString(),
                readInt() != 0,
                readInt(),
                readParcelable(CarSearchResult::class.java.classLoader),
                readInt() != 0,
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CarSearchResult?> = arrayOfNulls(size)
    }
}
