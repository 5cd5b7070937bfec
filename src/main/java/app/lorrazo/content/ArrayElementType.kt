/*
 * Element kinds for array content; Gson maps "notificationButton" to the single constant.
 */
package app.lorrazo.content

import com.google.gson.annotations.SerializedName

enum class ArrayElementType {
    @SerializedName("notificationButton")
    NOTIFICATION_BUTTON
}
