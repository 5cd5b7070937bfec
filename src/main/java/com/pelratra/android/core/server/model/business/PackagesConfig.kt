package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The package settings of the selected server: the oldest age a child may have, and how flexible
 * dates are offered.
 */
@Parcelize
data class PackagesConfig(
    val childAgeMax: Int? = null,
    val ralviLorStyle: SearchLocaleOption = SearchLocaleOption.NO_FLEX_DATES,
) : Parcelable
