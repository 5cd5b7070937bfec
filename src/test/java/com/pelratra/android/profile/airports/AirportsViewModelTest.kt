package com.pelratra.android.profile.airports

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.account.api.AccountPreferencesApi
import app.user2.CurrentUser
import app.user2.CurrentUserViewModel
import com.pelratra.android.R
import com.pelratra.android.appbase.user.impl.UserRepositoryImpl
import com.pelratra.android.appbase.user.model.Airport
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.core.user.model.business.HomeAirport
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserResources
import user.UserResourcesProvider

/**
 * The profile's airports screen for a signed-in user, through its view model and the app's user
 * repository against the travel service stand-in: the secondary airports and the suggestions load
 * together, and a suggestion tapped becomes a secondary airport (and leaves the suggestions);
 * an airport already among them is refused.
 */
@RunWith(RobolectricTestRunner::class)
class AirportsViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val standIn = TravelServiceStandIn()
    /**
     * Answers true only for isUserSignedIn. The same proxy goes to the Koin module and to the view
     * model, so both see a signed-in user.
     */
    private val signedIn = proxy<LoginController> { name, _ -> if (name == "isUserSignedIn") true else null }
    /**
     * Starts at null, so the screen has no home airport; it reaches the view model only through
     * the userResources proxy below.
     */
    private val homeAirport = MutableLiveData<HomeAirport?>(null)
    private val userResources = proxy<UserResources> { name, _ -> if (name == "getHomeAirportLiveData") homeAirport else null }

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        // The session is opened before the signup, and both calls block, so the account exists
        // before Koin and the view model start.
        runBlocking { standIn.service(SessionService::class).anonymousLogin(mapOf("udid" to "airports-test")) }
        standIn.service(UpgradeBadge::class).doKayakSignup("grace@example.com", "compiler-first", false).blockingGet()
        startKoin { modules(screenTestModule(login = signedIn)) }
    }

    @After
    fun stop() {
        // Koin is stopped first: startKoin refuses to run while a context is already started, so
        // the next test's start depends on this.
        stopKoin()
        standIn.close()
    }

    /**
     * Polls read until until accepts the value or 10 s pass, and returns the last value either
     * way. A timeout therefore surfaces as the caller's assertion failing, not as an exception.
     * Each round idles the main looper and then sleeps 20 ms, so a value that never arrives costs
     * about 500 rounds.
     */
    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (until(value) || System.currentTimeMillis() > deadline) return value
            Thread.sleep(20)
        }
    }

    @Test
    fun aSuggestionTappedBecomesASecondaryAirportOnce() {
        // The main scheduler is AndroidSchedulers.mainThread, which under Robolectric runs only
        // when the main looper is idled. io, computation and newThread are real background
        // threads.
        val model = AirportsViewModel(
            app,
            object : schedulers.SchedulersProvider {
                override fun main() = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                override fun io() = io.reactivex.rxjava3.schedulers.Schedulers.io()
                override fun computation() = io.reactivex.rxjava3.schedulers.Schedulers.computation()
                override fun newThread() = io.reactivex.rxjava3.schedulers.Schedulers.newThread()
            },
            UserRepositoryImpl(standIn.service(AccountPreferencesApi::class)),
            proxy { _, _ -> null },
            object : UserResourcesProvider { override val userResources = this@AirportsViewModelTest.userResources },
            signedIn,
            proxy { _, _ -> null },
            CurrentUserViewModel().apply { value = CurrentUser("grace@example.com", isSignedIn = true) },
            proxy { _, _ -> null },
        )
        // Holds the last value the expected-error command emitted; observeForever needs no
        // lifecycle owner.
        var error: Int? = null
        model.showExpectedErrorDialogCommand.observeForever { error = it }

        // Each round takes the flow's first emission anew, until the suggestions have loaded and
        // are non-empty.
        val suggestions = awaitValue({ runBlocking { model.getSuggestAirportViewData().first() } }) { it.isNotEmpty() }
        assertEquals(emptyList<Airport>(), runBlocking { model.getSecondaryAirportViewData().first() }.map { it.airport })
        val picked = suggestions.first()

        // Tapping the first suggestion should move it into the secondary airports and out of the
        // suggestions.
        model.onSuggestedAirportClicked(picked.airport)
        val secondary = awaitValue({ runBlocking { model.getSecondaryAirportViewData().first() } }) { it.isNotEmpty() }
        assertEquals(listOf(picked.airport.airportCode), secondary.map { it.airport.airportCode })
        assertEquals(false, runBlocking { model.getSuggestAirportViewData().first() }.any { it.airport == picked.airport })

        // A second tap on the same airport must be refused. The idle delivers the command to the
        // observer before error is read.
        model.onSuggestedAirportClicked(picked.airport)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.ALREADY_ADDED_THIS_BRAND_ERROR, error)
    }
}
