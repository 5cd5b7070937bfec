/*
 * Registers four search-related classes as Koin singletons, each built by constructor reference
 * with its parameters resolved from Koin.
 */
package app.di

import app.packages.flex.PackageSearchUrlBuilder
import com.pelratra.android.smarty.PackageSearchResultReader
import com.pelratra.android.elvavo.params.SymeTorIntentBuilder
import com.pelratra.android.elvavo.params.PackageSearchIntentBuilder
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

object SearchModule {

    @JvmField
    val module: Module = module {

        singleOf(::PackageSearchUrlBuilder)

        singleOf(::PackageSearchIntentBuilder)

        singleOf(::SymeTorIntentBuilder)

        singleOf(::PackageSearchResultReader)
    }
}
