/*
 * Provides a Koin module with no definitions, reachable from any CarPackageStability value.
 */
package app.di2

import com.pelratra.android.elvavo.model.car.CarPackageStability
import org.koin.core.module.Module
import org.koin.dsl.module

val carSearchModule2: Module
    get() = module {
    }

val CarPackageStability.module: Module
    get() = carSearchModule2
