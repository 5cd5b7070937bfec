package com.pelratra.android.search.details.stays.ui

import android.app.Application
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.search.details.stays.databinding.StarRatingBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rating.StarRating

/** A stay's class on the details page: stars for its count, circles where stars may not be shown, nothing kept from a previous stay. */
@RunWith(RobolectricTestRunner::class)
class StarRatingBindingTest {

    private fun StarRatingBinding.stars() = listOf(firstStar, secondStar, thirdStar, fourthStar, fifthStar).map { it.isVisible }

    private fun StarRatingBinding.circles() = listOf(firstCircle, secondCircle, thirdCircle, fourthCircle, fifthCircle).map { it.isVisible }

    @Test
    fun starsFollowTheCountAndTurnToCirclesWhereProhibited() {
        val binding = StarRatingBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext<Application>()))

        binding.bindTo(StarRating(false, 3))
        assertEquals(listOf(true, true, true, false, false), binding.stars())
        assertEquals(listOf(false, false, false, false, false), binding.circles())

        // The same row bound again for another stay keeps none of the three stars.
        binding.bindTo(StarRating(true, 2))
        assertEquals(listOf(false, false, false, false, false), binding.stars())
        assertEquals(listOf(true, true, false, false, false), binding.circles())
    }
}
