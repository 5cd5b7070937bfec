package com.pelratra.android.profile.travelers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkServicesModule
import app.di.ProfileModule
import app.user2.CurrentUser
import com.pelratra.android.R
import com.pelratra.android.account.traveler.TravelerEditActivity
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerService
import com.pelratra.android.appbase.profile.travelers.model.Traveler
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.core.user.model.business.UserProfile
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.I18NUtilsImpl
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import explore.search.LannenexPreferencesTracker
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import travelers.TravelerAdapterItemViewModel
import user.UserResources
import user.UserResourcesProvider

/**
 * The profile's saved travellers as the manifest and the profile and network modules join them: with
 * no traveller yet, the empty state's button opens the traveller form, filled in from the profile's
 * names; saving it stores the traveller on the travel service stand-in, and the list, reloaded when
 * the form returns, shows it. A saved traveller's reward programs are listed on its form.
 */
@RunWith(RobolectricTestRunner::class)
class TravelerFormTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var services: ApiServicesFactory

    private val signedIn: LoginController = proxy { name, _ ->
        when (name) {
            "getCurrentUser" -> CurrentUser(email = "noor@example.com", isSignedIn = true)
            "isUserSignedIn" -> true
            else -> null
        }
    }

    private val profile = UserProfile("noor@example.com", "Noor", "Haddad", null, null, null, null, emptySet(), null, null,
        false, false, emptySet(), true, "u1", false, true, false)

    @Before
    fun signIn() {
        standIn = TravelServiceStandIn()
        services = standIn.services(standIn.deviceSessionClient("traveler-form-test"))
        services.newService(UpgradeBadge::class).doKayakSignup("noor@example.com", "harbour-light", false).blockingGet()
        startKoin {
            modules(screenTestModule(login = signedIn), NetworkServicesModule.module, ProfileModule.module, module {
                single<ApiServicesFactory> { services }
                single<I18NUtils> { I18NUtilsImpl(app) }
                single { PhoneNumberUtil.createInstance(app) }
                single<UserResourcesProvider> {
                    object : UserResourcesProvider {
                        override val userResources: UserResources = proxy { name, _ -> if (name == "getCurrentUserProfile") profile else null }
                    }
                }
                single<LannenexPreferencesTracker> { proxy { _, _ -> null } }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun aTravelerSavedFromTheFormIsListed() {
        val travelers = Robolectric.buildActivity(TravelersActivity::class.java, Intent(app, TravelersActivity::class.java)).setup().get()
        val add = travelers.requireViewById<View>(R.id.btnEmptyStateAddTraveler)
        awaitTrue { add.isShown }
        add.performClick()
        val formIntent = shadowOf(travelers).nextStartedActivity
        assertEquals(TravelerEditActivity::class.java.name, formIntent.component?.className)

        val form = Robolectric.buildActivity(TravelerEditActivity::class.java, formIntent).setup().get()
        // The first traveller's names come from the signed-in profile.
        assertEquals("Noor", form.requireViewById<KayakTextInputLayout>(R.id.travelerEditFirstName).editText.text.toString())
        form.requireViewById<KayakTextInputLayout>(R.id.travelerEditEmail).setText("noor@example.com")
        form.requireViewById<KayakTextInputLayout>(R.id.travelerEditPhone).setText("+44 7700 900123")
        form.requireViewById<View>(R.id.save).performClick()
        awaitTrue { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        shadowOf(travelers).receiveResult(formIntent, Activity.RESULT_OK, null)
        val list = travelers.requireViewById<RecyclerView>(R.id.rvTravelers)
        awaitTrue { list.isShown && list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals(app.getString(R.string.ACCOUNT_TRAVELERS_DISPLAYED_NAME_FORMAT, "Noor", "Haddad"),
            row.requireViewById<TextView>(R.id.tvTravelerName).text.toString())
        assertEquals("noor@example.com", row.requireViewById<TextView>(R.id.tvTravelerEmail).text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun aTravelersRewardProgramIsListedOnItsForm() {
        services.newService(TravelerService::class).addTraveler(Traveler(firstName = "Noor", lastName = "Haddad",
            emailAddress = "noor@example.com", loyaltyPrograms = listOf(TravelerLoyaltyProgram("Skyline Miles", "SK123456", "SK")))).blockingGet()
        val travelers = Robolectric.buildActivity(TravelersActivity::class.java, Intent(app, TravelersActivity::class.java)).setup().get()
        val list = travelers.requireViewById<RecyclerView>(R.id.rvTravelers)
        awaitTrue { list.isShown && list.childCount == 1 }
        // A tap on the row, as its click binding does.
        (list.getChildAt(0).getTag(BindingViewHolder.MODEL_TAG) as TravelerAdapterItemViewModel).onClick(list.getChildAt(0))

        val form = Robolectric.buildActivity(TravelerEditActivity::class.java, shadowOf(travelers).nextStartedActivity).setup().get()
        val programs = form.requireViewById<RecyclerView>(R.id.rvRewardPrograms)
        awaitTrue { programs.adapter?.itemCount == 1 }
        awaitTrue { programs.childCount == 1 }
        assertEquals(listOf("Skyline Miles", "SK123456"), listOf(R.id.tvProgramName, R.id.tvProgramNumber)
            .map { programs.getChildAt(0).requireViewById<TextView>(it).text.toString() })
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Advances the clock too, so the data bindings' frame callbacks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(true, condition())
    }
}
