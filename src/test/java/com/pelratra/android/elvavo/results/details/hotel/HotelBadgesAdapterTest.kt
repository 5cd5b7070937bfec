/*
 * Checks that a HotelBadgesAdapter's badges survive a Bundle round trip. One adapter is filled and
 * writes its state with storeState, and a fresh adapter reads it back with fillState. The restored
 * list is then bound into real view holders under Robolectric, so each badge's text can be read
 * from its row.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.R
import com.pelratra.android.elvavo.results.list.hotel.badge.HotelTextBadge
import com.pelratra.android.elvavo.results.list.hotel.badge.TrustYouCategoryBadge
import hotel.badge.FreeCancellationBadge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The details summary's badge row kept across a saved state: free cancellation first, then the review badges, each shown by its text. */
@RunWith(RobolectricTestRunner::class)
class HotelBadgesAdapterTest {

    @Test
    fun badgesComeBackFromTheSavedStateInTheirOrderAndShowTheirText() {
        // The badges are added in the reverse of the order asserted later, so a restored list that
        // merely kept the insertion order would fail.
        val before = HotelBadgesAdapter().apply {
            addBadge(TrustYouCategoryBadge("Very clean"))
            addBadge(HotelTextBadge("Great location"))
            addBadge(FreeCancellationBadge)
        }
        val state = Bundle()
        before.storeState(state)

        // A new adapter with nothing added, so every item it holds must come from the Bundle.
        val after = HotelBadgesAdapter()
        after.fillState(state)

        // The text badges are built anew here, so this check relies on their equals comparing
        // values rather than identity.
        assertEquals(listOf(FreeCancellationBadge, HotelTextBadge("Great location"), TrustYouCategoryBadge("Very clean")), after.items)

        // The FrameLayout only serves as the parent that onCreateViewHolder inflates against.
        val parent = FrameLayout(ApplicationProvider.getApplicationContext<Application>())
        // Each position gets its own holder, created for that position's view type as a
        // RecyclerView would.
        val texts = (0 until after.itemCount).map { position ->
            val holder = after.onCreateViewHolder(parent, after.getItemViewType(position))
            after.onBindViewHolder(holder, position)
            // checkNotNull throws IllegalStateException if a row's layout has no R.id.badgeText.
            checkNotNull(holder.itemView.findViewById<TextView>(R.id.badgeText)).text.toString()
        }
        // The test never passes in "Free cancellation", so that text must come from the adapter's
        // own handling of FreeCancellationBadge.
        assertEquals(listOf("Free cancellation", "Great location", "Very clean"), texts)
    }
}
