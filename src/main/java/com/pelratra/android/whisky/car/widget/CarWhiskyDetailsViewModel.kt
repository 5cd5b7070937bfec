/*
 * Builds the display data for a rental car's details screen and lets it be saved to and restored
 * from a Bundle. The init overload with arguments derives one summary block and two location
 * blocks (pickup and drop-off) from the car, provider and agency models. It resolves their text
 * through Android resources and publishes them together as one immutable State through LiveData.
 * writeTo and readFrom move that State in and out of a Bundle under one key. In the hand-written
 * Parcelable code, each creator must read fields in exactly the order its writeToParcel wrote
 * them.
 */
package com.pelratra.android.whisky.car.widget

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat
import com.cf.flightsearch.R
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.core.util.ImageResizeUrls
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.viewmodel.ViewModelStateSaver
import com.pelratra.android.whisky.car.model.api.CarAgencyLocation
import com.pelratra.android.whisky.car.model.api.CarInfo
import com.pelratra.android.whisky.common.WhiskyFormHelper
import com.pelratra.android.whisky.common.model.api.WhiskyProviderInfo
import org.b.a.f
import org.b.a.h
import org.b.a.q
import org.b.a.t

class CarWhiskyDetailsViewModel : ViewModel(), ViewModelStateSaver {

    /**
     * Observers watch this; every update in this class replaces the whole State rather than
     * changing one of its parts.
     */
    val liveState = MutableLiveData<State>()

    /**
     * Unwrapped with !!, so it relies on the init block below having stored a State before anyone
     * reads it.
     */
    val currentState: State
        get() {
            return liveState.value!!
        }

    /**
     * Seeds an empty State with all three parts null, so currentState has a value before either
     * init overload or readFrom runs.
     */
    init {
        liveState.value = State()
    }

    /**
     * Both locations are built with showPhone false, so neither block asks to show the agency
     * phone. Calling this after readFrom replaces the restored State.
     */
    fun init(context: Context, providerInfo: WhiskyProviderInfo, carInfo: CarInfo, pickupLocation: CarAgencyLocation, dropoffLocation: CarAgencyLocation) {
        val summaryInfo = SummaryInfo.initFrom(context, providerInfo, carInfo)
        val pickupInfo = LocationInfo.initFrom(context, carInfo, pickupLocation, RentalInfoView.RentalLocation.PICKUP, false)
        val dropoffInfo = LocationInfo.initFrom(context, carInfo, dropoffLocation, RentalInfoView.RentalLocation.DROPOFF, false)
        updateState(State(summaryInfo, pickupInfo, dropoffInfo))
    }

    /**
     * Reassigns the value already held, which makes LiveData dispatch the existing State again to
     * its active observers.
     */
    fun init() {
        updateState(liveState.value)
    }

    private fun updateState(newState: State?) {
        liveState.value = newState
    }

    /**
     * The whole State goes under one key; its Parcelable code writes the nested parts itself.
     */
    override fun writeTo(bundle: Bundle) {
        bundle.putParcelable(BUNDLE_CURRENT_STATE, liveState.value)
    }

    /**
     * If the bundle holds nothing under the key, the current State is kept instead of being
     * cleared.
     */
    override fun readFrom(bundle: Bundle) {
        val savedState = bundle.getParcelable<State>(BUNDLE_CURRENT_STATE)
        if (savedState != null) {
            updateState(savedState)
        }
    }

