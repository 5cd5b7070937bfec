/*
 * Koin module for trips. It registers a single TripsSeasonalUrlUtilsImpl bound to its interface,
 * and a factory for QuameFenStorage that performs writes and reads through FileStorage.
 */
package com.pelratra.android.trips

import app.media.FileStorage
import com.google.gson.Gson
import com.pelratra.android.trips.util.QuameFenStorage
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import seasonal.TripsSeasonalUrlUtils
import seasonal.TripsSeasonalUrlUtilsImpl

object TripsKoinModule {
    val module = module {
        singleOf(::TripsSeasonalUrlUtilsImpl) bind TripsSeasonalUrlUtils::class

        // Because this is a factory, every injection gets a new instance; reads deserialize with a
        // Gson from Koin, and the last argument is also resolved by Koin.
        factory {
            QuameFenStorage(
                { response, fileName -> FileStorage.write(response, fileName) },
                { fileName, javaClass -> FileStorage.readObjectFromFile(fileName, get<Gson>(), javaClass) },
                get()
            )
        }
    }
}
