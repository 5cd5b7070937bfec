/*
 * Stores and reads the interstitial parameters for each search type (image path, destination name,
 * location type and destination id) as JSON through SearchParamsStorage, one slot per
 * InterstitialType. The car, flight and hotel save methods turn a search request into those
 * fields, and the car and hotel ones clear their slot when there is no usable location.
 * updateInterstitialImage compares the stored destination id with the new one. A match only warms
 * Picasso's cache with the saved image. A change first saves the entry without an image, then
 * loads the image path on the io scheduler and, back on main, fetches the image and saves the
 * entry again with its path.
 */
package com.pelratra.android.elvavo.results.list.common.branded

import android.content.Context
import com.google.gson.Gson
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.InterstitialType
import com.pelratra.android.elvavo.service.InterstitialImageLoader
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Observable
import org.koin.java.KoinJavaComponent
import schedulers.SchedulersProvider

object BrandedInterstitials {
    /**
     * Passes null as the data for this key, so the car or hotel search does not keep an entry from
     * an earlier destination.
     */
    private fun clearInterstitialData(context: Context, storageKey: InterstitialType) =
            SearchParamsStorage.saveInterstitialData(context, null, storageKey)

    /**
     * Returns null when storage holds nothing for the key; otherwise it deserializes the JSON
     * written by saveInterstitialParameters.
     */
    @JvmStatic
    fun getInterstitialParameters(context: Context, storageKey: InterstitialType): CircularRevealInterstitialView.Parameters? =
            SearchParamsStorage.getInterstitialData(context, storageKey)
                    ?.let { Gson().fromJson(it, CircularRevealInterstitialView.Parameters::class.java) }

    /**
     * isCountry only affects HOTEL: HOTEL with true gives "Country", while FLIGHT with true still
     * gives "Airport". Because the when is exhaustive, a new InterstitialType constant will not
     * compile until it gets a branch here.
     */
    private fun getLocationType(storageKey: InterstitialType, isCountry: Boolean): String = when (storageKey) {
        InterstitialType.HOTEL -> if (isCountry) "Country" else "City"
        InterstitialType.CAR_SAME_DROP_OFF -> "City"
        InterstitialType.CAR_DIFF_DROP_OFF -> "City"
        InterstitialType.FLIGHT -> "Airport"
        InterstitialType.MULTI_CITY_FLIGHT -> "Airport"
    }

    /**
     * fetch() loads the image into Picasso's cache without a target, so a later display of the
     * same path can be served from the cache.
     */
    private fun preFetchInterstitialImage(imagePath: String?) =
            Picasso.get()
                    .load(imagePath)
                    .priority(Picasso.Priority.HIGH)
                    .fetch()

    @JvmStatic
    fun saveCarInterstitialParameters(context: Context, request: StreamingCarSearchRequest) {
        // A round trip maps to the same-drop-off slot and anything else to the different-drop-off
        // slot, so the two car cases keep separate entries.
        val storageKey = if (request.isRoundTrip) InterstitialType.CAR_SAME_DROP_OFF else InterstitialType.CAR_DIFF_DROP_OFF
        val pickupLocation = request.pickupLocation
        if (pickupLocation != null) {
            saveInterstitialParameters(context,
                    storageKey,
                    null,
                    pickupLocation.displayName,
                    getLocationType(storageKey, false),
                    pickupLocation.cityId
            )
        } else {
            clearInterstitialData(context, storageKey)
        }
    }

    @JvmStatic
    fun saveFlightInterstitialParameters(context: Context, destination: FlightSearchAirportParams) {
        val storageKey = InterstitialType.FLIGHT
        // Flights always save, using the airport code as the destination id and no image path.
        saveInterstitialParameters(context,
                storageKey,
                null,
                destination.displayName,
                getLocationType(storageKey, false),
                destination.airportCode
        )
    }

    @JvmStatic
    fun saveHotelInterstitialParameters(context: Context, location: StaysSearchRequestLocation?) {
        // Only COUNTRY and CITY get an entry; a null location or any other type yields null, which
        // clears the hotel slot.
        val locationType: String? = when (location?.locationType) {
            LocationType.COUNTRY -> getLocationType(InterstitialType.HOTEL, true)
            LocationType.CITY -> getLocationType(InterstitialType.HOTEL, false)
            else -> null
        }
        if (locationType == null) {
            clearInterstitialData(context, InterstitialType.HOTEL)
        } else {
            // The id cast requires locationID to be a StaysSearchRequestLocationIDSimple; any
            // other subtype throws ClassCastException here.
            saveInterstitialParameters(context,
                    InterstitialType.HOTEL,
                    null,
                    location!!.displayName,
                    locationType,
                    location.locationID.let { (it as StaysSearchRequestLocationIDSimple).id }
            )
        }
    }

    /**
     * imagePath may be null. The fields are wrapped in Parameters, serialized with Gson and
     * written under storageKey.
     */
    @JvmStatic
    fun saveInterstitialParameters(
            context: Context,
            storageKey: InterstitialType,
            imagePath: String?,
            destinationName: String?,
            locationType: String?,
            destinationId: String?
    ) = CircularRevealInterstitialView.Parameters(imagePath, destinationName, locationType, destinationId)
            .let { Gson().toJson(it) }
            .let { SearchParamsStorage.saveInterstitialData(context, it, storageKey) }

    /**
     * Prefetches the stored image when the destination is unchanged; otherwise stores the new
     * destination and loads its image path in the background.
     */
    @JvmStatic
    fun updateInterstitialImage(activity: BaseActivity, storageKey: InterstitialType, destinationName: String?, destinationId: String?, isCountry: Boolean) {
        val schedulersProvider: SchedulersProvider = KoinJavaComponent.get<SchedulersProvider>(SchedulersProvider::class.java)
        val parameters = getInterstitialParameters(activity, storageKey)

        // The equality also holds when both ids are null, so a stored entry without an id is
        // reused and only its image is prefetched.
        if (parameters != null && parameters.destinationId == destinationId) {
            preFetchInterstitialImage(parameters.imagePath)
        } else {
            val locationType = getLocationType(storageKey, isCountry)
            // Saving with a null image first makes the entry match the new destination even if the
            // image load is slow or fails.
            saveInterstitialParameters(activity, storageKey, null, destinationName, locationType, destinationId)
            // Without an id there is nothing to look up, so the entry stays without an image.
            if (destinationId != null) {
                activity.addSubscription(updateInterstitialImageObservable(activity, destinationId, locationType)
                        .observeOn(schedulersProvider.main())
                        .subscribe({ imagePath: String ->
                            Picasso.get()
                                    .load(imagePath)
                                    .priority(Picasso.Priority.HIGH)
                                    .fetch()

                            // This second save adds the loaded image path to the same destination
                            // fields written before the load.
                            saveInterstitialParameters(activity, storageKey, imagePath, destinationName, locationType, destinationId)
                        }, RxErrorHandlers.rx3LogExceptions())
                )
            }
        }
    }

    @JvmStatic
    fun updateInterstitialImageObservable(context: Context, destinationId: String, locationType: String): Observable<String> {
        val schedulersProvider: SchedulersProvider = KoinJavaComponent.get<SchedulersProvider>(SchedulersProvider::class.java)
        return InterstitialImageLoader.getInterstitialImagePath(context, locationType, destinationId)
                .subscribeOn(schedulersProvider.io()).toObservable()
    }
}
