package com.pelratra.android.profile.preferences

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.account.api.AccountPreferencesApi
import app.di.ProfileModule
import app.user2.CurrentUser
import app.payments.cards.CreditCardApi
import app.user3.UserRepository
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.user.impl.UserRepositoryImpl
import com.pelratra.android.appbase.user.model.HotelChain
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.profile.places.PlacesActivity
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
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
import user.UserResources
import user.UserResourcesProvider

/**
 * The profile's preferences page as the profile module builds its view model: a signed-in
 * account sees the rows its flags allow, the hotel chain row names the chain kept on the travel
 * service stand-in, and a row opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class PreferencesActivityTest {

    private lateinit var standIn: TravelServiceStandIn

    /**
     * Reports a signed-in current user and answers true to isUserSignedIn; every other method name
     * gets null from the lambda.
     */
    private val signedIn: LoginController = proxy { name, _ ->
        when (name) {
            "getCurrentUser" -> CurrentUser(email = "ada@example.com", isSignedIn = true)
            "isUserSignedIn" -> true
            else -> null
        }
    }

    @Before
    fun signIn() {
        standIn = TravelServiceStandIn()
        // One services factory on one device session serves the signup, the repository and Koin,
        // so the page reads the account this setup made.
        val services = standIn.services(standIn.deviceSessionClient("preferences-test"))
        services.newService(UpgradeBadge::class).doKayakSignup("ada@example.com", "analytical-engine", false).blockingGet()
        val repository = UserRepositoryImpl(services.newService(AccountPreferencesApi::class))
        repository.addPreferredHotelChain(HotelChain("hc-2", "Maple Crown Inns")).blockingAwait()
        startKoin {
            modules(screenTestModule(login = signedIn), ProfileModule.module, module {
                single<ApiServicesFactory> { services }
                single<UserRepository> { repository }
                // Travellers and cards load only for a company profile, which this account isn't.
                single<TravelerRepository> { proxy { _, _ -> null } }
                single<CreditCardApi> { proxy { _, _ -> null } }
                single<UserResourcesProvider> {
                    // The provider proxy hands out a UserResources proxy whose home airport
                    // LiveData holds null.
                    proxy { _, _ -> proxy<UserResources> { name, _ -> if (name == "getHomeAirportLiveData") MutableLiveData(null) else null } }
                }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun theRowsShowTheStoredPreferencesAndOpenTheirScreens() {
        // setup drives the activity through create, start and resume, so its first loads are under
        // way.
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        // The casts assume content holds a ScrollView whose child is the list of rows; any other
        // layout fails here.
        val rows = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.widget.ScrollView).getChildAt(0) as ViewGroup
        // Waits up to 20 s for the chain's name. On timeout the loop just ends, and the assertions
        // below report the failure.
        val deadline = System.currentTimeMillis() + 20_000
        // For each visible row, the texts of its child views; every row is cast to a ViewGroup and
        // every child to a TextView.
        fun visibleTexts() = (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            .map { row -> (0 until (row as ViewGroup).childCount).map { (row.getChildAt(it) as TextView).text.toString() } }
        while (visibleTexts().none { "Maple Crown Inns" in it } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // No feature flag is on: the airport, airline and booking site rows stay hidden.
        assertEquals(
            listOf("Profile preferences property chains", "Profile preferences hotel places", "Profile preferences travelers", "Profile preferences payment methods"),
            visibleTexts().map { it.first() },
        )
        // The first visible row is the property chains row, and its second text is the stored
        // chain's name.
        assertEquals("Maple Crown Inns", visibleTexts().first()[1])

        // getChildAt indexes hidden rows as well as visible ones, so index 4 is not the fifth
        // visible row. It is expected to open PlacesActivity.
        rows.getChildAt(4).performClick()
        assertEquals(PlacesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
