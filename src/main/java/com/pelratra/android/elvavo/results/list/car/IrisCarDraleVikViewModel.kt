/*
 * Holds display-ready values for one advert row in the car results list, as an immutable
 * DraleVikViewState. Each price, subtitle and phone text has a paired Boolean that says whether to
 * show it. onAdClickedListener receives the clicked view.
 */
package com.pelratra.android.elvavo.results.list.car

import android.view.View
import com.pelratra.android.elvavo.results.list.common.DraleVikViewState

/**
 * As a data class, equals and hashCode include the listener lambda. Two instances with identical
 * texts but different lambda objects therefore compare unequal.
 */
data class IrisCarDraleVikViewModel(
    override val logoUrl: String,
    override val logoDescription: String,
    override val title: CharSequence,
    override val subtitle: CharSequence,
    override val firstPriceText: CharSequence,
    override val firstPriceVisible: Boolean,
    override val firstPriceSubtitleText: CharSequence,
    override val firstPriceSubtitleVisible: Boolean,
    override val secondPriceText: CharSequence,
    override val secondPriceVisible: Boolean,
    override val secondPriceSubtitleText: CharSequence,
    override val secondPriceSubtitleVisible: Boolean,
    override val phone: CharSequence,
    override val phoneVisible: Boolean,
    override val onAdClickedListener: (View) -> Unit,
) : DraleVikViewState
