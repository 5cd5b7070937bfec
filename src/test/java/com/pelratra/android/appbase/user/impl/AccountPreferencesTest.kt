/*
 * Exercises UserRepositoryImpl and the login module's phone verification view model against
 * TravelServiceStandIn, reading texted and mailed codes from the log file it writes. startStandIn
 * opens an anonymous session and signs up an account before building the repository. It then
 * starts a global Koin with LoginModule and test bindings for the application, schedulers, the
 * repository, the verification state and an always-online network provider. Each code test first
 * sends a code guaranteed to be wrong and expects a refusal, then sends the real one. stopStandIn
 * stops Koin before closing the service.
 */
package com.pelratra.android.appbase.user.impl

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.api.AccountPreferencesApi
import app.di.LoginModule
import app.network2.NetworkInfoProvider
import app.user3.UserRepository
import com.pelratra.android.appbase.user.model.Airline
import com.pelratra.android.appbase.user.model.Place
import com.pelratra.android.appbase.user.model.PlaceType
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.login.phone.PhoneEditType
import com.pelratra.android.login.phone.PhoneVerificationViewModel
import com.pelratra.android.phone.PhoneVerificationState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import verification.PlaceRequest
import com.pelratra.android.testing.TravelServiceStandIn
import java.io.File
import java.lang.reflect.Proxy

