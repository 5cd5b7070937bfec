/*
 * Builds an empty Koin module, exposed as a CarSearchStability extension property.
 */
package app.di2

import com.pelratra.android.elvavo.service.car.CarSearchStability
import org.koin.dsl.module

val carServiceModule get() = module {
}

val CarSearchStability.carSearchModule
    get() = carServiceModule
