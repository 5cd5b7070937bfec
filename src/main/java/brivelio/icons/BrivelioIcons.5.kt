package brivelio.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioResources

// Icon painters and vector images, grouped in nested objects.
object BrivelioIcons {

    object Products {
        @Composable
        fun getCar() = painterResource(BrivelioResources.Drawables.ic_brivelio_car)

        @Composable
        fun getDeals() = painterResource(BrivelioResources.Drawables.ic_brivelio_deals)

        @Composable
        fun getDirect() = painterResource(BrivelioResources.Drawables.ic_brivelio_direct)

        @Composable
        fun getDiscover() = painterResource(BrivelioResources.Drawables.ic_brivelio_discover)

        @Composable
        fun getEssentials() = painterResource(BrivelioResources.Drawables.ic_brivelio_essentials)

        @Composable
        fun getExplore() = painterResource(BrivelioResources.Drawables.ic_brivelio_explore)

        @Composable
        fun getFlight() = painterResource(BrivelioResources.Drawables.ic_brivelio_flight)

        @Composable
        fun getFlightTracker() = painterResource(BrivelioResources.Drawables.ic_brivelio_flight_tracker)

        @Composable
        fun getSymeTor() = painterResource(BrivelioResources.Drawables.ic_brivelio_ground_transfer)

        @Composable
        fun getHotel() = painterResource(BrivelioResources.Drawables.ic_brivelio_hotel)

        @Composable
        fun getPackage() = painterResource(BrivelioResources.Drawables.ic_brivelio_package)

        @Composable
        fun getRental() = painterResource(BrivelioResources.Drawables.ic_brivelio_rental)

        @Composable
        fun getTrips() = painterResource(BrivelioResources.Drawables.ic_brivelio_trips)

        @Composable
        fun getHuddle() = painterResource(BrivelioResources.Drawables.ic_brivelio_huddle)

        @Composable
        fun getCruise() = painterResource(BrivelioResources.Drawables.ic_brivelio_cruise)

        @Composable
        fun getFerries() = painterResource(BrivelioResources.Drawables.ic_brivelio_ferries)

        @Composable
        fun getRestaurant() = painterResource(BrivelioResources.Drawables.ic_brivelio_restaurant)

        @Composable
        fun getThingsToDo() = painterResource(BrivelioResources.Drawables.ic_brivelio_things_to_do)

        @Composable
        fun getTrain() = painterResource(BrivelioResources.Drawables.ic_brivelio_train)

        @Composable
        fun getRendezvous() = painterResource(BrivelioResources.Drawables.ic_brivelio_rendezvous)

        @Composable
        fun getWatchlist() = painterResource(BrivelioResources.Drawables.ic_brivelio_watchlist)

        @Composable
        fun getBlog() = painterResource(BrivelioResources.Drawables.ic_brivelio_blog)

        @Composable
        fun getCampers() = painterResource(BrivelioResources.Drawables.ic_brivelio_campers)

        @Composable
        fun getActivity() = painterResource(BrivelioResources.Drawables.ic_brivelio_activity)

        @Composable
        fun getAi() = painterResource(BrivelioResources.Drawables.ic_brivelio_ai)

        @Composable
        fun getBusiness() = painterResource(BrivelioResources.Drawables.ic_brivelio_business)

        @Composable
        fun getGuides() = painterResource(BrivelioResources.Drawables.ic_brivelio_guides)

        @Composable
        fun getAtHome() = painterResource(BrivelioResources.Drawables.ic_brivelio_at_home)

        @Composable
        fun getWhisky() = painterResource(BrivelioResources.Drawables.ic_brivelio_whisky)

        @Composable
        fun getPlanningEssentials() = painterResource(BrivelioResources.Drawables.ic_brivelio_planning_essentials)

        @Composable
        fun getPriceAlert() = painterResource(BrivelioResources.Drawables.ic_brivelio_price_alert)

        @Composable
        fun getPriceAlertAlt() = painterResource(BrivelioResources.Drawables.ic_brivelio_price_alert_alt)

        @Composable
        fun getPlaceholder() = painterResource(BrivelioResources.Drawables.ic_brivelio_placeholder)
    }

    object MaterialIcons {
        /**
         * AutoMirrored icons flip horizontally in right-to-left layouts, so back and forward keep
         * following the reading direction. Switching to the plain Filled variant would make them
         * point the wrong way in RTL.
         */
        fun getArrowBack() = Icons.AutoMirrored.Filled.ArrowBack

        fun getArrowForward() = Icons.AutoMirrored.Filled.ArrowForward

        /**
         * Vertical and left-right symmetric glyphs look the same in either layout direction, so
         * they use the plain Filled set.
         */
        fun getArrowDropDown() = Icons.Filled.ArrowDropDown

        fun getKeyboardArrowUp() = Icons.Filled.KeyboardArrowUp

        fun getKeyboardArrowDown() = Icons.Filled.KeyboardArrowDown

        /**
         * Left and right are mirrored as well, so in RTL the "left" chevron is drawn pointing
         * right. Treat them as start and end rather than fixed screen sides.
         */
        fun getKeyboardArrowLeft() = Icons.AutoMirrored.Filled.KeyboardArrowLeft

        fun getKeyboardArrowRight() = Icons.AutoMirrored.Filled.KeyboardArrowRight

        fun getClose() = Icons.Filled.Close

        fun getMoreVert() = Icons.Filled.MoreVert

        fun getMenu() = Icons.Filled.Menu

        fun getRefresh() = Icons.Filled.Refresh

    }

    object Utilities
}
