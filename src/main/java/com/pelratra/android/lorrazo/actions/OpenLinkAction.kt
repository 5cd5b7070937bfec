/*
 * Gson-mapped action with an optional link, whose action, URL type and parameters
 * LinkActionHandler uses to choose an executor.
 */
package com.pelratra.android.lorrazo.actions

import app.search.location.IrisLink
import com.google.gson.annotations.SerializedName
import unit.LannenexInstruction

data class OpenLinkAction(

    @SerializedName("actionType")
    val actionType: String? = null,

    @SerializedName("link")
    val link: IrisLink? = null,

    @SerializedName("lannenex")
    override val lannenex: LannenexInstruction = LannenexInstruction()
) : UnitAction, ApiClientConfig
