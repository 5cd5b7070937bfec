/*
 * Builds the front door header from the app's front door Koin module and fakes of the config,
 * feature flags, settings and a signed-out user. It then runs FrontDoorInitializer as the app's
 * startup does. start() must come before header(), because the presenter is resolved from the
 * global Koin context. A test that wants other flags stops Koin and starts it again. The first
 * test checks that the first-launch subtitle turns plain once welcomeMessageWasShown is stored.
 * The second checks that the regionalized style takes its hero image from the server URL when a
 * celebrity image is set, and from a bundled drawable otherwise.
 */
package com.pelratra.android.frontdoor.ui.header

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di2.createFrontDoorModule
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appstartup.initialisers.FrontDoorInitializer
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.frontdoor.FrontDoorStateProvider
import com.pelratra.android.frontdoor.R
import frontdoor.FrontDoorStorage
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import user.UserResources
import user.UserResourcesProvider

/** The front door header: greeting, style and hero image, as the app's front door module builds them at start. */
@RunWith(RobolectricTestRunner::class)
class FrontDoorHeaderTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A null answer for a method returning primitive boolean becomes false, so unlisted flags read
     * as off and do not throw.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    /**
     * regionalizedBuild is the answer to isHotelscombined. A non-null celebrityImage turns the
     * celebrity flag on and supplies the image name for the server URL.
     */
    private fun start(regionalizedBuild: Boolean, celebrityImage: String? = null) {
        startKoin {
            modules(
                createFrontDoorModule(),
                module {
                    single<Context> { app }
                    single<AppConfiguration> { fake { if (it == "isHotelscombined") regionalizedBuild else null } }
                    single<AppFeatureConfig> {
                        fake {
                            // Flights search is on, and the celebrity flag follows celebrityImage.
                            // Every other flag gives false or null.
                            when (it) {
                                "Feature_Flights_Search" -> true
                                "Feature_HC_FD_Celebrity" -> celebrityImage != null
                                "Feature_HC_FD_Image" -> celebrityImage
                                else -> null
                            }
                        }
                    }
                    // Accounts are on, which the first test sees as showAccountButton.
                    // getServerImageUrl ignores its arguments and answers the images.test host
                    // plus the image name.
                    single<ApplicationSettings> {
                        fake {
                            when (it) {
                                "isAccountEnabled" -> true
                                "getServerImageUrl" -> "https://images.test/$celebrityImage"
                                else -> null
                            }
                        }
                    }
                    // getUserResources returns a UserResources whose every method answers null, or
                    // false for booleans.
                    single<UserResourcesProvider> {
                        val signedOut = fake<UserResources> { null }
                        fake { if (it == "getUserResources") signedOut else null }
                    }
                },
            )
        }
        // The app's startup step: it reads the stored front door state and binds it for the header.
        val koin = GlobalContext.get()
        // The provider takes its two dependencies by type from the new context. runBlocking waits
        // for execute, so the state is bound before header() reads it.
        runBlocking { FrontDoorInitializer(FrontDoorStateProvider(app, koin.get(), koin.get())).execute(null) }
    }

    /**
     * Resolved at each call, so after a restart the header comes from the new module's presenter.
     */
    private fun header(): FdHeaderUiState = GlobalContext.get().get<FrontDoorHeaderPresenter>().provide()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstLaunchWelcomesOnceThenGreetsPlainly() {
        start(regionalizedBuild = false)
        val first = header()
        assertEquals(HeaderStyle.Default, first.headerStyle)
        assertNull(first.heroImage)
        assertTrue(first.showAccountButton)
        assertEquals(app.getString(R.string.FRONT_DOOR_GREETING), first.greeting.title)
        assertEquals(
            app.getString(R.string.FRONT_DOOR_HEADER_SUBTITLE_FIRST_LAUNCH, app.getString(R.string.BRAND_NAME)),
            first.greeting.subtitle,
        )
        assertEquals(R.color.elevation_app_content, first.greeting.textColor)
        // Building the first header stores that the welcome was shown.
        assertTrue(GlobalContext.get().get<FrontDoorStorage>().welcomeMessageWasShown)

        // A restart builds a new module and presenter, yet the stored flag is read back, so the
        // subtitle is the plain one.
        stopKoin()
        start(regionalizedBuild = false)
        assertEquals(app.getString(R.string.FRONT_DOOR_HEADER_SUBTITLE), header().greeting.subtitle)
    }

    @Test
    fun regionalizedHeaderShowsTheServerImageOrTheBundledOne() {
        start(regionalizedBuild = true, celebrityImage = "hero.jpg")
        val celebrity = header()
        assertEquals(HeaderStyle.Regionalized, celebrity.headerStyle)
        assertEquals("https://images.test/hero.jpg", (celebrity.heroImage as HeroImage.Url).url)
        assertEquals(R.color.foreground_white_static, celebrity.greeting.textColor)

        // This start has no celebrityImage, so the celebrity flag is off and the hero image falls
        // back to the bundled drawable.
        stopKoin()
        start(regionalizedBuild = true)
        val bundled = header().heroImage as HeroImage.Resource
        assertEquals(R.drawable.front_door_hc_hero_image_v2, bundled.drawableRes)
    }
}
