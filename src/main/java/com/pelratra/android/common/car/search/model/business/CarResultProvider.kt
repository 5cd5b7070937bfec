/*
 * Holds one car rental offer from a search result, with its prices, fees, rental policies, scores
 * and booking details, and lets it be passed between Android components as a Parcelable. Shared
 * provider fields go to the StreamingProvider constructor. writeToParcel writes every field in a
 * fixed order and ParcelCreator reads them back in that same order, so the two must be changed
 * together. Nullable nested objects are written as a 0/1 presence flag followed by the object, and
 * lists as a count followed by their items.
 */
package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.ProviderDetails
import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.model.WhiskyInfo
import resources.AppStrings
import java.math.BigDecimal

/**
 * As a data class, equals, hashCode and copy cover every primary constructor property, including
 * the private ones. The private values are handed positionally to StreamingProvider, so that
 * argument order must match its constructor.
 */
data class CarResultProvider(
    override val basePrice: BigDecimal,
    override val totalPrice: BigDecimal,
    override val universalLinkUrl: String?,

    private val code: String,
    private val name: String?,
    private val bookingPath: String?,
    private val currencyCode: String?,
    private val logoKey: String? = null,
    private val bookingId: String,
    private val rateTypeKey: String?,
    private val logoUrl: String?,
    private val isWhiskyProvider: Boolean,
    private val travelPolicy: TravelPolicy?,
    private val companyRestriction: CompanyRestriction?,
    private val companyPreference: CompanyPreference?,
    private val whiskyInfo: WhiskyInfo? = null,

    val dayPrice: BigDecimal,
    val knownFees: List<@JvmSuppressWildcards CarFee>,
    val isMobileRate: Boolean,
    val isGreenPrice: Boolean = false,
    val useCustomTabs: Boolean = false,

    val fuelPolicy: CarRentalFuelPolicy?,
    val freeCancellationPolicy: CarFreeCancellationPolicy? = null,
    val insurancePolicies: List<CarInsurancePolicies> = emptyList(),
    val mileagePolicy: CarMileagePolicy? = null,

    val bobDebugInfo: String?,
    val carScore: VehicleScore?,

    val isFreeCancellation: Boolean,
    val isTotalPriceFinal: Boolean,
    @property:JvmSuppressWildcards
    val policyOverview: CarPolicyOverview? = null,
    private val paymentType: PaymentTiming? = null,
    val carScoreCard: CarScoreCard? = null
) : StreamingProvider(
    name,
    bookingPath,
    whiskyInfo,
    currencyCode,
    rateTypeKey,
    logoKey,
    logoUrl,
    useCustomTabs,
    bookingId,
    travelPolicy,
    companyRestriction,
    companyPreference
),
    Parcelable,
    ProviderDetails {

    // Returns the stored constructor flag. It is not derived from whiskyInfo, so the two are set
    // independently.
    override fun isWhisky(): Boolean = isWhiskyProvider

    // code is non-null here, and the creator reads it back with !!.
    override fun getProviderCode(): String = code

    // Null when no payment timing is set; otherwise a string resource id, for example DEPOSIT maps
    // to the partial prepayment text. Because the when is used as a value over an enum, adding a
    // PaymentTiming constant will not compile until it is mapped here.
    val paymentTypeStringId: Int?
        get() = when (paymentType) {
            null -> null
            PaymentTiming.PAY_AT_PICKUP -> AppStrings.CarStrings.CAR_HIGHLIGHTED_PROVIDER_PAYMENT_TYPE_PAY_AT_PICKUP
            PaymentTiming.PREPAY -> AppStrings.CarStrings.CAR_HIGHLIGHTED_PROVIDER_PAYMENT_TYPE_PAY_NOW
            PaymentTiming.DEPOSIT -> AppStrings.CarStrings.CAR_HIGHLIGHTED_PROVIDER_PAYMENT_TYPE_PARTIAL_PREPAYMENT
        }

    // The write order below is the wire format that ParcelCreator reads. Inserting, removing or
    // reordering a write without the matching read shifts every later field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // BigDecimal is written as a Serializable and cast back on read.
        dest.writeSerializable(basePrice)
        dest.writeSerializable(totalPrice)
        dest.writeString(universalLinkUrl)

        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(bookingPath)
        dest.writeString(currencyCode)
        dest.writeString(logoKey)
        dest.writeString(bookingId)
        dest.writeString(rateTypeKey)
        dest.writeString(logoUrl)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isWhiskyProvider) 1 else 0)
        // writeParcelable records the class name or a null marker, so these nullable objects need
        // no separate presence flag, unlike the policies further down.
        dest.writeParcelable(travelPolicy, flags)
        dest.writeParcelable(companyRestriction, flags)
        dest.writeParcelable(companyPreference, flags)
        dest.writeParcelable(whiskyInfo, flags)

        dest.writeSerializable(dayPrice)
        // The count comes first so the reader knows how many items follow. Items are written
        // without a class name, so the reader must call CarFee.CREATOR directly.
        dest.writeInt(knownFees.size)
        for (knownFeesItem in knownFees) {
            knownFeesItem.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isMobileRate) 1 else 0)
        dest.writeInt(if (isGreenPrice) 1 else 0)
        dest.writeInt(if (useCustomTabs) 1 else 0)

        // Presence flag: 0 means null and nothing follows; 1 means the object's own fields follow.
        if (fuelPolicy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fuelPolicy.writeToParcel(dest, flags)
        }

        if (freeCancellationPolicy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            freeCancellationPolicy.writeToParcel(dest, flags)
        }
        // The list defaults to empty and is never null, so only its size is written, with no
        // presence flag.
        dest.writeInt(insurancePolicies.size)
        for (insurancePoliciesItem in insurancePolicies) {
            insurancePoliciesItem.writeToParcel(dest, flags)
        }

        if (mileagePolicy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mileagePolicy.writeToParcel(dest, flags)
        }

        dest.writeString(bobDebugInfo)
        if (carScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            carScore.writeToParcel(dest, flags)
        }

        dest.writeInt(if (isFreeCancellation) 1 else 0)
        dest.writeInt(if (isTotalPriceFinal) 1 else 0)

        if (policyOverview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            policyOverview.writeToParcel(dest, flags)
        }

        if (paymentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by constant name, so renaming a PaymentTiming constant breaks
            // reading of values written under the old name.
            dest.writeString(paymentType.name)
        }

        if (carScoreCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            carScoreCard.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<CarResultProvider> {
        /**
         * Reads each field in exactly the order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel): CarResultProvider {
            // basePrice, totalPrice
            val basePrice = parcel.readSerializable() as BigDecimal
            val totalPrice = parcel.readSerializable() as BigDecimal
            val universalLinkUrl = parcel.readString()
            // Throws NullPointerException if a null was written in this slot.
            val code = parcel.readString()!!
            val name = parcel.readString()
            val bookingPath = parcel.readString()
            val currencyCode = parcel.readString()
            val logoKey = parcel.readString()
            val bookingId = parcel.readString()!!
            val rateTypeKey = parcel.readString()
            val logoUrl = parcel.readString()
            val isWhiskyProvider = parcel.readInt() != 0

            // The class loader lets Parcel resolve the nested Parcelable classes by the names
            // written alongside them.
            val travelPolicy = parcel.readParcelable<TravelPolicy>(CarResultProvider::class.java.classLoader)
            val companyRestriction = parcel.readParcelable<CompanyRestriction>(CarResultProvider::class.java.classLoader)
            val companyPreference = parcel.readParcelable<CompanyPreference>(CarResultProvider::class.java.classLoader)
            val whiskyInfo = parcel.readParcelable<WhiskyInfo?>(CarResultProvider::class.java.classLoader)

            // dayPrice, knownFees
            val dayPrice = parcel.readSerializable() as BigDecimal
            val knownFeesSize = parcel.readInt()
            // The list is presized from the count. A count of 0 yields an empty list and the loop
            // does not run.
            val knownFees = ArrayList<CarFee>(knownFeesSize)
            for (i in 0 until knownFeesSize) {
                knownFees.add(CarFee.CREATOR.createFromParcel(parcel))
            }
            val isMobileRate = parcel.readInt() != 0
            val isGreenPrice = parcel.readInt() != 0
            val useCustomTabs = parcel.readInt() != 0

            // fuelPolicy, freeCancellationPolicy
            val fuelPolicy = if (parcel.readInt() == 0) null else CarRentalFuelPolicy.CREATOR.createFromParcel(parcel)
            val freeCancellationPolicy =
                if (parcel.readInt() == 0) null else CarFreeCancellationPolicy.CREATOR.createFromParcel(parcel)
            val insurancePoliciesSize = parcel.readInt()
            val insurancePolicies = ArrayList<CarInsurancePolicies>(insurancePoliciesSize)
            for (i in 0 until insurancePoliciesSize) {
                insurancePolicies.add(CarInsurancePolicies.CREATOR.createFromParcel(parcel))
            }
            val mileagePolicy = if (parcel.readInt() == 0) null else CarMileagePolicy.CREATOR.createFromParcel(parcel)

            // bobDebugInfo, carScore, isFreeCancellation, isTotalPriceFinal
            val bobDebugInfo = parcel.readString()
            val carScore = if (parcel.readInt() == 0) null else VehicleScore.CREATOR.createFromParcel(parcel)
            val isFreeCancellation = parcel.readInt() != 0
            val isTotalPriceFinal = parcel.readInt() != 0

            // policyOverview
            val policyOverview = if (parcel.readInt() == 0) null else CarPolicyOverview.CREATOR.createFromParcel(parcel)

            // valueOf throws IllegalArgumentException if the stored name matches no PaymentTiming
            // constant.
            val paymentType = if (parcel.readInt() == 0) null else PaymentTiming.valueOf(parcel.readString()!!)

            val carScoreCard = if (parcel.readInt() == 0) null else CarScoreCard.CREATOR.createFromParcel(parcel)

            // Arguments are positional and must follow the constructor's parameter order. logoKey
            // and whiskyInfo have defaults but are passed explicitly to keep their positions.
            return CarResultProvider(
                basePrice,
                totalPrice,
                universalLinkUrl,
                code,
                name,
                bookingPath,
                currencyCode,
                logoKey,
                bookingId,
                rateTypeKey,
                logoUrl,
                isWhiskyProvider,

                travelPolicy,
                companyRestriction,
                companyPreference,
                whiskyInfo,

                dayPrice,
                knownFees,
                isMobileRate,
                isGreenPrice,
                useCustomTabs,

                fuelPolicy,
                freeCancellationPolicy,
                insurancePolicies,
                mileagePolicy,

                bobDebugInfo,
                carScore,

                isFreeCancellation,
                isTotalPriceFinal,
                policyOverview,
                paymentType,
                carScoreCard
            )
        }

        /**
         * Used by Parcel when creating typed arrays of this class; every slot starts as null.
         */
        override fun newArray(size: Int): Array<CarResultProvider?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CarResultProvider> = ParcelCreator()
    }
}
