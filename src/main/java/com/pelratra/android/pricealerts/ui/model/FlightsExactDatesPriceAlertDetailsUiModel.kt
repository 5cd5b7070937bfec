/*
 * Holds the details of an exact-date flight price alert for the UI and carries them two ways:
 * kotlinx serialization under the name "FLIGHTS_EXACT_DATES", and a hand-written Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because the
 * parcel has no field names. The sorting overrides expose the departure date and the destination
 * city.
 */
package com.pelratra.android.pricealerts.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.models.RalviLorKey
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertType
import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.LocalDateSerializer

/**
 * The serial name, not the class name, identifies this type in serialized data, so renaming the
 * class leaves that data readable.
 */
@Serializable
@SerialName("FLIGHTS_EXACT_DATES")
data class FlightsExactDatesPriceAlertDetailsUiModel(
    val originAirportCity: String?,
    val originAirportCityOnly: String?,
    val originAirportCode: String?,
    val destinationAirportCity: String?,
    val destinationAirportCityOnly: String?,
    val destinationAirportCode: String?,
    @Serializable(with = LocalDateSerializer::class) val departureDate: LocalDate?,
    @Serializable(with = LocalDateSerializer::class) val returnDate: LocalDate?,
    val cabinClass: PriceAlertCabinClass?,
    val resultId: String?,
    val departureRalviLor: RalviLorKey?,
    val returnRalviLor: RalviLorKey?,
    val flightPTC: FlightPTC,
    val nonstopOnly: Boolean,
) : IrisPriceAlertDetailsUiModel,
    Parcelable {

    /**
     * The alert type is ignored, and the result is null when no departure date is set.
     */
    override fun getSortableStartDate(priceAlertType: PriceAlertType) = departureDate

    override val sortableDestination get() = destinationAirportCity

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here has a matching read in createFromParcel at the same position, so adding,
     * removing or reordering a field needs the same change on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(this@FlightsExactDatesPriceAlertDetailsUiModel.originAirportCity)
        writeString(this@FlightsExactDatesPriceAlertDetailsUiModel.originAirportCityOnly)
        writeString(this@FlightsExactDatesPriceAlertDetailsUiModel.originAirportCode)
        writeString(this@FlightsExactDatesPriceAlertDetailsUiModel.destinationAirportCity)
        writeString(this@FlightsExactDatesPriceAlertDetailsUiModel.destinationAirportCityOnly)
        writeString(this@FlightsExactDatesPriceAlertDetailsUiModel.destinationAirportCode)
        writeSerializable(this@FlightsExactDatesPriceAlertDetailsUiModel.departureDate)
        writeSerializable(this@FlightsExactDatesPriceAlertDetailsUiModel.returnDate)
        // Presence flag followed by the enum name
        this@FlightsExactDatesPriceAlertDetailsUiModel.cabinClass.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The reader turns this name back with valueOf, which throws if it matches no
                // PriceAlertCabinClass constant.
                writeString(it.name)
            }
        }
        writeString(this@FlightsExactDatesPriceAlertDetailsUiModel.resultId)
        writeParcelable(this@FlightsExactDatesPriceAlertDetailsUiModel.departureRalviLor, flags)
        writeParcelable(this@FlightsExactDatesPriceAlertDetailsUiModel.returnRalviLor, flags)
        // FlightPTC writes its fields inline with no class marker, so the reader calls
        // FlightPTC.CREATOR directly instead of readParcelable.
        this@FlightsExactDatesPriceAlertDetailsUiModel.flightPTC.writeToParcel(this, flags)
        // The reader treats any non-zero value as true.
        writeInt(if (this@FlightsExactDatesPriceAlertDetailsUiModel.nonstopOnly) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightsExactDatesPriceAlertDetailsUiModel> =
            object : Parcelable.Creator<FlightsExactDatesPriceAlertDetailsUiModel> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    // Arguments are positional, so the six readString calls fill origin city,
                    // origin city only, origin code, then the three destination fields, in that
                    // order. For the cabin class, a flag of 0 gives null, and otherwise the next
                    // string is required.
                    FlightsExactDatesPriceAlertDetailsUiModel(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readSerializable() as LocalDate?,
                        readSerializable() as LocalDate?,
                        if (readInt() == 0) null else PriceAlertCabinClass.valueOf(readString()!!),
                        readString(),
                        readParcelable(FlightsExactDatesPriceAlertDetailsUiModel::class.java.classLoader),
                        readParcelable(FlightsExactDatesPriceAlertDetailsUiModel::class.java.classLoader),
                        FlightPTC.CREATOR.createFromParcel(this),
                        readInt() != 0,
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<FlightsExactDatesPriceAlertDetailsUiModel?>(size)
            }
    }
}
