/*
 * Registers the save-to-trips item mappers as Koin singletons, each also resolvable through its
 * mapper type.
 */
package app.di

import com.pelratra.android.trips.savetotrips.mappers.CarItemsMapper
import com.pelratra.android.trips.savetotrips.mappers.FlightSavedItemsMapper
import com.pelratra.android.trips.savetotrips.mappers.SavedHotelsMapper
import com.pelratra.android.trips.savetotrips.mappers.CarMapper
import com.pelratra.android.trips.savetotrips.mappers.FlightMapper
import com.pelratra.android.trips.savetotrips.mappers.HotelMapper
import org.koin.dsl.bind
import org.koin.dsl.module

object SaveToTripsModule2 {

    val module = module {
        // bind adds HotelMapper as a second lookup type for this definition, so both types resolve
        // to the same single instance.
        single {
            SavedHotelsMapper(get(), get())
        } bind HotelMapper::class

        single { FlightSavedItemsMapper(get(), get(), get(), get(), get(), get(), get()) } bind FlightMapper::class

        single { CarItemsMapper(get(), get(), get()) } bind CarMapper::class
    }

}
