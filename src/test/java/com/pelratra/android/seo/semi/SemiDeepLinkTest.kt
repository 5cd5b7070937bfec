package com.pelratra.android.seo.semi

import android.net.Uri
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.core.deeplink.action.RecursiveDeepLinkAction
import com.pelratra.android.testing.TravelServiceStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import semiservice.SemiServiceFactory

/**
 * A marketing link ("/semi/..."), read by the link parser plugin as the seo module makes it (its
 * service from SemiServiceFactory) against the travel service stand-in: it becomes the landing page
 * on the link's own host, which the app parses again; a link the service can't resolve gives nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SemiDeepLinkTest {

    init {
        System.setProperty("isUnitTest", "true")
    }

    private val standIn = TravelServiceStandIn()
    private val config = DefaultAppConfig()
    private val plugin = SemiDeepLinkParserPlugin(SemiServiceFactory().semiRetrofitService(standIn.services()), config)

    @After
    fun stop() = standIn.close()

    @Test
    fun aMarketingLinkLandsOnItsPageAndAnUnknownOneOnNothing() = runBlocking {
        val link = Uri.parse("https://www.example.com/semi/flights/BOS-NYC?utm_source=mail&utm_campaign=spring")
        assertTrue(plugin.isRecognizedDeepLink(link))
        val action = plugin.parseRecognizedDeepLink(link) as RecursiveDeepLinkAction
        assertEquals("https://www.example.com/flights/BOS-NYC?utm_source=mail&utm_campaign=spring", action.innerUri.toString())

        // The app's own links are never resolved again, and a link naming no page lands nowhere.
        assertFalse(plugin.isRecognizedDeepLink(Uri.parse(config.appExpectedScheme + "://www.example.com/semi/flights/BOS-NYC")))
        assertNull(plugin.parseRecognizedDeepLink(Uri.parse("https://www.example.com/semi")))
    }
}
