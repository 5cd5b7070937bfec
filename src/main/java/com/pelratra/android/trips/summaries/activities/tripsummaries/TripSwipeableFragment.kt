/*
 * Adds swipe actions to a trip summary list whose adapter and RecyclerView come from a subclass.
 * An ItemTouchHelper callback picks the allowed swipe directions for each row type and slides the
 * row content while showing the matching overlay. A swipe toward END shares the row. A swipe
 * toward START deletes or hides it, either at once through a confirm step or lazily behind an undo
 * snackbar. Lazy removals drop the row from the adapter and keep it in itemToRemove until the
 * snackbar is dismissed or another lazy removal starts; then completePendingRemoval runs the
 * backend call. lastSwipedItemPosition marks the row left open, and resetLastSwipedItemIfAny
 * closes it on scroll, cancel, dialog or share-sheet dismissal.
 */
package com.pelratra.android.trips.summaries.activities.tripsummaries

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import android.animation.AnimatorListenerAdapter
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.uicomponents.ProgressDialog
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.trips.common.TripsReactiveUtils
import com.pelratra.android.trips.common.jobs.TripRefreshJob
import com.pelratra.android.trips.controllers.TripsController
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.share.bottomsheets.TripShareBottomSheet
import com.pelratra.android.trips.share.controllers.TripShareIntents
import com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment
import com.pelratra.android.trips.summaries.TripSummariesController
import com.pelratra.android.trips.summaries.adapters.TripSummaryAdapter
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem as TripsFlightTrackerItem
import com.pelratra.android.trips.summaries.adapters.items.TripsWishlistItem
import com.pelratra.android.trips.summaries.adapters.viewholders.AnimatedOverlayViewHolder
import com.pelratra.android.trips.summaries.adapters.viewholders.FlightTrackerViewHolder
import com.pelratra.android.trips.summaries.adapters.viewholders.TripSummaryViewHolder
import com.pelratra.android.trips.summaries.adapters.viewholders.TripSummaryViewHolder2 as TripsWishlistViewHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.koin.android.ext.android.inject
import schedulers.SchedulersProvider
import app.settings.RightToLeftSettings
import tracking.FlightTrackerUpdateSource
import tracking.StatusTracker
import app.wishlist.tracking.MyWishlistAction
import app.wishlist.tracking.WishlistLannenexTracker

/**
 * Subclasses supply the adapter, the RecyclerView and the list-change hook; recyclerView and
 * adapter must be usable by the time onViewCreated runs, since it wires the listeners and snackbar
 * to them.
 */
public abstract class TripSwipeableFragment : BaseFragment(), TripShareBottomSheetFragment.ShareDialogListener {
    /**
     * Its items list is mutated directly here, with each change followed by the matching notify
     * call, so list indices and adapter positions must stay in step.
     */
    abstract val adapter: TripSummaryAdapter
    abstract val recyclerView: RecyclerView
    private val appConfig: AppFeatureConfig by inject()
    protected val tripsController: TripsController by inject()
    private val tripsDetailsController: TripsDetailsController by inject()
    private val flightTrackerController: FlightTrackerController by inject()
    protected val tripsSummariesController: TripSummariesController by inject()
    protected val schedulersProvider: SchedulersProvider by inject()
    private val configurationSettings: RightToLeftSettings by inject()
    private val lannenexWishlistTracker: WishlistLannenexTracker by inject()

    /**
     * Set in onViewCreated; detaching and re-attaching it resets the helper's swipe state for the
     * rows.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Created once in onViewCreated and reused; each lazy removal sets its own text before showing
     * it.
     */
    private var undoRemoveSnackBar: Snackbar? = null
    /**
     * Adapter position of the row left swiped open (delete overlay, dialog or share sheet), or
     * NO_POSITION; onChildDraw does not move this row until it is reset.
     */
    private var lastSwipedItemPosition = RecyclerView.NO_POSITION
    /**
     * Index the lazily removed item was taken from; the undo action reinserts at this index, so
     * only one lazy removal can be undone at a time.
     */
    private var removedItemPosition = 0
    /**
     * dX from the previous draw frame; overlays change only when the sign of dX flips relative to
     * it.
     */
    private var lastDxPosition = DELTA_X_ZERO
    /**
     * Item removed from the adapter but not yet removed on the backend; null when nothing is
     * pending.
     */
    protected var itemToRemove: TripSummaryBaseItem? = null

