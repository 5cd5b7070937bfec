/*
 * Declares a Koin module that makes four admin catalog ViewModels injectable. The build function
 * applies the private registration, and each viewModel definition calls a Scope helper whose get()
 * calls resolve constructor arguments by type from the Koin graph when a screen asks for that
 * ViewModel.
 */
package app.di2

import app.images.ImagesStabilityMarker
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.admin.catalog.ui.recyclerview.RecyclerViewExampleViewModel
import com.pelratra.android.admin.catalog.ui.textfield.TextFieldViewModel
import com.pelratra.android.admin.catalog.ui.topappbar.TopAppBarViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Registration only records definitions and builds nothing, so a missing constructor dependency
 * fails when the ViewModel is requested, not here.
 */
private fun Module.registerAdminCatalog() {
    viewModel<CatalogViewModel> {
        createCatalogViewModel()
    }

    viewModel<RecyclerViewExampleViewModel> {
        createRecyclerViewModel()
    }

    viewModel<TextFieldViewModel> {
        createTextFieldViewModel()
    }

    viewModel<TopAppBarViewModel> {
        createTopAppBarViewModel()
    }
}

/**
 * Each get() takes its requested type from the matching constructor parameter, so retyping a
 * parameter changes which definition is looked up.
 */
private fun Scope.createCatalogViewModel(): CatalogViewModel = CatalogViewModel(
    get(),
    get(),
    get(),
)

private fun Scope.createRecyclerViewModel(): RecyclerViewExampleViewModel = RecyclerViewExampleViewModel(
    get(),
    get(),
    get(),
)

private fun Scope.createTextFieldViewModel(): TextFieldViewModel = TextFieldViewModel(get())

private fun Scope.createTopAppBarViewModel(): TopAppBarViewModel = TopAppBarViewModel(
    get(),
    get(),
    get(),
)

/**
 * Catalog Module
 */
fun buildAdminCatalogModule() = module {
    registerAdminCatalog()
}

/**
 *  Builds [Module] to declare feature dependencies
 */
fun ImagesStabilityMarker.adminCatalogModule() = buildAdminCatalogModule()
