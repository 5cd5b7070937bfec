/*
 * Builds an empty Koin module, exposed through a HotelStabilityMarker extension property.
 */
package app.di2

import com.pelratra.android.elvavo.results.list.hotel.HotelStabilityMarker
import org.koin.dsl.module

val hotelResultsModule get() = module {
}

val HotelStabilityMarker.hotelListModule
    get() = hotelResultsModule
