/*
 * Gson maps the JSON names OPAQUE and CORE onto these two styles.
 */
package com.pelratra.android.elvavo.model

import com.google.gson.annotations.SerializedName

enum class PanelStyle {

    @SerializedName(value = "OPAQUE")
    Opaque,

    @SerializedName(value = "CORE")
    Core,
}
