package alert

import app.ui.model.ThemeMode
import app.lorrazo.content.UnitImage
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import unit.Content

/**
 * Content for a promo-card component.
 */
data class PromoCardContent(

    /**
     * The content background.
     */
    @SerializedName(
        value = "background"
    )
    val background: PromoCardBackground = PromoCardBackground(),

    /**
     * Provides the promo card with a button with options to click.
     */
    @SerializedName(
        value = "button"
    )
    val button: Button? = null,

    /**
     * Provides the promo card with an actions to perform.
     */
    @SerializedName(
        value = "actions"
    )
    val actions: PromoCardActions? = null
) : Content {

    /**
     * Groups the card's actions: tapOrClick is declared non-null with no default, while impression
     * is optional.
     */
    data class PromoCardActions(
        /**
         * An action to perform upon the tapping or clicking of the promo card.
         */
        @SerializedName(
            value = "tapOrClick"
        )
        val tapOrClick: OpenLinkAction,
        /**
         * An action to perform upon the impression of the promo card.
         */
        @SerializedName(
            value = "impression"
        )
        val impression: LogAction? = null
    )

    /**
     * Background source for the card. Gradient and image are both optional, and both are null by
     * default.
     */
    data class PromoCardBackground(
        /**
         * Provide a gradient background.
         */
        @SerializedName(
            value = "gradient"
        )
        val gradient: Gradient? = null,
        /**
         * Provide an image background.
         */
        @SerializedName(
            value = "image"
        )
        val image: UnitImage? = null
    )

    /**
     * Gradient specifications keyed by ThemeMode. By default the map is empty, so no mode has a
     * specification.
     */
    data class Gradient(
        /**
         * Specifications mapped by a ThemeMode.
         * See [ThemeMode]
         */
        @SerializedName(
            value = "specificationMap"
        )
        val specificationMap: Map<ThemeMode, GradientSpecification> = emptyMap()
    ) {
        /**
         * One gradient for a theme mode. By default the angle is 0 degrees and there are no stops.
         */
        data class GradientSpecification(
            /**
             * An angle measured in degrees.
             */
            @SerializedName(
                value = "angle"
            )
            val angle: Int = 0,
            /**
             * An array of color stops. See [Stops]
             */
            @SerializedName(
                value = "stops"
            )
            val stops: List<Stops> = emptyList()
        )

        /**
         * One color stop of the gradient. Position defaults to 0.0.
         */
        data class Stops(
            /**
             * The color value of the stop.
             */
            @SerializedName(
                value = "color"
            )
            val color: String = "",
            /**
             * The position of the stop.
             */
            @SerializedName(
                value = "position"
            )
            val position: Double = 0.0
        )
    }
}
