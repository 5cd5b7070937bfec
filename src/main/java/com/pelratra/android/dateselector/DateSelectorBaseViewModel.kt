/*
 * Abstract observable base for date-selector view models: subclasses must handle departure and
 * return updates, and the done-click listener forwards to the parent view model.
 */
package com.pelratra.android.dateselector

import android.view.View
import androidx.databinding.BaseObservable

abstract class DateSelectorBaseViewModel : BaseObservable(), DateSelectorUpdateListener {

    var parentViewModel: DateSelectorViewModel? = null
    var dateSelectionCallback: DateSelectionListener? = null

    abstract override fun onDepartureUpdated(departureDate: Long)

    abstract override fun onReturnUpdated(returnDate: Long)

    /**
     * A new listener is built on each read, and parentViewModel must be set before a click or the
     * !! throws.
     */
    val onDoneClickListener: View.OnClickListener get() = View.OnClickListener { parentViewModel!!.onDoneClicked() }

    open fun onResume() {}

    fun onPause() {}

    open fun refreshLayout() {}
}
