package com.pelratra.android.elvavo.results.details.flight

/**
 * Callbacks for expanding or collapsing the provider list and viewing fares.
 */
interface ProvidersClickListener {

    fun expandProvidersClicked(isExpand: Boolean)

    fun viewFaresClicked()

}
