/*
 * Checks how feed list items and image panels are read from JSON, and how a list item turns
 * mutable and tracks the loading state of its price-alert button. A Gson with the image panel
 * deserializer reads panels and items, and toMutable and updateState are driven directly with a
 * priceAlert OpenLinkAction as the toggle's action. A separate Gson with UnitJsonDeserializer
 * reads a list of feed units.
 */
package lorrazo.list

import alert.ImagePanelContent
import alert.PanelStyle
import alert.UpdatedMutableActionState
import app.feed.DynamicUnit
import app.ui.model.LayoutType
import com.google.gson.GsonBuilder
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.network.ImagePanelContentUnitJsonDeserializer
import com.pelratra.android.lorrazo.network.UnitJsonDeserializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedListUnitTest {

    /**
     * Only ImagePanelContent gets a custom deserializer; ListItem is read by Gson's reflection.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(ImagePanelContent::class.java, ImagePanelContentUnitJsonDeserializer())
        .create()

    /**
     * updateState is matched against this action; an OpenLinkAction with another actionType leaves
     * items unchanged.
     */
    private val toggle = OpenLinkAction(actionType = "priceAlert")

    @Before
    fun logToTheConsole() {
        // The app's logger writes to the console in unit tests; the rejected panel is logged.
        System.setProperty("isUnitTest", "true")
    }

    private fun listItem(json: String): ListItem = gson.fromJson(json, ListItem::class.java)

    @Test
    fun feedListItemBecomesMutableAndFollowsItsPriceAlertState() {
        val element: ListElement = ListItem(
            localizedTitle = "Paris",
            detail = ListItemDetail(priceAlertToggle = ListItemDetailPriceAlertToggle(true, toggle)),
        )
        val item = element.toMutable() as MutableListItem
        assertEquals("Paris", item.localizedTitle)
        // A freshly made mutable item starts with its price-alert button not loading.
        assertFalse(item.priceAlertButtonState!!.isLoading)

        // The returned item has its button loading and keeps the other fields, such as the title.
        val loading = item.updateState(UpdatedMutableActionState(toggle, isLoading = true))
        assertTrue(loading.priceAlertButtonState!!.isLoading)
        assertEquals("Paris", loading.localizedTitle)
        // An element that is already mutable is kept as it is.
        assertSame(loading, (loading as ListElement).toMutable())
    }

    @Test
    fun stateOfAnotherActionLeavesTheItemUnchanged() {
        val item = ListItem(
            detail = ListItemDetail(priceAlertToggle = ListItemDetailPriceAlertToggle(true, toggle)),
        ).toMutable()
        val other = UpdatedMutableActionState(OpenLinkAction(actionType = "other"), isLoading = true)
        // A state for an action other than the toggle's returns the very same instance.
        assertSame(item, item.updateState(other))

        val withoutToggle = listItem("""{"localizedTitle":"Rome"}""").toMutable()
        // Read from JSON without a detail, the item still gets a button state, but its action is
        // null, so no state update matches it.
        assertNull(withoutToggle.priceAlertButtonState!!.action)
        assertSame(withoutToggle, withoutToggle.updateState(UpdatedMutableActionState(toggle, true)))
    }

    @Test
    fun aListItemWithNullActionsBecomesMutable() {
        // An explicit null actions field must not stop toMutable.
        val item = listItem("""{"localizedTitle":"Rome","actions":null}""").toMutable()
        assertEquals("Rome", item.localizedTitle)
    }

    @Test
    fun imagePanelNeedsItsTextsAndTheHeaderStyle() {
        val panel = gson.fromJson(
            """{"image":{},"localizedHeader":"Welcome","localizedDescription":{"texts":{"light":"Hi"}},"style":"mysdHeader"}""",
            ImagePanelContent::class.java,
        )
        assertEquals("Welcome", panel.localizedHeader)
        assertEquals("Hi", panel.localizedDescription!!.texts!!.light)
        // With texts and the mysdHeader style both present, the panel keeps the header, the light
        // text and PanelStyle.MYSD_HEADER.
        assertEquals(PanelStyle.MYSD_HEADER, panel.style)

        // Without localizedDescription, the deserializer returns null instead of a panel.
        assertNull(gson.fromJson("""{"image":{},"localizedHeader":"Welcome","style":"mysdHeader"}""", ImagePanelContent::class.java))
        // The same holds when style is missing.
        assertNull(
            gson.fromJson(
                """{"image":{},"localizedHeader":"Welcome","localizedDescription":{"texts":{"light":"Hi"}}}""",
                ImagePanelContent::class.java,
            )
        )
    }

    @Test
    fun aUnitOfAnUnknownStyleIsDroppedAndTheRestOfTheFeedIsRead() {
        val feed = GsonBuilder().registerTypeAdapter(DynamicUnit::class.java, UnitJsonDeserializer()).create()
        val units = feed.fromJson("""[{"style":"hologramCarousel","content":{}},{"style":"empty","content":{}}]""", Array<DynamicUnit?>::class.java)
        // The unknown style hologramCarousel becomes a null entry, and the empty unit after it is
        // still read as LayoutType.EMPTY.
        assertNull(units[0])
        assertEquals(LayoutType.EMPTY, units[1]!!.style)
    }
}
