/*
 * Supplies a Koin module that declares nothing, reachable either directly or through an extension
 * on the hotel details component.
 */
package app.di2

import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsComponent as HotelDetailsModule
import org.koin.core.module.Module
import org.koin.dsl.module

private fun defineEmptyModule(module: Module) {
    // This module declares no definitions.
}

/**
 * The receiver is not read, so every call returns a fresh empty module.
 */
fun HotelDetailsModule.hotelDetailsEmptyModuleFor(): Module = createEmptyHotelDetailsModule()

fun createEmptyHotelDetailsModule(): Module = module {
    defineEmptyModule(this)
}
