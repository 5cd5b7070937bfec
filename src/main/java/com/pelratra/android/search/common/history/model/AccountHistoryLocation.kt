/*
 * Holds one location entry from an account's search history, filled from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. The type string decides
 * which of the many optional id fields identifies the location: smartyType maps it once to a
 * LocationType, and getId and the is* flags read that result. Parceling writes every field in a
 * fixed order that the nested creator reads back in the same order.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import iris.flight.poll.StationType
import com.google.gson.annotations.SerializedName
import com.pelratra.android.smarty.model.SmartyResultDeserializer.LocationType

data class AccountHistoryLocation(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("searchFormPrimary")
    val searchFormPrimary: String? = null,
    @SerializedName("searchFormSecondary")
    val searchFormSecondary: String? = null,
    @SerializedName("shortName")
    val localizedDisplayName: String? = null,
    @SerializedName("cityName")
    val localizedCityOnly: String? = null,
    @SerializedName("cityId")
    val cityId: String? = null,
    @SerializedName("cityImageURL")
    val cityImageUrl: String? = null,
    @SerializedName("landmarkId")
    val landmarkId: String? = null,
    @SerializedName("hotelId")
    val hotelId: String? = null,
    @SerializedName("regionId")
    val regionId: String? = null,
    @SerializedName("freeRegionId")
    val freeRegionId: String? = null,
    @SerializedName("subRegionId")
    val subRegionId: String?  = null,
    @SerializedName("countryId")
    val countryId: String?  = null,
    @SerializedName("airportCode")
    val airportCode: String? = null,
    @SerializedName("apiCode")
    val apiCode: String?  = null,
    @SerializedName("neighborhoodId")
    val neighborhoodId: String? = null,
    @SerializedName("stationType")
    val stationType: StationType? = null) : Parcelable {

    /**
     * Resolved on first access and cached, so type is mapped only once per instance.
     */
    val smartyType: LocationType by lazy { LocationType.fromApiKey(type) }

    /**
     * Returns the id field that matches the type, for example the airportCode for an airport.
     * City, address and neighborhood locations all return cityId, so neighborhoodId is never used
     * here. An unmatched type throws IllegalArgumentException, and requireNotNull throws the same
     * exception when the matching field is null.
     */
    fun getId(): String {
        val id = when (smartyType) {
            LocationType.AIRPORT -> airportCode
            LocationType.FREE_REGION -> freeRegionId
            LocationType.REGION -> regionId
            LocationType.SUB_REGION -> subRegionId
            LocationType.COUNTRY -> countryId
            LocationType.HOTEL -> hotelId
            LocationType.LANDMARK -> landmarkId
            LocationType.CITY, LocationType.ADDRESS, LocationType.NEIGHBORHOOD -> cityId
            else -> throw IllegalArgumentException("The type $type is not currently known. Add support for it.")
        }

        return requireNotNull(id)
    }

    val isAirport: Boolean
        get() = smartyType == LocationType.AIRPORT

    val isFreeRegion: Boolean
        get() = smartyType == LocationType.FREE_REGION

    val isRegion: Boolean
        get() = smartyType == LocationType.REGION

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them in exactly this
     * order, so adding or moving a field means changing both places at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(searchFormPrimary)
        dest.writeString(searchFormSecondary)
        dest.writeString(localizedDisplayName)
        dest.writeString(localizedCityOnly)
        dest.writeString(cityId)
        dest.writeString(cityImageUrl)
        dest.writeString(landmarkId)
        dest.writeString(hotelId)
        dest.writeString(regionId)
        dest.writeString(freeRegionId)
        dest.writeString(subRegionId)
        dest.writeString(countryId)
        dest.writeString(airportCode)
        dest.writeString(apiCode)
        dest.writeString(neighborhoodId)
        // A 0 or 1 flag comes before the enum name, so the reader knows whether a string follows.
        // The name is later restored with StationType.valueOf.
        if (stationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(stationType.name)
        }
    }
    class ParcelCreator : Parcelable.Creator<AccountHistoryLocation> {
        /**
         * The !! on the first read holds because writeToParcel always writes the non-null type
         * string in that position.
         */
        override fun createFromParcel(parcel: Parcel): AccountHistoryLocation = AccountHistoryLocation(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else StationType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<AccountHistoryLocation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryLocation> = ParcelCreator()
    }
}
