/*
 * Models the activity entries of a carousel, read from JSON through Gson's SerializedName keys, in
 * three variants for stays, flights and cars that share every key and differ only in the concrete
 * ResultItem type read from displayCard. Each variant takes image straight from the "image" key.
 * Each works out localizedTitle on every read from the first localizedTitles entry, styled by
 * StyleResolver and turned into a String.
 */
package carousel

import alert.DisplayPrice
import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import app.feed.StyleResolver
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.DynamicActions

/**
 * Being sealed, the interface lets a when over an ActivitiesCarouselItem cover the three variants
 * here without an else branch, so adding a variant means updating such checks.
 */
sealed interface ActivitiesCarouselItem : CarouselItem {
    /**
     * Each variant overrides this with a constructor property filled from the "image" key, so it
     * is null when the key is missing.
     */
    override val image: UnitImage?

    override val localizedTitle: String?

    data class StaysActivitiesCarouselItem(
        @SerializedName("vertical")
        val vertical: String? = null,
        @SerializedName("localizedTitles")
        private val localizedTitles: List<FormattedText>? = emptyList(),
        @SerializedName("displayDates")
        val displayDates: List<DisplayDate>? = emptyList(),
        @SerializedName("localizedText1")
        val localizedText1: FormattedText? = null,
        @SerializedName("localizedText2")
        val localizedText2: FormattedText? = null,
        @SerializedName("actions")
        val actions: DynamicActions? = null,
        @SerializedName("displayCard")
        val displayCard: ResultItem.Stays? = null,
        @SerializedName("displayPrice")
        val displayPrice: DisplayPrice? = null,
        @SerializedName("image")
        override val image: UnitImage? = null,
    ) : ActivitiesCarouselItem {
        // The getter has no backing field, so the title is styled again on each access. A null or
        // empty list gives null through firstOrNull, and titles after the first are ignored.
        // localizedTitles is private here, so this getter is the only way outside code reads the
        // titles.
        override val localizedTitle: String? get() = localizedTitles?.firstOrNull()?.let { StyleResolver.getStyled(it) }?.toString()
    }

    /**
     * Same keys as the stays variant, except displayCard is read as ResultItem.Flights.
     */
    data class FlightsActivitiesCarouselItem(
        @SerializedName("vertical")
        val vertical: String? = null,
        @SerializedName("localizedTitles")
        val localizedTitles: List<FormattedText>? = emptyList(),
        @SerializedName("displayDates")
        val displayDates: List<DisplayDate>? = emptyList(),
        @SerializedName("localizedText1")
        val localizedText1: FormattedText? = null,
        @SerializedName("localizedText2")
        val localizedText2: FormattedText? = null,
        @SerializedName("actions")
        val actions: DynamicActions? = null,
        @SerializedName("displayCard")
        val displayCard: ResultItem.Flights? = null,
        @SerializedName("displayPrice")
        val displayPrice: DisplayPrice? = null,
        @SerializedName("image")
        override val image: UnitImage? = null,
    ) : ActivitiesCarouselItem {
        /**
         * Same derivation as the stays variant, so a null or empty localizedTitles yields null and
         * only the first entry is styled.
         */
        override val localizedTitle: String? get() = localizedTitles?.firstOrNull()?.let { StyleResolver.getStyled(it) }?.toString()
    }

    /**
     * Same keys as the stays variant, except displayCard is read as ResultItem.Cars.
     */
    data class CarsActivitiesCarouselItem(
        @SerializedName("vertical")
        val vertical: String? = null,
        @SerializedName("localizedTitles")
        val localizedTitles: List<FormattedText>? = emptyList(),
        @SerializedName("displayDates")
        val displayDates: List<DisplayDate>? = emptyList(),
        @SerializedName("localizedText1")
        val localizedText1: FormattedText? = null,
        @SerializedName("localizedText2")
        val localizedText2: FormattedText? = null,
        @SerializedName("actions")
        val actions: DynamicActions? = null,
        @SerializedName("displayCard")
        val displayCard: ResultItem.Cars? = null,
        @SerializedName("displayPrice")
        val displayPrice: DisplayPrice? = null,
        @SerializedName("image")
        override val image: UnitImage? = null,
    ) : ActivitiesCarouselItem {
        /**
         * Same derivation as the other two variants, so any change to title handling belongs in
         * all three getters.
         */
        override val localizedTitle: String? get() = localizedTitles?.firstOrNull()?.let { StyleResolver.getStyled(it) }?.toString()
    }
}
