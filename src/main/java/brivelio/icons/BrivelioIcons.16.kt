package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.R

/** Brivelio icon painters. */
public object BrivelioIcons {

    /**
     * Every entry follows the same pattern: a getter-only composable property whose name mirrors a
     * drawable named ic_brivelio_ plus the snake_case form of that name. When adding an icon, keep
     * this pairing so the two stay easy to match.
     */
    public object Utilities {

        /**
         * The annotation targets the getter because painterResource is itself composable and may
         * only be called during composition. Without it the call below does not compile. It also
         * means every read of these properties must happen inside a composable function. A plain
         * initializer such as val ThumbsUpAlt = painterResource(...) would not work either,
         * because object initialization runs outside composition.
         */
        @get:Composable
        public val ThumbsUpAlt: Painter
            get() {
                // There is no backing field, so painterResource runs again on every read and
                // resolves against the current composition's resources and configuration. Callers
                // get no cached Painter from this object.
                return painterResource(id = R.drawable.ic_brivelio_thumbs_up_alt)
            }

        @get:Composable
        public val TicketCheck: Painter
            get() {
                // The drawable ids come from the R class of the styling module imported above.
                // Renaming or removing a drawable file there breaks compilation here, not at
                // runtime.
                return painterResource(id = R.drawable.ic_brivelio_ticket_check)
            }

        @get:Composable
        public val TicketMulti: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_ticket_multi)
            }

        @get:Composable
        public val TicketSingle: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_ticket_single)
            }

        @get:Composable
        public val TicketTime: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_ticket_time)
            }

        @get:Composable
        public val Time: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_time)
            }

        @get:Composable
        public val Timer: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_timer)
            }

        @get:Composable
        public val TimerWarning: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_timer_warning)
            }

        @get:Composable
        public val ToiletPaper: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_toilet_paper)
            }

        @get:Composable
        public val Toothbrush: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_toothbrush)
            }

        @get:Composable
        public val Toothpaste: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_toothpaste)
            }

        @get:Composable
        public val TournamentBracket: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_tournament_bracket)
            }

        @get:Composable
        public val Tours: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_tours)
            }

        @get:Composable
        public val Towel: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_towel)
            }

        @get:Composable
        public val Trash: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_trash)
            }

        @get:Composable
        public val Turntable: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_turntable)
            }

        @get:Composable
        public val Tv: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_tv)
            }

        @get:Composable
        public val Umbrella: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_umbrella)
            }

        @get:Composable
        public val UniqueStays: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_unique_stays)
            }

        @get:Composable
        public val User: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_user)
            }

        @get:Composable
        public val UserAccount: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_user_account)
            }

        @get:Composable
        public val UserChild: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_user_child)
            }

        @get:Composable
        public val UserFamily: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_user_family)
            }

        @get:Composable
        public val UserMinus: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_user_minus)
            }

        @get:Composable
        public val UserMulti: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_user_multi)
            }

        @get:Composable
        public val UserPlus: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_user_plus)
            }

        @get:Composable
        public val UspReviews: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_usp_reviews)
            }

        @get:Composable
        public val Vaccination: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_vaccination)
            }

        @get:Composable
        public val Valet: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_valet)
            }

        @get:Composable
        public val Verified: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_verified)
            }

        @get:Composable
        public val ViewGrid: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_view_grid)
            }

        @get:Composable
        public val ViewList: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_view_list)
            }

        @get:Composable
        public val Warning: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_warning)
            }

        /**
         * Warning and WarningAlt, like ThumbsUpAlt, resolve to separate drawables. Swapping one
         * for the other changes the rendered asset, not just a name.
         */
        @get:Composable
        public val WarningAlt: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_warning_alt)
            }

        @get:Composable
        public val WaterBottle: Painter
            get() {
                return painterResource(id = R.drawable.ic_brivelio_water_bottle)
            }
    }
}
