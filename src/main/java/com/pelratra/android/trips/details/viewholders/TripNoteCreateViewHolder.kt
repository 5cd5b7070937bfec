/*
 * Wires the create-note row. The create button and the add-text label share one listener, which
 * builds a TripCreateNoteActivity intent from the bound item and asks the hosting
 * TripDetailsActivity to open it. The geo pin, set once in init, asks that activity to open the
 * place search. When the context is not a TripDetailsActivity, both clicks do nothing.
 */
package com.pelratra.android.trips.details.viewholders

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.ItemTripNoteCreateBinding
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.details.items.timeline.CreateNoteItem
import com.pelratra.android.trips.notes.TripCreateNoteActivity

class TripNoteCreateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    Bindable<CreateNoteItem> {

    private val binding = ItemTripNoteCreateBinding.bind(itemView)

    override fun bindTo(data: CreateNoteItem) {
        // The listener is rebuilt on every bind so it captures the current item, and a recycled
        // holder never opens a note for a previous item.
        val onCreateNoteClick = View.OnClickListener { openCreateNoteActivity(it.context, data) }
        binding.tripNoteCreateButton.setOnClickListener(onCreateNoteClick)
        binding.tripNoteAddTextView.setOnClickListener(onCreateNoteClick)
    }

    private fun createTripCreateNoteActivityIntent(context: Context, data: CreateNoteItem): Intent {
        // A missing display name or profile picture is sent as an empty string, while tripId is
        // passed as it is.
        val userDisplayName = data.displayName ?: ""
        val userProfilePicture = data.profilePicture ?: ""
        val tripId = data.tripId
        return TripCreateNoteActivity.getIntent(
            context,
            userDisplayName,
            userProfilePicture,
            tripId,
        )
    }

    private fun openCreateNoteActivity(context: Context, data: CreateNoteItem) {
        createTripCreateNoteActivityIntent(context, data).also { intent ->
            ContextUtils.castContextTo(context, TripDetailsActivity::class.java)?.goToCreateNoteActivity(intent)
        }
    }

    /**
     * The geo pin action does not depend on the bound item, so it is attached once when the holder
     * is created rather than on every bind.
     */
    init {
        binding.tripNoteGeoPin.setOnClickListener {
            ContextUtils.castContextTo(it.context, TripDetailsActivity::class.java)?.goToNotePlaceSearchActivity()
        }
    }
}
