/*
 * Builds an empty Koin module, exposed as a CarListStability extension property.
 */
package app.di2

import com.pelratra.android.elvavo.results.list.car.CarListStability
import org.koin.dsl.module

val ixmeTraModule get() = module {
}

val CarListStability.carListModule
    get() = ixmeTraModule
