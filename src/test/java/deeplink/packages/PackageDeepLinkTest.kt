/*
 * Parses one package URL with a parser whose feature config answers true to every Boolean flag,
 * checks the URL is recognized, then builds the strict request from it and checks the destination,
 * travellers, flexible days and origin.
 */
package deeplink.packages

import android.net.Uri
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.search.packages.model.GermanFlexDaysStrategy
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A package link read by the package link parser, with the app's configuration. */
@RunWith(RobolectricTestRunner::class)
class PackageDeepLinkTest {

    @Test
    fun aLinkWithThreeChildAgesKeepsItsDestinationDurationAndTravellers() {
        // Every Boolean method answers true and any other method answers null.
        val featuresOn = Proxy.newProxyInstance(AppFeatureConfig::class.java.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
            if (method.returnType == java.lang.Boolean.TYPE) true else null
        } as AppFeatureConfig
        val parser = PackageDeepLinkParser(featuresOn, DefaultAppConfig())
        // The asserts read the path as destination Paris with id 36014, the two dates, "3,3"
        // giving a flex amount of 3, 2 adults, child ages 7, 0 and 0, and origin BOS.
        val uri = Uri.parse("https://www.example.com/packages/Paris-z36014/2027-05-01/2027-05-10/3,3/2/7,0,0/BOS")
        assertTrue(runBlocking { parser.isRecognizedDeepLink(uri) })

        // false asks for the strict build.
        val request = runBlocking { parser.parseRecognizedDeepLink(uri) }
            .buildStreamingPackageRequest(false)

        assertEquals("Paris" to "36014", request.destination.searchFormPrimary to request.destination.locationID)
        assertEquals(listOf(2, 7, 0, 0), listOf(request.adults, request.child1, request.child2, request.child3))
        assertEquals(3, (request.ralviLorStrategy as GermanFlexDaysStrategy).amount)
        assertEquals("BOS", request.origin.airportCode)
    }
}
