/*
 * Turns a button carousel item into the values a carousel cell layout binds to: text, visibility
 * flags, style resources and image URLs, all fixed at construction. The secondary constructor
 * derives these values from the item, and the primary one computes the flags and URLs from them. A
 * button tap sets buttonLoadingVisible to true, which blanks finalButtonText. It then hands the
 * action and the stopLoading callback to the dispatcher, so the text comes back only when the
 * handler calls back.
 */
package com.pelratra.android.lorrazo.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.syrivia.TitledLinkParameters
import app.extensions.falseIfNull
import app.feed.StyleResolver
import app.resources.IrisUrlBuilder
import carousel.MutableButtonCarouselItem
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BindingVariables
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.actions.UnitAction
import org.koin.core.component.KoinComponent
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData

class ButtonUnitViewModel(
    override val carouselItem: MutableButtonCarouselItem,
    val title: CharSequence?,
    val description: CharSequence?,
    val buttonBgResId: Int?,
    val buttonTextColorResId: Int?,
    val buttonText: CharSequence?,
    val shouldHideButton: Boolean,
    val isCardViewEnabled: Boolean,
    private val overlayImageUrl: IrisUrl?,
    private val imageUrl: IrisUrl?,
    private val buttonAction: UnitAction?,
    private val dispatcher: DynamicUnitActionHandler
) : CarouselItemData, KoinComponent {

    /**
     * Style resources are resolved only when the button has a style, so a missing button or style
     * leaves both null and makes the button invisible. isCardViewEnabled is the negation of
     * isDisabled after falseIfNull.
     */
    constructor(
        carouselItem: MutableButtonCarouselItem,
        dispatcher: DynamicUnitActionHandler
    ) : this(
        carouselItem,
        carouselItem.localizedTitle,
        carouselItem.localizedDescription,
        carouselItem.button?.style?.let { StyleResolver.backgroundResId(it) },
        carouselItem.button?.style?.let { StyleResolver.textColorResId(it) },
        carouselItem.button?.title,
        carouselItem.isButtonHidden.falseIfNull(),
        carouselItem.isDisabled.falseIfNull().not(),
        carouselItem.overlayImage?.urls?.let(StyleResolver::getStyled),
        carouselItem.image?.urls?.let(StyleResolver::getStyled),
        carouselItem.button?.actions?.tapOrClick,
        dispatcher
    )

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.unit_carousel_item_button, BindingVariables.viewModel)

    val isTitleVisible: Boolean = !title.isNullOrEmpty()

    val isDescriptionVisible: Boolean = !description.isNullOrEmpty()

    /**
     * All three must be present; shouldHideButton is not consulted here.
     */
    val isButtonVisible: Boolean =
        buttonBgResId != null && buttonTextColorResId != null && !buttonText.isNullOrEmpty()

    val isOverlayVisible = overlayImageUrl != null

    /**
     * Each image URL can reach at most one of the resizable or static properties, chosen by
     * isPicasso; the other stays null, and both are null when there is no URL.
     */
    val resizableImageUrl: String? = imageUrl?.let { url ->
        url.takeIf(IrisUrl::isPicasso)?.let(IrisUrlBuilder::buildAbsoluteUrl)
    }

    val staticImageUrl: String? = imageUrl?.let { url ->
        url.takeIf { !it.isPicasso() }?.let(IrisUrlBuilder::buildAbsoluteUrl)
    }

    val overlayResizableImageUrl: String? = overlayImageUrl?.let { url ->
        url.takeIf(IrisUrl::isPicasso)?.let(IrisUrlBuilder::buildAbsoluteUrl)
    }

    val overlayStaticImageUrl: String? = overlayImageUrl?.let { url ->
        url.takeIf { !it.isPicasso() }?.let(IrisUrlBuilder::buildAbsoluteUrl)
    }

    val placeHolderResource = R.drawable.no_hotel_placeholder

    val buttonLoadingVisible = MutableLiveData(false)

    /**
     * Passed to the dispatcher as the completion callback. LiveData.value must be set on the main
     * thread, so the handler has to invoke it there.
     */
    private fun stopLoading() {
        buttonLoadingVisible.value = false
    }

    // The button text is hidden while the loading indicator is shown
    val finalButtonText = buttonLoadingVisible.map {
        if (it) null else buttonText
    }

    fun onButtonClick() {
        buttonAction?.let {
            // Loading is shown before dispatch so the text hides at once, and it stays on until
            // the handler invokes stopLoading; with no action a tap does nothing.
            buttonLoadingVisible.value = true
            // Link parameters that carry a title receive this item's title
            if (it is OpenLinkAction) {
                val link = it.link
                val linkActionParameters = link?.linkActionParameters
                if (linkActionParameters is TitledLinkParameters) {
                    // This mutates the parameters object reached through buttonAction, so the
                    // title also stays set for later taps.
                    linkActionParameters.title = title
                }
            }

            val data = HandleDynamicUnitActionData(it, ::stopLoading)
            dispatcher.executeAction(data)
        }
    }

    val foreground = R.color.button_carousel_cardview_foreground
}
