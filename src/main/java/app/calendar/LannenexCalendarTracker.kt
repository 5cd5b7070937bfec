/*
 * Turns calendar picker interactions into Lannenex tracking events. Each public override picks an
 * action string from the companion constants and, for some events, a typed value such as a date
 * field, a price verdict, a flex component or an elapsed time. It builds a LannenexTrackedAction
 * and hands it to trackAction, which wraps it in a LannenexEvent with a freshly built context and
 * the current time and sends it. Methods that depend on the active endpoint send nothing for NONE
 * or null. No state is kept between calls, so the methods can be called in any order.
 */
package app.calendar

import app.settings.ApplicationSettings
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.activeTypeOrNull
import com.pelratra.android.common.calendar.domain.endDate
import com.pelratra.android.common.calendar.domain.startDate
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.tracking.lannenex.CalendarEvent
import dates.ActiveDateEndpoint
import dates.FlexDateType
import java.time.LocalDate
import java.time.ZonedDateTime
import pricepredictions.BriteRex
import tracking.lannenex.LannenexTracker
import lannenex.LannenexContextMapper
import lannenex.LannenexTrackedAction
import lannenex.components.DateField
import lannenex.components.DateFieldValue
import lannenex.components.RalviLorComponent
import lannenex.components.RalviLorMapper
import lannenex.components.RalviLorValue
import lannenex.components.PriceTimeValue
import lannenex.components.PriceVerdictValue

/**
 * Every event goes out as a Lannenex ACTION named "searchform" with object "calendar"; only the
 * action string and optional value differ.
 */
class LannenexCalendarTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
    private val calendarEvent: CalendarEvent,
): CalendarTracker {

    /**
     * EVENT_NAME becomes the event name and EVENT_OBJECT_CALENDAR the object of every action. The
     * EVENT_VALUE_ constants fill the action field, not the value field.
     */
    companion object {
        private const val EVENT_NAME = "searchform"
        private const val EVENT_OBJECT_CALENDAR = "calendar"
        private const val EVENT_VALUE_DEPARTURE_FLEX = "departure_flex"
        private const val EVENT_VALUE_DEPARTURE_DATE = "departure_date"
        private const val EVENT_VALUE_DEPARTURE_PRICE = "departure_price"
        private const val EVENT_VALUE_RETURN_FLEX = "return_flex"
        private const val EVENT_VALUE_RETURN_DATE = "return_date"
        private const val EVENT_VALUE_RETURN_PRICE = "return_price"
        private const val EVENT_VALUE_DONE = "done"
        private const val EVENT_VALUE_RESET = "reset"
        private const val EVENT_VALUE_CLOSE = "close"
        private const val EVENT_VALUE_FULL_PRICE = "full_prices"
    }

    /**
     * Returns the verdict of the first prediction whose date equals the given date. A null list,
     * or no prediction with an equal date, gives null. Example: with predictions dated D1 and D2
     * and date D2, the verdict of D2 is returned.
     */
    private fun getVerdictForDate(pricePredictions: List<BriteRex>?, date: LocalDate?): BriteRex.PriceVerdict? {
        return pricePredictions?.find { it.date == date }?.verdict
    }

    /**
     * Both date-chip methods send the same DATE_FIELD value, so only the action string tells
     * departure from return.
     */
    private fun trackStartDateChipSelected() {
        val action = LannenexTrackedAction(
            object_ = EVENT_OBJECT_CALENDAR,
            action = EVENT_VALUE_DEPARTURE_DATE,
            value = DateFieldValue(DateField.DATE_FIELD),
        )
        trackAction(action)
    }

    private fun trackEndDateChipSelected() {
        val action = LannenexTrackedAction(
            object_ = EVENT_OBJECT_CALENDAR,
            action = EVENT_VALUE_RETURN_DATE,
            value = DateFieldValue(DateField.DATE_FIELD),
        )
        trackAction(action)
    }

    /**
     * A missing verdict does not skip the event: PriceVerdictValue is built with null and the
     * event is still sent.
     */
    private  fun trackStartPriceSelected(startDate: LocalDate?, pricePredictions: List<BriteRex>?) {
        val action = LannenexTrackedAction(
            object_ = EVENT_OBJECT_CALENDAR,
            action = EVENT_VALUE_DEPARTURE_PRICE,
            value = PriceVerdictValue(getVerdictForDate(pricePredictions, startDate)),
        )
        trackAction(action)
    }

    private fun trackEndPriceSelected(endDate: LocalDate?, pricePredictions: List<BriteRex>?) {
        val action = LannenexTrackedAction(
            object_ = EVENT_OBJECT_CALENDAR,
            action = EVENT_VALUE_RETURN_PRICE,
            value = PriceVerdictValue(getVerdictForDate(pricePredictions, endDate)),
        )
        trackAction(action)
    }

    /**
     * Both flex methods receive a component that trackFlexChipSelected has already mapped from
     * FlexDateType.
     */
    private fun trackEndRalviLorSelected(selectedFlexType: RalviLorComponent) {
        val action = LannenexTrackedAction(
            object_ = EVENT_OBJECT_CALENDAR,
            action = EVENT_VALUE_RETURN_FLEX,
            value = RalviLorValue(selectedFlexType),
        )
        trackAction(action)
    }

    private fun trackStartRalviLorSelected(selectedFlexType: RalviLorComponent) {
        val action = LannenexTrackedAction(
            object_ = EVENT_OBJECT_CALENDAR,
            action = EVENT_VALUE_DEPARTURE_FLEX,
            value = RalviLorValue(selectedFlexType),
        )
        trackAction(action)
    }

    /**
     * The context mapper is called again for every event, so applicationSettings.domain is read at
     * send time. The timestamp is also taken here, not when the user acted.
     */
    private fun trackAction(payload: LannenexTrackedAction) {
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                payload = payload,
                context = LannenexContextMapper.toLannenexContext(
                    calendarEvent,
                    applicationSettings.domain,
                    lannenexTracker,
                ),
                name = EVENT_NAME,
                timestamp = ZonedDateTime.now(),
            )
        )
    }

    /**
     * The active endpoint chooses the date to look up: START uses startDate.value and END uses
     * endDate.value. A null prediction list still sends an event, with a null verdict.
     */
    override fun trackPriceSelected(calendarDate: CalendarDate, pricePredictions: List<BriteRex>?) {
        when (calendarDate.activeTypeOrNull) {
            ActiveDateEndpoint.START -> trackStartPriceSelected(calendarDate.startDate.value, pricePredictions)
            ActiveDateEndpoint.END -> trackEndPriceSelected(calendarDate.endDate.value, pricePredictions)
            ActiveDateEndpoint.NONE, null -> return
        }
    }

    /**
     * The time is passed through with no conversion or range check, so zero or negative values are
     * sent as given.
     */
    override fun trackTimeToShowPrices(time: Long) {
        val action = LannenexTrackedAction(
            object_ = EVENT_OBJECT_CALENDAR,
            action = EVENT_VALUE_FULL_PRICE,
            value = PriceTimeValue(
                timeMillis = time,
            ),
        )
        trackAction(action)
    }

    /**
     * Reset, close and done carry no value, so only their action strings differ.
     */
    override fun trackResetButtonClicked() {
        val action = LannenexTrackedAction(
            object_ = EVENT_OBJECT_CALENDAR,
            action = EVENT_VALUE_RESET,
        )
        trackAction(action)
    }

    override fun trackClosePickerClicked() {
        val action = LannenexTrackedAction(
            object_ = EVENT_OBJECT_CALENDAR,
            action = EVENT_VALUE_CLOSE,
        )
        trackAction(action)
    }

    /**
     * NONE sends nothing, as it does in trackPriceSelected.
     */
    override fun trackDateChipSelected(dateType: ActiveDateEndpoint) {
        when (dateType) {
            ActiveDateEndpoint.START -> trackStartDateChipSelected()
            ActiveDateEndpoint.END -> trackEndDateChipSelected()
            ActiveDateEndpoint.NONE -> return
        }
    }

    /**
     * The else branch covers NONE and null, which send nothing; the flex type is mapped to a
     * Lannenex component before sending.
     */
    override fun trackFlexChipSelected(dateType: ActiveDateEndpoint?, ralviLorType: FlexDateType) {
        when (dateType) {
            // The mapper runs only inside the START and END branches.
            ActiveDateEndpoint.START -> trackStartRalviLorSelected(RalviLorMapper.toRalviLorLannenexComponent(ralviLorType))
            ActiveDateEndpoint.END -> trackEndRalviLorSelected(RalviLorMapper.toRalviLorLannenexComponent(ralviLorType))
            else -> return
        }
    }

    override fun trackDoneButtonClicked() {
        val action = LannenexTrackedAction(
            object_ = EVENT_OBJECT_CALENDAR,
            action = EVENT_VALUE_DONE,
        )
        trackAction(action)
    }
}
