/*
 * Shows flight poll results in a list that can switch between two presentation modes, and rebuilds
 * the list whenever the search state is broadcast or the mode changes. The adapter picks a
 * ResultsDelegate for the current mode and builds a fresh delegate manager and data list on a
 * computation thread. It then swaps them in on the main thread and notifies the list.
 */
package com.pelratra.android.elvavo.results.list.sblflight

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cf.flightsearch.R
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout
import com.pelratra.android.core.util.ErrorHandlers
import com.pelratra.android.delegates.AdapterDelegate
import com.pelratra.android.delegates.DelegateManager
import com.pelratra.android.elvavo.model.sblflight.SBLFlightPollResponse
import com.pelratra.android.elvavo.results.list.BaseResultsAdapter
import com.pelratra.android.elvavo.results.list.BaseResultsListFragment
import com.pelratra.android.elvavo.results.list.flight.CombinedTicketsDelegate
import com.pelratra.android.elvavo.service.ElvaVoState
import com.pelratra.android.elvavo.service.sblflight.SBLFlightSearchState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TicketBuilderResultsListFragment :
        BaseResultsListFragment<TicketBuilderResultsListFragment.SblFlightResultsAdapter, SBLFlightPollResponse>(
                R.layout.elvavo_results_phoenix_flights_listfragment,
                R.string.FLIGHT_RESULTS_MESSAGE_ALL_FILTERED,
                R.string.FLIGHT_RESULT_SCREEN_MENU_LABEL_SHOW_ALL,
                R.string.FLIGHT_RESULT_SCREEN_MESSAGE_NO_FLIGHTS) {
    /**
     * Each assignment calls onSearchStateBroadcast right away, so the list is rebuilt for the new
     * mode even if the search state itself is unchanged.
     */
    var currentMode = ResultsMode.COMBINED_TICKETS
        set(value) {
            field = value
            onSearchStateBroadcast()
        }

    /**
     * The empty view is looked up in the host activity, not in root, and this throws if the
     * activity or the view is absent.
     */
    override fun getEmptyView(root: View): EmptyExplanationLayout =
            (activity?.findViewById(R.id.emptyView) as EmptyExplanationLayout?)!!

    override fun constructAdapter(): SblFlightResultsAdapter = SblFlightResultsAdapter()

    override fun getSearchState(): SBLFlightSearchState? {
        // Requires the host to be SBLTabbedSearchResultsActivity; any other host fails the cast,
        // and a null activity fails the !! check.
        return (activity as SBLTabbedSearchResultsActivity?)!!.searchState
    }

    /**
     * For example, 12 raw results with 0 filtered round trips gives true, while 0 raw results
     * gives false. Requires pollResponse to be set.
     */
    override fun filtersHideAllResults(): Boolean {
        val pollResponse = pollResponse!!
        return pollResponse.rawResultsCount > 0 &&
                pollResponse.filteredRoundTripResults.size == 0
    }

    override fun resetFilters() {
        searchState?.resetFilters(activity)
    }

    inner class SblFlightResultsAdapter : BaseResultsAdapter() {
        var resultsDelegate: ResultsDelegate? = null

        init {
            // Empty starting values so the adapter can be used before the first state change.
            manager = DelegateManager()
            dataObjects = ArrayList()
        }

        private fun initializeDelegateManager(delegate: ResultsDelegate, manager: DelegateManager<Any>, searchState: SBLFlightSearchState) {
            delegate.initializeDelegateManager(searchState).forEach { manager.addDelegate(it) }
        }

        private fun initializeDataObjects(delegate: ResultsDelegate, dataObjects: MutableList<Any>, searchState: SBLFlightSearchState) {
            dataObjects.addAll(delegate.initializeDataObjects(searchState))
        }

        override fun onSearchStateChanged() {
            val state = searchState
            // The state is captured once, so the same snapshot feeds both the background build and
            // the filter check.
            addSubscription(Single.fromCallable {
                // The mode is read when the callable runs, so a mode change made before it runs is
                // honoured.
                val delegate: ResultsDelegate = if (currentMode == ResultsMode.COMBINED_TICKETS) CombinedTicketsDelegate(activity) else TicketBuilderDelegate(activity)
                val results = Triple(DelegateManager<Any>(), ArrayList<Any>(), delegate)
                // Without a usable poll response, the result carries an empty manager and list,
                // which clears the list.
                if (ElvaVoState.hasSafePollResponse(state)) {
                    initializeDelegateManager(delegate, results.first, state!!)
                    initializeDataObjects(delegate, results.second, state)
                }
                results
            }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ pair ->
                        manager = pair.first
                        // All three fields are replaced on the main thread, so the adapter never
                        // sees a half-built set.
                        dataObjects = pair.second
                        resultsDelegate = pair.third
                        // The list jumps to the top only when evaluating the filters reports a
                        // change.
                        if (state?.evaluateChangesAndUpdateActiveFilterState() == true) {
                            lm.scrollToPosition(0)
                        }
                        // The delegate gets the layout manager after the new data is in place and
                        // before the list is notified.
                        pair.third.onSearchStateChanged(lm)
                        notifyDataSetChanged()
                    }, ErrorHandlers.logExceptions()))
        }
    }

    /**
     * Each mode supplies its adapter delegates, its row objects and its own reaction to a state
     * change.
     */
    interface ResultsDelegate {
        fun initializeDelegateManager(searchState: SBLFlightSearchState): List<AdapterDelegate<out Any, out RecyclerView.ViewHolder>>

        fun initializeDataObjects(searchState: SBLFlightSearchState): List<Any>

        fun onSearchStateChanged(lm: LinearLayoutManager)
    }

    enum class ResultsMode {
        COMBINED_TICKETS,
        TICKET_BUILDER
    }
}
