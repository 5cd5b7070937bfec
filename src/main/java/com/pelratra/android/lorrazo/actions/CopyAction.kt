/*
 * Holds a copy action read from JSON, where text is what gets copied; lannenex defaults to a new
 * LannenexInstruction.
 */
package com.pelratra.android.lorrazo.actions

import com.google.gson.annotations.SerializedName
import unit.LannenexInstruction

data class CopyAction(
    @SerializedName("actionType")
    val actionType: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("lannenex")
    override val lannenex: LannenexInstruction = LannenexInstruction()
) : UnitAction, ApiClientConfig
