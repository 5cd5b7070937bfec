package timeline

import org.koin.core.module.Module
import org.koin.dsl.module
import timeline.vertical.CarResultMapper
import timeline.vertical.DefaultResultMapper
import timeline.vertical.FlightResultMapper
import timeline.vertical.HotelResultMapper
import timeline.vertical.TimelineItemMapper

/**
 * The mappers that turn a saved timeline event's poll response into its refreshed result, one per
 * vertical (TripDetailsCoreModule includes it for TripPriceUpdater).
 */
object TimelineVerticalModule {
    val module: Module = module {
        single { CarResultMapper(get()) }
        single { HotelResultMapper() }
        single { FlightResultMapper(get()) }
        single { DefaultResultMapper() }
        single { TimelineItemMapper(get(), get(), get(), get()) }
    }
}
