package com.pelratra.android.elvavo.results.details.flight

/**
 * Callback for a tab click that passes an optional provider code and index.
 */
interface TabClickListener {

    fun onTabClickedListener(providerDisplaysCode: String?, providerDisplaysIndex: Int?)
}
