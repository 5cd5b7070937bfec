/*
 * Turns an action wrapper JSON object into an ActionWrapper by reading the "action" member's
 * actionType and parsing that member into the matching action class. The optional "onSuccess" and
 * "onError" members are themselves wrapper objects and are parsed by calling deserialize
 * recursively, so follow-up chains can nest to any depth. A null return means the whole wrapper is
 * dropped.
 */
package com.pelratra.android.lorrazo.network

import app.search.location.IrisLink
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.core.IrisLinkJsonDeserializer
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.lorrazo.actions.ActionType
import com.pelratra.android.lorrazo.actions.ActionWrapper
import com.pelratra.android.lorrazo.actions.CopyAction
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.actions.ShowNotificationAction
import java.lang.reflect.Type

/**
 * A deserializer for [ActionWrapper] objects.
 */
class ActionWrapperJsonDeserializer : JsonDeserializer<ActionWrapper> {
    /**
     * A private Gson parses actions. Nested wrappers are handled by the recursion below, not by
     * this instance.
     */
    private val gson = GsonBuilder().registerTypeAdapter(IrisLink::class.java, IrisLinkJsonDeserializer()).create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ActionWrapper? {
        // The input must be a JSON object, and the "action" member must exist, because it is read
        // as an object directly.
        val jsonObject = json.asJsonObject

        val actionJsonObject = jsonObject.get("action")
        // When actionType is absent or not a known enum value, Gson yields null and the wrapper is
        // skipped.
        val actionType = gson.fromJson(actionJsonObject.asJsonObject.get("actionType"), ActionType::class.java) ?: return null

        val action = when (actionType) {
            ActionType.COPY -> gson.fromJson(actionJsonObject, CopyAction::class.java)
            ActionType.OPEN_LINK -> gson.fromJson(actionJsonObject, OpenLinkAction::class.java)
            ActionType.LOG -> gson.fromJson(actionJsonObject, LogAction::class.java)
			ActionType.SHOW_NOTIFICATION -> gson.fromJson(actionJsonObject, ShowNotificationAction::class.java)
            // This type is recognized but not parsed. It is logged, and null is returned before
            // any callbacks are read.
            ActionType.SHOW_IMAGE_GALLERY -> {
                Logger.errorWithExtras(message = "Unsupported action type") { addExtra("actionType", actionType.name) }
                return null
            }
        }

        val onSuccessJsonObject = jsonObject.get("onSuccess")
        val onErrorJsonObject = jsonObject.get("onError")

        // A nested wrapper that returns null becomes a missing callback, while the parent wrapper
        // is still built.
        val onSuccess = if (onSuccessJsonObject != null) deserialize(onSuccessJsonObject, ActionWrapper::class.java, context) else null
        val onError = if (onErrorJsonObject != null) deserialize(onErrorJsonObject, ActionWrapper::class.java, context) else null
        return ActionWrapper(action, onSuccess, onError)
    }
}
