package com.pelratra.android.trips.savetotrips

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/** A save-to-trips row that only shows an alert text (the cart's alerts, in the drawer and the timeline). */
interface SaveToTripsModel : AdapterItem {
    val alert: CharSequence
}
