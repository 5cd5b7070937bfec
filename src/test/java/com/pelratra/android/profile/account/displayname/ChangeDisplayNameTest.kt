/*
 * Checks ChangeDisplayNameViewModel against a profile stack wired together by hand.
 * UserProfileStorageImpl sits over an in-memory Room DAO, and RemoteUserProfileRepository calls
 * ProfileApi on a TravelServiceStandIn server. UserProfileRouter chooses between the local and
 * remote repositories using a LoginController proxy that always answers true. The other
 * dependencies are reflection proxies that give one fixed answer to every member. The test types a
 * refused name and then an accepted one, signals that the sign-in gate passed, and polls the main
 * looper until the finish command fires and the store holds the saved public name.
 */
package com.pelratra.android.profile.account.displayname

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.network2.NetworkInfoProvider
import app.user2.ProfilePictureConfig
import com.pelratra.android.core.io.MultipartFileSource
import com.pelratra.android.core.user.impl.LocalUserProfileRepository
import com.pelratra.android.core.user.impl.RemoteUserProfileRepository
import com.pelratra.android.core.user.impl.UserProfileRouter
import com.pelratra.android.core.user.impl.UserProfileStorageImpl
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.preferences.database.PreferencesRoomDatabase
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.mainLooperSchedulers
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserResources
import user.UserResourcesProvider
import user.api.ProfileApi
import java.lang.reflect.Proxy

/**
 * Changing the display name: the screen's view model checks the typed name and, once the sign-in
 * gate passes, saves it through the app's signed-in profile repository, which reloads the profile
 * into the profile store, against the travel service stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class ChangeDisplayNameTest {

    /**
     * The application context that Robolectric builds for the test, used for the database and the
     * view model.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var database: PreferencesRoomDatabase
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the store's other work.
     * stop cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * The same schedulers are given to both the local and the remote repository.
     */
    private val schedulers = mainLooperSchedulers()

    @Before
    fun signUp() {
        // Set before the server and the database are built, so that code already sees the
        // property.
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // The database is in memory, so every test starts with an empty profile table, which is
        // discarded when it is closed.
        database = Room.inMemoryDatabaseBuilder(app, PreferencesRoomDatabase::class.java).build()
    }

    @After
    fun stop() {
        // The scope is cancelled first so the store's coroutines stop before the database they
        // write to is closed.
        scope.cancel()
        database.close()
        standIn.close()
    }

    @Test
    fun aValidNameIsSavedAndComesBackInTheProfile() {
        // Sign-up and ProfileApi both go through this one device session client, so the profile
        // calls act on the account that was just created.
        val services = standIn.services(standIn.deviceSessionClient("display-name-test"))
        services.newService(UpgradeBadge::class).doKayakSignup("ida@example.com", "differential", false).blockingGet()
        val store = UserProfileStorageImpl(scope, database.userProfileDao(), CoroutineDispatchers())
        // Every member of ProfilePictureConfig answers 120, MultipartFileSource answers null and
        // NetworkInfoProvider answers true. That only holds for members whose return type accepts
        // these values.
        val remote = RemoteUserProfileRepository(schedulers, stub<ProfilePictureConfig> { 120 }, store,
            stub<MultipartFileSource> { null }, stub<NetworkInfoProvider> { true }, services.newService(ProfileApi::class))
        // Every member of this LoginController answers true, including its signed-in check, so the
        // router always treats the user as signed in.
        val signedIn = stub<LoginController> { true }
        // The lazy wrappers mean no repository is built until the router first asks for it.
        val profiles = UserProfileRouter(lazy { LocalUserProfileRepository(store, schedulers, stub { null }) }, lazy { remote }, lazy { signedIn })
        val resources = object : UserResourcesProvider {
            // The same store serves as the UserResources the view model reads from.
            override val userResources: UserResources = store
        }
        val model = ChangeDisplayNameViewModel(app, resources, profiles, DisplayNameValidator())
        var finished = false
        // observeForever needs no lifecycle owner. The flag is set once the main looper runs the
        // command.
        model.finishActivityCommand.observeForever { _: Unit? -> finished = true }

        // A digit is not allowed: the screen shows the error and keeps saving off.
        model.onDisplayNameChange("Ida2")
        assertTrue(model.uiState.value.showError)
        assertFalse(model.uiState.value.canContinue)

        // Surrounding spaces are accepted here. The check at the end expects the name saved
        // without them.
        model.onDisplayNameChange("  Ida Lane ")
        assertTrue(model.uiState.value.canContinue)
        // This call stands in for the gate's pass and is what starts the save.
        model.onAutoLoginGateSuccess()
        // Waits for both the finish command and the profile reloaded into the store, because the
        // command can fire before the reload has written the name.
        awaitTrue { finished && store.currentUserProfile?.publicName != null }

        assertEquals("Ida Lane", store.currentUserProfile?.publicName)
    }

    /** An implementation of [T] whose every member answers [answer]. */
    private inline fun <reified T> stub(crossinline answer: () -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T

    /**
     * Idles the main looper every 10 ms and fails with "condition not met" after twenty seconds.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
