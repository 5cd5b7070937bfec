/*
 * Converts carousel item models into the item types the carousel shows, with one overload per item
 * type, plus a helper that builds save-widget state. The entry point checks the runtime type of an
 * item and hands it to the matching overload. The two generic item types map the same target
 * fields from different shapes. The older type reads most fields through its nested details and
 * keeps only the inner action, with its text left as is. The V2 type reads flat fields, styles its
 * text and keeps the whole tap-or-click wrapper. Activity items are split into flights, stays and
 * cars content.
 */
package carousel

import com.pelratra.android.core.toolkit.text.orEmpty
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import app.feed.StyleResolver.getStyled
import app.resources.IrisUrlBuilder.buildAbsoluteUrl

/**
 * The when tests the types in order, and each branch's smart cast makes the call resolve to the
 * type-specific overload instead of calling this function again.
 */
fun CarouselItem.toMutable(): UnitItem? = when(this) {
    is GenericCarouselItem -> this.toMutable()
    is GenericCarouselItemV2 -> this.toMutable()
    is ButtonCarouselItem -> this.toMutable()
    is ActivitiesCarouselItem -> this.toMutable()
    else -> {
        // Any other subtype is logged as an error, with its runtime class name attached so the
        // unmapped type can be identified.
        Logger.errorWithExtras(message = "Unknown carousel item type") {
            // The lambda has its own receiver for addExtra, so the labelled this is needed to
            // reach the carousel item rather than that receiver.
            addExtra("carouselType", this@toMutable.javaClass.name)
        }
        // Returning null instead of throwing lets the mapping go on when an item type is not
        // recognised.
        null
    }
}

// Carousel Item (generic V2)
fun GenericCarouselItemV2.toMutable() : CarouselItem2 = CarouselItem2(
    image = this.image,
    localizedTitle = localizedTitle,
    localizedText1 = this.localizedText1?.getStyled(),
    localizedText2 = this.localizedText2?.getStyled(),
    displayPrice = this.displayPrice,
    originalPrice = this.originalPrice,
    badge1 = this.badge1,
    badge2 = this.badge2,
    stars = this.stars,
    saveWidget = this.saveWidget,
    actionWrapper = this.actions?.tapOrClick,
    action = null,
    mutableSaveWidgetState = this.saveWidget?.toMutableState()
)

// Carousel Item (generic)
fun GenericCarouselItem.toMutable(): CarouselItem2 = CarouselItem2(
    image = this.image,
    localizedTitle = this.localizedTitle,
    localizedText1 = this.details?.localizedText1,
    localizedText2 = this.details?.localizedText2,
    displayPrice = this.details?.displayPrice,
    originalPrice = this.details?.originalPrice,
    badge1 = this.details?.badge1,
    badge2 = this.details?.badge2,
    stars = this.details?.stars,
    saveWidget = this.details?.saveWidget,
    actionWrapper = null,
    action = this.actions?.tapOrClick?.action,
    mutableSaveWidgetState = this.details?.saveWidget?.toMutableState()
)

/**
 * Builds a new state from the widget's save and delete actions; an item comes in not saved.
 */
fun SaveWidget.toMutableState() = MutableSaveWidgetState(
    this.saveAction,
    this.deleteAction,
    false,
)


/**
 * In the flights branch, displayDates and flexDates come from the same list but each drops its own
 * nulls, so they need not line up by index. For example, three dates where one has no extra info
 * give three displayDates and two flexDates. additionalLocalizedTitles also drops titles whose
 * styled form is null, while cars locations keeps one entry per title and uses an empty value for
 * a null. Flights never set an image, and the airline icon URL is made absolute. A missing
 * displayCard gives a null card.
 */
fun ActivitiesCarouselItem.toMutable(): CarouselItemContent = when(this){
    is ActivitiesCarouselItem.FlightsActivitiesCarouselItem -> CarouselItemContent.Flights(
        displayDates = this.displayDates.orEmpty().mapNotNull { it.localizedDate },
        flexDates = this.displayDates.orEmpty().mapNotNull { it.localizedDateExtraInfo },
        localizedTitle = this.localizedTitle,
        additionalLocalizedTitles = this.localizedTitles.orEmpty().mapNotNull { it.getStyled()?.toString()  },
        localizedSubtitle = this.localizedText1?.getStyled(),
        localizedSubtitle2 = this.localizedText2?.getStyled(),
        image =  null,
        displayCard  = this.displayCard?.let{ card ->
            CarouselCards.Flights(
                legs = card.flightLegs.orEmpty().map { leg ->
                    FlightLegs(
                        airlineIcon = leg.airlineIcon?.urls?.getStyled()?.buildAbsoluteUrl(),
                        timeRange = leg.timeRange?.getStyled(),
                        numberOfStops = leg.numberOfStops?.getStyled()
                    )
                },
                oldPrice = card.oldDisplayPrice?.price?.localizedPrice,
                price = card.displayPrice?.price?.localizedPrice
            ) },
        searchDisplayPrice =  this.displayPrice?.price?.localizedPrice,
        action = this.actions?.tapOrClick?.action
    )
    is ActivitiesCarouselItem.StaysActivitiesCarouselItem -> {
        // The hotel image fills both the item image and the card's image. The item title is
        // localizedTitle; localizedText1 and localizedText2 are its two subtitles.
        CarouselItemContent.Stays(
            displayDates = this.displayDates.orEmpty().mapNotNull { it.localizedDate },
            localizedTitle = localizedTitle,
            localizedSubtitle = this.localizedText1?.getStyled(),
            localizedSubtitle2 = this.localizedText2?.getStyled(),
            image = this.displayCard?.hotelImage,
            displayCard = this.displayCard?.let{ card ->
                CarouselCards.Stays(
                    image = card.hotelImage,
                    title = card.localizedTitle?.getStyled(),
                    location = card.localizedText1?.getStyled(),
                    reviewScore = card.localizedText2?.getStyled(),
                    oldPrice = card.oldDisplayPrice?.price?.localizedPrice,
                    price = card.displayPrice?.price?.localizedPrice,
                )
            },
            searchDisplayPrice = this.displayPrice?.price?.localizedPrice,
            action = this.actions?.tapOrClick?.action
        )

    }
    is ActivitiesCarouselItem.CarsActivitiesCarouselItem -> CarouselItemContent.Cars(
        displayDates = this.displayDates.orEmpty().mapNotNull { it.localizedDate },
        localizedTitle = localizedTitle,
        locations = this.localizedTitles.orEmpty().map { it.getStyled().orEmpty() },
        localizedSubtitle = this.localizedText1?.getStyled(),
        localizedSubtitle2 = this.localizedText2?.getStyled(),
        image = this.displayCard?.carImage,
        displayCard = this.displayCard?.let{ card ->
            CarouselCards.Cars(
                image = card.carImage,
                title = card.localizedTitle?.getStyled(),
                subtitle = card.localizedText1?.getStyled(),
                oldPrice = card.oldDisplayPrice?.price?.localizedPrice,
                price = card.displayPrice?.price?.localizedPrice,
            )
        },
        searchDisplayPrice = this.displayPrice?.price?.localizedPrice,
        action = this.actions?.tapOrClick?.action
    )
}
// Carousel Item (Button)
fun ButtonCarouselItem.toMutable() = MutableButtonCarouselItem(
    image = image,
    button = button,
    localizedTitle = localizedTitle,
    localizedDescription = localizedDescription,
    overlayImage = overlayImage,
    isDisabled = isDisabled,
    isButtonHidden = isButtonHidden
)
