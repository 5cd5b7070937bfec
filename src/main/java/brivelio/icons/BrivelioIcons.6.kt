package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioResources

// Utilities holds the icon getters, each returning the painter for one drawable.
class BrivelioIcons {

    /**
     * Utilities is nested without inner, so it can be created on its own as
     * BrivelioIcons.Utilities(). It holds no state, so any two instances return the same icons.
     */
    class Utilities {
        /**
         * The annotation is on the getter, so every property here can only be read inside a
         * composable function. Reading one from ordinary code does not compile.
         */
        @get:Composable
        val ac: Painter
            get() {
                // Nothing is cached in this class. Every read calls painterResource again, and any
                // reuse of the loaded painter depends on where the caller sits in the composition.
                return painterResource(BrivelioResources.Drawables.ic_brivelio_ac)
            }

        /**
         * The drawable name is the property name in snake case after the ic_brivelio_ prefix, so
         * acNa maps to ic_brivelio_ac_na. Keep to this rule when adding icons so the name can be
         * found from either side.
         */
        @get:Composable
        val acNa: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_ac_na)
            }

        @get:Composable
        val addImage: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_add_image)
            }

        @get:Composable
        val airline: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_airline)
            }

        @get:Composable
        val airportShuttle: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_airport_shuttle)
            }

        @get:Composable
        val approve: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_approve)
            }

        @get:Composable
        val arrowAscent: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_ascent)
            }

        @get:Composable
        val arrowDescent: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_descent)
            }

        @get:Composable
        val arrowDiverge: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_diverge)
            }

        @get:Composable
        val arrowExpand: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_expand)
            }

        @get:Composable
        val arrowMerge: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_merge)
            }

        @get:Composable
        val arrowRedo: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_redo)
            }

        @get:Composable
        val arrowReduce: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_reduce)
            }

        @get:Composable
        val arrowUndo: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_arrow_undo)
            }

        @get:Composable
        val artGallery: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_art_gallery)
            }

        @get:Composable
        val autofill: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_autofill)
            }

        @get:Composable
        val badgeBest: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_badge_best)
            }

        /**
         * This is a separate drawable, not badgeBest and badgeCheapest drawn together. Changing
         * one of those does not change this icon.
         */
        @get:Composable
        val badgeBestCheapest: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_badge_best_cheapest)
            }

        @get:Composable
        val badgeCheapest: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_badge_cheapest)
            }

        @get:Composable
        val bag: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bag)
            }

        @get:Composable
        val bagCarryon: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bag_carryon)
            }

        /**
         * The Na getters point to their own drawables, so each one must be added or removed
         * together with its base getter, here bagCarryon.
         */
        @get:Composable
        val bagCarryonNa: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bag_carryon_na)
            }

        @get:Composable
        val bagChecked: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bag_checked)
            }

        @get:Composable
        val bagCheckedNa: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bag_checked_na)
            }

        @get:Composable
        val bagNa: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bag_na)
            }

        @get:Composable
        val bagPersonal: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bag_personal)
            }

        @get:Composable
        val bagPersonalNa: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bag_personal_na)
            }

        @get:Composable
        val bagPurse: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bag_purse)
            }

        @get:Composable
        val bagPurseNa: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bag_purse_na)
            }

        @get:Composable
        val bar: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bar)
            }

        @get:Composable
        val barNa: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bar_na)
            }

        @get:Composable
        val bathrobe: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bathrobe)
            }

        @get:Composable
        val bathroom: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bathroom)
            }

        @get:Composable
        val bathroomNa: Painter
            get() {
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bathroom_na)
            }

        @get:Composable
        val bathtub: Painter
            get() {
                // Each getter points to a drawable by name. If a drawable is renamed or removed,
                // the matching getter stops compiling instead of failing when the screen runs.
                return painterResource(BrivelioResources.Drawables.ic_brivelio_bathtub)
            }
    }

}
