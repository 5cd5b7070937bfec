/*
 * Reads passenger age ranges from the server configuration, keyed by each PassengerType's code,
 * and exposes them as range objects. Nothing is cached: every call goes back to
 * ServerConfigProvider, so results follow the current server config. getRanges picks its output
 * shape from a feature flag, and matchChildInRange uses the youth, child and infant ranges to
 * classify a text parameter.
 */
package app.passengers

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.server.model.business.FlightsPTCRange
import com.pelratra.android.search.flight.data.model.ptc.PassengerType
import com.pelratra.android.serverproperties.AbstractPTCRange
import com.pelratra.android.search.flight.data.model.ptc.serverproperties.PTCRange
import com.pelratra.android.serverproperties.deprecated.PtcRange
import server.ServerConfigProvider
import kotlin.math.abs
import kotlin.math.min

class PtcRangeRepository(
    private val appConfig: AppFeatureConfig,
    private val serverMonitor: ServerConfigProvider,
) {

    /**
     * Recomputed on each read, giving four PTCRange objects in the fixed order youths, children,
     * seat infants, lap infants; that order decides which range wins when several match.
     */
    private val childrenRanges: List<PTCRange>
        get() = listOf(
            PassengerType.YOUTHS,
            PassengerType.CHILDREN,
            PassengerType.SEAT_INFANTS,
            PassengerType.LAP_INFANTS
        ).map { getRange(it) }

    private fun getStaticPropertiesPTCRanges(): Map<String, FlightsPTCRange> {
        return serverMonitor
            .serverConfig()
            .flights
            .ptcRanges
    }

    /**
     * A type whose code is absent from the server map still yields a PTCRange, built with a null
     * config.
     */
    fun getRange(type: PassengerType): PTCRange {
        return PTCRange(type, getStaticPropertiesPTCRanges()[type.code])
    }

    /**
     * With the flag on, there is one entry per PassengerType constant, including ones missing from
     * the server map. With it off, there is one PtcRange per server map entry, in the map's own
     * order.
     */
    fun getRanges(): List<AbstractPTCRange> {
        return if (appConfig.Feature_Dynamic_PTC()) {
            getStaticPropertiesPTCRanges().let { staticProperties ->
                PassengerType.values().map { type ->
                    PTCRange(type, staticProperties[type.code])
                }
            }
        } else {
            getStaticPropertiesPTCRanges().values.map {
                PtcRange(it.label, it.description)
            }
        }
    }

    // Falls back to the age range closest to a numeric query when no range matches it.
    fun matchChildInRange(
        param: String,
    ): PassengerType? {
        // Read once so that the matching pass and the fallback pass work on the same list.
        val ranges = childrenRanges
        return ranges.firstOrNull { range ->
            range.matches(param)
        }?.type ?: run {
            val age = param.toIntOrNull()
            if (age == null) {
                null
            } else {
                // Ranges without an age range are skipped, and the type whose nearest bound is
                // closest to the age wins. For example, with ranges 12..17 and 2..11, age 20
                // scores min(8,3)=3 against min(18,9)=9, so the first type is chosen; on a tie,
                // minByOrNull keeps the earlier type.
                ranges
                    .mapNotNull { range -> range.ageRange?.let { ageRange -> range.type to ageRange } }.minByOrNull {
                        min(abs(it.second.first - age), abs(age - it.second.last))
                    }?.first
            }
        }
    }

    fun onServerChange() {}
}
