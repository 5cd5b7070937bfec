/*
 * Represents a car rental details result, with its provider list and display data, and writes
 * itself to and reads itself from an Android Parcel by hand. writeToParcel writes the fields in a
 * fixed order, and CarDetailsResultCreator reads them back in exactly that order, so adding,
 * removing or reordering a field means changing both together. The StreamingDetailsResponse
 * superclass is given the negation of isSuccessful along with several private fields, and
 * getProviders hands it providerList.
 */
package com.pelratra.android.elvavo.model.car

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.common.car.search.model.network.ProviderDisplayData
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.elvavo.model.ErrorDetails
import com.pelratra.android.elvavo.model.ProviderLogo
import com.pelratra.android.elvavo.model.StreamingDetailsResponse
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem
import kotlinx.parcelize.parcelableCreator

/**
 * The private constructor properties are mostly forwarded to the superclass, and
 * highlightedProviderIndex defaults to -1 when no value is given.
 */
data class CarDetailsResult(
    val resultId: String?,
    val agency: CarRentalAgency?,
    val isP2P: Boolean,
    val daysCount: Int,
    private val isSuccessful: Boolean = false,
    private val providerList: List<CarResultProvider>,
    private val primaryProviderIndex: Int,
    private val errorDetails: ErrorDetails? = null,
    private val isCheapestPrivate: Boolean,
    private val providerLogos: Map<String, ProviderLogo>,
    private val providerDisplays: List<List<ProviderDisplayDataItem>> = emptyList(),
    val providerDisplayData: ProviderDisplayData? = null,
    private val initialTripApprovalDetails: TripApprovalDetails?,
    @property:JvmSuppressWildcards
    private val preferredList: List<Int> = emptyList(),
    @property:JvmSuppressWildcards
    val carPolicies: List<CarPolicy> = emptyList(),
    @property:JvmSuppressWildcards
    val carPolicyScoreRankings: List<CarPolicyScoreRanking> = emptyList(),
    val highlightedProviderIndex: Int = -1
) : StreamingDetailsResponse<CarResultProvider>(
    !isSuccessful,
    errorDetails,
    preferredList,
    primaryProviderIndex,
    isCheapestPrivate,
    providerLogos,
    initialTripApprovalDetails,
    providerDisplays
), Parcelable {

    override fun getProviders(): List<CarResultProvider> = providerList

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(resultId)
            // A nullable agency is written as a marker int, 0 for null and 1 otherwise, followed
            // by the agency's own fields only when it is present.
            if (agency == null) writeInt(0) else {
                writeInt(1)
                agency.writeToParcel(this, flags)
            }
            writeInt(if (isP2P) 1 else 0)
            writeInt(daysCount)
            writeInt(if (isSuccessful) 1 else 0)
            // Each list is written as its size followed by its elements, and the reader uses that
            // size to know how many elements to read back.
            writeInt(providerList.size)
            providerList.forEach { writeParcelable(it, flags) }
            writeInt(primaryProviderIndex)
            writeParcelable(errorDetails, flags)
            writeInt(if (isCheapestPrivate) 1 else 0)
            writeInt(providerLogos.size)
            // Each map entry is written as its key followed by its value, so an entry takes one
            // string and one parcelable.
            providerLogos.forEach {
                writeString(it.key)
                writeParcelable(it.value, flags)
            }
            writeInt(providerDisplays.size)
            // Nested lists are written as the outer count, then for each inner list its own count
            // and items; for example, [[a, b], [c]] becomes 2, 2, a, b, 1, c.
            providerDisplays.forEach {
                writeInt(it.size)
                it.forEach { writeParcelable(it, flags) }
            }
            writeParcelable(providerDisplayData, flags)

            writeParcelable(initialTripApprovalDetails, flags)
            writeInt(preferredList.size)
            preferredList.forEach { writeInt(it) }
            writeInt(carPolicies.size)
            // Policies and rankings are written directly through their own writeToParcel, with no
            // class name in front, so the reader must call each type's creator rather than
            // readParcelable.
            carPolicies.forEach { it.writeToParcel(dest, flags) }
            writeInt(carPolicyScoreRankings.size)
            carPolicyScoreRankings.forEach { it.writeToParcel(dest, flags) }
            writeInt(highlightedProviderIndex)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CarDetailsResult> = CarDetailsResultCreator()
    }

    class CarDetailsResultCreator : Parcelable.Creator<CarDetailsResult> {
        override fun createFromParcel(parcel: Parcel): CarDetailsResult {
            return CarDetailsResult(
                parcel.readString(),
                when (parcel.readInt()) {
                    // Any marker other than 0 means agency data follows in the parcel.
                    0 -> null
                    else -> CarRentalAgency.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                List(parcel.readInt()) {
                    parcel.readParcelable<CarResultProvider>(CarDetailsResult::class.java.classLoader)!!
                },
                parcel.readInt(),
                parcel.readParcelable<ErrorDetails>(CarDetailsResult::class.java.classLoader),
                parcel.readInt() != 0,
                LinkedHashMap<String, ProviderLogo>().apply {
                    // Using a LinkedHashMap keeps the logo entries in the order they were written.
                    repeat(parcel.readInt()) {
                        put(
                            parcel.readString()!!,
                            parcel.readParcelable(CarDetailsResult::class.java.classLoader)!!
                        )
                    }
                },
                mutableListOf<List<ProviderDisplayDataItem>>().apply {
                    repeat(parcel.readInt()) {
                        // Each inner list is sized by the count that was written just before its
                        // items.
                        add(MutableList(parcel.readInt()) {
                            parcel.readParcelable<ProviderDisplayDataItem>(CarDetailsResult::class.java.classLoader)!!
                        })
                    }
                },
                parcel.readParcelable(CarDetailsResult::class.java.classLoader),
                parcel.readParcelable<TripApprovalDetails>(CarDetailsResult::class.java.classLoader),
                MutableList<Int>(parcel.readInt()) {
                    parcel.readInt()
                },
                mutableListOf<CarPolicy>().apply {
                    repeat(parcel.readInt()) {
                        // Each policy is read with its creator, which matches the inline
                        // writeToParcel format used on the write side.
                        add(parcelableCreator<CarPolicy>().createFromParcel(parcel))
                    }
                },
                mutableListOf<CarPolicyScoreRanking>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<CarPolicyScoreRanking>().createFromParcel(parcel))
                    }
                },
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size that is filled with nulls, as the
         * Parcelable.Creator contract requires.
         */
        override fun newArray(size: Int): Array<CarDetailsResult?> {
            return arrayOfNulls(size)
        }

    }
}
