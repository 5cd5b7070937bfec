/*
 * Shows one trip summary card with a seasonal destination image, the trip name, an optional tap
 * target on the card and a planning button. Collaborators are injected lazily through Koin, so
 * each is resolved on first use during a bind or click. bindTo reads the Feature_Trips_Wishlist
 * flag once and uses it both for the card's background and click handler and for the button label.
 * The button records a START_PLANNING action, then opens trip editing for a signed-in user or the
 * trips login challenge otherwise, only when the holder's context is an Activity.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders

import android.app.Activity
import android.view.View
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.trips.details.TripEditLauncher
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.summaries.R
import com.pelratra.android.trips.summaries.adapters.items.TripsWishlistItem
import com.pelratra.android.trips.summaries.databinding.TripSummaryBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import seasonal.TripsSeasonalUrlUtils
import app.image.transform.AdaptiveScrimTransformation
import transform.TripImageTransformation
import app.wishlist.tracking.MyWishlistAction
import app.wishlist.tracking.WishlistLannenexTracker

/**
 * The three overrides below supply AnimatedOverlayViewHolder with the remove overlay, the share
 * overlay and the content container of this layout.
 */
class TripSummaryViewHolder2(itemView: View) : AnimatedOverlayViewHolder(itemView, true), Bindable<TripsWishlistItem>, KoinComponent {
    private val buildConfigHelper: AppConfiguration by inject()
    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    private val loginController: LoginController by inject()
    private val lannenexWishlistTracker: WishlistLannenexTracker by inject()
    private val tripEditLauncher: TripEditLauncher by inject()
    private val appConfig: AppFeatureConfig by inject()
    private val tripsSeasonalUrlUtils: TripsSeasonalUrlUtils by inject()
    private val binding: TripSummaryBinding = TripSummaryBinding.bind(itemView)

    override fun getRemoveOverlayView() = itemView.findViewById<View>(R.id.removeOverlay)

    override fun getShareOverlayView() = itemView.findViewById<View>(R.id.shareOverlay)

    override fun getContentView() = binding.container

    /**
     * A null item or a null summary binds nothing, so the views keep whatever an earlier bind set.
     */
    override fun bindTo(item: TripsWishlistItem?) {
        item?.summary?.let { tripSummary ->
            setTripImage(tripSummary)
            binding.tripName.text = tripSummary.tripName

            // Reading the flag once keeps the card's tap behaviour and the button label consistent
            // within one bind.
            val isAiEnabled = appConfig.Feature_Trips_Wishlist()

            // The card only reacts to taps while the wishlist feature is on
            if (!isAiEnabled) {
                // Both background and listener are cleared because holders are recycled; without
                // this a card first bound with the flag on would keep its pressed state and tap
                // handler.
                binding.wishlistCard.background = null
                binding.wishlistCard.setOnClickListener(null)
            } else {
                binding.wishlistCard.setBackgroundResource(R.drawable.redesign_background_transparent_light_when_pressed)
                binding.wishlistCard.setOnClickListener {
                    // The whole summary is passed on; a null openExploreAction makes the tap a
                    // no-op.
                    item.openExploreAction?.invoke(item.summary)
                }
            }

            binding.btnStartPlanning.text = itemView.context?.getString(
                if (isAiEnabled) {
                    R.string.GET_INSPIRED
                } else {
                    R.string.START_PLANNING
                }
            )

            binding.btnStartPlanning.setOnClickListener {
                // Tracking runs before the Activity check, so the click is recorded even when no
                // Activity is available to act on it.
                lannenexWishlistTracker.trackTripsActionClicked(MyWishlistAction.START_PLANNING)

                (itemView.context as? Activity)?.let { activity ->
                    if (loginController.isUserSignedIn) {
                        // The new trip title is the autofill format string filled with the trip
                        // name, for example the summary's name inserted into
                        // TRIPS_EDITING_TRIP_NAME_AUTOFILL.
                        val autoTitle = activity.getString(
                            R.string.TRIPS_EDITING_TRIP_NAME_AUTOFILL,
                            tripSummary.tripName
                        )
                        tripEditLauncher.launchTripEdit(
                            activity,
                            TripDetails(autoTitle, tripSummary),
                            tripSummary.isWishlist,
                            0,
                        )
                    } else {
                        // Signed-out users get the trips login challenge instead, tagged with the
                        // WISHLIST payload invoker; no edit is launched here afterwards.
                        loginChallengeLauncher.launchLoginChallenge(
                            activity,
                            LoginChallengeType.TRIPS,
                            LannenexLoginPayloadEventInvoker.WISHLIST,
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds the scrim only when buildConfigHelper.isMomondo is true; it changes the given
     * RequestCreator, so it must run before into() starts the load.
     */
    private fun addPaletteScrimTransformation(requestCreator: RequestCreator) {
        if (buildConfigHelper.isMomondo) {
            requestCreator.transform(AdaptiveScrimTransformation())
        }
    }

    private fun setTripImage(item: TripSummary?) {
        // Any of the three inputs may be null, all of them when item itself is null.
        val imageUrl =
            tripsSeasonalUrlUtils.getSeasonalImageUrl(item?.fullTripId, item?.destinationImageUrl, item?.destinationImagePath)
        if (imageUrl.isNullOrEmpty()) {
            // Cancelling first stops a still-running load from an earlier bind of this recycled
            // view from replacing the placeholder later.
            Picasso.get().cancelRequest(binding.tripImage)
            binding.tripImage.setImageResource(R.drawable.trip_destination_placeholder)
        } else {
            // TripImageTransformation is always applied, and a failed load falls back to the same
            // placeholder as a missing URL.
            val requestCreator = Picasso.get()
                .load(imageUrl)
                .transform(TripImageTransformation())
                .error(R.drawable.trip_destination_placeholder)
            addPaletteScrimTransformation(requestCreator)

            // into() starts the load and supersedes any earlier Picasso request aimed at this
            // ImageView.
            requestCreator.into(binding.tripImage)
        }
    }

}