    /**
     * Called after the list changes, from a posted runnable after local removal or undo, and
     * directly after a confirmed delete.
     */
    abstract fun updateOnBoardingStateIfAppropriate()

    /**
     * Closing the share sheet slides the row that was swiped to share back to rest.
     */
    override fun onShareDialogDismissed(tripDetails: TripDetails?) {
        resetLastSwipedItemIfAny()
    }

    private val touchCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {

        // Keeps the remove overlay opaque up to 30% of the width, fades it linearly to transparent
        // at 60%, and keeps it transparent beyond. Example: width 1000, dX -450 gives first 150,
        // second 300, alpha 1 - 0.5 = 0.5.
        private fun calculateRemoveOverlayAlpha(itemWidth: Int, dX: Float): Float {
            val absDX = Math.abs(dX)
            val thirtyPercentWidth = itemWidth * WIDTH_THIRTY_PERCENT
            val sixtyPercentWidth = itemWidth * WIDTH_SIXTY_PERCENT

            return when {
                absDX > thirtyPercentWidth && absDX < sixtyPercentWidth -> {
                    val first = absDX - thirtyPercentWidth
                    val second = sixtyPercentWidth - thirtyPercentWidth

                    ALPHA_FULL - first / second
                }
                absDX > sixtyPercentWidth -> ALPHA_NONE
                else -> ALPHA_FULL
            }
        }

        // True only for a trip summary row at a valid position whose share overlay is hidden and
        // whose item is owned by the user; non-owned trips are hidden, not deleted, so their
        // overlay keeps full alpha.
        private fun canAnimateRemoveOverlay(swipeableVH: AnimatedOverlayViewHolder): Boolean {
            var canAnimateRemoveOverlay = false

            if (swipeableVH is TripSummaryViewHolder) {
                val shareOverlayGone = swipeableVH.getShareOverlayView().visibility == View.GONE
                val positionNotInvalid = swipeableVH.adapterPosition != RecyclerView.NO_POSITION
                canAnimateRemoveOverlay = shareOverlayGone && positionNotInvalid
            }
            // The cast assumes the row at this position holds a TripSummaryItem, which holds while
            // the adapter and its view holders agree.
            if (canAnimateRemoveOverlay) canAnimateRemoveOverlay = (adapter.getItem(swipeableVH.adapterPosition) as TripSummaryItem).isOwner

            return canAnimateRemoveOverlay
        }

        // Removes the row locally and keeps it for undo; the backend call is deferred to
        // completePendingRemoval. The row above is rebound with a false payload, since it is now
        // next to a different neighbour.
        private fun hideItemAndAddToPendingRemoval(viewHolder: RecyclerView.ViewHolder) {
            removedItemPosition = viewHolder.adapterPosition
            itemToRemove = adapter.getItem(removedItemPosition)
            adapter.items.removeAt(removedItemPosition)
            adapter.notifyItemRemoved(removedItemPosition)
            if (removedItemPosition > 0) adapter.notifyItemChanged(removedItemPosition - 1, false)
            // Posted so the hook runs on a later main-loop pass, after the current swipe callback
            // has returned.
            Handler(Looper.getMainLooper()).post { updateOnBoardingStateIfAppropriate() }
        }

        // Only acts when the direction changes. Example in left-to-right layout: last 0 and dX 12
        // shows the share overlay and hides remove; last 12 and dX -3 shows remove; dX 0 hides
        // both. Right-to-left layouts swap the two.
        private fun setOverlaysVisibilityBasedOnDirection(swipeableVH: AnimatedOverlayViewHolder, dX: Float) {
            when {
                lastDxPosition <= 0 && dX > 0 -> {
                    if (configurationSettings.isRTL()) {
                        showOverlay(swipeableVH, View.VISIBLE, View.GONE)
                    } else {
                        showOverlay(swipeableVH, View.GONE, View.VISIBLE)
                    }
                }
                lastDxPosition >= 0 && dX < 0 -> {
                    if (configurationSettings.isRTL()) {
                        showOverlay(swipeableVH, View.GONE, View.VISIBLE)
                    } else {
                        showOverlay(swipeableVH, View.VISIBLE, View.GONE)
                    }
                }
                dX == DELTA_X_ZERO -> resetSwipeOverlays(swipeableVH)
            }
        }

        // Arguments come in remove-then-share order, opposite to the order they are applied.
        private fun showOverlay(swipeableVH: AnimatedOverlayViewHolder, removeVisibility: Int, shareVisibility: Int) {
            swipeableVH.getShareOverlayView().visibility = shareVisibility
            swipeableVH.getRemoveOverlayView().visibility = removeVisibility
        }

        // Dragging is never enabled. Flight tracker rows are neither wishlist nor trip rows, so
        // they fall to the last branch and allow both directions.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val isWishlistItem = viewHolder is TripsWishlistViewHolder
            val isTripItem = viewHolder is TripSummaryViewHolder
            // Only trip summary rows can be imported; imported trips skip the START direction and
            // cannot be deleted from here.
            val isImported = viewHolder is TripSummaryViewHolder && viewHolder.isPwcConcurImportedTrip
            val dragFlags = TOUCH_HELPER_DRAG_FLAG
            val swipeFlags: Int
            swipeFlags = when {
                // Other items cannot be swiped
                (!isWishlistItem && !isTripItem && viewHolder !is FlightTrackerViewHolder) -> 0
                isWishlistItem -> {
                    // Wishlist items only support deleting
                    ItemTouchHelper.START
                }
                isImported -> {
                    // Imported items only support sharing
                    ItemTouchHelper.END
                }
                else -> {
                    // Regular items support both deleting & sharing
                    ItemTouchHelper.START or ItemTouchHelper.END
                }
            }

            return makeMovementFlags(dragFlags, swipeFlags)
        }

