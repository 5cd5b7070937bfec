/*
 * Checks how the shared adapter diff callback treats text feed units, and how a text unit picks
 * its header flags and layout. Every unit is built through the text helper, so only the unit id,
 * message, title and message style vary between cases. The first test separates identity, which
 * follows the unit id, from content equality, which follows the text. The second test covers
 * header visibility and the layout chosen by style.
 */
package com.pelratra.android.lorrazo.viewmodels

import app.feed.DynamicUnitData
import app.ui.model.MessageType
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.DefaultDiffCallback
import com.pelratra.android.dynamic.units.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedUnitDiffTest {

    /**
     * One callback instance serves every comparison, and it is typed to AdapterItem so that view
     * models of different classes can be compared.
     */
    private val diff = DefaultDiffCallback<AdapterItem>()

    /**
     * The unit id is wrapped in DynamicUnitData and the last two constructor slots are always
     * null. A null style gives the plain text layout, as the second test expects.
     */
    private fun text(unitId: String, message: String, title: String?, style: MessageType? = null) =
        TextContainerViewModel(DynamicUnitData(unitId), message, style, title, null, null)

    @Test
    fun aFeedUnitIsKnownByItsUnitIdAndRedrawnWhenItsContentChanges() {
        val before = text("deals", "Cheap flights", "Deals")
        val after = text("deals", "Cheaper flights", "Deals")

        assertTrue(diff.areItemsTheSame(before, after))
        assertFalse(diff.areContentsTheSame(before, after))
        assertTrue(diff.areContentsTheSame(before, text("deals", "Cheap flights", "Deals")))
        // This unit has the same message and title but another unit id, so it must count as a
        // different item: identity comes from the id, not the text.
        assertFalse(diff.areItemsTheSame(before, text("alerts", "Cheap flights", "Deals")))
        assertFalse(diff.areItemsTheSame(before, EmptyUnitViewModel(DynamicUnitData("other"), null, null)))
        // Units without a state are redrawn whole.
        assertNull(diff.getChangePayload(before, after))
    }

    @Test
    fun theHeaderShowsWhenAnyOfItsPartsHasText() {
        val titled = text("deals", "Cheap flights", "Deals")
        assertTrue(titled.headerVisible)
        assertTrue(titled.titleVisible)
        assertFalse(titled.labelVisible)
        // An empty title with no label leaves the header hidden. With "Deals" as the title, as
        // above, the header shows.
        assertFalse(text("deals", "Cheap flights", "").headerVisible)

        assertEquals(R.layout.unit_text_container, titled.bindingGenerator.layout)
        assertEquals(
            R.layout.unit_text_container_screen_message,
            text("deals", "Cheap flights", null, MessageType.SCREEN_MESSAGE).bindingGenerator.layout,
        )
    }
}
