package com.pelratra.android.search.details.stays.modular.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.map.LatLng
import java.time.LocalTime
import kotlinx.parcelize.Parcelize

/**
 * The overview of a stay's details: names, description, contact, address and location, check-in
 * and check-out, licence, stars and the review summary. The no-argument form is the empty overview
 * of a response that carries none.
 */
@Parcelize
data class Overview(
    @SerializedName("name") val name: String? = null,
    @SerializedName("localName") val localName: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("displayaddress") val displayAddress: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("checkin") val checkinDate: String? = null,
    @SerializedName("checkout") val checkoutDate: String? = null,
    @SerializedName("licenseNumber") val licenseNumber: String? = null,
    @SerializedName("licenseTitle") val licenseLocalizedTitle: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("urlHash") val urlHash: String? = null,
    @SerializedName("stars") val starsCount: Int = 0,
    @SerializedName("ratingavg") val ratingavg: Double = 0.0,
    @SerializedName("ratingcount") val ratingcount: Int = 0,
    @SerializedName("ratinglabel") val ratinglabel: String? = null,
) : Parcelable {

    /** The overview the static details give: no url, stars or review summary. */
    constructor(
        localizedHotelName: String,
        hotelName: String?,
        localizedDescription: String,
        phone: String?,
        localizedAddress: String?,
        pointLatitude: Double,
        pointLongitude: Double,
        countryCode: String?,
        checkinDate: String?,
        checkoutDate: String?,
        licenseNumber: String?,
        licenseInfoDescription: String?,
    ) : this(
        name = localizedHotelName,
        localName = hotelName,
        description = localizedDescription,
        phone = phone,
        displayAddress = localizedAddress,
        latitude = pointLatitude,
        longitude = pointLongitude,
        countryCode = countryCode,
        checkinDate = checkinDate,
        checkoutDate = checkoutDate,
        licenseNumber = licenseNumber,
        licenseLocalizedTitle = licenseInfoDescription,
    )

    /** Check-in time ("15:00"), or null when the overview has none or it is no time of day. */
    val checkInTime: LocalTime? get() = checkinDate.toLocalTime()

    /** Check-out time ("11:00"), or null when the overview has none or it is no time of day. */
    val checkoutTime: LocalTime? get() = checkoutDate.toLocalTime()

    private fun String?.toLocalTime(): LocalTime? = this?.let { runCatching { LocalTime.parse(it) }.getOrNull() }

    /** The stay's location, or null when the overview has no coordinates. */
    val latLng: LatLng?
        get() = if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
}
