/*
 * True for a FrontDoor context with autoFocusDestination set or any embedded context; null yields
 * false.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

val StaysSearchFormContext?.autoFocusLocation: Boolean
    get() = ((this as? StaysSearchFormContext.FrontDoor)?.autoFocusDestination ?: false) || this?.isEmbedded == true
