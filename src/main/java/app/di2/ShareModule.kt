/*
 * Builds a Koin module for sharing. One ShareModule instance supplies the redirect API as a
 * singleton, and a singleton repository wraps one resolved dependency. Each view model request
 * gets a fresh ShareViewModel built from four resolved arguments.
 */
package app.di2

import hermes.api.ShareRedirectApi
import com.pelratra.android.share.ShareModule
import com.pelratra.android.share.ShareViewModel
import com.pelratra.android.share.repository.ShareRepository
import com.pelratra.android.share.repository.ShareRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

fun shareModule() = module {
    // This is created once for each shareModule() call, outside any definition, so the container
    // shares this one provider object.
    val moduleInstance = ShareModule()
    single { moduleInstance.providesShareUrlRetrofitService(get()) } bind ShareRedirectApi::class
    single { createShareRepository(this, it) } bind ShareRepository::class
    viewModel { createShareViewModel(this, it) }
}

fun ShareModule.module() = shareModule()

private fun createShareRepository(scope: Scope, p: ParametersHolder) = ShareRepositoryImpl(
    scope.get()
)

private fun createShareViewModel(scope: Scope, p: ParametersHolder) = ShareViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get()
)
