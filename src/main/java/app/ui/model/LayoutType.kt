/*
 * Screen layout kinds that Gson maps from camelCase JSON names; an unlisted name matches no
 * constant, so Gson yields null for it.
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

/**
 * the different types of screen layouts
 */
enum class LayoutType {
    @SerializedName("promoCard")
    PROMO_CARD,

    @SerializedName("quarterCardCarousel")
    QUARTER_CARD_CAROUSEL,

    @SerializedName("halfCardCarousel")
    HALF_CARD_CAROUSEL,

    @SerializedName("tallQuarterCardCarousel")
    TALL_QUARTER_CARD_CAROUSEL,

    @SerializedName("imagePanel")
    IMAGE_PANEL,

    @SerializedName("quarterCardList")
    QUARTER_CARD_LIST,

    @SerializedName("panelList")
    PANEL_LIST,

    @SerializedName("array")
    ARRAY,

    @SerializedName("actionMessage")
    ACTION_MESSAGE,

    @SerializedName("textContainer")
    TEXT_CONTAINER,

    @SerializedName("displayMessage")
    DISPLAY_MESSAGE,

    /**
     * JSON "resultCardCarousel" maps to CLICK_CARD_CAROUSEL, so the constant name and the wire
     * name differ here.
     */
    @SerializedName("resultCardCarousel")
    CLICK_CARD_CAROUSEL,

    @SerializedName("illustrationCardCarousel")
    ILLUSTRATION_CARD_CAROUSEL,

    @SerializedName("upcomingTrips")
    UPCOMING_TRIPS,

    /**
     * "empty" is an ordinary JSON value here, distinct from a missing field, which leaves the
     * property null.
     */
    @SerializedName("empty")
    EMPTY,
}
