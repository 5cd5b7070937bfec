/*
 * Gson-mapped action holding only an action type and a lannenex instruction, empty by default.
 */
package com.pelratra.android.lorrazo.actions

import com.google.gson.annotations.SerializedName
import unit.LannenexInstruction

data class LogAction(

    @SerializedName("actionType")
    val actionType: String? = null,

    @SerializedName("lannenex")
    override val lannenex: LannenexInstruction = LannenexInstruction()
) : UnitAction, ApiClientConfig
