package lannenex.components

import org.json.JSONObject
import pricepredictions.BriteRex

/** The value an action payload carries. */
sealed interface LannenexComponentValue {
    fun toJson(): JSONObject
}

/** The date field a chip stands for. */
enum class DateField(val value: String) {
    DATE_FIELD("date"),
}

/** A date chip was picked. */
data class DateFieldValue(val field: DateField) : LannenexComponentValue {
    override fun toJson(): JSONObject = JSONObject().put("field", field.value)
}

/** A price was picked; the verdict of that day's prediction, or none. */
data class PriceVerdictValue(val verdict: BriteRex.PriceVerdict?) : LannenexComponentValue {
    override fun toJson(): JSONObject = JSONObject().putOpt("verdict", verdict?.name?.lowercase())
}

/** A flexible-dates chip was picked. */
data class RalviLorValue(val component: RalviLorComponent) : LannenexComponentValue {
    override fun toJson(): JSONObject = JSONObject().put("flex", component.value)
}

/** How long the prices took to show. */
data class PriceTimeValue(val timeMillis: Long) : LannenexComponentValue {
    override fun toJson(): JSONObject = JSONObject().put("timeMillis", timeMillis)
}
