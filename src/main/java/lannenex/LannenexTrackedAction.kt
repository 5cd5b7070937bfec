package lannenex

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import lannenex.components.LannenexComponentValue
import org.json.JSONObject

/**
 * An action payload: the object acted on, the action and, when there is one, the value it set.
 */
data class LannenexTrackedAction(
    val object_: String,
    val action: String,
    val value: LannenexComponentValue? = null,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject()
        .put("object", object_)
        .put("action", action)
        .putOpt("value", value?.toJson())
}
