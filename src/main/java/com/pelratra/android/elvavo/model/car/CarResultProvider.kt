/*
 * Holds one car rental offer from a provider, with its prices, fees, policies and flags, and lets
 * it be passed between Android components as a Parcel. Shared provider fields are handed up to
 * StreamingProvider, while the car-specific ones stay here. writeToParcel flattens every
 * constructor value in a fixed order, and CarResultProviderCreator reads them back in that same
 * order to rebuild the object, so the two must change together.
 */
package com.pelratra.android.elvavo.model.car

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.model.WhiskyInfo
import java.math.BigDecimal

/**
 * createFromParcel passes its arguments by position in this parameter order, so swapping two
 * parameters of the same type, such as the Strings, would silently swap their values rather than
 * fail to compile.
 */
data class CarResultProvider(
    override val basePrice: BigDecimal,
    override val totalPrice: BigDecimal,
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
    val knownFees: List<CarFee>,
    val isMobileRate: Boolean,
    val useCustomTabs: Boolean = false,
    val fuelPolicy: CarRentalFuelPolicy?,
    val bobDebugInfo: String?,
    val carScore: VehicleScore?,
    val isFreeCancellation: Boolean,
    val isTotalPriceFinal: Boolean,
    val policyOverview: CarPolicyOverview? = null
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
), Parcelable {

    override val providerCode: String
        get() = code

    /**
     * Reports the flag given at construction, which the constructor accepts independently of
     * whether whiskyInfo is null.
     */
    override fun isWhisky(): Boolean {
        return isWhiskyProvider
    }

    /**
     * An extra, missing or reordered write here shifts every later read in createFromParcel, so
     * unrelated fields come back wrong or the read fails.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // BigDecimal goes through Java serialization, which is why the reader casts
        // readSerializable back to BigDecimal.
        out.writeSerializable(basePrice)
        out.writeSerializable(totalPrice)
        // code and bookingId are non-null properties, so the reader's !! on them holds for parcels
        // written by this method.
        out.writeString(code)
        out.writeString(name)
        out.writeString(bookingPath)
        out.writeString(currencyCode)
        out.writeString(logoKey)
        out.writeString(bookingId)
        out.writeString(rateTypeKey)
        out.writeString(logoUrl)
        // Booleans are written as 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        out.writeInt(if (isWhiskyProvider) 1 else 0)
        // writeParcelable records a null marker itself, so these four nullable fields need no
        // separate presence flag.
        out.writeParcelable(travelPolicy, flags)
        out.writeParcelable(companyRestriction, flags)
        out.writeParcelable(companyPreference, flags)
        out.writeParcelable(whiskyInfo, flags)
        out.writeSerializable(dayPrice)
        // The count comes first so the reader knows how many fee records follow: fees A and B give
        // 2, then A's fields, then B's, while an empty list gives only 0.
        out.writeInt(knownFees.size)
        for (knownFee in knownFees) {
            // Each fee writes its fields directly with no class name, so the reader must rebuild
            // it through CarFee.CREATOR.
            knownFee.writeToParcel(out, flags)
        }
        out.writeInt(if (isMobileRate) 1 else 0)
        out.writeInt(if (useCustomTabs) 1 else 0)

        // nullable parcelables are preceded by a presence flag
        if (fuelPolicy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fuelPolicy.writeToParcel(out, flags)
        }
        out.writeString(bobDebugInfo)

        if (carScore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            carScore.writeToParcel(out, flags)
        }
        out.writeInt(if (isFreeCancellation) 1 else 0)
        out.writeInt(if (isTotalPriceFinal) 1 else 0)

        if (policyOverview == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            policyOverview.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CarResultProvider> = CarResultProviderCreator()
    }

    class CarResultProviderCreator : Parcelable.Creator<CarResultProvider> {

        override fun createFromParcel(parcel: Parcel): CarResultProvider {
            val basePrice = parcel.readSerializable() as BigDecimal
            val totalPrice = parcel.readSerializable() as BigDecimal
            val code = parcel.readString()
            val name = parcel.readString()
            val bookingPath = parcel.readString()
            val currencyCode = parcel.readString()
            val logoKey = parcel.readString()
            val bookingId = parcel.readString()
            val rateTypeKey = parcel.readString()
            val logoUrl = parcel.readString()
            val isWhiskyProvider = parcel.readInt() != 0
            // This class's class loader is used to resolve the concrete classes of the nested
            // parcelables.
            val travelPolicy = parcel.readParcelable<TravelPolicy>(CarResultProvider::class.java.classLoader)
            val companyRestriction = parcel.readParcelable<CompanyRestriction>(CarResultProvider::class.java.classLoader)
            val companyPreference = parcel.readParcelable<CompanyPreference>(CarResultProvider::class.java.classLoader)
            val whiskyInfo = parcel.readParcelable<WhiskyInfo>(CarResultProvider::class.java.classLoader)
            val dayPrice = parcel.readSerializable() as BigDecimal
            // The count sizes the list up front; for a count of 2 the loop runs for i = 0 and 1
            // and reads two fees.
            val pricesSize = parcel.readInt()
            val knownFees = ArrayList<CarFee>(pricesSize)
            for (i in 0..<pricesSize) {
                knownFees.add(CarFee.CREATOR.createFromParcel(parcel))
            }

            val isMobileRate = parcel.readInt() != 0
            val useCustomTabs = parcel.readInt() != 0

            // A flag of 0 means nothing follows for this field; otherwise the fuel policy's own
            // fields are read in place.
            val fuelPolicy: CarRentalFuelPolicy? = if (parcel.readInt() == 0) null else CarRentalFuelPolicy.CREATOR.createFromParcel(parcel)

            val bobDebugInfo = parcel.readString()

            val score: VehicleScore? = if (parcel.readInt() == 0) null else VehicleScore.CREATOR.createFromParcel(parcel)

            val isFreeCancellation = parcel.readInt() != 0
            val isTotalPriceFinal = parcel.readInt() != 0

            val policyOverview = if (parcel.readInt() == 0) null else CarPolicyOverview.CREATOR.createFromParcel(parcel)

            // If either code or bookingId reads back as null, !! throws a NullPointerException.
            return CarResultProvider(
                basePrice, totalPrice, code!!, name, bookingPath, currencyCode, logoKey, bookingId!!,
                rateTypeKey, logoUrl, isWhiskyProvider, travelPolicy, companyRestriction, companyPreference,
                whiskyInfo, dayPrice, knownFees, isMobileRate, useCustomTabs, fuelPolicy,
                bobDebugInfo, score, isFreeCancellation, isTotalPriceFinal, policyOverview
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<CarResultProvider?> {
            return arrayOfNulls(size)
        }

    }
}
