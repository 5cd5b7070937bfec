/*
 * Builds the ordered rows for the trip-sharing list. First come a shared-with header, the
 * non-owner users the trip is shared with (listed only when expanded) and one row of suggested
 * recipients not yet shared with. Then come view, edit and auto-share option rows.
 * createTripShareViewListWithUserEmails runs the private helpers in turn and hands their results
 * to createTripShareAdapterItems. Two small public methods return one-row lists for the auto-share
 * and edit screens.
 */
package app.trips.sharing

import android.content.Context
import app.business.features.BusinessFeatures
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.trips.models.details.TripShare
import com.pelratra.android.trips.models.share.TripSharingRecipient
import com.pelratra.android.trips.share.items.AutoShareButtonItem
import com.pelratra.android.trips.share.items.AutoShareItem
import com.pelratra.android.trips.share.items.LetSomeoneEditItem
import com.pelratra.android.trips.share.items.LetSomeoneViewItem
import com.pelratra.android.trips.share.items.SharedUserItem
import com.pelratra.android.trips.share.items.SharedWithItem
import com.pelratra.android.trips.share.items.SharingRecipientsItem
import com.pelratra.android.trips.share.items.ShareEmailItem
import tripshare.TripShareListener

class TripShareItemsBuilder(private val buildConfigHelper: AppConfiguration, private val k4BFeatureSettings: BusinessFeatures,
                            private val appConfig: AppFeatureConfig) {

    private fun createTripShareAdapterItems(shareSuggestionItems: List<SharingRecipientsItem>,
                                            userEmailItems: List<SharedUserItem>, sharedWithItem: SharedWithItem,
                                            listener: TripShareListener, canEditTrip: Boolean): List<Any> {
        val adapterItems: MutableList<Any> = ArrayList()
        // With isMomondo, the header and users come first and suggestions last; otherwise
        // suggestions lead. For example, suggestions S, header H and users U1, U2 give H, U1, U2,
        // S versus S, H, U1, U2.
        if (buildConfigHelper.isMomondo) {
            adapterItems.add(sharedWithItem)
            adapterItems.addAll(userEmailItems)
            adapterItems.addAll(shareSuggestionItems)
        } else {
            adapterItems.addAll(shareSuggestionItems)
            adapterItems.add(sharedWithItem)
            adapterItems.addAll(userEmailItems)
        }
        // The view row is always added, whatever the edit rights.
        adapterItems.add(LetSomeoneViewItem(AppResources.StringResources.TRIP_SHARE_LET_SOMEONE_VIEW, AppResources.DrawableResources.ic_share_view, AppResources.StringResources.TRIP_SHARE_VIEW_AND_SUBSCRIBE_TO_ALERTS, listener))

        // The edit row also needs isPwCTripSharing() to be false, while the auto-share row needs
        // only canEditTrip.
        if (canEditTrip) {
            if (!k4BFeatureSettings.isPwCTripSharing()) {
                adapterItems.add(LetSomeoneEditItem(AppResources.StringResources.TRIP_SHARE_LET_SOMEONE_EDIT, AppResources.DrawableResources.ic_brivelio_edit, AppResources.StringResources.TRIP_SHARE_VIEW_CONFIRMATION_NUMBERS_AND_PRICES, listener))
            }
            adapterItems.add(AutoShareItem(AppResources.StringResources.TRIP_SHARE_AUTO_SHARE_TRIPS, AppResources.DrawableResources.ic_brivelio_email, AppResources.StringResources.TRIP_SHARE_NOTIFY_WHEN_CREATE_A_TRIP, listener))
        }

        return adapterItems
    }

    private fun createTripShareUserEmailItems(context: Context, canEditTrip: Boolean,
                                              isSharedWithExpanded: Boolean, tripShares: List<TripShare>?,
                                              listener: TripShareListener): List<SharedUserItem> {
        // A collapsed list shows no users whatever tripShares holds, and null tripShares also
        // gives an empty result.
        val visibleShares = if (isSharedWithExpanded) tripShares else null

        return (visibleShares ?: emptyList())
                .filter { tripShare -> !tripShare.isOwner }
                .map { tripShare -> createUserEmailItem(context, canEditTrip, tripShare, listener) }
    }

    private fun createUserEmailItem(context: Context, canEditTrip: Boolean, tripShare: TripShare, listener: TripShareListener): SharedUserItem {
        // The current user gets the TRIP_SHARE_YOU text formatted with an empty argument instead
        // of a display name. The fourth argument is true only for other users when canEditTrip
        // holds.
        return SharedUserItem(tripShare.encodedUid,
                if (tripShare.isCurrentUser) context.getString(AppResources.StringResources.TRIP_SHARE_YOU, "") else tripShare.displayName,
                tripShare.isEditor, !tripShare.isCurrentUser && canEditTrip, listener)
    }

    /**
     * Keeps recipients whose encodedUid matches no trip share. Null recipients give an empty list,
     * and null or empty tripShares keep every recipient. For example, recipients A, B, C with a
     * share for B yield A, C.
     */
    private fun filterTripSharingSuggestions(tripShares: List<TripShare>?, sharingRecipients: List<TripSharingRecipient>?): List<TripSharingRecipient> {
        return (sharingRecipients ?: emptyList())
                .filter { recipient ->
                    tripShares.isNullOrEmpty() || tripShares
                            .firstOrNull { tripShare -> tripShare.encodedUid == recipient.encodedUid }
                            ?.let { false } ?: true
                }
    }

    private fun getShareSuggestionItems(canEditTrip: Boolean, sharingRecipients: List<TripSharingRecipient>,
                                        listener: TripShareListener): List<SharingRecipientsItem> {
        // All suggestions go into a single row, and there is none without edit rights or without
        // remaining recipients.
        return if (canEditTrip && sharingRecipients.isNotEmpty()) {
            listOf(SharingRecipientsItem(sharingRecipients, listener))
        } else {
            emptyList()
        }
    }

    fun createAutoShareTripsAdapterItems(listener: TripShareListener): List<Any> {
        return listOf(AutoShareButtonItem(listener))
    }

    fun createLetSomeoneEditAdapterItems(listener: TripShareListener): List<Any> {
        return listOf(ShareEmailItem(listener))
    }

    @Suppress("LongParameterList")
    fun createTripShareViewListWithUserEmails(context: Context, tripName: String?, sharedWithTxt: String?,
                                              canEditTrip: Boolean, isSharedWithExpandable: Boolean,
                                              isSharedWithExpanded: Boolean, tripShares: List<TripShare>,
                                              sharingRecipients: List<TripSharingRecipient>?,
                                              listener: TripShareListener): List<Any> {
        // Users and suggestions use the caller's canEditTrip, so both are built before the final
        // assembly.
        val userEmailItems = createTripShareUserEmailItems(context, canEditTrip, isSharedWithExpanded, tripShares, listener)
        val shareSuggestionItems = getShareSuggestionItems(canEditTrip, filterTripSharingSuggestions(tripShares, sharingRecipients), listener)
        // Here the option rows depend on the view-only feature flag rather than on canEditTrip.
        return createTripShareAdapterItems(shareSuggestionItems, userEmailItems,
                SharedWithItem(tripName, sharedWithTxt, isSharedWithExpandable, isSharedWithExpanded, listener), listener, !appConfig.Feature_Trip_Sharing_View_Only())
    }


}
