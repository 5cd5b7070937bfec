/*
 * Sealed contract for flight link handlers: canHandle tells whether a URI is supported, and
 * buildResult turns it into a FlightSearchUrlSessionResult.
 */
package app.linking.flight

import android.net.Uri
import com.pelratra.android.common.linking.LinkHandler
import com.pelratra.android.linking.flight.FlightSearchUrlSessionResult

/**
 * Flight LinkHandler interface
 */
sealed interface FlightLinkHandler : LinkHandler<FlightSearchUrlSessionResult> {
    override fun buildResult(uri: Uri): FlightSearchUrlSessionResult

    override fun canHandle(uri: Uri): Boolean
}
