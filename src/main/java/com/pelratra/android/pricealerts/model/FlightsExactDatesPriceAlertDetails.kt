/*
 * Holds one exact-dates flight price alert, filled by Gson from JSON through the serialized names
 * and passed between Android components as a Parcelable. The outer class and the nested Fare each
 * write their fields to a Parcel in a fixed order, and their CREATOR reads them back in that same
 * order. Nullable values are preceded by an int flag, 0 for null and 1 for present. Each fare and
 * both flex keys are written and read by their own parcel code, so adding or reordering any field
 * means changing the writer and reader together.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.models.RalviLorKey
import com.pelratra.android.core.io.SecondsDateTypeAdapter
import java.time.LocalDate

/**
 * JSON names differ from property names: "baseAirportName" fills originAirportCity, while
 * "baseAirportCity" fills originAirportCityOnly. Both dates pass through SecondsDateTypeAdapter,
 * and both flex keys are non-null.
 */
data class FlightsExactDatesPriceAlertDetails(

    @SerializedName("baseAirportName")
    val originAirportCity: String?,
    @SerializedName("baseAirportCity") val originAirportCityOnly: String?,
    @SerializedName("baseAirportCode") val originAirportCode: String?,

    @SerializedName("travelersAdult") override val adultCount: Int,
    @SerializedName("travelersStudent") override val studentCount: Int,
    @SerializedName("travelersSenior") override val seniorCount: Int,
    @SerializedName("travelersYouth") override val youthCount: Int,
    @SerializedName("travelersChild") override val childCount: Int,
    @SerializedName("travelersSeatInfant") override val seatInfantCount: Int,
    @SerializedName("travelersLapInfant") override val lapInfantCount: Int,

    @SerializedName("destinationAirportName") val destinationAirportCity: String?,
    @SerializedName("destinationAirportCity") val destinationAirportCityOnly: String?,
    @SerializedName("destinationAirportCode") val destinationAirportCode: String?,

    @SerializedName("oneWay") val oneWay: Boolean,
    @SerializedName("nonStop") override val nonstopOnly: Boolean,

    @SerializedName("departDate")
    @JsonAdapter(SecondsDateTypeAdapter::class)
    val departureDate: LocalDate?,

    @SerializedName("returnDate")
    @JsonAdapter(SecondsDateTypeAdapter::class)
    val returnDate: LocalDate?,

    @SerializedName("cabinClass") val cabinClass: PriceAlertCabinClass?,
    @SerializedName("tripId") val resultId: String?,

    @SerializedName("fares") val fares: List<Fare>,

    @SerializedName("departDateFlex") val departureRalviLor: RalviLorKey,
    @SerializedName("returnDateFlex") val returnRalviLor: RalviLorKey

) : FlightsPriceAlertDetails {

    // Defaults are null strings and dates, zero travelers, oneWay true, nonstopOnly false, no
    // fares and both flex keys EXACT, so isRalviLor is false and passengerCount is 0.
    constructor() : this(null, null, null, 0, 0, 0, 0, 0, 0, 0, null, null, null, true, false, null, null, null, null, emptyList(), RalviLorKey.EXACT, RalviLorKey.EXACT)

    // Prices for one airline code, split by number of stops; any price may be null.
    data class Fare(

        @SerializedName("code") val airlineCode: String?,
        @SerializedName("airlineLogoUrl") val airlineLogoPath: String?,

        @SerializedName("stop0") val nonstopPrice: Int?,
        @SerializedName("stop1") val oneStopPrice: Int?,
        @SerializedName("stop2") val multipleStopsPrice: Int?

    ) : Parcelable {

        // Every field is null.
        constructor() : this(null, null, null, null, null)

        override fun describeContents() = 0

        // Each nullable price is written as a flag followed by the value only when present;
        // nonstop 250 with both other prices null gives the ints 1, 250, 0, 0 after the two
        // strings.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(airlineCode)
            dest.writeString(airlineLogoPath)
            if (nonstopPrice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(nonstopPrice)
            }
            if (oneStopPrice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(oneStopPrice)
            }
            if (multipleStopsPrice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(multipleStopsPrice)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Fare> {

                // Arguments are evaluated left to right, so each flag int is read before its
                // value; the value int is read only for a non-zero flag, which keeps the reader
                // aligned with writeToParcel.
                override fun createFromParcel(source: Parcel): Fare {
                    return Fare(
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Fare?>(size)
            }
        }
    }

    // Seniors are excluded here; 2 adults and 1 student give 3.
    val adultsPlusStudentsCount: Int
        get() = adultCount + studentCount

    // Sums the four under-adult categories; 1 youth, 2 children and 1 lap infant give 4.
    val minorCount: Int
        get() = youthCount + childCount + seatInfantCount + lapInfantCount

    //including seniorCount
    val passengerCount: Int
        get() = minorCount + adultCount + studentCount + seniorCount

    // True when either direction is flexible, even if the other is EXACT.
    val isRalviLor: Boolean
        get() = this.departureRalviLor != RalviLorKey.EXACT || this.returnRalviLor != RalviLorKey.EXACT

    override fun describeContents() = 0

    override val sortableDestination get() = destinationAirportCity

    // The priceAlertType argument is ignored, so every type sorts by departureDate, which may be
    // null.
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? = departureDate

    // This write order is the contract with createFromParcel: booleans as 1 or 0 ints, dates as
    // Serializable, the cabin class as a flag plus its enum name, then the fares as a count
    // followed by each fare.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originAirportCity)
        dest.writeString(originAirportCityOnly)
        dest.writeString(originAirportCode)
        dest.writeInt(adultCount)
        dest.writeInt(studentCount)
        dest.writeInt(seniorCount)
        dest.writeInt(youthCount)
        dest.writeInt(childCount)
        dest.writeInt(seatInfantCount)
        dest.writeInt(lapInfantCount)
        dest.writeString(destinationAirportCity)
        dest.writeString(destinationAirportCityOnly)
        dest.writeString(destinationAirportCode)
        dest.writeInt((if (oneWay) 1 else 0))
        dest.writeInt((if (nonstopOnly) 1 else 0))
        dest.writeSerializable(departureDate)
        dest.writeSerializable(returnDate)
        // The enum name is written so the reader can restore the constant with valueOf.
        if (cabinClass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(cabinClass.name)
        }
        dest.writeString(resultId)
        // The count goes first so the reader knows how many fares follow; an empty list writes
        // only 0.
        dest.writeInt(fares.size)
        fares.forEach { it.writeToParcel(dest, flags) }
        // Both flex keys use RalviLorKey's own parcel format, and they must stay after the fares
        // to match the read order.
        departureRalviLor.writeToParcel(dest, flags)
        returnRalviLor.writeToParcel(dest, flags)
    }

    companion object {

        @SuppressWarnings("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightsExactDatesPriceAlertDetails> {

            override fun createFromParcel(source: Parcel): FlightsExactDatesPriceAlertDetails {

                val originAirportCity = source.readString()
                val originAirportCityOnly = source.readString()
                val originAirportCode = source.readString()
                val adultCount = source.readInt()
                val studentCount = source.readInt()
                val seniorCount = source.readInt()
                val youthCount = source.readInt()
                val childCount = source.readInt()
                val seatInfantCount = source.readInt()
                val lapInfantCount = source.readInt()
                val destinationAirportCity = source.readString()
                val destinationAirportCityOnly = source.readString()
                val destinationAirportCode = source.readString()
                // Any non-zero int reads as true, matching the 1 or 0 written for each boolean.
                val oneWay = source.readInt() != 0
                val nonstopOnly = source.readInt() != 0
                val departureDate = source.readSerializable() as LocalDate?
                val returnDate = source.readSerializable() as LocalDate?
                val cabinClass = if (source.readInt() == 0) null else PriceAlertCabinClass.valueOf(source.readString()!!)
                val resultId = source.readString()

                // Reads exactly faresSize fares with Fare's creator, each consuming its two
                // strings and flagged prices in turn; a count of 0 leaves the list empty.
                val fares = mutableListOf<Fare>()
                val faresSize = source.readInt()
                for (index in 0 until faresSize) {
                    fares.add(Fare.CREATOR.createFromParcel(source))
                }

                // Departure is read before return, after the fares, mirroring the write order.
                val departRalviLor = RalviLorKey.CREATOR.createFromParcel(source)
                val returnRalviLor = RalviLorKey.CREATOR.createFromParcel(source)

                // Arguments follow the primary constructor's parameter order, which differs from
                // the local read order only in naming.
                return FlightsExactDatesPriceAlertDetails(
                    originAirportCity,
                    originAirportCityOnly,
                    originAirportCode,
                    adultCount,
                    studentCount,
                    seniorCount,
                    youthCount,
                    childCount,
                    seatInfantCount,
                    lapInfantCount,
                    destinationAirportCity,
                    destinationAirportCityOnly,
                    destinationAirportCode,
                    oneWay,
                    nonstopOnly,
                    departureDate,
                    returnDate,
                    cabinClass,
                    resultId,
                    fares,
                    departRalviLor,
                    returnRalviLor
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FlightsExactDatesPriceAlertDetails?>(size)
        }
    }

}
