/*
 * Lists what a car result card displays and handles: texts, colours, image URLs and Int visibility
 * values for each card section, plus callbacks for card, save, share and disclaimer taps. Most
 * members are plain properties, so a change reaches the screen only when the binding is refreshed.
 * savedBadgeIcon and savedBadgeDescription are MutableLiveData and savedTextBadgeVisible is
 * LiveData, so those can notify observers directly.
 */
package com.pelratra.android.elvavo.results.list.car.v2

import android.graphics.drawable.Drawable
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking
import com.pelratra.android.elvavo.results.list.common.SavedTextBadgeProvider

interface CarSearchResultModel: SavedTextBadgeProvider {
    var adapterPosition: Int
    var ariaDescription: String?
    var agencyLogoPathUrl: String?
    var agencyLogoVisibility: Int
    var agencyScore: String
    var agencyScoreVisibility: Int
    /**
     * Read-only, unlike most display fields, so only the implementer decides whether the
     * disclaimer shows.
     */
    val carCardDisclaimerVisible: Boolean
    var carCardSubtitleText: String
    var carCardSubtitleVisibility: Int
    var carCardTitle: String
    var businessTripBadgeViewModel: ApprovalBadgeState
    var badges: CarResultBadges
    var pickupLocationModel: CarLocationModel
    var dropoffLocationModel: CarLocationModel
    var priceDisplayText: String
    var priceDisplayTextColor: Int
    var priceSubtitleText: String
    var priceSubtitleTextColor: Int
    var priceSubtitleVisibility: Int
    var strikethroughPriceText: String
    var strikethroughPriceVisibility: Int
    var thumbnailUrl: String?
    var isStrikeThroughText: Boolean
    var savedBadgeVisibility: Int
    var savedBadgeIcon: MutableLiveData<Int>
    var savedBadgeDescription: MutableLiveData<String>
    override val savedTextBadgeVisible: LiveData<Boolean>
    var agencyLogoDescription: String?
    var externalThumbnailUrl: String?
    var distanceText: String
    var distanceVisibility: Int
    val resultId: String
    var specialRate: CarSpecialRateModel
    var previouslyBookedData: SearchResultPersonalizedRanking?
    var previouslyBookedDataVisibility: Int
    var resultBackground: Int
    var freeCancellationVisibility: Int
    var contactlessVisibility: Int
    var hybridBadgeVisibility: Int
    var enhancedCleaningBadgeVisibility: Int
    /**
     * These button fields are read-only; saveBtnBg, shareBtnBg, shareBtnContentColor and dimenSize
     * may also be null.
     */
    val shareButtonVisibility: Int
    val saveButtonVisibility: Int
    val saveBtnBg: Drawable?
    val shareBtnBg: Drawable?
    val shareBtnContentColor: Int?
    var dropoffContainerVisibility: Int
    val dimenSize: Int?
    var goodOfferBadgeEUVisibility: Int
    var goodOfferBadgeEUText: String?
    var goodOfferBadgeEUCarScore: String
    val electricCarsText: String
    val electricCarsVisibility: Int
    var doorsText: String
    var doorsVisibility: Int
    var fuelPolicyText: String?
    var fuelPolicyVisibility: Int
    var passengersText: String
    var passengersVisibility: Int
    var bagsText: String
    var bagsVisibility: Int

    /**
     * Paired with onSaveItemCancelled: CarSearchResultViewHolder calls each on its model and then
     * refreshes the binding itself.
     */
    fun setSaveBadgeStatus(isSaved: Boolean)

    fun onSaveBadgeClicked(view: View)

    fun onSaveItemCancelled()

    fun onCardClicked(view: View)

    fun onDisclaimerIconClicked(view: View)

    fun onShareResultClicked(view: View)
}
