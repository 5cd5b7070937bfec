package com.pelratra.android.explore.ui

import android.graphics.Point
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratra.android.R
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.explore.ExploreMapFragment
import com.pelratra.android.explore.map.ExploreMapController
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A destination's details on the explore screen, opened as an explore link to a destination opens them (the explore
 * screen's request names the destination), with the app's Koin modules and its travel services pointed at the stand-in:
 * once the map shows the destinations, the named one's pin is selected and its details sheet opens expanded, showing
 * the city, its pictures and its weather from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExploreDestinationDetailsScreenTest {

    private val screens = AppScreens()
    private val app = screens.app

    @After
    fun stop() = screens.close()

    private fun <T : Fragment> find(fragments: FragmentManager, type: Class<T>): T? =
        fragments.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    @Test
    fun anExploreLinkToADestinationOpensItsDetails() {
        // As the explore link boston-to-New-York opens the explore screen.
        val intent = getKoin().get<ExploreIntentBuilder>().buildIntent(app, ExploreRequest(airportCode = "BOS", destinationId = "NYC"))
        val activity = screens.open(MainActivity::class.java, intent)
        assertTrue(screens.idleUntil { find(activity.supportFragmentManager, ExploreMapFragment::class.java)?.view != null })
        val fragment = find(activity.supportFragmentManager, ExploreMapFragment::class.java)!!
        assertTrue(screens.idleUntil { fragment.viewModel.exploreState.value?.uiState is com.pelratra.android.explore.net.ExploreUIState.Success })

        // The device's map service hands the screen its map, as it answers the map fragment's getMapAsync.
        val controller = ExploreMapFragment::class.java.getDeclaredField("mapDelegate\$delegate")
            .apply { isAccessible = true }.get(fragment).let { (it as Lazy<*>).value as ExploreMapController }
        fragment.topCardViewModel.cityName.observeForever { }
        fragment.photoGalleryViewModel.items.observeForever { }
        controller.onMapReady(WorldMap.map())

        val sheet = fragment.requireView().findViewById<View>(R.id.cityDetailsBottomSheet)!!
        assertTrue(screens.idleUntil { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED })
        assertTrue(screens.idleUntil { fragment.topCardViewModel.cityName.value == "New York" && "New York" in texts(sheet) })
        assertEquals("NYC", fragment.topCardViewModel.exploreResult.value!!.city!!.id)
        // Its pictures from the stand-in (the city's own first), and its weather by month from its airport.
        assertTrue(screens.idleUntil { !fragment.photoGalleryViewModel.items.value.isNullOrEmpty() })
        val pictures = fragment.photoGalleryViewModel.items.value!!
        assertTrue(pictures.toString(), pictures.first().startsWith(screens.standIn.url.removeSuffix("/")) && "/dimg/city/NYC" in pictures.first())
        assertTrue(screens.idleUntil { fragment.weatherViewModel.chartBars.value?.size == 12 })
    }

    /**
     * The device's map service, which Robolectric has not: a map of the whole world on a 1000 by 2000 pixel screen,
     * whose markers keep their position and tag; its bitmap and camera factories are set as the service sets them.
     */
    private class WorldMap(private var position: LatLng? = null) : InvocationHandler {
        private var tag: Any? = null

        override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
            val arg = args?.singleOrNull()
            val type = method.returnType
            return when {
                method.name == "equals" -> proxy === arg
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "toString" -> "map object"
                type == VisibleRegion::class.java -> VisibleRegion(LatLng(-85.0, -180.0), LatLng(-85.0, 179.9), LatLng(85.0, -180.0), LatLng(85.0, 179.9), world)
                type == CameraPosition::class.java -> CameraPosition(LatLng(40.0, -74.0), 3f, 0f, 0f)
                type == IObjectWrapper::class.java && arg is LatLng -> ObjectWrapper.wrap(Point(((arg.longitude + 180) / 360 * 1000).toInt(), ((85 - arg.latitude) / 170 * 2000).toInt()))
                type == LatLng::class.java && arg is IObjectWrapper -> (ObjectWrapper.unwrap(arg) as Point).let { LatLng(85 - it.y * 170.0 / 2000, it.x * 360.0 / 1000 - 180) }
                type == LatLng::class.java -> position
                type == IObjectWrapper::class.java -> ObjectWrapper.wrap(arg ?: tag ?: Unit)
                type.isInterface && arg is MarkerOptions -> of(type, WorldMap(arg.position))
                type.isInterface -> if (type.name == "android.os.IBinder") null else of(type, WorldMap())
                type == java.lang.Boolean.TYPE -> arg is android.os.IInterface && proxy === arg
                type == Integer.TYPE -> System.identityHashCode(proxy)
                type == String::class.java -> "marker" + System.identityHashCode(proxy)
                type == java.lang.Float.TYPE -> 0f
                type == java.lang.Double.TYPE -> 0.0
                type == java.lang.Long.TYPE -> 0L
                else -> {
                    if (arg is LatLng) position = arg
                    if (arg is IObjectWrapper) tag = ObjectWrapper.unwrap(arg)
                    null
                }
            }
        }

        companion object {
            val world = LatLngBounds(LatLng(-85.0, -180.0), LatLng(85.0, 179.9))

            fun <T> of(type: Class<T>, handler: InvocationHandler): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler))

            fun map(): GoogleMap {
                // The factories' one setter each, which the service calls once it is loaded.
                listOf(BitmapDescriptorFactory::class.java, CameraUpdateFactory::class.java).forEach { factory ->
                    factory.methods.single { Modifier.isStatic(it.modifiers) && it.parameterTypes.singleOrNull()?.isInterface == true }
                        .let { it.invoke(null, of(it.parameterTypes[0], WorldMap())) }
                }
                return GoogleMap(of(IGoogleMapDelegate::class.java, WorldMap()))
            }
        }
    }
}
