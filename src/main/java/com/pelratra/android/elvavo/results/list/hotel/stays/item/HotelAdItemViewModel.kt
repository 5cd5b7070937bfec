/*
 * Turns one sponsored hotel impression into ready-to-bind display values: images, texts and View
 * visibility flags. The price layout is fixed once in init, by how many smart prices the ad
 * carries. Thumbnail visibility starts VISIBLE, and the thumbnail error action flips it to GONE;
 * the mediator then shows the site block in its place. Taps are forwarded to listeners outside
 * this class, and AdImpression calls are delegated to the wrapped impression.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import ads.impression.AdEventListener
import ads.impression.AdImpression
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.functions.Action1
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.iris.v1.hotels.service.impl.StaysDraleVikImpression
import teldavo.model.DraleVikSmartPricePriceable
import java.math.BigDecimal
import pricing.StarRatingPriceClassDescriber
import search.results2.SearchResultItem

/**
 * priceFormattingFunction and priceClassDescriptionProvider handle smart prices only, while
 * singlePriceFormattingFunction handles only the fallback adPrice.
 */
class HotelAdItemViewModel(
    val adImpression: StaysDraleVikImpression,
    priceFormattingFunction: (price: DraleVikSmartPricePriceable) -> String,
    singlePriceFormattingFunction: (price: BigDecimal) -> String,
    priceClassDescriptionProvider: StarRatingPriceClassDescriber,
    val clickOnAdLabelAction: (adImpression: StaysDraleVikImpression) -> Unit,
) : SearchResultItem, AdImpression by adImpression {

    val backgroundImagePlaceholder = AppResources.DrawableResources.no_hotel_placeholder
    val backgroundImagePath = adImpression.ad.backgroundImage
    val thumbnailPath = adImpression.ad.mobileLogoURL
    val thumbnailVisibility: LiveData<Int> = MutableLiveData(View.VISIBLE)
    val thumbnailContentDescription = adImpression.ad.siteURL
    /**
     * The cast holds because the field is created as MutableLiveData, and postValue lets the image
     * loader call this from any thread.
     */
    val thumbnailErrorAction: Action1<ImageView> = Action1 { _ ->
        (thumbnailVisibility as MutableLiveData<Int>).postValue(View.GONE)
    }
    val adTitle = adImpression.ad.headline
    val adSubtitle = adImpression.ad.description

    // The site block is shown only while the thumbnail is hidden
    val adSiteBlockVisibility: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(thumbnailVisibility) {
            // Inverts the thumbnail state: initially VISIBLE gives GONE, and after a load error
            // GONE gives VISIBLE, so the site text replaces the logo.
            value = if (it == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
    val adSiteText = adImpression.ad.siteURL
    /**
     * Nothing in this class changes it from the empty starting text.
     */
    val viewDealButtonText = MutableLiveData<CharSequence>("")
    /**
     * Each val below is assigned exactly once in every init branch, so a new field must be set in
     * all three branches or the class will not compile.
     */
    val mainPriceText: String?
    val mainPriceVisibility: Int
    val mainPriceSubtitleText: String?
    val mainPriceSubtitleVisibility: Int
    val adSiteUrlVisibility: Int
    val firstPriceVisibility: Int
    val firstPriceText: String?
    val firstPriceSubtitleText: String?
    val secondPriceVisibility: Int
    val secondPriceText: String?
    val secondPriceSubtitleText: String?

    init {
        // With no smart prices, the ad's single adPrice is shown as the main price with the
        // sponsor under it; with no adPrice either, the site URL row is shown instead.
        if (adImpression.ad.smartPrices.isEmpty()) {
            if (adImpression.ad.adPrice != null) {
                mainPriceText = singlePriceFormattingFunction.invoke(adImpression.ad.adPrice)
                mainPriceVisibility = View.VISIBLE
                mainPriceSubtitleText = adImpression.ad.sponsor
                // A null or empty sponsor hides the subtitle row.
                mainPriceSubtitleVisibility = if (adImpression.ad.sponsor.isNullOrEmpty()) View.GONE else View.VISIBLE
                adSiteUrlVisibility = View.GONE
            } else {
                mainPriceText = null
                mainPriceVisibility = View.GONE
                mainPriceSubtitleText = null
                mainPriceSubtitleVisibility = View.GONE
                adSiteUrlVisibility = View.VISIBLE
            }
            firstPriceVisibility = View.GONE
            secondPriceVisibility = View.GONE
            firstPriceText = null
            firstPriceSubtitleText = null
            secondPriceText = null
            secondPriceSubtitleText = null

        } else if (adImpression.ad.smartPrices.size == 1) {
            val singleSmartPrice = adImpression.ad.smartPrices.first()
            mainPriceText = priceFormattingFunction.invoke(singleSmartPrice)
            mainPriceSubtitleText = priceClassDescriptionProvider.getPriceClassDescription(
                singleSmartPrice.priceClass)
            mainPriceVisibility = View.VISIBLE
            mainPriceSubtitleVisibility = View.VISIBLE
            adSiteUrlVisibility = View.GONE
            firstPriceVisibility = View.GONE
            secondPriceVisibility = View.GONE
            firstPriceText = null
            firstPriceSubtitleText = null
            secondPriceText = null
            secondPriceSubtitleText = null

        } else {
            val firstSmartPrice = adImpression.ad.smartPrices.first()
            firstPriceText = priceFormattingFunction.invoke(firstSmartPrice)
            firstPriceSubtitleText = priceClassDescriptionProvider.getPriceClassDescription(
                firstSmartPrice.priceClass)

            val secondSmartPrice = adImpression.ad.smartPrices[SECOND_SMART_PRICE_INDEX]
            secondPriceText = priceFormattingFunction.invoke(secondSmartPrice)
            secondPriceSubtitleText = priceClassDescriptionProvider.getPriceClassDescription(
                secondSmartPrice.priceClass)

            firstPriceVisibility = View.VISIBLE
            secondPriceVisibility = View.VISIBLE
            // The main price is the cheaper of the two, and ties go to the second. For example,
            // 120 versus 95 shows the second price, and 100 versus 100 also shows the second.
            mainPriceText = if (firstSmartPrice.price >= secondSmartPrice.price) secondPriceText else firstPriceText
            mainPriceSubtitleText = if (firstSmartPrice.price >= secondSmartPrice.price) secondPriceSubtitleText else firstPriceSubtitleText
            mainPriceVisibility = View.VISIBLE
            mainPriceSubtitleVisibility = View.VISIBLE
            adSiteUrlVisibility = View.GONE
        }
    }

    fun onAdClicked(view: View) {
        // If the view's context cannot be cast to AdEventListener, the safe call makes the click
        // do nothing.
        ContextUtils.castContextTo(view.context, AdEventListener::class.java)?.onAdClick(adImpression)
    }

    fun onAdLabelClicked() {
        // The label tap goes to the constructor-supplied action along with this impression.
        clickOnAdLabelAction.invoke(adImpression)
    }

    companion object {
        private const val SECOND_SMART_PRICE_INDEX = 1
    }
}
