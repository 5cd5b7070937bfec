package com.pelratra.android.frontdoor.searchforms.symetor

import android.os.Parcelable
import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import kotlinx.parcelize.Parcelize

/**
 * Where the ground transfer search form was opened from, and what it should be filled with. The
 * form applies one context per session (SymeTorViewModel.updateContext).
 */
sealed interface SymeTorSearchFormContext : Parcelable {

    /**
     * True when the form is shown inside the front door rather than as a screen of its own.
     */
    val isEmbedded: Boolean get() = false

    /**
     * The same context shown embedded (or not); contexts that carry no form values stay as they are.
     */
    fun withEmbedded(embedded: Boolean): SymeTorSearchFormContext = this

    /**
     * The same context asking the form to highlight its invalid fields; only a request can.
     */
    fun withError(hasError: Boolean): SymeTorSearchFormContext = this

    @Parcelize
    data class FrontDoor(
        val autoFocusPickupLocation: Boolean,
        val defaultDeparture: SymeTorSearchParams? = null,
    ) : SymeTorSearchFormContext

    /**
     * The embedded form with nothing to fill in: it opens in view mode.
     */
    @Parcelize
    object DefaultEmbedded : SymeTorSearchFormContext {
        override val isEmbedded: Boolean get() = true
    }

    @Parcelize
    data class Request(
        val request: SymeTorSearchRequest,
        val highlightErrors: Boolean = false,
        override val isEmbedded: Boolean = false,
    ) : SymeTorSearchFormContext {
        override fun withEmbedded(embedded: Boolean) = copy(isEmbedded = embedded)
        override fun withError(hasError: Boolean) = copy(highlightErrors = hasError)
    }

    @Parcelize
    object None : SymeTorSearchFormContext

    companion object {
        /**
         * A request gives a Request context; no request gives None.
         */
        @JvmStatic
        fun of(request: SymeTorSearchRequest?): SymeTorSearchFormContext = request?.let { Request(it) } ?: None
    }
}
