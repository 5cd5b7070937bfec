/*
 * Geocodes an airport query on the IO scheduler and publishes the result through liveCoordinates.
 * The first geocoder match becomes a LatLng. An empty result or any error posts null, which the
 * activity treats as a failure.
 */
package com.pelratra.android.directory.terminalmaps

import android.app.Application
import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.core.Optional2
import com.pelratra.android.core.util.CollectionUtils
import com.pelratra.android.core.util.RxErrorHandlers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider

class AirportTerminalMapViewModel(app: Application) : AndroidViewModel(app), KoinComponent {
    private val schedulersProvider by inject<SchedulersProvider>()
    /**
     * A null value signals no result or an error, and a LatLng signals success. Values are set
     * with postValue because the work runs off the main thread.
     */
    var liveCoordinates = MutableLiveData<LatLng>()

    fun refresh(queryString: String) {
        fetchCoordinates(queryString)
    }

    /**
     * Asks the Geocoder for at most one match. The filter posts null and drops the emission when
     * the list is empty, so the mapper only sees non-empty lists. Exceptions are logged and then
     * also post null.
     */
    private fun fetchCoordinates(queryString: String) {
        Single
            .fromCallable { Optional2(Geocoder(getApplication()).getFromLocationName(queryString, 1)) }
            .filter {
                // no geocoder result is reported to observers as missing coordinates
                if (CollectionUtils.isEmpty(it.get())) {
                    liveCoordinates.postValue(null)
                    false
                } else {
                    true
                }
            }
            .map(CodedAddressListToCoordinatesMapper)
            .subscribeOn(schedulersProvider.io())
            .subscribe(
                { liveCoordinates.postValue(it) },
                RxErrorHandlers.rx3LogExceptions { liveCoordinates.postValue(null) }
            )
    }

    /**
     * Reads only the first address, which the preceding filter guarantees exists.
     */
    private object CodedAddressListToCoordinatesMapper : Function<Optional2<List<Address>>, LatLng> {
        override fun apply(t: Optional2<List<Address>>): LatLng {
            val address = t.get()[0]
            return LatLng(address.latitude, address.longitude)
        }
    }
}
