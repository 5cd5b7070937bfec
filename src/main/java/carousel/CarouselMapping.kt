package carousel

import com.pelratra.android.core.toolkit.text.orEmpty
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import app.feed.StyleResolver.getStyled
import app.resources.IrisUrlBuilder.buildAbsoluteUrl

/**
 * Each branch smart-casts the item, so the call resolves to the subtype's own mapper rather than
 * back to this one. Unknown types are logged and mapped to null, so callers must drop nulls
 * instead of expecting one result per item.
 */
fun CarouselItem.toMutable(): UnitItem? = when(this) {
    is GenericCarouselItem -> this.toMutable()
    is GenericCarouselItemV2 -> this.toMutable()
    is ButtonCarouselItem -> this.toMutable()
    is ActivitiesCarouselItem -> this.toMutable()
    else -> {
        Logger.errorWithExtras(message = "Unknown carousel item type") {
            // The label is needed because plain `this` inside the lambda is the logging receiver,
            // not the carousel item.
            addExtra("carouselType", this@toMutable.javaClass.name)
        }
        null
    }
}

// Carousel Item (generic V2)
fun GenericCarouselItemV2.toMutable() : CarouselItem2 = CarouselItem2(
    image = this.image,
    title = localizedTitle,
    text1 = this.localizedText1?.getStyled(),
    text2 = this.localizedText2?.getStyled(),
    displayPrice = this.displayPrice,
    originalPrice = this.originalPrice,
    badge1 = this.badge1,
    badge2 = this.badge2,
    stars = this.stars,
    saveWidget = this.saveWidget,
    actions = this.actions?.tapOrClick,
    genericActions = null,
    saveWidgetState  = this.saveWidget?.toMutableState()
)

// Carousel Item (generic)
fun GenericCarouselItem.toMutable(): CarouselItem2 = CarouselItem2(
    image = this.image,
    title = this.localizedTitle,
    text1 = this.details?.localizedText1,
    text2 = this.details?.localizedText2,
    displayPrice = this.details?.displayPrice,
    originalPrice = this.details?.originalPrice,
    badge1 = this.details?.badge1,
    badge2 = this.details?.badge2,
    stars = this.details?.stars,
    saveWidget = this.details?.saveWidget,
    actions = null,
    genericActions = this.actions?.tapOrClick,
    saveWidgetState = this.details?.saveWidget?.toMutableState()
)

/**
 * Builds a new state from the widget's save and delete actions, with the third argument always
 * false.
 */
fun SaveWidget.toMutableState() = MutableSaveWidgetState(
    this.saveAction,
    this.deleteAction,
    false,
)


/**
 * This `when` has no else branch, so it must cover every ActivitiesCarouselItem subtype; a new
 * subtype will not compile until it gets a branch here. Missing date or title lists become empty
 * lists, never null. Flights drop entries whose styling is null, while Cars keep them as empty
 * strings, so the Cars list always has the same size as its source.
 */
fun ActivitiesCarouselItem.toMutable(): CarouselItemContent = when(this){
    is ActivitiesCarouselItem.FlightsActivitiesCarouselItem -> CarouselItemContent.Flights(
        cardTitleBanner = this.displayDates.orEmpty().mapNotNull { it.localizedDate },
        cardSupportingText = this.displayDates.orEmpty().mapNotNull { it.localizedDateExtraInfo },
        title = this.localizedTitle,
        titleAlternatives = this.localizedTitles.orEmpty().mapNotNull { it.getStyled()?.toString()  },
        description = this.localizedText1?.getStyled(),
        secondaryDescription = this.localizedText2?.getStyled(),
        image =  null,
        card  = this.displayCard?.let{ card ->
            CarouselCards.FlightsCard(
                flightLegs = card.flightLegs.orEmpty().map { leg ->
                    FlightLegs(
                        airlineIconUrl = leg.airlineIcon?.urls?.getStyled()?.buildAbsoluteUrl(),
                        timeRange = leg.timeRange?.getStyled(),
                        numberOfStops = leg.numberOfStops?.getStyled()
                    )
                },
                oldPrice = card.oldDisplayPrice?.price?.localizedPrice,
                displayPrice = card.displayPrice?.price?.localizedPrice
            ) },
        cardPrice =  this.displayPrice?.price?.localizedPrice,
        tapAction = this.actions?.tapOrClick?.action
    )
    is ActivitiesCarouselItem.StaysActivitiesCarouselItem -> {
        // The hotel image fills both the item image and the card's imageUrl. The item title comes
        // from localizedText1, and localizedTitle is shown as the badge.
        CarouselItemContent.Stays(
            cardTitleBanner = this.displayDates.orEmpty().mapNotNull { it.localizedDate },
            titleBadge = localizedTitle,
            title = this.localizedText1?.getStyled(),
            description = this.localizedText2?.getStyled(),
            image = this.displayCard?.hotelImage,
            card = this.displayCard?.let{ card ->
                CarouselCards.StaysCard(
                    imageUrl = card.hotelImage,
                    title = card.localizedTitle?.getStyled(),
                    price = card.localizedText1?.getStyled(),
                    description = card.localizedText2?.getStyled(),
                    oldPrice = card.oldDisplayPrice?.price?.localizedPrice,
                    displayPrice = card.displayPrice?.price?.localizedPrice,
                )
            },
            cardPrice = this.displayPrice?.price?.localizedPrice,
            tapAction = this.actions?.tapOrClick?.action
        )

    }
    is ActivitiesCarouselItem.CarsActivitiesCarouselItem -> CarouselItemContent.Cars(
        cardTitleBanner = this.displayDates.orEmpty().mapNotNull { it.localizedDate },
        titleAlternatives = this.localizedTitles.orEmpty().map { it.getStyled().orEmpty() },
        description = this.localizedText1?.getStyled(),
        secondaryDescription = this.localizedText2?.getStyled(),
        image = this.displayCard?.carImage,
        card = this.displayCard?.let{ card ->
            CarouselCards.CarsCard(
                imageUrl = card.carImage,
                title = card.localizedTitle?.getStyled(),
                price = card.localizedText1?.getStyled(),
                oldPrice = card.oldDisplayPrice?.price?.localizedPrice,
                displayPrice = card.displayPrice?.price?.localizedPrice,
            )
        },
        cardPrice = this.displayPrice?.price?.localizedPrice,
        tapAction = this.actions?.tapOrClick?.action
    )
}
// Carousel Item (Button)
fun ButtonCarouselItem.toMutable() = MutableButtonCarouselItem(
    image = image,
    button = button,
    titleBadge = localizedTitle,
    title = localizedDescription,
    cardImage = overlayImage,
    disabled = isDisabled,
    buttonHidden = isButtonHidden
)
