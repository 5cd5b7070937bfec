/*
 * Enumerates the two kinds of badge text, each tied by Gson to its JSON string.
 */
package com.pelratra.android.elvavo.model.flight

import com.google.gson.annotations.SerializedName

enum class BadgeTextType {
    @SerializedName("TITLE")
    TITLE,

    @SerializedName("DESCRIPTION")
    DESCRIPTION
}
