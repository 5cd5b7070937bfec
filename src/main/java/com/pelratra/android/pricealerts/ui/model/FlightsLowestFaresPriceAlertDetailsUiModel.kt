/*
 * Carries a flight lowest-fares price alert's details to the UI, serialized by kotlinx under the
 * "FLIGHTS_LOWEST_FARES" name and made Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * holds no field names. The nested FlightPTC and each fare are written and read by their own
 * parcel code. getSortableStartDate turns timeFrameKey into a date only for monthly alerts.
 */
package com.pelratra.android.pricealerts.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.pricealerts.model.PriceAlertType
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("FLIGHTS_LOWEST_FARES")
data class FlightsLowestFaresPriceAlertDetailsUiModel(
    val originAirportCity: String?,
    val originAirportCityOnly: String?,
    val originAirportCode: String?,
    val flightPTC: FlightPTC,
    val destinationAirportCity: String?,
    val destinationAirportCityOnly: String?,
    val destinationAirportCode: String?,
    val timeFrameKey: String?,
    val nonstopOnly: Boolean,
    val fares: List<IrisFareUiModel>,
) : IrisPriceAlertDetailsUiModel, Parcelable {

    /**
     * Sorting by destination uses the full city value, which may be null.
     */
    override val sortableDestination: String?
        get() = destinationAirportCity

    /**
     * Only FLIGHTS_MONTHLY alerts get a date, which is the last day of the parsed month; a key
     * that parses as February 2024 gives 2024-02-29. A key that does not match the shared format
     * throws DateTimeParseException.
     */
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? = when {
        priceAlertType == PriceAlertType.FLIGHTS_MONTHLY -> YearMonth.parse(
            timeFrameKey,
            IrisPriceAlertDetailsUiModel.TIME_FRAME_YEAR_MONTH_FORMAT
        ).atEndOfMonth()
        else -> null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(originAirportCity)
            writeString(originAirportCityOnly)
            writeString(originAirportCode)
            flightPTC.writeToParcel(dest, flags)
            writeString(destinationAirportCity)
            writeString(destinationAirportCityOnly)
            writeString(destinationAirportCode)
            writeString(timeFrameKey)
            writeInt(if (nonstopOnly) 1 else 0)
            // Fares are written as a count followed by each fare's own parcel data
            writeInt(fares.size)
            for (fare in fares) {
                fare.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        // Zero signals that the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightsLowestFaresPriceAlertDetailsUiModel> {
            override fun createFromParcel(parcel: Parcel): FlightsLowestFaresPriceAlertDetailsUiModel {
                val originAirportCity = parcel.readString()
                val originAirportCityOnly = parcel.readString()
                val originAirportCode = parcel.readString()
                // FlightPTC is read at the same position it was written, after the origin code and
                // before the destination city.
                val flightPTC = FlightPTC.CREATOR.createFromParcel(parcel)
                val destinationAirportCity = parcel.readString()
                val destinationAirportCityOnly = parcel.readString()
                val destinationAirportCode = parcel.readString()
                val timeFrameKey = parcel.readString()
                val nonstopOnly = parcel.readInt() != 0
                // The count written before the fares sizes the list and sets how many fare records
                // are read next; a count of 0 gives an empty list.
                val faresCount = parcel.readInt()
                val fares = ArrayList<IrisFareUiModel>(faresCount)
                repeat(faresCount) {
                    fares.add(IrisFareUiModel.CREATOR.createFromParcel(parcel))
                }
                return FlightsLowestFaresPriceAlertDetailsUiModel(
                    originAirportCity,
                    originAirportCityOnly,
                    originAirportCode,
                    flightPTC,
                    destinationAirportCity,
                    destinationAirportCityOnly,
                    destinationAirportCode,
                    timeFrameKey,
                    nonstopOnly,
                    fares
                )
            }

            // Android uses this to allocate typed arrays when reading arrays of this Parcelable.
            override fun newArray(size: Int): Array<FlightsLowestFaresPriceAlertDetailsUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
