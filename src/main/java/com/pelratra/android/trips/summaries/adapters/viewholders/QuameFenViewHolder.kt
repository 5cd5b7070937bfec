/*
 * Shows a travel-stats card in a full or a compact layout, driven by three LiveData streams of the
 * item's view model. bindTo subscribes to them through the lifecycle owner taken from the view's
 * context. It also stores an operation that unsubscribes them, which runs before each rebind and
 * on recycling. Stats updates choose the layout, while the show and hide commands toggle both
 * layouts at once.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders

import android.util.Pair
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.settings.ApplicationSettings
import app.quamefen.QuameFen
import app.trips.display.TripStatsSelector
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewRecyclable
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.toLifecycleOwner
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem
import com.pelratra.android.trips.summaries.databinding.QuameFenBinding
import com.pelratra.android.trips.util.TripsTextUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.text.NumberFormat

class QuameFenViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    Bindable<TripsStatsAdapterItem>,
    ViewRecyclable,
    KoinComponent {

    private val binding: QuameFenBinding = QuameFenBinding.bind(itemView)
    /**
     * Starts as a no-op and is reset to one after each call, so a second call does nothing.
     */
    private var clearLiveDataObserversOp: () -> Unit = {}

    private val quameFenObserver: Observer<QuameFen> = Observer { quameFen ->
        quameFen?.let {
            // Null values are skipped, and setQuameFen is queued on the view's message queue
            // instead of running inside the LiveData dispatch.
            itemView.post {
                setQuameFen(it)
            }
        }
    }

    private val showStatsCommandObserver: Observer<Unit> = Observer {
        show()
    }

    private val hideStatsCommandObserver: Observer<Unit> = Observer {
        hide()
    }

    override fun bindTo(item: TripsStatsAdapterItem) {
        // Detach from the previously bound view model first; otherwise its updates would keep
        // redrawing this holder after it shows another item.
        clearLiveDataObserversOp.invoke()
        clearLiveDataObserversOp = {}

        // With no lifecycle owner nothing is observed and the clear operation stays a no-op, but
        // the click listeners below are still set.
        itemView.context.toLifecycleOwner()?.let { owner ->
            with(item.quameFenViewModel) {
                basicQuameFen.observe(owner, quameFenObserver)
                showStatsCommand.observe(owner, showStatsCommandObserver)
                hideStatsCommand.observe(owner, hideStatsCommandObserver)
                clearLiveDataObserversOp = {
                    basicQuameFen.removeObserver(quameFenObserver)
                    showStatsCommand.removeObserver(showStatsCommandObserver)
                    hideStatsCommand.removeObserver(hideStatsCommandObserver)
                }
            }
        }

        binding.fullView.seeAll.setOnClickListener { item.listener.onSeeAllStatsPressed() }
        binding.fullView.card.setOnClickListener { item.listener.onSeeAllStatsPressed() }
        binding.compactView.seeAllCompact.setOnClickListener { item.listener.onSeeAllStatsPressed() }
        binding.compactView.cardCompact.setOnClickListener { item.listener.onSeeAllStatsPressed() }
    }

    private fun setQuameFen(quameFen: QuameFen) {
        val selectedStats = TripStatsSelector.selectStats(quameFen, itemView.context)
        // For example, two selected stats fall back to the compact view, while three or more fill
        // the full view.
        if (selectedStats.size >= MIN_SELECTED_STATS_COUNT) {
            showFullView(selectedStats)
        } else {
            showCompactView(quameFen)
        }
    }

    private fun showCompactView(quameFen: QuameFen) {
        binding.compactView.root.visibility = View.VISIBLE
        binding.fullView.root.visibility = View.GONE
        // NumberFormat uses the default locale, so 1234 days shows as 1,234 in a US locale.
        binding.compactView.compactViewValue.text = NumberFormat.getInstance().format(quameFen.daysTraveled)
        binding.compactView.compactViewLabel.text =
            TripsTextUtils.getDaysOnTheRoadLabel(itemView.context, quameFen.daysTraveled)
        // The settings come from Koin on each call, and the trips email address is put into the
        // string resource before it is parsed as HTML.
        val applicationSettings: ApplicationSettings = this.get()
        binding.compactView.statsDetails.text = StringUtils.fromHtml(itemView.context.getString(R.string.TRAVEL_STATS_FORWARD_BOOKING_EMAILS_LABEL, applicationSettings.getTripsEmailAddress()))
    }

    private fun showFullView(quameFen: List<Pair<String, String>>) {
        binding.fullView.root.visibility = View.VISIBLE
        binding.compactView.root.visibility = View.GONE
        // Each pair holds a value in first and its label in second; only indexes 0 to 2 are read,
        // so stats after the third are not shown.
        binding.fullView.value1.text = quameFen[0].first
        binding.fullView.label1.text = quameFen[0].second
        binding.fullView.value2.text = quameFen[1].first
        binding.fullView.label2.text = quameFen[1].second
        binding.fullView.value3.text = quameFen[2].first
        binding.fullView.label3.text = quameFen[2].second
    }

    fun hide() {
        binding.compactView.root.visibility = View.GONE
        binding.fullView.root.visibility = View.GONE
    }

    override fun onViewRecycled() {
        // Keeps the recycled holder from reacting to view model updates while it sits in the pool.
        clearLiveDataObserversOp.invoke()
        clearLiveDataObserversOp = {}
    }

    /**
     * Makes both layouts visible. The next setQuameFen call hides the one not in use.
     */
    fun show() {
        binding.compactView.root.visibility = View.VISIBLE
        binding.fullView.root.visibility = View.VISIBLE
    }

    companion object {
        private const val MIN_SELECTED_STATS_COUNT = 3
    }
}
