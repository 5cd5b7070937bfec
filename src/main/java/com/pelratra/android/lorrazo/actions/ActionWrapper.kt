/*
 * Models an action as a tree: an action plus optional follow-up wrappers for success and for
 * error.
 */
package com.pelratra.android.lorrazo.actions

import com.google.gson.annotations.SerializedName

data class ActionWrapper(
    @SerializedName("action")
    val action: UnitAction? = null,
    @SerializedName("onSuccess")
    val onSuccess: ActionWrapper? = null,
    @SerializedName("onError")
    val onError: ActionWrapper? = null
)
