/*
 * Builds the catalog's view models from a Koin application made of the admin catalog module plus a
 * few test bindings, then checks their menu state and where a click navigates. Each test calls
 * koin() for a fresh application, but both read the same `navigation` handler, which is bound as
 * the navigation delegate, so a click's command can be read from its navigationCommand.
 */
package com.pelratra.android.admin.catalog.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.buildAdminCatalogModule
import app.lorlerex.CatalogAction
import com.pelratra.android.admin.catalog.ui.topappbar.TopAppBarViewModel
import com.pelratra.android.admin.catalog.ui.topappbar.TopBarStyle
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.I18NUtilsImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogViewModelTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own handler.
     */
    private val navigation = AppSessionHandlerImpl()

    /** The catalog's view models as the app's admin catalog module makes them. */
    private fun koin(): Koin = koinApplication {
        modules(buildAdminCatalogModule(), module {
            single<Application> { ApplicationProvider.getApplicationContext() }
            single<NavigationViewModelDelegate> { navigation }
            // Koin resolves get<Application>() when this single is first requested, using the
            // binding above.
            single<I18NUtils> { I18NUtilsImpl(get<Application>()) }
        })
    }.koin

    @Test
    fun theCatalogListsEverySectionAndAClickOpensThatSection() {
        val viewModel = koin().get<CatalogViewModel>()
        val items = viewModel.uiState.value.menuItems

        // One menu item per CatalogSection, in declaration order; a missing, extra or reordered
        // section fails.
        assertEquals(CatalogSection.entries.toList(), items.map { it.id })
        // Only the last section has no divider; with sections A, B, C, items A and B carry one and
        // C does not.
        assertEquals(listOf(CatalogSection.entries.last()), items.filterNot { it.showDivider }.map { it.id })

        // single throws if no item, or more than one item, has the Dialog id.
        viewModel.onCatalogItemClick(items.single { it.id == CatalogSection.Dialog })
        assertEquals(CatalogAction.CatalogList.Dialogs, navigation.navigationCommand.value)
    }

    @Test
    fun choosingATopBarStyleKeepsItAndOpensTheDemo() {
        val viewModel = koin().get<TopAppBarViewModel>()

        viewModel.onItemClick(viewModel.uiState.value.menuItems.single { it.id == TopBarStyle.Link })

        // The chosen style stays in the state after the click, alongside the navigation to the
        // demo.
        assertEquals(TopBarStyle.Link, viewModel.uiState.value.topBarStyle)
        assertEquals(CatalogAction.TopAppBar.Demo, navigation.navigationCommand.value)
    }
}