/**
 * The profile's phone number change (through the phone confirmation screen's view model as the
 * login module builds it) and the travel preferences, through the app's user repository and
 * account preferences service against the travel service stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class AccountPreferencesTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var log: File
    private lateinit var repository: UserRepository
    private lateinit var koin: Koin
    /**
     * main() runs only when the main looper is idled, which await() does; the others are RxJava's
     * real pools.
     */
    private val schedulers = object : SchedulersProvider {
        override fun main() = AndroidSchedulers.mainThread()
        override fun io() = Schedulers.io()
        override fun computation() = Schedulers.computation()
        override fun newThread() = Schedulers.newThread()
    }

    @Before
    fun startStandIn() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        log = standIn.log

        // anonymousLogin is called inside runBlocking, so the session exists before the signup
        // that follows.
        runBlocking { standIn.service(SessionService::class).anonymousLogin(mapOf("udid" to "preferences-test")) }
        // blockingGet makes the signup finish before the repository is built and any test starts.
        standIn.service(UpgradeBadge::class).doKayakSignup("hedy@example.com", "frequency-hopping", false).blockingGet()
        repository = UserRepositoryImpl(standIn.service(AccountPreferencesApi::class))
        // startKoin registers the container globally. stopKoin in stopStandIn must therefore run,
        // or the next test's startKoin fails because Koin is already started.
        koin = startKoin {
            modules(LoginModule.module, module {
                single<Application> { ApplicationProvider.getApplicationContext() }
                single<SchedulersProvider> { schedulers }
                single { repository }
                // Written out in full because the imported PhoneVerificationViewModel from the
                // login package has the same simple name.
                factory<PhoneVerificationState> { com.pelratra.android.phone.PhoneVerificationViewModel() }
                single<NetworkInfoProvider> {
                    // A dynamic proxy answers isDeviceOnline with true and returns null for every
                    // other method.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkInfoProvider::class.java)) { _, method, _ ->
                        if (method.name == "isDeviceOnline") true else null
                    } as NetworkInfoProvider
                }
            })
        }.koin
    }

    @After
    fun stopStandIn() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun phoneNumberChangesWithTheTextedCodeOnly() {
        repository.sendPhoneConfirmationCode("+15550100200").blockingAwait()
        val code = awaitCode("text message to +15550100200: code ")
        // parametersOf hands the phone number and edit type to the view model's definition in
        // LoginModule.
        val screen = koin.get<PhoneVerificationViewModel> { parametersOf("+15550100200", PhoneEditType.CREATE) }
        var closed: Pair<String, PhoneEditType>? = null
        screen.closeCommand.observeForever { closed = it }

        // The wrong code is "000000", or "000001" when the real code happens to be "000000", so it
        // always differs from the real one.
        enter(screen, if (code == "000000") "000001" else "000000")
        screen.onDoneClick()
        // A refused code shows the error and leaves closeCommand unset.
        await { screen.errorVisible.value == true }
        assertEquals(null, closed)

        enter(screen, code)
        screen.onDoneClick()
        await { closed != null }
        assertEquals("+15550100200" to PhoneEditType.CREATE, closed)
        // take(2) keeps at most two emissions and blockingLast returns the final one, so a later
        // emission wins; if the stream completes after one, that one is used.
        assertEquals("+15550100200", repository.getPhoneNumber().take(2).blockingLast().phoneNumber)

        repository.deletePhoneNumber().blockingAwait()
        // After deletion, getPhoneNumber completes without emitting anything.
        assertEquals(true, repository.getPhoneNumber().isEmpty.blockingGet())
    }

    @Test
    fun emailChangesWithTheMailedCodeOnce() {
        // The change reports that a code was mailed and carries the request id that each
        // verification below must send.
        val change = repository.editEmailAddress("hedy.l@example.com").blockingGet()
        assertEquals(true, change.magicCodeSent)
        val code = awaitCode("mail to hedy.l@example.com: code ")
        // A wrong code fails with an HTTP error, the real code then succeeds, and reusing the real
        // code fails again, so each code is accepted once.
        repository.verifyEditEmailAddressVerificationCode(if (code == "000000") "000001" else "000000", change.requestId!!).test().await()
            .assertError(retrofit2.HttpException::class.java)
        repository.verifyEditEmailAddressVerificationCode(code, change.requestId!!).blockingAwait()
        repository.verifyEditEmailAddressVerificationCode(code, change.requestId!!).test().await()
            .assertError(retrofit2.HttpException::class.java)
    }

    @Test
    fun anAirlineIsPreferredOrAvoidedAndPlacesAreKeptByTypeAndLocation() {
        // first throws if the suggestions contain no airline with id "AA".
        val american = repository.getSuggestedAirlines().blockingGet().first { it.airlineId == "AA" }
        repository.addPreferredAirline(american).blockingAwait()
        assertEquals(listOf("AA"), repository.getPreferredAirlines().blockingGet().map(Airline::airlineId))

        // Avoiding sends the airline's name; it leaves the preferred list and the suggestions.
        repository.addAvoidedAirline(american).blockingAwait()
        assertEquals(emptyList<Airline>(), repository.getPreferredAirlines().blockingGet())
        assertEquals(listOf("AA"), repository.getAvoidedAirlines().blockingGet().map(Airline::airlineId))
        assertEquals(false, repository.getSuggestedAirlines().blockingGet().any { it.airlineId == "AA" })

        // A second place with the same name, location id and type but no addresses is refused with
        // an HTTP error, so only one place is stored.
        repository.addPlace(PlaceRequest("Home", "1 Main St", "1 Main St, New York", 1, "loc-1", PlaceType.LOCAL_ADDRESS)).blockingAwait()
        repository.addPlace(PlaceRequest("Home", null, null, 1, "loc-1", PlaceType.LOCAL_ADDRESS)).test().await()
            .assertError(retrofit2.HttpException::class.java)
        val home = repository.getPlaces().blockingGet().single()
        // realDisplayName is cleared, yet placeDisplayName afterwards still reads "1 Main St";
        // only the name changes, to "Flat".
        repository.editPlace(home.copy(name = "Flat", realDisplayName = null)).blockingAwait()
        assertEquals(listOf("Flat" to "1 Main St"), repository.getPlaces().blockingGet().map { it.name to it.placeDisplayName })
        // The place read before the edit is passed to deletePlace, and it removes the edited place
        // too.
        repository.deletePlace(home).blockingAwait()
        assertEquals(emptyList<Place>(), repository.getPlaces().blockingGet())
    }

    private fun enter(screen: PhoneVerificationViewModel, code: String) {
        // Digit i gets the i-th character of the code. A code shorter than the list of digits
        // throws here.
        screen.verificationCodeDigits.forEachIndexed { i, digit -> digit.value = code[i].toString() }
    }

    /** The code of the last message the stand-in wrote on a line starting with [line]. */
    private fun awaitCode(line: String): String {
        // Waits until the prefix appears anywhere in the log, then takes the last line starting
        // with it, so a later message of the same kind wins.
        await { log.readText().contains(line) }
        return log.readLines().last { it.startsWith(line) }.removePrefix(line).trim()
    }

    /** Runs the main looper until [done] holds. */
    private fun await(done: () -> Boolean) {
        // Ten-second limit, checked before each idle. On timeout, check throws
        // IllegalStateException("timed out").
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
