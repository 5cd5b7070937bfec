/*
 * Holds a trip note as serialized JSON, together with the note's id and the owning trip's id. The
 * from factory serializes the note with the shared trips Gson instance.
 */
package app.trips.notes

import app.trips.display.GsonHolder
import com.pelratra.android.trips.models.details.TripNote

data class TripNotesHolder(
        val id: String,
        val tripDetailsId: String,
        val noteJson: String
) {

    override fun toString(): String {
        return "TripNotesHolder(id=$id, tripDetailsId=$tripDetailsId, noteJson=$noteJson)"
    }

    companion object {
        @JvmStatic
        fun from(tripNote: TripNote, tripId: String): TripNotesHolder {
            val tripNotesHolderJson = GsonHolder.TRIPS_GSON.toJson(tripNote, TripNote::class.java)
            // Throws when the note has no encoded id.
            return TripNotesHolder(tripNote.encodedNoteId!!, tripId, tripNotesHolderJson!!)
        }
    }
}
