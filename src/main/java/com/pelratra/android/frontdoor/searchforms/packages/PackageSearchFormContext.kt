package com.pelratra.android.frontdoor.searchforms.packages

import android.os.Parcelable
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import kotlinx.parcelize.Parcelize

/**
 * Where the package search form was opened from, and what it should be filled with. The form
 * applies one context per session (PackageSearchFormViewModel.updateContext).
 */
sealed interface PackageSearchFormContext : Parcelable {

    /**
     * True when the form is shown inside the front door rather than as a screen of its own.
     */
    val isEmbedded: Boolean get() = false

    /**
     * The same context shown embedded (or not); contexts that carry no form values stay as they are.
     */
    fun withEmbedded(embedded: Boolean): PackageSearchFormContext = this

    /**
     * The same context asking the form to highlight its invalid fields; only a request can.
     */
    fun withError(hasError: Boolean): PackageSearchFormContext = this

    @Parcelize
    data class FrontDoor(
        val autoFocusPickupLocation: Boolean,
        val defaultOrigin: PackageSearchOriginParams? = null,
    ) : PackageSearchFormContext

    /**
     * The embedded form with nothing to fill in: it opens in view mode.
     */
    @Parcelize
    object DefaultEmbedded : PackageSearchFormContext {
        override val isEmbedded: Boolean get() = true
    }

    @Parcelize
    data class Request(
        val request: StreamingPackageSearchRequest?,
        val highlightErrors: Boolean = false,
        override val isEmbedded: Boolean = false,
    ) : PackageSearchFormContext {
        override fun withEmbedded(embedded: Boolean) = copy(isEmbedded = embedded)
        override fun withError(hasError: Boolean) = copy(highlightErrors = hasError)
    }

    @Parcelize
    object None : PackageSearchFormContext

    companion object {
        /**
         * A request gives a Request context; no request gives None.
         */
        @JvmStatic
        fun of(request: StreamingPackageSearchRequest?): PackageSearchFormContext = request?.let { Request(it) } ?: None
    }
}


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
