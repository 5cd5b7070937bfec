package com.pelratra.android.trips.savetotrips

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.settings.ApplicationSettings
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.common.settings.AppSettingsImpl
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.testing.StayResultsScreen
import com.pelratra.android.testing.texts
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.savetotrips.repository.CartRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/**
 * The business trip cart on the stay results screen: a signed-in traveller's stay goes into the cart as the stay's
 * details put it there, the screen's cart bar counts it, its saved items drawer (the cart's, as the app picks it with
 * the cart on) lists it, and the stay's group menu takes it out of the cart, which the stand-in then no longer holds.
 * The stand-in's profile has no company, so business trip mode is not reached: the app's own settings answer, the
 * business cart switched on.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessCartTest {

    private val screen = StayResultsScreen(
        module {
            single<ApplicationSettings> {
                val settings = get<AppSettingsImpl>()
                Proxy.newProxyInstance(ApplicationSettings::class.java.classLoader, arrayOf(ApplicationSettings::class.java)) { _, method, args ->
                    if (method.name == "isPwCCartEnabled") true
                    else try { method.invoke(settings, *args.orEmpty()) } catch (e: InvocationTargetException) { throw e.targetException }
                } as ApplicationSettings
            }
        },
        session = "device-business-cart",
    )

    @After
    fun stop() = screen.close()

    /** The views in [view] and under it that [match]. */
    private fun find(view: View, match: (View) -> Boolean): List<View> =
        listOf(view).filter(match) + if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), match) } else emptyList()

    private fun activeCarts() = screen.screens.client
        .newCall(Request.Builder().url(screen.screens.standIn.url + "i/api/business/cart/v1/findActiveCarts").build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonArray("activeCarts") }

    @Test
    fun aStayAddedToTheCartIsListedInItsDrawerAndRemovedFromIt() {
        val screens = screen.screens
        assertTrue(screens.signIn("ines@example.com", "business-cart"))
        val activity = screen.open(screen.request("NYC", "New York, NY", nights = 3))
        val search = getKoin().get<HotelSearchStateHolder>()
        assertTrue(screens.idleUntil { search.searchAsLiveData.value?.isSearchComplete == true })
        val searchId = search.searchAsLiveData.value!!.searchId!!

        // The stay's own standard room, as its details offer it, goes into a new business trip's cart.
        var added: Result<TripDetails>? = null
        getKoin().get<CartRepository>().addItemToCart(searchId, "h-nyc-1", "$searchId-h-nyc-1-standard-h-nyc-1", null, null)
            .subscribeOn(Schedulers.io()).subscribe({ added = Result.success(it) }, { added = Result.failure(it) })
        assertTrue(screens.idleUntil { added != null })
        val trip = added!!.getOrThrow()

        // Shown again (as on its resume), the screen finds the cart: its bar counts the stay and opens the drawer.
        activity.updateSaveToTripsModels()
        val bar = activity.selectTripBottomSheetViewModel.onSavedItemsCountChanged
        assertTrue(screens.idleUntil { bar.value?.tripItemsCount == 1 })
        assertEquals(trip.encodedTripId, bar.value!!.tripId)
        assertTrue(bar.value!!.isVisible)
        bar.value!!.onViewItemsClicked()

        val drawer = { activity.supportFragmentManager.findFragmentByTag(SavedItemsBottomSheetDialog.TAG)?.view }
        assertTrue(screens.idleUntil { drawer()?.let { "Midtown Plaza Hotel" in texts(it) } == true })
        assertTrue(activity.supportFragmentManager.findFragmentByTag(SavedItemsBottomSheetDialog.TAG) is CartSavedItemsBottomSheetDialog)
        assertEquals(1, activeCarts().size())

        // The stay's group menu deletes it from the cart: the stand-in drops the trip it leaves empty, and the drawer,
        // its cart gone, closes.
        val group = find(drawer()!!) { it.id == R.id.savedTripItemLayout }.single() as ViewGroup
        (0 until group.childCount).map(group::getChildAt).single { it is ImageView && it.isShown && it.hasOnClickListeners() }.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.deleteItem))
        assertTrue(screens.idleUntil { activeCarts().isEmpty })
        assertTrue(screens.idleUntil { drawer() == null })
    }
}
