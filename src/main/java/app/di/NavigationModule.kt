/*
 * Builds the Koin navigation module: one Navigator that wraps seven navigators in a
 * CompositeNavigator, plus the session delegate, the server selection launcher and settings
 * navigation. Every definition is a singleton, so all injections of a type share one object.
 */
package app.di

import app.lorlerex.CatalogNavigator
import com.pelratra.android.appbase.AppBaseComponent
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.login.LoginActionNavigator
import com.pelratra.android.navigation.ActionNavigator
import com.pelratra.android.navigation.CompositeNavigator
import com.pelratra.android.navigation.NavigationServerSelectionLauncher
import com.pelratra.android.navigation.SettingsNavigator
import com.pelratra.android.appbase.AdminSettingsNavigator
import com.pelratra.android.serverselection.ServerSelectionLauncher
import app.debuginfo.DebugInfoNavigator
import mivatro.navigation.MivaTroNavigator
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import app.navigation.overview.OverviewNavigationHandler
import app.pricecheck.actions.PriceCheckActionNavigator
import navigation.Navigator

object NavigationModule {

    /**
     * Makes module a static field, so Java code reads NavigationModule.module without a getter.
     */
    @JvmField
    val module = module {
        // Registered only as Navigator; the list and its navigators are created once, on first
        // request.
        single<Navigator> {
            CompositeNavigator(
                listOf(
                    ActionNavigator(),
                    CatalogNavigator(),
                    PriceCheckActionNavigator(),
                    DebugInfoNavigator(),
                    OverviewNavigationHandler(),
                    MivaTroNavigator(),
                    LoginActionNavigator()
                )
            )
        }
        // Bound only to NavigationViewModelDelegate, so asking for AppSessionHandlerImpl itself
        // finds no definition here.
        single<NavigationViewModelDelegate> { AppSessionHandlerImpl() }
        // get() resolves the launcher's constructor argument from the Koin graph.
        single<ServerSelectionLauncher> { NavigationServerSelectionLauncher(get()) }
        // One instance serves requests for both SettingsNavigator and AdminSettingsNavigator.
        singleOf(::SettingsNavigator) bind AdminSettingsNavigator::class
    }
}
