/*
 * Lists the action kinds, each holding the same string as its Gson serialized name, so JSON
 * parsing and fromApiKey lookup agree.
 */
package com.pelratra.android.lorrazo.actions

import com.google.gson.annotations.SerializedName

enum class ActionType(val id: String) {
    @SerializedName("openLink")
    OPEN_LINK("openLink"),

    @SerializedName("log")
    LOG("log"),

    @SerializedName("copy")
    COPY("copy"),

    @SerializedName("showNotification")
    SHOW_NOTIFICATION("showNotification"),

    @SerializedName("showImageGallery")
    SHOW_IMAGE_GALLERY("showImageGallery");

    companion object {
        /**
         * Does a linear, case-sensitive search over all constants and returns null for an unknown
         * key.
         */
        @JvmStatic
        fun fromApiKey(key: String): ActionType? = values().firstOrNull { it.id == key }
    }
}
