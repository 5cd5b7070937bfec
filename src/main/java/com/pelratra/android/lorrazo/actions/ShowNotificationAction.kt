/*
 * Gson-mapped action carrying an optional notification; unlike the other Gson-mapped actions here,
 * it implements only UnitAction, not ApiClientConfig.
 */
package com.pelratra.android.lorrazo.actions

import com.google.gson.annotations.SerializedName
import notification.Notification
import unit.LannenexInstruction

data class ShowNotificationAction(

    @SerializedName("actionType")
    val actionType: String? = null,

    @SerializedName("notification")
    val notification: Notification? = null,

    @SerializedName("lannenex")
    override val lannenex: LannenexInstruction = LannenexInstruction()
) : UnitAction
