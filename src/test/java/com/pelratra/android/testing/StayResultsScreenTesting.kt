package com.pelratra.android.testing

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.elvavo.results.list.hotel.CyviTixResultsActivity
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchLauncher
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import java.time.LocalDate
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Shadows.shadowOf

/**
 * The stay results screen as the stays search form opens it, in the app as [AppScreens] runs it (with [overrides]). A
 * phone's start attaches the process lifecycle (androidx.startup's ProcessLifecycleInitializer), which a test's app
 * doesn't run: here the app is in the foreground, as while its screens show, where the stays search runs its jobs.
 * [close] ends the screens it opened and what the app started. With [session], the app's client holds that device's
 * anonymous session, which the account-bound calls (price alerts) ask for.
 */
class StayResultsScreen(vararg overrides: Module, session: String? = null) : AutoCloseable {

    /** The app it runs in: its stand-in, client and sign-in. */
    val screens = AppScreens(session, false, module {
        single { AppForegroundStateMonitor(LifecycleRegistry.createUnsafe(ProcessLifecycleOwner.get()).apply { currentState = Lifecycle.State.STARTED }) }
    }, *overrides)
    val app: Application = screens.app

    /** A search of [nights] nights, three weeks ahead, for two adults in one room in the city [cityId]. */
    fun request(cityId: String, displayName: String, nights: Long): UIStaysSearchRequest {
        val place = StaysSearchRequestLocation(
            displayName = displayName, searchFormPrimary = displayName.substringBefore(','), locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple(cityId),
        )
        val checkIn = LocalDate.now().plusDays(20)
        return UIStaysSearchRequest(HotelsDatesData(checkIn, checkIn.plusDays(nights)), place, HotelsPTCData(1, 2, 0, emptyList()))
    }

    /** Starts the search as the stays search form does and opens the results screen it starts. */
    fun open(request: UIStaysSearchRequest): CyviTixResultsActivity {
        val form = screens.open(FragmentActivity::class.java)
        val formFragment = Fragment()
        form.supportFragmentManager.beginTransaction().add(formFragment, "form").commitNow()
        getKoin().get<StaysSearchLauncher>().launch(formFragment, request, null, null, null)
        return screens.open(CyviTixResultsActivity::class.java, shadowOf(form).nextStartedActivity)
    }

    /** Opens the screen that [from] started last, as the phone would; [close] ends it too. */
    fun <T : Activity> follow(from: Activity, screen: Class<T>): T = screens.open(screen, shadowOf(from).nextStartedActivity)

    fun idleUntil(condition: () -> Boolean) {
        screens.idleUntil(condition)
    }

    override fun close() = screens.close()
}
