/*
 * Says how a search was started; Gson writes it as auto, user or history.
 */
package com.pelratra.android.search.common.performance

import com.google.gson.annotations.SerializedName

enum class SearchOrigin {
    @SerializedName("auto")
    AUTO,

    /**
     * User performed action.
     */
    @SerializedName("user")
    USER,

    @SerializedName("history")
    HISTORY,
}
