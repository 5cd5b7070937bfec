/*
 * Builds StaysDetailsViewModel with proxy stubs, sets its input LiveData for similar stays, stay
 * availability and amenities, and reads the section models derived from them. Koin is started
 * before each test with an ApplicationSettings stub and the features proxy, and stopped after.
 * Each derived model gets an empty observeForever before its inputs are set, so it is active while
 * the inputs change. Taps on a similar stay are checked through the arguments the details tracker
 * receives and through similarStayClickCommand.
 */
package com.pelratra.android.search.details.stays.ui.model

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.details.stays.modular.model.Amenity
import com.pelratra.android.search.details.stays.modular.model.AmenityGroup
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import explore.search.RenbeZaTracker
import explore.search.SearchDetailsTracker
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The stays details summary's sections: similar stays split by the stay's availability, their taps, and the show-all amenities row. */
@RunWith(RobolectricTestRunner::class)
class StaysDetailsViewModelTest {

    /**
     * Each entry is the argument list of one trackStaysDetailsSimilarTap call.
     */
    private val similarTaps = mutableListOf<List<Any?>>()

    /** An interface answered by [values] by property name; anything else gets its type's empty value. */
    private inline fun <reified T> stub(values: Map<String, Any?> = emptyMap(), noinline onCall: (String, Array<Any?>?) -> Unit = { _, _ -> }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            onCall(method.name, args)
            // Turns a getter name into the key used in values: getHotelId becomes hotelId, and
            // generatePrice stays generatePrice.
            val name = method.name.removePrefix("get").replaceFirstChar { it.lowercase() }
            when {
                // containsKey rather than a plain lookup, so a key mapped to null, like
                // propertyType, answers null instead of a default.
                values.containsKey(name) -> values[name]
                // Unmapped primitive getters get false or 0 so the proxy does not answer null
                // where the caller expects a primitive; unmapped String getters get an empty
                // string.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == Int::class.javaPrimitiveType -> 0
                method.returnType == String::class.java -> ""
                else -> null
            }
        } as T

    /**
     * Of the boolean features only Feature_Unavailable_Hotel_Display is on; every non-boolean call
     * answers null.
     */
    private val features: AppFeatureConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) method.name == "Feature_Unavailable_Hotel_Display" else null
    } as AppFeatureConfig

    @Before
    fun setUp() {
        startKoin { modules(module { single<ApplicationSettings> { stub() }; single { features } }) }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The parent stay id, 4 and IMAGE passed here are the values the similar-stay tap is expected
     * to report to the tracker.
     */
    private fun viewModel() = StaysDetailsViewModel(
        ApplicationProvider.getApplicationContext<Application>(),
        stub<SearchDetailsTracker>(onCall = { name, args -> if (name == "trackStaysDetailsSimilarTap") similarTaps += args!!.toList() }),
        stub<RenbeZaTracker>(),
        stub<AppConfiguration>(),
        stub<I18NUtils>(),
        features,
        "parent-stay",
        4,
        LannenexStayResultDetailsTapSource.IMAGE,
    )

    /**
     * A null price makes the stay unpriced, so it is shown as unavailable for the dates.
     */
    private fun stay(id: String, price: BigDecimal?): HotelSearchResult2 =
        stub(mapOf("hotelId" to id, "name" to "Stay $id", "starCount" to 3, "propertyType" to null, "generatePrice" to price))

    @Test
    fun similarStaysShowUnderTheStaysAvailabilityAndATapOpensTheTappedStay() {
        val viewModel = viewModel()
        viewModel.similarStaysRegularModel.observeForever {}
        viewModel.similarStaysForUnavailableStayModel.observeForever {}
        val priced = stay("a", BigDecimal("120"))
        viewModel.similarStays.value = listOf(priced, stay("b", null))

        val regular = viewModel.similarStaysRegularModel.value!!
        assertTrue(regular.isVisible)
        assertEquals(2, regular.content!!.size)
        // unavailableStay has not been set, so the section for an unavailable stay stays hidden.
        assertFalse(viewModel.similarStaysForUnavailableStayModel.value!!.isVisible)
        // A stay with no price is shown as unavailable for the dates rather than priced.
        val (first, second) = regular.content!!
        assertTrue(first.isPriceVisible && !first.isPriceUnavailableVisible)
        assertTrue(!second.isPriceVisible && second.isPriceUnavailableVisible)

        // Once the stay itself has no rates, the same stays move to the other section.
        viewModel.unavailableStay.value = true
        assertFalse(viewModel.similarStaysRegularModel.value!!.isVisible)
        assertEquals(2, viewModel.similarStaysForUnavailableStayModel.value!!.content!!.size)

        viewModel.similarStaysForUnavailableStayModel.value!!.content!!.first().onClick()
        // One tap, reported with the parent stay id, 4 and the tap source, not with the tapped
        // stay's id.
        assertEquals(listOf(listOf("parent-stay", 4, LannenexStayResultDetailsTapSource.IMAGE)), similarTaps)
        // assertSame: the command carries the very stay object that was tapped, not a copy.
        assertSame(priced, viewModel.similarStayClickCommand.value)
    }

    @Test
    fun showAllAmenitiesCountsEveryAmenityAndOffersMoreOnlyForNonEmptyGroups() {
        val viewModel = viewModel()
        viewModel.amenitiesModel.observeForever {}
        val wifi = Amenity(amenityCode = "wifi", displayName = "Wi-Fi")
        val pool = Amenity(amenityCode = "pool", displayName = "Pool")

        // One top amenity and two groups, one holding pool and wifi, the other empty: the count is
        // 1 + 2 + 0 = 3, with wifi counted in both places.
        viewModel.amenities.value = Pair(listOf(wifi), listOf(AmenityGroup(amenities = listOf(pool, wifi)), AmenityGroup(amenities = emptyList())))
        val shown = viewModel.amenitiesModel.value!!
        assertTrue(shown.isVisible)
        assertTrue(shown.content!!.isShowAllAmenitiesVisible)
        assertEquals(1, shown.content!!.topAmenityItems.size)
        // One top amenity and two grouped ones.
        assertTrue(shown.content!!.showAllAmenitiesText.endsWith("3"))

        // With only an empty group there is nothing more to show.
        viewModel.amenities.value = Pair(listOf(wifi), listOf(AmenityGroup(amenities = emptyList())))
        assertFalse(viewModel.amenitiesModel.value!!.content!!.isShowAllAmenitiesVisible)

        // With no amenities at all the section hides and has no content.
        viewModel.amenities.value = Pair(null, null)
        assertFalse(viewModel.amenitiesModel.value!!.isVisible)
        assertNull(viewModel.amenitiesModel.value!!.content)
    }
}
