/*
 * View-model for a promo card feed unit, bound to the unit_promo_card layout. The secondary
 * constructor turns a header and PromoCardContent into display values. The body derives visibility
 * flags and image URLs from those values once. A button click forwards the stored tap action to
 * the dispatcher.
 */
package com.pelratra.android.lorrazo.viewmodels

import android.graphics.drawable.Drawable
import app.feed.DynamicUnit
import app.feed.DynamicUnitData
import app.feed.StyleResolver
import app.resources.IrisUrlBuilder
import alert.PromoCardContent
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.impression.ImpressionTrackable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R

/**
 * As a data class, equals, hashCode and copy cover only these primary values, including dispatcher
 * and backgroundDrawable; the flags and URLs declared in the body are not compared.
 */
data class PromoCardUnitViewModel(
    override val label: String?,
    override val title: String?,
    override val description: String?,
    override val data: DynamicUnitData,
    val content: PromoCardContent,
    val buttonText: String?,
    val imageUrl: String?,
    val backgroundDrawable: Drawable?,
    val buttonBgResId: Int?,
    val buttonTextColorResId: Int?,
    override val impressionAction: LogAction?,
    private val action: OpenLinkAction?,
    private val dispatcher: DynamicUnitActionHandler,
) : UnitViewModel, ImpressionTrackable {

    /**
     * Header fields become null when the header or its content is absent. The image URL is
     * resolved by StyleResolver.getStyled and then made absolute. The button style ids are null
     * when the button has no style.
     */
    constructor(
        data: DynamicUnitData,
        header: DynamicUnit.Header?,
        content: PromoCardContent,
        dispatcher: DynamicUnitActionHandler,
    ) : this(
        header?.content?.label,
        header?.content?.title,
        header?.content?.description,
        data,
        content,
        content.button?.title,
        content.background.image?.urls?.let { StyleResolver.getStyled(it) }?.let { IrisUrlBuilder.buildAbsoluteUrl(it) },
        StyleResolver.buildGradientDrawable(content.background.gradient),
        content.button?.style?.let { StyleResolver.backgroundResId(it) },
        content.button?.style?.let { StyleResolver.textColorResId(it) },
        content.actions?.impression,
        content.button?.actions?.tapOrClick,
        dispatcher,
    )

    /**
     * Needs both text and a tap action; for example, "Open" with a null action gives false.
     */
    val buttonVisible: Boolean = !buttonText.isNullOrEmpty() && action != null

    /**
     * imageUrl is set for both Picasso and other URLs, so any styled image shows the card even
     * without a header.
     */
    val unitVisible: Boolean = headerVisible || !imageUrl.isNullOrEmpty()

    // Picasso URLs are used as resizable images, all others as static images.
    val resizableImageUrl: String? = content.background.image?.urls
        ?.let { StyleResolver.getStyled(it) }
        ?.takeIf { it.isPicasso() }
        ?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }

    /**
     * Same chain as resizableImageUrl with the opposite isPicasso test, so at most one of the two
     * is non-null.
     */
    val staticImageUrl: String? = content.background.image?.urls
        ?.let { StyleResolver.getStyled(it) }
        ?.takeUnless { it.isPicasso() }
        ?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }

    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(R.layout.unit_promo_card, BR.viewModel)

    fun onButtonClick() {
        // Does nothing when the card has no tap action.
        action?.let { dispatcher.executeAction(HandleDynamicUnitActionData(it)) }
    }
}
