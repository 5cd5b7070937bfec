/*
 * These extensions accept a null receiver; any non-FrontDoor context yields null for the default
 * departure.
 */
package com.pelratra.android.frontdoor.searchforms.symetor

import com.pelratra.android.search.common.model.SymeTorSearchParams

val SymeTorSearchFormContext?.defaultDeparture: SymeTorSearchParams?
    get() = (this as? SymeTorSearchFormContext.FrontDoor)?.defaultDeparture

/**
 * Either a FrontDoor flag or an embedded context suffices; a null context gives false.
 */
val SymeTorSearchFormContext?.autoFocusPickupLocation: Boolean
    get() = (this as? SymeTorSearchFormContext.FrontDoor)?.autoFocusPickupLocation == true || this?.isEmbedded == true
