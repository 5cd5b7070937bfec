/*
 * Holds the details of a car price alert with exact pickup and drop-off dates, so it can be
 * encoded by kotlinx.serialization or passed through an Android Parcel. writeToParcel writes the
 * fields and CREATOR reads them back. Both must handle the fields in the same order with the same
 * null encoding, or every later field is read from the wrong position. For sorting, the model
 * gives its pickup date and no destination.
 */
package com.pelratra.android.pricealerts.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.pricealerts.model.PriceAlertType
import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.LocalDateSerializer

/**
 * Both dates use LocalDateSerializer because kotlinx.serialization has no built-in serializer for
 * java.time.LocalDate.
 */
@Serializable
@SerialName("CARS_EXACT_DATES")
data class CarsExactDatesPriceAlertDetailsUiModel(
    @Serializable(with = LocalDateSerializer::class)
    val pickupDate: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    val dropOffDate: LocalDate? = null,
    val carTravelers: Int? = null,
    val pickupTime: Int? = null,
    val dropOffTime: Int? = null,
    val pickupCityId: String? = null,
    val dropOffCityId: String? = null,
    val pickupAirportCode: String? = null,
    val dropOffAirportCode: String? = null,
    val carTypes: List<String>? = null,
    val pickupCityName: String? = null,
    val dropOffCityName: String? = null,
    val resultId: String? = null,
) : IrisPriceAlertDetailsUiModel, Parcelable {

    /**
     * Always null, so sorting by destination gets no value from this model.
     */
    override val sortableDestination: String?
        get() = null

    /**
     * The alert type is ignored: the pickup date is returned for every type, or null when it is
     * unset.
     */
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? = pickupDate

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel format, and createFromParcel must read in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(pickupDate)
        dest.writeSerializable(dropOffDate)
        // Each nullable Int gets a presence flag. Null writes only 0, while 2 travelers writes 1
        // then 2, so the reader takes a second int only after a nonzero flag.
        carTravelers.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        pickupTime.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dropOffTime.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dest.writeString(pickupCityId)
        dest.writeString(dropOffCityId)
        dest.writeString(pickupAirportCode)
        dest.writeString(dropOffAirportCode)
        // A null list stays distinct from an empty one, because createStringArrayList returns null
        // for it on read.
        dest.writeStringList(carTypes)
        dest.writeString(pickupCityName)
        dest.writeString(dropOffCityName)
        dest.writeString(resultId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CarsExactDatesPriceAlertDetailsUiModel> =
            object : Parcelable.Creator<CarsExactDatesPriceAlertDetailsUiModel> {
                override fun createFromParcel(parcel: Parcel): CarsExactDatesPriceAlertDetailsUiModel {
                    // Named arguments are evaluated in the order written, so each flag is read
                    // before its value.
                    return CarsExactDatesPriceAlertDetailsUiModel(
                        pickupDate = parcel.readSerializable() as LocalDate?,
                        dropOffDate = parcel.readSerializable() as LocalDate?,
                        carTravelers = if (parcel.readInt() == 0) null else parcel.readInt(),
                        pickupTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                        dropOffTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                        pickupCityId = parcel.readString(),
                        dropOffCityId = parcel.readString(),
                        pickupAirportCode = parcel.readString(),
                        dropOffAirportCode = parcel.readString(),
                        carTypes = parcel.createStringArrayList(),
                        pickupCityName = parcel.readString(),
                        dropOffCityName = parcel.readString(),
                        resultId = parcel.readString(),
                    )
                }

                // All entries of the new array start as null.
                override fun newArray(size: Int): Array<CarsExactDatesPriceAlertDetailsUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
