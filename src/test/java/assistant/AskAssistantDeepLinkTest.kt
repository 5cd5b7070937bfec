/*
 * Checks the assistant deep link module in an isolated Koin application. Exactly one parser
 * recognizes the assistant link and one plugin handles the action parsed from it. Handling that
 * action launches WebViewActivity with a fixed assistant URL and the redirect-to-native flag.
 * Collaborators the test does not inspect are interface proxies from fake().
 */
package assistant

import android.app.Activity
import android.net.Uri
import app.di2.deeplinkModule
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.linking.DeepLinkIntentFactory
import com.pelratra.android.web.WebViewActivity
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The assistant link, as the assistant deep link module parses and handles it. */
@RunWith(RobolectricTestRunner::class)
class AskAssistantDeepLinkTest {

    /**
     * Every method of the proxy returns false when its return type is primitive boolean, and null
     * otherwise. Any method the test reaches must therefore return a boolean or an object type.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theAssistantLinkOpensTheAssistantPageAndOtherLinksAreNotRead() = runBlocking {
        // koinApplication builds a standalone container rather than the global one, so no stopKoin
        // is needed afterwards.
        val koin = koinApplication {
            modules(AssistantComponent().deeplinkModule, module {
                single<AppConfiguration> { DefaultAppConfig() }
                single { fake<AppFeatureConfig>() }
                // As the app's deep link module binds it.
                single<AssistantDeepLinkIntentsFactory> {
                    // All but one argument are fakes or builders wrapping fakes; the single get()
                    // is resolved from this container by its parameter type.
                    DeepLinkIntentFactory(fake(), fake(), fake(), ExploreIntentBuilder(fake()), fake(), get(), SearchFormIntentBuilder(fake()), fake())
                }
            })
        }.koin
        // single() fails the test if the module registers no parser, or more than one, and the
        // same holds for the plugin below.
        val parser = koin.getAll<RecognizableDeepLinkParser<*>>().single()
        // The unchecked cast lets handleAction accept the action the parser returns.
        val plugin = koin.getAll<DeepLinkActionPlugin<*>>().single() as DeepLinkActionPlugin<DeepLinkAction>

        // An unrelated flight link must not be recognized.
        assertFalse(parser.isRecognizedDeepLink(Uri.parse("https://www.example.com/flights/LHR-JFK")))
        val link = Uri.parse("https://www.example.com/ask/anything?q=where")
        assertTrue(parser.isRecognizedDeepLink(link))
        val action = parser.parseRecognizedDeepLink(link)!!
        // The parsed action must be exactly the class the plugin declares it handles.
        assertEquals(plugin.actionClass, action.javaClass)

        // A started Robolectric activity records the intents it launches, so the test can read
        // them back.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(DeepLinkActionResult.IntentLaunched, plugin.handleAction(action, activity))
        // nextStartedActivity removes and returns the first recorded intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        // The expected URL has its own host and path and no q parameter, so the link's query text
        // is not passed on.
        assertEquals("https://www.travel.example/ask?headless=true", opened.getStringExtra("url"))
        assertTrue(opened.getBooleanExtra(WebViewActivity.WEB_INTENT_REDIRECT_TO_NATIVE, false))
    }
}
