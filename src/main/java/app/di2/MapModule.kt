/*
 * Registers the map types with Koin and exposes them through a MapModuleScope receiver. AppMap
 * resolves to a new GoogleMapImpl and DarkModeMapFacade to a new MapState, and neither is shared
 * between requests.
 */
package app.di2

import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.MapModuleScope
import com.pelratra.android.core.map.MapState
import com.pelratra.android.core.map.impl.DarkModeMapFacade
import com.pelratra.android.core.map.impl.GoogleMapImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val mapModule2: Module
    get() = module {
        factory { GoogleMapImpl() } bind AppMap::class
        factory { MapState() } bind DarkModeMapFacade::class
    }

val MapModuleScope.module: Module
    get() = mapModule2
