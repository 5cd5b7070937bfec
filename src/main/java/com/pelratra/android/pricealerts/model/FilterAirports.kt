package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

/**
 * Airport filter object holding a list of airports to include.
 */
data class FilterAirports(@SerializedName("include") val include: List<String>)
