package app.di2

import app.cars.CarProviderDetailViewModel
import com.pelratra.android.details.cars.pricealerts.CarPriceAlertViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import alerts.AlertsComponent as PriceAlertsPlaceholder

fun priceAlertsModule() = module {
    // ViewModels are kept per ViewModelStoreOwner; each scope.get() needs a loaded definition of
    // its type, or creation throws.
    viewModel { createPriceAlertsViewModel(this, it) }
    viewModel { createCarPriceAlertsViewModel(this, it) }
}

fun PriceAlertsPlaceholder.module() = priceAlertsModule()

private fun createPriceAlertsViewModel(scope: Scope, p: ParametersHolder) = CarPriceAlertViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get()
)

private fun createCarPriceAlertsViewModel(scope: Scope, p: ParametersHolder) = CarProviderDetailViewModel(
    scope.get(),
    scope.get()
)
