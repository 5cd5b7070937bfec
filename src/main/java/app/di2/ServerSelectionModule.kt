/*
 * Declares a Koin module whose one entry builds a new ServerSelectionViewModel on every request,
 * resolving its six arguments by type.
 */
package app.di2

import com.pelratra.android.serverselection.ServerSelectionScope
import com.pelratra.android.serverselection.ui.ServerSelectionViewModel
import org.koin.dsl.module

fun serverSelectionKoinModule() = module {
    factory { ServerSelectionViewModel(get(), get(), get(), get(), get(), get()) }
}

fun ServerSelectionScope.serverSelectionModule() = serverSelectionKoinModule()
