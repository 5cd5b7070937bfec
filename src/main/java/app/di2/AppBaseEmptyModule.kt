/*
 * Builds a Koin module with one definition: a singleton launcher, registered under its interface
 * type, backed by the default implementation and created on first request.
 */
package app.di2

import com.pelratra.android.appbase.AppBaseComponent as CartItem
import com.pelratra.android.appbase.DefaultNaverMapsLauncher
import com.pelratra.android.appbase.NaverMapsLauncher
import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.registerAppBaseEmptyDefinitions() {
    single<NaverMapsLauncher> { DefaultNaverMapsLauncher() }
}

fun createAppBaseEmptyModule(): Module {
    return module {
        registerAppBaseEmptyDefinitions()
    }
}

/**
 * Ignores its receiver and returns a new Module on each call.
 */
fun CartItem.createAppBaseEmptyModuleOf(): Module = createAppBaseEmptyModule()
