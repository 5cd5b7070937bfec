package app.di

import com.pelratra.android.trips.savetotrips.mappers.CarItemsMapper
import com.pelratra.android.trips.savetotrips.mappers.FlightSavedItemsMapper
import com.pelratra.android.trips.savetotrips.mappers.SavedHotelsMapper
import com.pelratra.android.trips.savetotrips.mappers.SavedItemsMapper2
import com.pelratra.android.trips.savetotrips.mappers.TripItemsMapper
import com.pelratra.android.trips.savetotrips.mappers.SavedItemsMapperBase
import org.koin.dsl.bind
import org.koin.dsl.module

object SaveToTripsModule2 {

    val module = module {
        // Each bind also registers the mapper under the bound type, so it can be injected by its
        // own class or by that type.
        single {
            SavedHotelsMapper(get(), get())
        } bind TripItemsMapper::class

        single { FlightSavedItemsMapper(get(), get(), get(), get(), get(), get(), get()) } bind SavedItemsMapper2::class

        single { CarItemsMapper(get(), get(), get()) } bind SavedItemsMapperBase::class
    }

}
