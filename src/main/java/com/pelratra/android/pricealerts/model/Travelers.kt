package com.pelratra.android.pricealerts.model

/**
 * The Travelers object
 *
 */
data class Travelers(
    val adults: Int? = null,
    val students: Int? = null,
    val seniors: Int? = null,
    val youths: Int? = null,
    val children: Int? = null,
    val seatInfants: Int? = null,
    val lapInfants: Int? = null
)
