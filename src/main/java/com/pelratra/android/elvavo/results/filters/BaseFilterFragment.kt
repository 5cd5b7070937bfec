package com.pelratra.android.elvavo.results.filters

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.DialogFragment
import com.pelratra.android.R

/**
 * A single filter's screen inside the results filters. It offers the individual reset in the
 * action bar while [isShowResetOption], and is told by its host when the filter data changes.
 */
abstract class BaseFilterFragment : DialogFragment(), TrackableFilter {

    /**
     * Whether this filter differs from its default, so that resetting it does something.
     */
    protected abstract val isShowResetOption: Boolean

    /**
     * Puts this filter back to its default and tells the host.
     */
    protected abstract fun resetFilter()

    /**
     * The label this filter is tracked under.
     */
    abstract override fun getTrackingLabel(): String?

    /**
     * Called by the host when the search's filter data has changed.
     */
    abstract fun onFilterDataChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are never called here.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        @Suppress("DEPRECATION")
        super.onPrepareOptionsMenu(menu)
        FilterMenus.setupFilterMenu(menu, isShowResetOption)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.resetIndividual) {
            resetFilter()
            activity?.invalidateOptionsMenu()
            return true
        }
        @Suppress("DEPRECATION")
        return super.onOptionsItemSelected(item)
    }
}
