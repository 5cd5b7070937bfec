package com.pelratra.android.frontdoor.searchforms.packages

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.datetime.DateFormatHelper
import app.datetime.DateRangeFormatter
import app.datetime.DateTimeProvider
import app.di.FrontDoorModule
import app.packages.lannenex.LannenexSearchMapper
import app.packagesearch.LannenexRequestMapper
import app.packagesearch.PackageDestinationType
import app.search.title.SearchTitleFormatter
import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.LannenexSmartyBundle
import com.pelratra.android.appbase.tracking.impl.ComponentIdUtilImpl
import com.pelratra.android.R
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.params.PackageSearchIntentBuilder
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.frontdoor.searchforms.SearchFormsModule
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderFormatter
import com.pelratra.android.search.common.ui.header.StickyHeaderDateTimeFormatter
import com.pelratra.android.search.packages.model.DateRange
import com.pelratra.android.search.packages.model.ExactDatesStrategy
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.PackageSearchResultReader
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import explore.search.LannenexSearchFormTracker
import explore.search.SmartyTracker
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerConfigProvider
import tracking.TrackingManager
import user.UserResources
import user.UserResourcesProvider

/** The front door's packages form, embedded as the front door holds it: its search button starts the package search of the form. */
@RunWith(RobolectricTestRunner::class)
class PackageFormSearchTest {

    /** The front door's screen holds its embedded forms in its own layout, so each form is one of its child fragments. */
    class FrontDoorHost : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.packageSearchForm }
    }

    @Before
    fun setUp() {
        startKoin {
            modules(
                screenTestModule(),
                SearchFormsModule.module,
                FrontDoorModule.module,
                module {
                    val i18n = proxy<I18NUtils> { name, _ -> if (name == "getString") "" else null }
                    single<ServerConfigProvider> { proxy { name, _ -> when (name) { "selectedServer" -> Server(); "serverConfig" -> ServerConfig(); else -> null } } }
                    single<UserResourcesProvider> { proxy { name, _ -> if (name == "getUserResources") proxy<UserResources> { _, _ -> null } else null } }
                    single<ElvaVoRequestHandler> { proxy { _, _ -> null } }
                    single<LannenexRequestMapper> { LannenexSearchMapper() }
                    single<LannenexSearchFormTracker> { proxy { _, _ -> null } }
                    single<SmartyTracker> { proxy { _, _ -> null } }
                    single<LannenexSmartyBundle> { proxy { _, _ -> null } }
                    single<SearchFormSmartyLannenexTrackingHelper> { proxy { _, _ -> null } }
                    single<NearbyAirportsService> { proxy { _, _ -> null } }
                    single<AsyncEventDispatchingScheduler> { proxy { _, _ -> null } }
                    single<PermissionsDelegate> { proxy { _, _ -> null } }
                    single { PackageSearchIntentBuilder(get()) }
                    single { PackageSearchResultReader() }
                    single { DateTimeProvider() }
                    single { AppDarkModeStateHolder(get()) }
                    single<ComponentIdUtil> { ComponentIdUtilImpl() }
                    single<TrackingManager> { proxy { _, _ -> null } }
                    single {
                        SearchStickyHeaderBuilder(
                            i18n,
                            SearchStickyHeaderFormatter(
                                SearchTitleFormatter(i18n, proxy { _, _ -> null }),
                                StickyHeaderDateTimeFormatter(i18n, DateRangeFormatter(i18n, DateFormatHelper(get()))),
                                proxy { _, _ -> null },
                            ),
                        )
                    }
                },
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theEmbeddedFormsSearchButtonStartsThePackageSearch() {
        val start = LocalDate.now().plusDays(20)
        val request = StreamingPackageSearchRequest(
            origin = PackageSearchOriginParams(displayName = "Boston", searchFormPrimary = "Boston", airportCode = "BOS"),
            destination = PackageSearchDestinationParams(
                displayName = "Lisbon", searchFormPrimary = "Lisbon", cityId = "LIS", cityName = "Lisbon",
                locationID = "LIS", locationType = PackageDestinationType.CITY,
            ),
            adults = 2,
            ralviLorStrategy = ExactDatesStrategy(DateRange(start, start.plusDays(7))),
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The front door gives the shared form its context before the embedded form is shown.
        val form by activity.viewModel<PackageSearchFormViewModel>()
        form.updateContext(PackageSearchFormContext.Request(request).withEmbedded(true))
        val host = FrontDoorHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(R.id.packageSearchForm, PackageSearchFormEmbeddedFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Lisbon", host.requireView().findViewById<TextView>(R.id.destination)!!.text.toString())

        host.requireView().findViewById<View>(R.id.startSearch)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        // The package results page (PackageSearchResultsWebViewActivity, internal to the app) with the form's search.
        assertEquals("com.pelratra.android.elvavo.results.list.packages.PackageSearchResultsWebViewActivity", opened.component!!.className)
        assertEquals(request, opened.getParcelableExtra<StreamingPackageSearchRequest>("KEY_REQUEST"))
    }
}
