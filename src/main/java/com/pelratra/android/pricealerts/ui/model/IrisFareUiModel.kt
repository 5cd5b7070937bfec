/*
 * Holds one fare entry's display values and moves it two ways: through kotlinx serialization, with
 * custom serializers for the BigDecimal and LocalDate fields, and through a hand-written Android
 * Parcel. writeToParcel writes eighteen values in constructor order, and CREATOR reads them back
 * in that same order, so the two lists must change together whenever a field is added, removed or
 * moved.
 */
package com.pelratra.android.pricealerts.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import serialization.BigDecimalSerializer
import serialization.LocalDateSerializer
import java.math.BigDecimal
import java.time.LocalDate

@Serializable
data class IrisFareUiModel(
    val code: String?,
    val airlineLogoPath: String?,
    val airlineName: String?,
    val nonstopPrice: String?,
    val oneStopPrice: String?,
    val multipleStopsPrice: String?,
    @Serializable(BigDecimalSerializer::class)
    val price: BigDecimal?,
    val priceFormatted: String?,
    val destinationAirportCode: String?,
    val destinationAirportCity: String?,
    @Serializable(LocalDateSerializer::class)
    val departureDate: LocalDate?,
    @Serializable(LocalDateSerializer::class)
    val returnDate: LocalDate?,
    @Serializable(BigDecimalSerializer::class)
    val fareFound: BigDecimal?,
    val lowPriceFormatted: String?,
    val hotelName: String?,
    val hotelStars: String?,
    @Serializable(BigDecimalSerializer::class)
    val lowBasePrice: BigDecimal?,
    val lowBasePriceFormatted: String?
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Strings go through writeString, while BigDecimal and LocalDate go through writeSerializable
     * because both implement java.io.Serializable; a null field is written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(code)
            writeString(airlineLogoPath)
            writeString(airlineName)
            writeString(nonstopPrice)
            writeString(oneStopPrice)
            writeString(multipleStopsPrice)
            // The write order must match the read order in createFromParcel. Swapping two writes
            // shifts every later value, so a date could be read where a price is expected and fail
            // the cast.
            writeSerializable(price)
            writeString(priceFormatted)
            writeString(destinationAirportCode)
            writeString(destinationAirportCity)
            writeSerializable(departureDate)
            writeSerializable(returnDate)
            writeSerializable(fareFound)
            writeString(lowPriceFormatted)
            writeString(hotelName)
            writeString(hotelStars)
            writeSerializable(lowBasePrice)
            writeString(lowBasePriceFormatted)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IrisFareUiModel> {
            // Each readSerializable result is cast with a nullable as, so a value written as null
            // comes back as null instead of throwing.
            override fun createFromParcel(parcel: Parcel) = IrisFareUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
            )

            // Gives an array of the requested size with every slot null, for the caller to fill.
            override fun newArray(size: Int): Array<IrisFareUiModel?> = arrayOfNulls(size)
        }
    }
}
