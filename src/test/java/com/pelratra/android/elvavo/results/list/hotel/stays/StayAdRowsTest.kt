/*
 * Inflates both ad row layouts with a plain LayoutInflater from the test application and checks
 * each row's guideline through assertGuideOf. The inline ad row is inflated through its generated
 * binding class. The hotel ad row is inflated with DataBindingUtil from
 * search_stays_results_listitem_hsi into StaysHsiBinding, with no parent.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.R
import com.pelratra.android.databinding.SearchStaysResultsDraleVikBinding
import com.pelratra.android.databinding.StaysHsiBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The stays results list's two ad rows, bound as the list's view holders bind them: each row's guideline is a
 * vertical guide of the constraint layout that holds the row's texts.
 */
@RunWith(RobolectricTestRunner::class)
class StayAdRowsTest {

    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    /**
     * Passes only when the guideline is vertical, begins at gap_base converted to pixels by the
     * guideline's own resources, and has the very same parent object as the given text's parent;
     * assertSame compares identity, not equality.
     */
    private fun assertGuideOf(guideline: androidx.constraintlayout.widget.Guideline, parentOfTexts: Any?) {
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ConstraintLayout.LayoutParams.VERTICAL, params.orientation)
        assertEquals(guideline.resources.getDimensionPixelSize(R.dimen.gap_base), params.guideBegin)
        assertSame(guideline.parent, parentOfTexts)
    }

    @Test
    fun theInlineAdAndHotelAdRowsHoldTheirGuidelineBesideTheirTexts() {
        val inlineAd = SearchStaysResultsDraleVikBinding.inflate(inflater).searchStaysDraleVik
        assertGuideOf(inlineAd.guideline, inlineAd.title.parent)

        val hotelAd = DataBindingUtil.inflate<StaysHsiBinding>(inflater, R.layout.search_stays_results_listitem_hsi, null, false)
        assertGuideOf(hotelAd.guideline, hotelAd.hotelName.parent)
    }
}
