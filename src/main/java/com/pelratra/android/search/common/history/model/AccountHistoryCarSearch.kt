package com.pelratra.android.search.common.history.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.LocalDateTimeAsLongTypeAdapter
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

@Parcelize
data class AccountHistoryCarSearch(
    @SerializedName("searchId")
    override val searchId: String = "",
    @SerializedName("pickUp")
    val pickup: AccountHistoryCarSearchLocation? = null,
    @SerializedName("dropOff")
    val dropOff: AccountHistoryCarSearchLocation? = null,
    @SerializedName("oneWay")
    val isOneWay: Boolean = false,
    @SerializedName("clicks")
    val clicks: AccountHistoryCarSearchClicksHolder? = null,
    @SerializedName("savedAt")
    @JsonAdapter(LocalDateTimeAsLongTypeAdapter::class)
    override val savedAt: LocalDateTime? = null
) : AccountHistorySearchBase, Parcelable {

    /** Where the car was picked up, as the search form's location. */
    val pickupLocationParams: CarSearchLocationParams?
        get() = pickup?.location?.toCarSearchLocationParams()

    /** Where it was dropped off: the pick-up place too, unless the search was one way. */
    val dropoffLocationParams: CarSearchLocationParams?
        get() = (if (isOneWay) dropOff ?: pickup else pickup)?.location?.toCarSearchLocationParams()

    /**
     * Data-class equality compares every constructor field, including nested clicks and savedAt,
     * so any change counts as new content.
     */
    override fun isContentTheSame(other: Any): Boolean =
        other is AccountHistoryCarSearch && this == other

    /**
     * Identity rests on searchId alone, whatever the locations or clicks hold.
     */
    override fun isItemTheSame(other: Any): Boolean =
        other is AccountHistoryCarSearch && searchId == other.searchId
}

private fun AccountHistoryLocation.toCarSearchLocationParams(): CarSearchLocationParams =
    CarSearchLocationParams.Builder()
        .setDisplayName(localizedDisplayName)
        .setSearchFormPrimary(searchFormPrimary)
        .setSearchFormSecondary(searchFormSecondary)
        .setCityId(cityId)
        .setCityName(localizedCityOnly)
        .setAirportCode(airportCode)
        .build()
