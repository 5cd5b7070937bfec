/*
 * Reports the inline search form being opened or dismissed as Lannenex action events named click.
 * Both public methods build a payload that differs only in its event value. The shared private
 * method wraps that payload with the hosting screen's vertical and page type, the app domain, the
 * tracker's client context and the current time. It then hands the event to the Lannenex tracker.
 */
package app.search.tracking

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import org.json.JSONObject
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Tracks user's interactions with inline search form via Lannenex.
 */
class InlineSearchFormLannenexTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) : InlineSearchFormTracker {

    override fun trackInlineSearchFormOpened(lannenexActivityInfo: LannenexActivityInfo) {
        trackEvent(
            LannenexInlineSearchFormPayload(eventValue = EVENT_VALUE_OPEN),
            lannenexActivityInfo,
        )
    }

    override fun trackInlineSearchFormDismissed(lannenexActivityInfo: LannenexActivityInfo) {
        trackEvent(
            LannenexInlineSearchFormPayload(eventValue = EVENT_VALUE_CLOSE),
            lannenexActivityInfo,
        )
    }

    companion object {
        private const val EVENT_VALUE_OPEN = "open"
        private const val EVENT_VALUE_CLOSE = "close"

        private const val EVENT_OBJECT = "inlineSearch"
        /**
         * Open and dismiss events share this name, so only eventValue tells them apart.
         */
        private const val EVENT_NAME = "click"
    }

    /**
     * Serialized as a JSON object with eventObject, which defaults to inlineSearch, and
     * eventValue, which is open or close here.
     */
    data class LannenexInlineSearchFormPayload(
        val eventObject: String = EVENT_OBJECT,
        val eventValue: String
    ) : LannenexPayload {

        override fun toJson(): JSONObject =
            JSONObject().apply {
                // Both values are non-null strings passed to put, so both keys are always present.
                put("eventObject", eventObject)
                put("eventValue", eventValue)
            }
    }

    private fun trackEvent(
        payload: LannenexInlineSearchFormPayload,
        lannenexActivityInfo: LannenexActivityInfo
    ) {
        // ZonedDateTime.now() reads the system clock in the default time zone, so the timestamp
        // carries the device's local offset at the moment this method runs.
        lannenexTracker.trackEvent(
            event = LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME,
                payload = payload,
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = lannenexActivityInfo.verticalName,
                        pageType = lannenexActivityInfo.pageType,
                    ),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient(),
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }
}
