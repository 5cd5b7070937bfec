package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject
import java.time.LocalDate

/** A submitted explore search form against the form first shown, with the kind of search made. */
data class LannenexExploreSearchFormPayload(
    val hasChanges: Boolean,
    val componentId: String?,
    val originalFormData: LannenexExploreSearchFormPayloadFormData,
    val submittedFormData: LannenexExploreSearchFormPayloadFormData,
    val searchType: LannenexSearchFormPayloadSearchType,
) : LannenexPayload {

    override fun toJson(): JSONObject =
        searchFormPayloadJson(hasChanges, componentId, originalFormData.toJson(), submittedFormData.toJson())
            .put("searchType", searchType.value)
}

/** The explore dates: a month range fills the first two, exact dates the last two. */
data class LannenexExploreSearchFormPayloadFormDataDates(
    val fromMonth: LocalDate?,
    val toMonth: LocalDate?,
    val from: LocalDate?,
    val to: LocalDate?,
) {
    fun toJson(): JSONObject = JSONObject()
        .putOpt("fromMonth", fromMonth?.toString())
        .putOpt("toMonth", toMonth?.toString())
        .putOpt("from", from?.toString())
        .putOpt("to", to?.toString())
}

/** The most stops an explore search allows. */
enum class LannenexExploreSearchFormPayloadFormDataStops(val value: String) {
    ANY("any"),
    NON_STOP("nonstop"),
    ONE_STOP("onestop"),
}

/** A theme an explore search is limited to. */
enum class LannenexExploreSearchFormPayloadFormDataTheme(val value: String) {
    BEACH("beach"),
    FAMILY("family"),
    GAMBLING("gambling"),
    GOLF("golf"),
    NUDE("nude"),
    ISLAND("island"),
    ROMANTIC("romantic"),
    SKI("ski"),
}

/** A day of the week of a day-of-week search. */
enum class LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay(val value: String) {
    MONDAY("mon"),
    TUESDAY("tue"),
    WEDNESDAY("wed"),
    THURSDAY("thu"),
    FRIDAY("fri"),
    SATURDAY("sat"),
    SUNDAY("sun"),
}

/** The departure and return week days of a day-of-week search. */
data class LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDays(
    val from: LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay,
    val to: LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("from", from.value)
        .put("to", to.value)
}

/** One explore search form: the ends, the dates, the price, time and stop limits, themes and day-of-week choices. */
data class LannenexExploreSearchFormPayloadFormData(
    val origin: String,
    val originType: String,
    val destination: String?,
    val destinationType: String?,
    val dates: LannenexExploreSearchFormPayloadFormDataDates,
    val datePrecisions: LannenexFlightSearchFormPayloadFormDataDatePrecisions?,
    val price: Int?,
    val minutes: Int?,
    val stops: LannenexExploreSearchFormPayloadFormDataStops,
    val themes: Set<LannenexExploreSearchFormPayloadFormDataTheme>,
    val weekDays: LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDays?,
    val durationMonth: LocalDate?,
    val isDirect: Boolean?,
    val durationNights: Int?,
    val travelDates: LannenexSearchFormPayloadFormDataDates?,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("origin", origin)
        .put("originType", originType)
        .putOpt("destination", destination)
        .putOpt("destinationType", destinationType)
        .put("dates", dates.toJson())
        .putOpt("datePrecisions", datePrecisions?.toJson())
        .putOpt("price", price)
        .putOpt("minutes", minutes)
        .put("stops", stops.value)
        .put("themes", themes.map { it.value }.toSearchFormJsonArray())
        .putOpt("weekDays", weekDays?.toJson())
        .putOpt("durationMonth", durationMonth?.toString())
        .putOpt("isDirect", isDirect)
        .putOpt("durationNights", durationNights)
        .putOpt("travelDates", travelDates?.toJson())
}
