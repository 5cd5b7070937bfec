/*
 * Checks that TripDetailsIntentFactory, used through the TripDetailsIntentBuilder interface,
 * targets TripDetailsActivity and carries the trip id, the given scroll targets as int extras and
 * the clear-top flag.
 */
package com.pelratra.android.trips

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.trips.details.TripDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripDetailsIntentFactoryTest {

    /**
     * Typed as the interface, so only its newIntent signature is exercised.
     */
    private val builder: TripDetailsIntentBuilder = TripDetailsIntentFactory()

    @Test
    fun opensTheTripWithTheGivenScrollTarget() {
        val intent = builder.newIntent(
            ApplicationProvider.getApplicationContext(), "trip-42",
            eventIdToScroll = 7, legNumberToScroll = 1, isClearTop = true,
        )

        assertEquals(TripDetailsActivity::class.java.name, intent.component?.className)
        assertEquals("trip-42", intent.getStringExtra(TripDetailsActivity.KEY_TRIP_ID))
        // A default of -1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(7, intent.getIntExtra(TripDetailsActivity.KEY_EVENT_ID_TO_SCROLL, -1))
        assertEquals(1, intent.getIntExtra(TripDetailsActivity.KEY_LEG_NUMBER_TO_SCROLL, -1))
        // Targets left unset stay out of the intent, so the screen reads "no target".
        assertFalse(intent.hasExtra(TripDetailsActivity.KEY_SEGMENT_NUMBER_TO_SCROLL))
        assertFalse(intent.hasExtra(TripDetailsActivity.KEY_EVENT_ID_TO_START))
        // Masks out only the clear-top bit, so other flags on the intent don't affect the check.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
