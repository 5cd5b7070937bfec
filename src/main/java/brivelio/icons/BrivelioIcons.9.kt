package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.R

// Painters for the Brivelio icon set; the nested Utilities group holds the utility icons.
class BrivelioIcons private constructor() {

    /**
     * Holds no state: every property is a getter that resolves its drawable on each read. One
     * shared instance, held by the companion, can therefore serve all callers, and further
     * instances would behave identically.
     */
    class Utilities {

        val addSmall: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_add_small)

        val building: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_building)

        val business: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_business)

        val businessAccount: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_business_account)

        val businessNa: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_business_na)

        val calendar: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_calendar)

        val calendarAdd: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_add)

        val calendarFlexible: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_flexible)

        val car: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_car)

        val carNa: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_car_na)

        val caret: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_caret)

        val cashback: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_cashback)

        val cashbackLogo: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_cashback_logo)

        val cashbackNa: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_cashback_na)

        val chat: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_chat)

        val check: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_check)

        val clock: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_clock)

        val clockAlt: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_clock_alt)

        val close: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_close)

        val closeSmall: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_close_small)

        val closeAlt: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_close_alt)

        val closeAltSmall: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_close_alt_small)

        val closeAlt2: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_close_alt_2)

        val checkAlt: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_check_alt)

        val coffeeNa: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_coffee_na)

        val compass: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_compass)

        val competitionCars: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_competition_cars)

        val copy: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_copy)

        val creditCard: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_credit_card)

        val creditCardNa: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_credit_card_na)

        val crib: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_crib)

        val cruisePartial: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_cruise_partial)

        val curatedCollections: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_curated_collections)

        val currencyPicker: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_currency_picker)

        val dairy: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_dairy)

        val dairyNa: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_dairy_na)

        val dealLocked: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_deal_locked)

        val dealUnlocked: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_deal_unlocked)

        val deodorant: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_deodorant)

        val distance: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_distance)

        val distanceSeating: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_distance_seating)

        val document: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_document)

        val download: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_download)

        val dragDrop: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_drag_drop)

        val draw: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_draw)

        val durationLong: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_duration_long)

        val durationShort: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_duration_short)

        val earplugs: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_earplugs)

        val eco: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_eco)

        val edit: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_edit)

        val education: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_education)

        val email: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_email)

        val emojiHappy: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_emoji_happy)

        val emojiJoyful: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_emoji_joyful)

        val emojiNeutral: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_emoji_neutral)

        val emojiSad: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_emoji_sad)

        val emojiUnsure: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_emoji_unsure)

        val entertainment: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_entertainment)

        val entertainmentNa: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_entertainment_na)

        val entry: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_entry)

        val equals: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_equals)

        val exclamation: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_exclamation)

        val exclamationAlt: Painter @Composable get() = painterResource(R.drawable.ic_brivelio_exclamation_alt)
    }

    /**
     * The outer constructor is private, so BrivelioIcons itself is never instantiated and this
     * companion is the only way to reach the icon groups.
     */
    companion object {
        /**
         * Built once when the companion is initialized. Building it is cheap because Utilities has
         * no fields. The drawables load only when a getter is read during composition. The
         * property deliberately shares the nested class's name, so callers reach the shared
         * instance through the outer type.
         */
        val Utilities = BrivelioIcons.Utilities()
    }
}
