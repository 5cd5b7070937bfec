package com.pelratra.android.tracking.attribution

import com.pelratra.android.AttributionManager
import com.pelratra.android.AttributionManagerImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Install attribution: the manager the consent initializer, the consent manager and its worker ask
 * for, over the one SDK adapter.
 */
object AttributionModule {

    val module: Module = module {
        single { AdjustAdapter() }
        single<AttributionManager> {
            AttributionManagerImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
    }
}
