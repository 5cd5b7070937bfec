package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioResources

// Utilities icon group: each getter returns the painter for one utility icon.
@Suppress("SpellCheckingInspection")
object BrivelioIcons {
    /**
     * Holds no state: each member is a getter over one drawable in BrivelioResources.Drawables, so
     * adding an icon means adding both the drawable and a getter here. Entries run in alphabetical
     * order by property name; no code depends on that order.
     */
    object Utilities {
        val print: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_print)
        val quarantine: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_quarantine)
        val question: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_question)
        val questionAlt: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_question_alt)
        val rainDrop: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_rain_drop)
        val receipt: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_receipt)
        val region: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_region)
        val reset: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_reset)
        val review: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_review)
        val reviewEdit: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_review_edit)
        val roomLarge: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_room_large)
        val roomMedium: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_room_medium)
        val roomService: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_room_service)
        val roomServiceNa: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_room_service_na)
        val roomSmall: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_room_small)
        val rows: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_rows)
        val seal: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_seal)
        val search: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_search)
        val seatExtra: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_seat_extra)
        val seatNa: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_seat_na)
        val seatPremium: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_seat_premium)
        val seatSelection: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_seat_selection)
        val seatStandard: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_seat_standard)
        val selfTransfer: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_self_transfer)
        val setting: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_setting)
        val sewingKit: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_sewing_kit)
        val shampoo: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_shampoo)
        val share: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_share)
        /**
         * These share variants sit beside the plain share icon, and nothing in this object picks
         * one by platform. The caller chooses which getter to read.
         */
        val shareAndroid: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_share_android)
        val shareIos: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_share_ios)
        val shareWindows10: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_share_windows10)
        val shaveKit: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_shave_kit)
        val shopping: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_shopping)
        val shoppingCart: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_shopping_cart)
        val show: Painter @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_show)
    }
}
