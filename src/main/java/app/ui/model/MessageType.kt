/*
 * Message kinds that Gson maps from "message", "importantMessage" and "screenMessage".
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class MessageType {
    @SerializedName("message")
    MESSAGE,
    @SerializedName("importantMessage")
    IMPORTANT_MESSAGE,
    @SerializedName("screenMessage")
    SCREEN_MESSAGE,
}
