package app.di2

import application.ApplicationScope
import com.pelratra.android.admin.cookies.ui.AdminCookiesListBuilder
import com.pelratra.android.admin.cookies.ui.AdminCookiesViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val cookiesModule: Module
    get() = module {
        single {
            AdminCookiesListBuilder(get())
        }
        // Factory: each request builds a new view model, with all eight constructor arguments
        // resolved by type from the container.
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
