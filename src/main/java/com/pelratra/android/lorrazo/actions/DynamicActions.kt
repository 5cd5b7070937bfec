/*
 * Gson-mapped holder for the optional action run on a tap or click.
 */
package com.pelratra.android.lorrazo.actions

import com.google.gson.annotations.SerializedName

data class DynamicActions(
    @SerializedName("tapOrClick")
    val tapOrClick: ActionWrapper? = null
)
