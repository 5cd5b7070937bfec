/*
 * Supplies a Koin module that declares nothing, reachable directly or through an extension on the
 * filters stability holder.
 */
package app.di2

import com.pelratra.android.elvavo.results.filters.hotel.HotelFiltersStabilityHolder
import org.koin.core.module.Module
import org.koin.dsl.module

private fun defineEmptyFilterModule(module: Module) {
    // This module declares no definitions.
}

/**
 * The receiver is not read, so each call builds a new empty module.
 */
fun HotelFiltersStabilityHolder.hotelFilterModuleFor(): Module = createEmptyHotelFilterModule()

fun createEmptyHotelFilterModule(): Module = module {
    defineEmptyFilterModule(this)
}