        // Never called for a move, since the drag flags are zero.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // We do not support drag & drop
            return false
        }

        // Stores the position first so the swiped row stays open and is skipped by onChildDraw
        // until a reset. The direction is compared to END only; any other value takes the delete
        // branch.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
            val adapterPosition = viewHolder.adapterPosition
            lastSwipedItemPosition = adapterPosition

            if (swipeDir == ItemTouchHelper.END) {
                if (viewHolder is FlightTrackerViewHolder) {
                    val item = adapter.getItem(adapterPosition) as TripsFlightTrackerItem
                    shareFlight(item)
                } else {
                    val item = adapter.getItem(adapterPosition) as TripSummaryItem
                    shareTrip(item)
                }
            } else {
                // Owned trips show a delete overlay on the row; shared trips are hidden lazily
                // with undo.
                if (viewHolder is TripSummaryViewHolder) {
                    val item = adapter.getItem(adapterPosition) as TripSummaryItem

                    if (item.isOwner) {
                        showDeleteTripOverlay(viewHolder, item)
                    } else {
                        // Commits any earlier pending removal before this one replaces
                        // itemToRemove, so only one item waits on the snackbar.
                        completePendingRemoval()
                        hideItemAndAddToPendingRemoval(viewHolder)
                        undoRemoveSnackBar?.apply {
                            setText(R.string.TRIPS_SHARED_TRIP_REMOVING_WARNING)
                            show()
                        }
                    }
                } else if (viewHolder is TripsWishlistViewHolder) {
                    // The position is captured now and used when the user confirms, with no check
                    // that it still names the same row.
                    val item = adapter.getItem(adapterPosition) as TripsWishlistItem
                    AlertDialog.Builder(requireContext())
                            .setCancelable(false)
                            .setMessage(getString(R.string.DELETE_WISHLIST_DIALOG_TITLE, item.summary.tripName))
                            .setPositiveButton(R.string.TRIPS_REMOVE_TRIP_SHARE_DIALOG_BUTTON_YES) { _: DialogInterface?, _: Int ->
                                executeDeleteTrip(item.summary.encodedTripId, isOwner = true, adapterPosition)
                            }
                            .setNegativeButton(R.string.CANCEL) { _: DialogInterface?, _: Int ->
                                lastSwipedItemPosition = adapterPosition
                                // The position is written again before the reset so the swiped row
                                // is the one animated back, even if a scroll reset the field while
                                // the dialog was open.
                                resetLastSwipedItemIfAny()
                            }
                            .show()
                } else if (viewHolder is FlightTrackerViewHolder) {
                    // Flight tracker rows use the same lazy removal with undo as shared trips.
                    completePendingRemoval()
                    hideItemAndAddToPendingRemoval(viewHolder)
                    undoRemoveSnackBar?.apply {
                        setText(R.string.TRIPS_TRACKED_FLIGHT_DELETED_WARNING)
                        show()
                    }
                }
            }

            // Resets the previous dX so the next swipe on any row starts from rest.
            lastDxPosition = DELTA_X_ZERO
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // Moves only the content view, without calling the superclass draw, so the overlays
            // underneath stay fixed. Rows left open or animating back are not moved, and drawing
            // another row first closes the open one.
            if (viewHolder is AnimatedOverlayViewHolder && lastSwipedItemPosition != viewHolder.adapterPosition && !viewHolder.isAnimationRunning()) {
                resetLastSwipedItemIfAny()
                setOverlaysVisibilityBasedOnDirection(viewHolder, dX)

                if (canAnimateRemoveOverlay(viewHolder)) {
                    val alpha = calculateRemoveOverlayAlpha(viewHolder.itemView.width, dX)
                    viewHolder.getRemoveOverlayView().alpha = alpha
                }

                // lastDxPosition is shared by all rows and updated on every frame drawn here.
                viewHolder.getContentView().translationX = dX
                lastDxPosition = dX
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any scroll state change, including the start of a drag, closes the open row.
        val recyclerViewScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                resetLastSwipedItemIfAny()
            }
        }

        recyclerView.addOnScrollListener(recyclerViewScrollListener)

        val itemTouchHelper = ItemTouchHelper(touchCallback).also {
            this.itemTouchHelper = it
        }
        itemTouchHelper.attachToRecyclerView(recyclerView)

        // Anchored to the activity content view; the starting text is replaced before each show.
        val snackbar = Snackbar.make(requireActivity().findViewById<View>(android.R.id.content)!!, R.string.TRIPS_TRACKED_FLIGHT_DELETED_WARNING, Snackbar.LENGTH_LONG)
                .setAction(R.string.UNDO_DELETE_LABEL) {
                    // Clearing itemToRemove below turns the dismissal that follows the action into
                    // a no-op in completePendingRemoval.
                    adapter.items.add(removedItemPosition, itemToRemove)
                    adapter.notifyItemInserted(removedItemPosition)

                    // When the item goes back to the top, the list scrolls there and the former
                    // first row, now at position one, is rebound.
                    if (removedItemPosition == 0) {
                        recyclerView.smoothScrollToPosition(removedItemPosition)
                        if (adapter.itemCount > 0) adapter.notifyItemChanged(ITEM_POSITION_ONE, false)
                    }
                    // The last two rows are rebound whenever at least two exist, wherever the item
                    // was reinserted.
                    if (adapter.itemCount > 1) {
                        adapter.notifyItemChanged(adapter.itemCount - 1, false)
                        adapter.notifyItemChanged(adapter.itemCount - 2, false)
                    }

                    itemToRemove = null

                    Handler(Looper.getMainLooper()).post {
                        updateOnBoardingStateIfAppropriate()
                    }
                }
        // Runs for every dismissal reason, including timeout, swipe-away and the undo action;
        // after undo, itemToRemove is already null.
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                completePendingRemoval()
            }
        })
        undoRemoveSnackBar = snackbar
    }

    /**
     * Clears the field even when the row is off screen; only a row that is still bound is
     * re-attached and animated back.
     */
    protected fun resetLastSwipedItemIfAny() {
        if (lastSwipedItemPosition != RecyclerView.NO_POSITION) {
            val itemViewHolder = recyclerView.findViewHolderForAdapterPosition(lastSwipedItemPosition)

            if (itemViewHolder != null && itemViewHolder is AnimatedOverlayViewHolder) {
                itemTouchHelper?.apply {
                    attachToRecyclerView(null)
                    attachToRecyclerView(recyclerView)
                }
                animateViewOverlaysToStart(itemViewHolder)
            }

            lastSwipedItemPosition = RecyclerView.NO_POSITION
        }
    }

    /**
     * Overlays are hidden only when the 200 ms slide-back ends, so they stay visible behind the
     * moving content.
     */
    private fun animateViewOverlaysToStart(viewHolder: AnimatedOverlayViewHolder) {
        viewHolder.getContentView().animate()
                .translationX(DELTA_X_ZERO)
                .setDuration(ITEM_ANIMATION_DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        resetSwipeOverlays(viewHolder)
                    }
                }).start()
    }

    private fun resetSwipeOverlays(viewHolder: AnimatedOverlayViewHolder) {
        viewHolder.getRemoveOverlayView().visibility = View.GONE
        viewHolder.getShareOverlayView().visibility = View.GONE
    }

    /**
     * Records a wishlist DELETE action on every call, trip or wishlist. The row at adapterPosition
     * is removed only after removeTrip completes on the main thread; removeTrip completes even
     * when the backend call fails, so this block runs in both cases.
     */
    private fun executeDeleteTrip(tripId: String, isOwner: Boolean, adapterPosition: Int) {
        lannenexWishlistTracker.trackTripsActionClicked(MyWishlistAction.DELETE)
        ProgressDialog.show(getString(R.string.MESSAGE_PLEASE_WAIT), false, childFragmentManager)

        val dispose = removeTrip(tripId, isOwner)
                .observeOn(schedulersProvider.main())
                .andThen(Completable.fromAction {
                    resetLastSwipedItemIfAny()
                    // A position of -1 (NO_POSITION) skips the local removal but still finishes
                    // the chain.
                    if (adapterPosition > -1) {
                        adapter.items.removeAt(adapterPosition)
                        adapter.notifyItemRemoved(adapterPosition)
                        if (adapterPosition > 0) adapter.notifyItemChanged(adapterPosition - 1, false)
                    }
                }).subscribe({
                    ProgressDialog.dismissAllowingStateLoss(childFragmentManager)
                    updateOnBoardingStateIfAppropriate()
                }, RxErrorHandlers.rx3LogExceptions { _: Throwable? ->
                    ProgressDialog.dismissAllowingStateLoss(childFragmentManager)
                })

        // The subscription is handed to the base fragment through addSubscription.
        addSubscription(dispose)
    }

    /**
     * Keeps the last emission; lastOrError signals an error if the stream completes without
     * emitting.
     */
    private fun deleteTripFlightsTrackers(tripId: String): Single<Boolean> {
        return flightTrackerController.deleteTripTrackedFlights(tripId).lastOrError()
    }

    /**
     * Owned trips are deleted and others hidden; for each emission the trip's tracked flights are
     * deleted and then the summaries refreshed. Work runs on the io scheduler and results come
     * back on main.
     */
    private fun removeTrip(tripId: String, isOwner: Boolean): Completable {
        val removeTrip = if (isOwner) tripsDetailsController.deleteTrip(tripId).toObservable() else tripsDetailsController.hideSharedTrip(tripId).toObservable()
        // Taken before subscribing; null when the fragment is already detached. The error handler
        // below uses it later.
        val activity = this.activity as? BaseActivity
        return removeTrip
                .flatMapSingle { deleteTripFlightsTrackers(tripId) }
                .flatMapCompletable { tripsSummariesController.refreshTripsSummaries().ignoreElement() }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .onErrorComplete {
                    resetLastSwipedItemIfAny()
                    // When the activity is gone or finishing, the error is only logged. Otherwise a
                    // trips refresh is queued and the error is passed to the API error check.
                    if (activity != null && !activity.isFinishing) {
                        refreshTripsRequest()
                        TripsReactiveUtils.checkApiRetrofitErrorOrThrow(activity, it)
                    } else {
                        Logger.crashlytics(it)
                    }
                    // Returning true makes every handled error a normal completion, so callers
                    // never see a failure from this chain.
                    return@onErrorComplete true
                }
    }

    /**
     * Queues a trip refresh labelled as coming from the trip front door view.
     */
    private fun refreshTripsRequest() {
        TripRefreshJob.refreshTrips(FlightTrackerUpdateSource.TRIP_FRONT_DOOR_VIEW)
    }

    /**
     * Does nothing when no removal is pending. itemToRemove is cleared as soon as the delete
     * starts, so a failed delete is not retried.
     */
    private fun completePendingRemoval() {
        // Wishlist items are always removed as owner; other types produce an error completable
        // that is only logged.
        val completable = itemToRemove?.let {
            when (it) {
                is TripSummaryItem -> removeTrip(it.tripID, it.isOwner)
                is TripsFlightTrackerItem -> deleteTrackedFlight(it)
                is TripsWishlistItem -> removeTrip(it.summary.encodedTripId, true)
                else -> Completable.error(IllegalArgumentException("Attempt to remove unsupported item: ${itemToRemove?.javaClass?.simpleName}"))
            }
        }

        // Cleared before subscribing, so a call made while this one is still starting finds
        // nothing to remove.
        itemToRemove = null
        completable?.observeOn(schedulersProvider.main())
                ?.subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
                ?.let { addSubscription(it) }
    }

    /**
     * Keeps only completion or error from the flight delete stream, run on the io scheduler.
     */
    private fun deleteTrackedFlight(flightTrackerItem: TripsFlightTrackerItem): Completable {
        return flightTrackerController.deleteFlight(flightTrackerItem.flightStats)
                .subscribeOn(schedulersProvider.io()).ignoreElements()
    }

    /**
     * Assumes the host activity is a BaseActivity; the cast throws otherwise.
     */
    private fun shareFlight(flightTrackerItem: TripsFlightTrackerItem) {
        val activity = requireActivity() as BaseActivity
        TripShareIntents.shareFlightStats(activity, flightTrackerItem.flightStats)
        StatusTracker.onShareFlight(trackingLabel)
    }

    /**
     * With trip details, a share bottom sheet is shown, picked by the sharing feature flag;
     * without them, the stored share url is sent through a share intent instead.
     */
    private fun shareTrip(tripSummaryItem: TripSummaryItem) {
        if (tripSummaryItem.tripDetails != null) {
            if (appConfig.Feature_Trip_Sharing_V2()) {
                TripShareBottomSheet.showWithPendingAction(this, tripSummaryItem.tripDetails)
            } else {
                TripShareBottomSheetFragment.showWithPendingAction(this, tripSummaryItem.tripDetails)
            }
        } else {
            // Without trip details, share the trip url
            val activity = requireActivity() as BaseActivity
            TripShareIntents.shareTrip(activity, tripSummaryItem.tripName, tripSummaryItem.shareUrl, tripSummaryItem.isBusinessTrip)
        }
    }

    /**
     * The row stays translated, showing the overlay, until cancel, scroll or another swipe resets
     * it.
     */
    private fun showDeleteTripOverlay(viewHolder: TripSummaryViewHolder, tripSummaryItem: TripSummaryItem) {
        // We need to detach and re-attach the touch helper here
        itemTouchHelper?.let {
            it.attachToRecyclerView(null)
            it.attachToRecyclerView(recyclerView)
        }

        // The row's own click listener is cleared so taps reach only the overlay buttons.
        viewHolder.itemView.setOnClickListener(null)
        viewHolder.setOnCancelClickListener {
            resetLastSwipedItemIfAny()
        }
        // Deletes only when online and while the item is still in the list; the position is read
        // at click time, because rows may have shifted since the swipe.
        viewHolder.setOnDeleteClickListener {
            doIfOnline {
                if (adapter.items.contains(tripSummaryItem)) {
                    executeDeleteTrip(tripSummaryItem.tripID, tripSummaryItem.isOwner, viewHolder.adapterPosition)
                }
            }
        }
    }

    /**
     * Label passed to the flight share tracking event.
     */
    private val trackingLabel: String
        get() = "front-door"

    companion object {
        private const val ALPHA_FULL = 1f
        private const val ALPHA_NONE = 0f
        private const val DELTA_X_ZERO = 0f
        private const val ITEM_ANIMATION_DURATION = 200L
        private const val ITEM_POSITION_ONE = 1
        private const val ITEM_POSITION_ZERO = 0
        /**
         * Zero drag flags mean rows can never be dragged.
         */
        private const val TOUCH_HELPER_DRAG_FLAG = 0
        /**
         * The two fractions bound the fade band used for the remove overlay alpha.
         */
        private const val WIDTH_THIRTY_PERCENT = 0.3F
        private const val WIDTH_SIXTY_PERCENT = 0.6F
    }
}
