/*
 * Checks, under Robolectric, which web links the SEO deeplink handler accepts and what intents it
 * builds for them. Each handler is resolved from a fresh Koin context that holds SeoModule,
 * DefaultAppConfig and a proxied feature config. tearDown stops Koin after each test, and a test
 * that builds a second handler must stop Koin in between, because startKoin fails while a context
 * is already running.
 */
package deeplink.seo

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.web.WebViewActivity
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeoDeeplinkHandlerTest {

    private fun handler(redirectionOn: Boolean): SeoDeeplinkHandler {
        // The dynamic proxy answers every boolean method with false, except
        // Feature_mWeb_To_App_Deep_Link_Redirection, which returns redirectionOn; every other
        // method returns null.
        val features = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
            if (method.returnType == java.lang.Boolean.TYPE) method.name == "Feature_mWeb_To_App_Deep_Link_Redirection" && redirectionOn else null
        } as AppFeatureConfig
        // The handler comes out of the Koin context started here, so its dependencies are
        // DefaultAppConfig and the proxied features.
        return startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(module {
                single<AppConfiguration> { DefaultAppConfig() }
                single { features }
            }, SeoModule.module)
        }.koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anSeoPageOpensInTheWebScreenAboveTheMainScreen() {
        val seo = handler(redirectionOn = true)
        val link = Uri.parse("https://www.example.com/c/app/flights-to-paris")

        assertTrue(seo.handles(link))
        // Two intents come back: the main screen first, then the web screen on top, carrying the
        // link as its url extra and shouldNavigateToNative set.
        val intents = seo.constructIntent(link)!!
        assertEquals(listOf(MainActivity::class.java.name, WebViewActivity::class.java.name), intents.map { it.component!!.className })
        assertEquals(link.toString(), intents[1].getStringExtra("url"))
        assertTrue(intents[1].getBooleanExtra("shouldNavigateToNative", false))
        // A path ending in .cars.ksp is handled as well as one under /c/app/.
        assertTrue(seo.handles(Uri.parse("https://www.example.com/Cheap-Car-Rentals-Paris.cars.ksp")))
    }

    @Test
    fun otherPathsAndASwitchedOffRedirectionAreNotHandled() {
        val seo = handler(redirectionOn = true)
        assertFalse(seo.handles(Uri.parse("https://www.example.com/flights/BOS-PAR")))
        // The /c/app segment has to start the path; under /x it is refused.
        assertFalse(seo.handles(Uri.parse("https://www.example.com/x/c/app")))
        assertFalse(seo.handles(null))
        assertNull(seo.constructIntent(null))
        // Stopped here so the handler built below can start its own Koin context; tearDown stops
        // that one.
        stopKoin()

        // With the redirection flag off, the very link accepted above is refused.
        assertFalse(handler(redirectionOn = false).handles(Uri.parse("https://www.example.com/c/app/flights-to-paris")))
    }
}
