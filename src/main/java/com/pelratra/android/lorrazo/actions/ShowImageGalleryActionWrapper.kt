/*
 * In-memory gallery action without Gson names, pairing title and subtitle with the images and
 * start index, 0 by default, that the launcher receives.
 */
package com.pelratra.android.lorrazo.actions

import app.lorrazo.content.UnitImage
import unit.LannenexInstruction

data class ShowImageGalleryActionWrapper(
    val actionType: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    override val lannenex: LannenexInstruction = LannenexInstruction(),
    val index: Int = 0,
    val images: List<UnitImage> = emptyList(),
) : UnitAction