    @SuppressLint("ParcelCreator")
    data class State(
            val summaryInfo: SummaryInfo? = null,
            val pickupInfo: LocationInfo? = null,
            val dropoffInfo: LocationInfo? = null) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        // Each optional part is preceded by a presence flag (1 = present, 0 = absent)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (summaryInfo != null) {
                dest.writeInt(1)
                summaryInfo.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            if (pickupInfo != null) {
                dest.writeInt(1)
                pickupInfo.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            if (dropoffInfo != null) {
                dest.writeInt(1)
                dropoffInfo.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(source: Parcel): State {
                // Reads follow writeToParcel's order: flag then body for summary, pickup and
                // drop-off. A zero flag means no body follows, so that part is skipped and left
                // null.
                val summaryInfo = if (source.readInt() != 0) SummaryInfo.CREATOR.createFromParcel(source) else null
                val pickupInfo = if (source.readInt() != 0) LocationInfo.CREATOR.createFromParcel(source) else null
                val dropoffInfo = if (source.readInt() != 0) LocationInfo.CREATOR.createFromParcel(source) else null
                return State(summaryInfo, pickupInfo, dropoffInfo)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SuppressLint("ParcelCreator")
    data class SummaryInfo(
            val carTitleText: String,
            val tripDurationText: String,
            val providerLogoUrl: String,
            val carFeaturesText: String?,
            val headerImageUrl: String?,
            val mileagePolicyText: String?,
            val cancellationPolicyText: String?) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeString also accepts null, so the nullable fields need no presence flags, unlike
         * State.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(carTitleText)
            dest.writeString(tripDurationText)
            dest.writeString(providerLogoUrl)
            dest.writeString(carFeaturesText)
            dest.writeString(headerImageUrl)
            dest.writeString(mileagePolicyText)
            dest.writeString(cancellationPolicyText)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SummaryInfo> = SummaryInfoCreator()

            fun initFrom(context: Context, providerInfo: WhiskyProviderInfo, carInfo: CarInfo): SummaryInfo {
                val carChoice = carInfo.carChoice
                val car = carChoice.car
                val extraInfo = carChoice.extraInfo
                val providerLogoUrl = providerInfo.providerLogoUrl
                val vehicleInfo = carChoice.vehicleInfo
                val display = vehicleInfo.display
                val resources = context.resources

                // The title fills the CAR_ALIAS format with the vehicle display text and the car's
                // full name.
                val carTitleText = resources.getString(R.string.CAR_ALIAS, display, car.fullName)
                val carFeatureList = getCarFeatureList(context, carInfo)
                // Labels are joined with ", " in list order, e.g. a capacity label, the automatic
                // label and the air conditioning label become "capacity, automatic, air
                // conditioning".
                val carFeaturesText =
                        if (carFeatureList.isNotEmpty()) StringUtils.join(", ", carFeatureList) else null
                // The day count is both the plural selector and the format argument. For example,
                // 3 picks the plural form for 3 and inserts 3 into it.
                val daysText =
                        resources.getQuantityString(R.plurals.carWhiskyDays, carInfo.numberOfDays, carInfo.numberOfDays)
                val pickupDate = carInfo.pickupDate
                val dropoffDate = carInfo.dropoffDate
                val tripDurationText =
                        resources.getString(R.string.CAR_WHISKY_DURATION, WhiskyFormHelper.formatSearchDatesLonger(context, pickupDate, dropoffDate), daysText)
                val car1 = carChoice.car
                val carImages = car1.carImages
                var headerImageUrl: String? = null
                // Only the first image is used, resized to the pixel height of
                // whisky_car_image_height. With a null or empty image list, headerImageUrl stays
                // null.
                if (carImages?.isNotEmpty() == true) {
                    val maxSize = resources.getDimensionPixelSize(R.dimen.whisky_car_image_height)
                    headerImageUrl = ImageResizeUrls.getHeightConstrainedImageResizeUrl(carImages[0].ccUrl, maxSize)
                }
                // A mileage disclaimer that has text takes priority over the unlimited-miles
                // label. With neither, no mileage line is produced.
                val mileagePolicyText = when {
                    StringUtils.hasText(extraInfo.mileageDisclaimer) -> extraInfo.mileageDisclaimer
                    carInfo.carChoice.isUnlimitedMiles -> resources.getString(R.string.CAR_MILEAGE_UNLIMITED)
                    else -> null
                }
                val cancellationPolicyText = if (carInfo.carChoice.isFreeCancellation)
                    resources.getString(R.string.CAR_WHISKY_FREE_CANCELLATION)
                else
                    null
                return SummaryInfo(
                        carTitleText,
                        tripDurationText,
                        providerLogoUrl,
                        carFeaturesText,
                        headerImageUrl,
                        mileagePolicyText,
                        cancellationPolicyText)
            }

            /**
             * The order here is the display order: capacity (only when the car choice returns a
             * string), then the transmission type, then air conditioning when the vehicle has it.
             */
            private fun getCarFeatureList(context: Context, carInfo: CarInfo): MutableList<String> {
                val carChoice = carInfo.carChoice
                val carFeatureList = ArrayList<String>()
                val passengerBagCapacityString = carChoice.getCarPassengerAndBagCapacityString(context)
                if (passengerBagCapacityString != null) {
                    carFeatureList.add(passengerBagCapacityString)
                }
                val vehicleInfo = carChoice.vehicleInfo
                val transmission = if (vehicleInfo.isAutomatic)
                    context.getString(R.string.CAR_SUMMARY_TRANSMISSION_TYPE_AUTOMATIC)
                else
                    context.getString(R.string.CAR_SUMMARY_TRANSMISSION_TYPE_MANUAL)
                carFeatureList.add(transmission)
                if (vehicleInfo.isAirConditioned) carFeatureList.add(context.getString(R.string.CAR_WHISKY_AIRCONDITIONING))
                return carFeatureList
            }
        }

        class SummaryInfoCreator : Parcelable.Creator<SummaryInfo> {
            override fun createFromParcel(source: Parcel): SummaryInfo {
                // Seven reads in the same order as writeToParcel; reordering either side shifts
                // every field into the wrong property.
                return SummaryInfo(source.readString(), source.readString(), source.readString(), source.readString(),
                        source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<SummaryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SuppressLint("ParcelCreator")
    data class LocationInfo(
            val rentalLocation: RentalInfoView.RentalLocation,
            val rentalTimeText: String,
            val operatingHoursText: String?,
            val agencyPhoneNumber: String,
            val agencyLocationSummary: String,
            val agencyName: String,
            val agencyAddress: String,
            val agencyCity: String,
            val agencyCoordinates: LatLng,
            val showPhone: Boolean) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The enum travels as its name and is rebuilt with valueOf, so renaming a
            // RentalLocation constant makes previously saved state fail to restore.
            dest.writeString(rentalLocation.name)
            dest.writeString(rentalTimeText)
            dest.writeString(operatingHoursText)
            dest.writeString(agencyPhoneNumber)
            dest.writeString(agencyLocationSummary)
            dest.writeString(agencyName)
            dest.writeString(agencyAddress)
            dest.writeString(agencyCity)
            // Coordinates use LatLng's own Parcelable form and are read back through
            // LatLng.CREATOR.
            agencyCoordinates.writeToParcel(dest, 0)
            // The boolean is stored as 1 or 0, and the creator treats any non-zero value as true.
            dest.writeInt(if (showPhone) 1 else 0)
        }

        companion object {
            private const val HOURS_IN_DAY = 24
            /**
             * At these two hours the list holds the midnight and noon labels instead of a
             * formatted time.
             */
            private const val HOUR_MIDNIGHT = 0
            private const val HOUR_NOON = 12

            @JvmField
            val CREATOR: Parcelable.Creator<LocationInfo> = LocationInfoCreator()

            @JvmStatic
            fun initFrom(
                    context: Context,
                    carInfo: CarInfo,
                    agencyLocation: CarAgencyLocation,
                    rentalLocation: RentalInfoView.RentalLocation,
                    showPhone: Boolean): LocationInfo {
                val resources = context.resources
                val carChoice = carInfo.carChoice
                val extraInfo = carChoice.extraInfo

                val dateDisplayFormat = org.b.a.b.b_2.a(context.getString(R.string.CAR_RENTAL_INFO_RENTAL_DATE_FORMAT))
                val dateText = dateDisplayFormat.a(rentalLocation.getRentalDate(carInfo))
                // The rental hour indexes the 24-entry list directly, so it must be in 0..23. For
                // example, hour 12 yields the noon label and hour 0 the midnight label.
                val timeText = getDisplayHoursList(context)[rentalLocation.getRentalHour(carInfo)]
                val rentalTimeText = resources.getString(R.string.CAR_WHISKY_RENTAL_TIME, dateText, timeText)

                // Null when there is no extra info or this side of the rental has no operating
                // hours. Otherwise the hours are wrapped in the CAR_WHISKY_OPERATING_HOURS format.
                val operatingHoursText = if (extraInfo != null && rentalLocation.getOperatingHours(extraInfo) != null) {
                    resources.getString(R.string.CAR_WHISKY_OPERATING_HOURS, rentalLocation.getOperatingHours(extraInfo))
                } else {
                    null
                }
                // A missing phone becomes an empty string because the field is non-null.
                val agencyPhoneNumber = agencyLocation.phone ?: ""
                // Starts from the location type's label. With an airport code, that label and the
                // code are combined in the CAR_WHISKY_AGENCY_LOCATIONTYPE_WITH_AIRPORT format.
                var agencyLocationSummary = resources.getString(agencyLocation.locationType.labelResourceId)
                if (agencyLocation.airportCode != null) {
                    agencyLocationSummary = resources.getString(
                            R.string.CAR_WHISKY_AGENCY_LOCATIONTYPE_WITH_AIRPORT,
                            agencyLocation.airportCode,
                            agencyLocationSummary)
                }
                val agencyName = agencyLocation.agentName
                val agencyAddress = agencyLocation.address
                val agencyCity = agencyLocation.city
                val agencyCoordinates = agencyLocation.coordinates

                return LocationInfo(
                        rentalLocation,
                        rentalTimeText,
                        operatingHoursText,
                        agencyPhoneNumber,
                        agencyLocationSummary,
                        agencyName,
                        agencyAddress,
                        agencyCity,
                        agencyCoordinates,
                        showPhone)
            }

            // One display label per hour of the day, starting at midnight of today
            private fun getDisplayHoursList(context: Context): List<String> {
                var time = t.a(f.a(), h.c, q.a())
                // The other hour labels follow the device's 12- or 24-hour setting.
                val format = if (DateFormat.is24HourFormat(context)) {
                    context.getString(R.string.TWENTY_FOUR_HOUR_TIME)
                } else {
                    context.getString(R.string.TWELVE_HOUR_TIME_WITH_SPACE)
                }
                val displayTimeFormat = org.b.a.b.b_2.a(format)

                val result = ArrayList<String>(HOURS_IN_DAY)
                for (i in 0 until HOURS_IN_DAY) {
                    when (i) {
                        HOUR_MIDNIGHT -> result.add(context.getString(R.string.CAR_FRONT_DOOR_LABEL_MIDNIGHT))
                        HOUR_NOON -> result.add(context.getString(R.string.CAR_FRONT_DOOR_LABEL_NOON))
                        else -> result.add(time.a(displayTimeFormat))
                    }

                    // time is reassigned on every pass, including the midnight and noon passes
                    // that don't use it, so each formatted label stays aligned with its index.
                    time = time.a(1L)
                }
                return result
            }
        }

        class LocationInfoCreator : Parcelable.Creator<LocationInfo> {
            override fun createFromParcel(source: Parcel): LocationInfo {
                // Reads mirror writeToParcel: enum name, seven strings, coordinates, then the
                // phone flag.
                return LocationInfo(
                        RentalInfoView.RentalLocation.valueOf(source.readString()),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        LatLng.CREATOR.createFromParcel(source),
                        source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<LocationInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * The class-name prefix keeps this key distinct from other keys saved in the same Bundle.
         */
        private const val BUNDLE_CURRENT_STATE = "CarWhiskyDetailsViewModel.BUNDLE_CURRENT_STATE"
    }
}
