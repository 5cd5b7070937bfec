/*
 * Gson-mapped gallery action with optional title and subtitle but no images or index; the gallery
 * handler accepts only ShowImageGalleryActionWrapper, not this type.
 */
package com.pelratra.android.lorrazo.actions

import com.google.gson.annotations.SerializedName
import unit.LannenexInstruction

data class ShowImageGalleryAction(

    @SerializedName("actionType")
    val actionType: String? = null,

    @SerializedName("lannenex")
    override val lannenex: LannenexInstruction = LannenexInstruction(),

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subTitle")
    val subTitle: String? = null,

) : UnitAction, ApiClientConfig
