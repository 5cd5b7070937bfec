/*
 * Holds a price alert for display, and lets it be sorted, passed through a Parcel and used as a
 * PriceAlert2. Sort keys come from the creation time and from details, which also picks the start
 * date by alert type. writeToParcel and CREATOR.createFromParcel share one wire format: fields are
 * written and read in the same fixed order, so adding or moving a field means changing both
 * together.
 */
package com.pelratra.android.pricealerts.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.trips.models.base.SortableItem
import java.time.Instant
import java.time.LocalDate
import kotlin.math.sign

data class IrisPriceAlertUiModel(
        override val id: String,
        override val type: PriceAlertType,
        override val creationTimestamp: Instant,
        override val isExpired: Boolean,
        override val isPaused: Boolean,
        override val currencyCode: String?,
        override val bestPrice: Int?,
        override val previousPrice: Int?,
        val formatedPriceDelta: String?,
        override val priceLimit: Int?,
        val details: IrisPriceAlertDetailsUiModel,
        override val deliveryType: List<NotificationType>
) : SortableItem, Parcelable, PriceAlert2 {

    /**
     * True only when the alert is neither paused nor expired, so a paused alert that has also
     * expired is inactive.
     */
    fun isActive(): Boolean {
        return !isPaused && !isExpired
    }

    // Sign of the change from the previous to the best price; 0 when either is missing or negative.
    override val priceChangeSign: Int
        get() = when {
            // For example, a best price of 80 and a previous price of 100 give 80 - 100 = -20, so
            // the sign is -1; equal prices give 0.
            bestPrice != null && previousPrice != null && bestPrice >= 0 && previousPrice >= 0 -> (bestPrice - previousPrice).sign
            else -> 0
        }

    override fun describeContents(): Int {
        return 0
    }

    override val sortableCreationInstant: Instant
        get() = creationTimestamp

    override val sortableDestination: String?
        get() = details.sortableDestination

    override val sortableStartDate: LocalDate?
        get() = details.getSortableStartDate(type)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Enums are written as their names and read back with valueOf, so renaming a constant
        // makes reading fail on parcels written before the rename.
        dest.writeString(type.name)
        dest.writeSerializable(creationTimestamp)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt((if (isExpired) 1 else 0))
        dest.writeInt((if (isPaused) 1 else 0))
        dest.writeString(currencyCode)
        // Nullable ints get a presence flag first. Null writes just 0, while 250 writes 1 and then
        // 250, and the reader checks the flag before reading a value.
        if (bestPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bestPrice)
        }
        if (previousPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(previousPrice)
        }
        dest.writeString(formatedPriceDelta)
        if (priceLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceLimit)
        }
        dest.writeParcelable(details, flags)
        // The list is written as a count followed by each name, and the reader uses the count to
        // size and fill a new ArrayList.
        dest.writeInt(deliveryType.size)
        deliveryType.forEach { dest.writeString(it.name) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IrisPriceAlertUiModel> = object : Parcelable.Creator<IrisPriceAlertUiModel> {
            override fun createFromParcel(parcel: Parcel): IrisPriceAlertUiModel {
                return IrisPriceAlertUiModel(
                        id = parcel.readString()!!,
                        type = PriceAlertType.valueOf(parcel.readString()!!),
                        creationTimestamp = parcel.readSerializable() as Instant,
                        isExpired = parcel.readInt() != 0,
                        isPaused = parcel.readInt() != 0,
                        currencyCode = parcel.readString(),
                        bestPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                        previousPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                        formatedPriceDelta = parcel.readString(),
                        priceLimit = if (parcel.readInt() == 0) null else parcel.readInt(),
                        details = parcel.readParcelable<IrisPriceAlertDetailsUiModel>(IrisPriceAlertUiModel::class.java.classLoader)!!,
                        deliveryType = parcel.readInt().let { size -> ArrayList<NotificationType>(size).apply { repeat(size) { add(NotificationType.valueOf(parcel.readString()!!)) } } }
                )
            }

            override fun newArray(size: Int): Array<IrisPriceAlertUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
