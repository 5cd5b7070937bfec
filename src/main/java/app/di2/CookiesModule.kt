/*
 * Supplies the Koin definitions for the admin cookies screen and exposes them through an
 * ApplicationScope receiver. The list builder and the cookie repository are single, so one
 * instance is shared per Koin container. The view model is a factory and is created anew for each
 * request.
 */
package app.di2

import application.ApplicationScope
import com.pelratra.android.admin.cookies.ui.AdminCookiesListBuilder
import com.pelratra.android.admin.cookies.ui.AdminCookiesViewModel
import com.pelratra.android.core.cookie.business.impl.MetaDebugCookieRepositoryImpl
import com.pelratra.android.core.net.client.ApiServicesFactory
import cookies.MetaDebugCookieService
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.CookieDebugMetaRepository

/**
 * A getter rather than a stored value, so each read builds a new Module object.
 */
val cookiesModule: Module
    get() = module {
        single {
            AdminCookiesListBuilder(get())
        }
        // The session's meta and debug cookies, which the admin cookies screen lists and sets.
        single<CookieDebugMetaRepository> {
            // The first argument is a MetaDebugCookieService built from the ApiServicesFactory,
            // and the other three are resolved by type.
            MetaDebugCookieRepositoryImpl(get<ApiServicesFactory>().newService(MetaDebugCookieService::class), get(), get(), get())
        }
        // Each of the eight constructor arguments is resolved from the container by its parameter
        // type.
        factory {
            AdminCookiesViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

val ApplicationScope.module: Module
    get() = cookiesModule
