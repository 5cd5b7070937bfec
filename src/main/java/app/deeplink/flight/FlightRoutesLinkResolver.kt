/*
 * Converts flight-route links into other URLs through a remote API and falls back to the input URI
 * when that fails. resolve asks the injected pre-checker first, then blocks the calling thread
 * while the API call runs on the io scheduler, bounded by a timeout.
 */
package app.deeplink.flight

import android.net.Uri
import com.pelratra.android.common.linking.LinkResolver
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import schedulers.SchedulersProvider
import flights.FlightRoutesApi
import java.util.concurrent.TimeUnit

class FlightRoutesLinkResolver(
    private val linksConverterRetrofitService: FlightRoutesApi,
    private val schedulersProvider: SchedulersProvider,
    private val flightRoutesPreChecker: FlightRoutesPreChecker,
): LinkResolver {

    companion object {
        /**
         * Milliseconds, so the blocking API call may take up to 10 seconds.
         */
        private const val TIMEOUT: Long = 10000
    }

    override fun preCheck(uri: Uri): Boolean = flightRoutesPreChecker.preCheck(uri)

    override fun resolve(uri: Uri): Uri = try {
        if(preCheck(uri)) {
            val resolvedUrl = linksConverterRetrofitService.resolveFlightRoutesUrl(uri.toString())
                .subscribeOn(schedulersProvider.io())
                .timeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .blockingGet()
            Uri.parse(resolvedUrl)
        } else {
            uri
        }
    } catch (ex: Throwable) {
        Logger.errorWithExtras(message = "Error while resolving SEO url", throwable = ex) {
            addExtra("uri", uri.toString())
        }
        uri
    }
}
