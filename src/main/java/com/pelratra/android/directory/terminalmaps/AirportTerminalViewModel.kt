/*
 * Resolves a free-text place query into map coordinates for observers of liveCoordinates. refresh
 * starts fetchCoordinates, which chains several steps: GeocodeCallable, an Android Geocoder lookup
 * for one Address; a predicate that posts null and returns false when that address list is empty;
 * LatLngMapper, which turns the first Address into a LatLng; and two handlers. A LatLng is posted
 * as is, while any Throwable, such as the IOException a lookup may throw, goes to crashlytics and
 * is posted as null. Observers therefore get null both when nothing matched and when the lookup
 * failed.
 */
package com.pelratra.android.directory.terminalmaps

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.KAYAK
import com.pelratra.android.core.DataWrapper
import com.pelratra.android.core.util.CollectionUtils
import com.pelratra.android.core.util.Logger.crashlytics
import io.c.d.f
import io.c.d.g
import io.c.d.k
import io.c.j.a
import io.c.x
import java.io.IOException
import java.util.concurrent.Callable

class AirportTerminalViewModel : ViewModel() {

    var liveCoordinates = MutableLiveData<LatLng>()

    fun refresh(query: String) {
        fetchCoordinates(query)
    }

    private fun fetchCoordinates(query: String) {
        x.c(GeocodeCallable(query))
                .a(k<DataWrapper<List<Address>>> {
                    if (CollectionUtils.isEmpty(it.get())) {
                        liveCoordinates.postValue(null)
                        return@k false
                    } else return@k true
                })
                .d(LatLngMapper())
                .b(a.b())
                .a(f<LatLng> {
                    liveCoordinates.postValue(it)
                }, f<Throwable> {
                    crashlytics(it)
                    liveCoordinates.postValue(null)
                })
    }

    private class GeocodeCallable(private val query: String) : Callable<DataWrapper<List<Address>>> {
        @Throws(IOException::class)
        override fun call(): DataWrapper<List<Address>> {
            val geocoder = Geocoder(KAYAK.getApp())
            // The limit of 1 asks the Geocoder for a single result, which is the only element
            // LatLngMapper reads.
            val addresses = geocoder.getFromLocationName(query, 1)
            return DataWrapper(addresses)
        }
    }

    private class LatLngMapper : g<DataWrapper<List<Address>>, LatLng> {
        override fun apply(addresses: DataWrapper<List<Address>>): LatLng {
            val address = addresses.get()[0]
            return LatLng(address.latitude, address.longitude)
        }
    }
}
