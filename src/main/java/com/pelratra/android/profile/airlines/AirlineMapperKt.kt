/*
 * Converts a SmartyResultAirline into the profile Airline model, using an empty id when
 * airlineCode is null.
 */
package com.pelratra.android.profile.airlines

import com.pelratra.android.appbase.user.model.Airline
import com.pelratra.android.smarty.model.SmartyResultAirline

fun SmartyResultAirline.toAirline() = Airline(
    airlineId = this.airlineCode ?: "",
    logoUrl = this.squareLogoPath,
    displayName = this.airlineName
)
