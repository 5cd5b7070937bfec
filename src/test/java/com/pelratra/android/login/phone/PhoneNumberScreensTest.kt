package com.pelratra.android.login.phone

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.api.AccountPreferencesApi
import app.di.LoginModule
import app.user3.UserRepository
import com.pelratra.android.R
import com.pelratra.android.appbase.user.impl.UserRepositoryImpl
import com.pelratra.android.core.server.model.business.CountryCallingCode
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.phone.PhoneNumberRules
import com.pelratra.android.phone.PhoneVerificationState
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerConfigProvider
import user.UserResources
import user.UserResourcesProvider

/**
 * The profile's phone number screens as the manifest, their layouts and the login module join them:
 * the number entry screen shows its form with the stored number split from its calling code.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberScreensTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // The sign-up below runs in this anonymous session.
        runBlocking { standIn.service(SessionService::class).anonymousLogin(mapOf("udid" to "phone-screens-test")) }
        standIn.service(UpgradeBadge::class).doKayakSignup("ada@example.com", "analytical-engine", false).blockingGet()
        val repository = UserRepositoryImpl(standIn.service(AccountPreferencesApi::class))
        // One calling code, so the expected spinner count is 1.
        val config = ServerConfig(countryCallingCodes = listOf(CountryCallingCode("United States", "US", "+1", true)))
        startKoin {
            modules(screenTestModule(), LoginModule.module, module {
                single<UserRepository> { repository }
                // The phone number library's metadata ships in its AAR's assets, which the test's
                // resources don't hold: the number entered here is taken as valid.
                single<PhoneNumberRules> { proxy { name, _ -> if (name == "isValidPhoneNumber") true else null } }
                // Every getter whose name starts with "serverConfig" answers the same one-code
                // config.
                single<ServerConfigProvider> { proxy { name, _ -> if (name.startsWith("serverConfig")) config else null } }
                // Every call answers a UserResources proxy whose own calls all answer null.
                single<UserResourcesProvider> { proxy { _, _ -> proxy<UserResources> { _, _ -> null } } }
                // A factory, so each request builds a new view model.
                factory<PhoneVerificationState> { com.pelratra.android.phone.PhoneVerificationViewModel() }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun theEntryScreenShowsItsFormWithTheStoredNumber() {
        // setup() takes the activity through create, start and resume, so the fragment exists
        // before it is looked up.
        val entry = Robolectric.buildActivity(
            EnterPhoneNumberActivity::class.java,
            EnterPhoneNumberActivity.createIntent(app, "+12025550143", PhoneEditType.EDIT),
        ).setup().get()
        val form = (entry.supportFragmentManager.findFragmentById(R.id.enterPhoneNumberFragment) as EnterPhoneNumberFragment).binding
        // Runs tasks posted to the main looper, which fill the form before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2025550143", form.phoneInput.text.toString())
        assertEquals(1, form.spinner.adapter.count)
    }
}
