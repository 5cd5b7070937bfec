/*
 * PriceAlert holds one price alert: its id and type, paused and expired flags, currency and
 * prices, check frequency, type-specific details and delivery channels. Gson builds it through
 * PriceAlertDeserializer, and Parcelable lets it be passed between Android components. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. The details are
 * preceded by a marker string chosen from their concrete class, and readDetails requires that
 * marker before it reads them. The sort keys from SortableItem come from the creation timestamp or
 * are delegated to the details.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.trips.models.base.SortableItem
import java.time.Instant
import java.time.LocalDate
import kotlin.math.sign

/**
 * Represents a Price Alert. Read from the service's JSON by [PriceAlertDeserializer].
 */
@JsonAdapter(PriceAlertDeserializer::class)
data class PriceAlert(
        override val id: String,
        override val type: PriceAlertType,
        override val creationTimestamp: Instant,
        override val isExpired: Boolean,
        override val isPaused: Boolean,
        override val currencyCode: String,
        override val bestPrice: Int?,
        override val previousPrice: Int?,
        override val priceLimit: Int?,
        val frequency: PriceAlertFrequency,
        val details: PriceAlertDetails,
        override val deliveryType: List<NotificationType>
) : Parcelable, SortableItem, PriceAlert2 {

    /**
     * True only when the alert is neither paused nor expired; for example, a paused alert that has
     * not expired is inactive.
     */
    val isActive get() = !isPaused && !isExpired

    companion object {

        /**
         * These markers appear only in parcels, so they need only agree between writeToParcel and
         * readDetails, not with the service's alert type strings.
         */
        private const val TYPE_FLIGHTS_EXACT_DATES = "TYPE_FLIGHTS_EXACT_DATES"
        private const val TYPE_FLIGHTS_LOWEST_FARES = "TYPE_FLIGHTS_LOWEST_FARES"
        private const val TYPE_FLIGHTS_TOP_CITIES = "TYPE_FLIGHTS_TOP_CITIES"
        private const val TYPE_HOTELS_EXACT_DATES = "TYPE_HOTELS_EXACT_DATES"
        private const val TYPE_CARS_EXACT_DATES = "TYPE_CARS_EXACT_DATES"

        @JvmField
        val CREATOR: Parcelable.Creator<PriceAlert> = object : Parcelable.Creator<PriceAlert> {
            override fun newArray(size: Int): Array<PriceAlert?> = arrayOfNulls(size)
            override fun createFromParcel(src: Parcel): PriceAlert = PriceAlert(src)
        }

        // The details' concrete type is written as a marker string ahead of the parcelable itself
        private fun readDetails(src: Parcel, classLoader: ClassLoader?, type: String?): PriceAlertDetails {
            // Every known marker reads the details the same way, using the class loader passed in.
            // A null or unrecognized marker throws IllegalStateException, and a null parcelable
            // fails the !! check.
            return when (type) {
                TYPE_FLIGHTS_EXACT_DATES -> src.readParcelable(classLoader)!!
                TYPE_FLIGHTS_TOP_CITIES -> src.readParcelable(classLoader)!!
                TYPE_CARS_EXACT_DATES -> src.readParcelable(classLoader)!!
                TYPE_HOTELS_EXACT_DATES -> src.readParcelable(classLoader)!!
                TYPE_FLIGHTS_LOWEST_FARES -> src.readParcelable(classLoader)!!
                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * Kotlin evaluates these arguments top to bottom, so this order mirrors writeToParcel. The
     * marker string is read as an argument of readDetails, after frequency and before the details
     * parcelable; reordering either side corrupts every later field.
     */
    constructor(src: Parcel) : this(
            id = src.readString()!!,
            type = ParcelUtils.readEnum(src, PriceAlertType::class.java)!!,
            creationTimestamp = Instant.ofEpochMilli(src.readLong()),
            isExpired = ParcelUtils.readBoolean(src),
            isPaused = ParcelUtils.readBoolean(src),
            currencyCode = src.readString()!!,
            bestPrice = ParcelUtils.readInteger(src),
            previousPrice = ParcelUtils.readInteger(src),
            priceLimit = ParcelUtils.readInteger(src),
            frequency = ParcelUtils.readEnum(src, PriceAlertFrequency::class.java)!!,
            details = readDetails(src, PriceAlert::class.java.classLoader, src.readString()),
            deliveryType = ParcelUtils.createEnumArrayList(src, NotificationType::class.java).orEmpty()
    )

    val isPushNotificationEnabled: Boolean
        get() = deliveryType.contains(NotificationType.PUSH_NOTIFICATION)

    override val sortableDestination: String?
        get() = details.sortableDestination

    /**
     * Gives -1, 0 or 1 for the direction of the latest price move. For example, best 80 and
     * previous 100 gives -1, and equal prices give 0. If either price is missing or negative, the
     * result is 0.
     */
    override val priceChangeSign: Int
        get() {
            val best = bestPrice
            val prev = previousPrice
            return if (best != null && prev != null && best >= 0 && prev >= 0) {
                (best - prev).sign
            } else {
                0
            }
        }

    override val sortableCreationInstant: Instant
        get() = creationTimestamp

    override val sortableStartDate: LocalDate?
        get() = details.getSortableStartDate(type)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        ParcelUtils.writeEnum(dest, type)
        dest.writeLong(creationTimestamp.toEpochMilli())
        ParcelUtils.writeBoolean(dest, isExpired)
        ParcelUtils.writeBoolean(dest, isPaused)
        dest.writeString(currencyCode)
        ParcelUtils.writeInteger(dest, bestPrice)
        ParcelUtils.writeInteger(dest, previousPrice)
        ParcelUtils.writeInteger(dest, priceLimit)
        ParcelUtils.writeEnum(dest, frequency)
        // Writes the marker that readDetails switches on. Details of any other class write a null
        // marker.
        dest.writeString(when (details) {
            is FlightsExactDatesPriceAlertDetails -> TYPE_FLIGHTS_EXACT_DATES
            is FlightsLowestFaresPriceAlertDetails -> TYPE_FLIGHTS_LOWEST_FARES
            is FlightsTopCitiesPriceAlertDetails -> TYPE_FLIGHTS_TOP_CITIES
            is HotelsExactDatesPriceAlertDetails -> TYPE_HOTELS_EXACT_DATES
            is CarsExactDatesPriceAlertDetails -> TYPE_CARS_EXACT_DATES
            else -> null
        })
        dest.writeParcelable(details, flags)
        // Delivery types are written last, matching the final read in the Parcel constructor.
        ParcelUtils.writeEnumList(dest, deliveryType)
    }
}
