package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioResources

// Navigation icon group of BrivelioIcons: each icon is a composable property that resolves its drawable
// through painterResource.
object BrivelioIcons {
    /**
     * Every property here is a getter with no backing field, so each read calls painterResource
     * again. These properties can only be read from composable code, never from plain initializers
     * or callbacks.
     */
    object Navigation {
        val ArrowBackIos @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_back_ios)
        val ArrowBackSmall @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_back_small)
        val ArrowBullet @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_bullet)
        val ArrowDown @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_down)
        val ArrowDownSmall @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_down_small)
        val ArrowForward @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_forward)
        val ArrowForwardAndroid @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_forward_android)
        val ArrowForwardDouble @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_forward_double)
        val ArrowForwardIos @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_forward_ios)
        /**
         * Small, medium and alt variants map to separate drawables. No size or tint is applied
         * here, so each painter keeps whatever its drawable defines.
         */
        val ArrowForwardSmall @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_forward_small)
        val ArrowUp @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_up)
        val ArrowUpSmall @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_up_small)
        val ChevronBack @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_chevron_back)
        val ChevronBackSmall @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_chevron_back_small)
        val ChevronDown @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_chevron_down)
        val ChevronDownSmall @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_chevron_down_small)
        val ChevronForward @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_chevron_forward)
        val ChevronForwardSmall @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_chevron_forward_small)
        val ChevronUp @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_chevron_up)
        val ChevronUpSmall @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_chevron_up_small)
        val Close @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_close)
        /**
         * Keep each property name paired with its own drawable. A copy-paste slip here still
         * compiles but shows the wrong icon.
         */
        val CloseAlt @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_close_alt)
        val CloseMedium @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_close_medium)
        val CloseSmall @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_close_small)
        val Menu @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_menu)
        val MenuMoreHorizontal @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_menu_more_horizontal)
        val MenuMoreVertical @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_menu_more_vertical)
        val OrderAscending @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_order_ascending)
        val OrderDescending @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_order_descending)
        val Outlink @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_outlink)
        val Submit @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_submit)
        val Swap @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_swap)
        val SwapVertical @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_swap_vertical)
        val ZoomIn @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_zoom_in)
        val ZoomOut @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_zoom_out)
    }
}
