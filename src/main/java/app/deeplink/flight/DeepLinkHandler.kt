package app.deeplink.flight

import com.pelratra.android.common.linking.LinkParser
import com.pelratra.android.linking.flight.FlightSearchUrlResult

/**
 * Reads one kind of flight link into a [FlightSearchUrlResult].
 */
interface DeepLinkHandler : LinkParser<FlightSearchUrlResult>
