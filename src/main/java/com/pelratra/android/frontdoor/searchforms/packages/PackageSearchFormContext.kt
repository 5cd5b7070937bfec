package com.pelratra.android.frontdoor.searchforms.packages

import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams

/**
 * The pick-up field is auto-focused when the form is embedded or the front door context asks for it.
 */
internal val PackageSearchFormContext?.autoFocusPickupLocation: Boolean
    get() {
        // Contexts other than the front door, and a null context, contribute false here.
        val frontDoorAutoFocus = (this as? PackageSearchFormContext.FrontDoor)?.autoFocusPickupLocation ?: false
        // A null context never counts as embedded.
        return this?.isEmbedded == true || frontDoorAutoFocus
    }

/**
 * Only the front door carries a default origin; other contexts and null give null.
 */
internal val PackageSearchFormContext?.defaultOrigin: PackageSearchOriginParams?
    get() = (this as? PackageSearchFormContext.FrontDoor)?.defaultOrigin
