/*
 * Declares a Koin module that makes the price alert details ViewModel and the stay price alert
 * parameters ViewModel injectable. Each is built by a Scope helper whose get() calls resolve
 * constructor arguments by type.
 */
package app.di2

import com.pelratra.android.pricealerts.PriceAlertConstants
import com.pelratra.android.pricealerts.detail.PriceAltersDetailsViewModel as PriceAlertDetailsViewModel
import com.pelratra.android.pricealerts.params.StayPriceAlertsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Both are viewModel definitions, so the requesting ViewModelStoreOwner keeps the instance across
 * configuration changes instead of rebuilding it on each lookup.
 */
private fun Module.registerPriceAlerts() {
    viewModel<PriceAlertDetailsViewModel> {
        createPriceAlertsViewModel()
    }

    viewModel<StayPriceAlertsViewModel> {
        createPriceAlertParamsViewModel()
    }
}

private fun Scope.createPriceAlertsViewModel(): PriceAlertDetailsViewModel =
    PriceAlertDetailsViewModel(
        get(),
        get(),
        get(),
    )

private fun Scope.createPriceAlertParamsViewModel(): StayPriceAlertsViewModel =
    StayPriceAlertsViewModel(
        get(),
        get(),
        get(),
        get(),
    )

/**
 * Price Alerts Module
 */
fun buildPriceAlertsModule() = module {
    registerPriceAlerts()
}

/**
 *  Builds [Module] to declare feature dependencies
 */
fun PriceAlertConstants.priceAlertsModule() = buildPriceAlertsModule()
