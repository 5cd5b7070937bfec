/*
 * Builds the Koin module for cookies: one cookie repository bound to its own type and two
 * repository interfaces, a cookie store backed by private shared preferences, an OkHttp cookie jar
 * wrapping that store, and a validator. The repository is built from preferences, the validator,
 * dispatchers and two more arguments that Koin resolves by type. Every one of those must be
 * defined in some loaded module. Each singleton is created on its first lookup, in whatever order
 * the lookups arrive.
 */
package app.di2

import android.content.Context
import com.pelratra.android.core.cookie.business.impl.CookieValidator
import com.pelratra.android.core.cookie.data.impl.CookieStoreJar
import com.pelratra.android.core.cookie.data.impl.SharedPrefsCookieStore
import okhttp3.CookieJar
import com.pelratra.core.coroutines.CoroutineDispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Koin module with the cookie repository.
 */
object CookieModules {

    /**
     * Each call returns a new Module object holding the same definitions.
     */
    fun createModule(): Module {
        return module {
            defineCookieModule(this)
        }
    }

    private fun defineCookieModule(module: Module) {
        module.apply {
            // One CookieRepositoryImpl serves lookups by its own type, CookieRepository and
            // CookieDebugRepository, so all three see the same state.
            single { createCookieManager(this, it) } binds arrayOf(
                app.cookie.CookieRepository::class,
                app.cookie.CookieDebugRepository::class,
            )
            // The cookies the repository keeps, in the store's own preferences file.
            single<app.cookie.CookieStore> {
                SharedPrefsCookieStore(androidContext().getSharedPreferences(SharedPrefsCookieStore.PREFS, Context.MODE_PRIVATE))
            }
            // get() resolves the CookieStore singleton above, so cookies that OkHttp saves go into
            // the same preferences-backed store.
            single<CookieJar> { CookieStoreJar(get()) }
            single { CookieValidator() }
        }
    }

    /**
     * The parameters holder is never read; every argument comes from the scope, and the two
     * untyped get() calls take their types from the constructor.
     */
    private fun createCookieManager(scope: Scope, parameters: ParametersHolder): com.pelratra.android.core.cookie.business.impl.CookieRepositoryImpl {
        return com.pelratra.android.core.cookie.business.impl.CookieRepositoryImpl(
            scope.get<com.pelratra.android.preferences.ReadablePreferences>(),
            scope.get(),
            scope.get<com.pelratra.android.core.cookie.business.impl.CookieValidator>(),
            scope.get<CoroutineDispatchers>(),
            scope.get(),
        )
    }
}

fun cookies.CookiesComponent.cookieModule() = CookieModules.createModule()
