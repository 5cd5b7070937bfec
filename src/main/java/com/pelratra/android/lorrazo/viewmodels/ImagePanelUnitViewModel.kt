/*
 * Builds view state for an image panel unit in a dynamic feed. The secondary constructor takes
 * label, title and description from the optional header, styles the localized description, uses
 * the light-theme image, and shows the gradient only for the MYSD_HEADER style. The derived
 * properties then split the image into a resizable or static absolute URL and compute the
 * visibility flags read by the bound layout.
 */
package com.pelratra.android.lorrazo.viewmodels

import alert.ImagePanelContent
import alert.PanelStyle
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import app.feed.DynamicUnit
import app.feed.DynamicUnitData
import app.feed.StyleResolver
import app.resources.IrisUrlBuilder
import org.koin.core.component.KoinComponent
import app.ui.model.ThemeMode

data class ImagePanelUnitViewModel(
    override val data: DynamicUnitData,
    override val label: String?,
    override val title: String?,
    override val description: String?,
    val cardTitle: String?,
    val cardDescription: CharSequence?,
    val imageUrl: IrisUrl?,
    val isGradientVisible: Boolean = false
) : UnitViewModel, KoinComponent {

    /**
     * A null header leaves label, title and description null, and a missing LIGHT entry leaves
     * imageUrl null.
     */
    constructor(
        data: DynamicUnitData,
        header: DynamicUnit.Header?,
        content: ImagePanelContent
    ) : this(
        data,
        header?.content?.label,
        header?.content?.title,
        header?.content?.description,
        content.localizedHeader,
        content.localizedDescription?.let { StyleResolver.getStyled(it) },
        content.image.urls[ThemeMode.LIGHT],
        content.style == PanelStyle.MYSD_HEADER,
    )

    // Picasso images can be resized on load; any other image is loaded from a static URL.
    val resizableImageUrl: String? = imageUrl?.takeIf { it.isPicasso() }?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }

    /**
     * When imageUrl is set, exactly one of the two URL properties is non-null; when imageUrl is
     * null, both are null.
     */
    val staticImageUrl: String? = imageUrl?.takeIf { !it.isPicasso() }?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }

    val placeHolderResource = R.drawable.no_hotel_placeholder

    val cardTitleVisible: Boolean = !cardTitle.isNullOrEmpty()

    val cardDescriptionVisible: Boolean = !cardDescription.isNullOrEmpty()

    /**
     * An image whose url is empty counts as no image, so with no visible header the unit is
     * hidden.
     */
    val unitVisible: Boolean = headerVisible || !imageUrl?.url.isNullOrEmpty()

    override val bindingGenerator: AdapterItem.BindingGenerator get() =
        AdapterItem.BindingGenerator(R.layout.unit_image_panel, BR.viewModel)
}
