/*
 * Shows one trip's timeline in a RecyclerView, with a second empty-state layout used when the
 * adapter has no items. The host TripDetailsActivity drives it through setTripDetails. That method
 * stores the trip wrapper and scroll target, checks the mergeable-summaries count, and asks
 * displayTripDetails to build adapter items. Once the items are built, the list scrolls to the
 * target event and showContent picks the details or the empty layout. Rx work runs on the io
 * scheduler, delivers on main, and each subscription is registered with the activity through
 * addSubscription. Options-menu visibility is recomputed from the wrapper, ownership, sign-in
 * state and asynchronously fetched preferences, while collapsed groups and the muted flag survive
 * recreation through the saved-state Bundle.
 */
package com.pelratra.android.trips.details;

import com.pelratra.android.trips.timeline.DividerItem;
import com.pelratra.android.trips.timeline.DividerSize;

import footercards.AdapterItem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.FragmentViewModels;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.account.trips.AccountTripsSettingsActivity;
import com.pelratra.android.appbase.ui.component.BaseSwipeCallback;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.common.uicomponents.ProgressDialog;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.Optional2;
import com.pelratra.android.core.ui.tooling.view.ViewDimensions;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.common.TripsBaseListener;
import com.pelratra.android.trips.controllers.ConnectYourInboxController;
import com.pelratra.android.trips.details.delegates.TimelineDelegatesFactory;
import com.pelratra.android.trips.details.items.timeline.EmailConnectionItem;
import com.pelratra.android.trips.details.items.timeline.TripNoteItem;
import com.pelratra.android.trips.details.viewholders.FooterCardType;
import com.pelratra.android.trips.details.viewholders.TripDetailFooterView;
import com.pelratra.android.trips.details.viewholders.TripNoteCardViewHolder;
import com.pelratra.android.trips.details.viewmodels.TripDetailsViewModel;
import com.pelratra.android.trips.dialogs.TripsBaseDialogFragment;
import com.pelratra.android.trips.dialogs.TripsConfirmationDialog;
import com.pelratra.android.trips.events.TripsEventTypeListActivity;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.models.preferences.InboxSubscription;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;
import com.pelratra.android.trips.network.job.TripState;
import com.pelratra.android.trips.preferences.PreferencesApi;
import com.pelratra.android.trips.share.bottomsheets.TripShareBottomSheet;
import com.pelratra.android.trips.summaries.TripSummariesController;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;
import com.pelratra.android.trips.views.TripFlightStatusCardView;
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView;
import com.pelratra.android.trips.views.TripsShortcutListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import locator.ServiceLocator;
import schedulers.SchedulersProvider;
import tracking.StatusTracker;

public class TripDetailsFragment extends BaseFragment
        implements TripsBaseDialogFragment.DialogOkListener, TripsBaseDialogFragment.DialogCancelListener, TripsBaseListener {

    /**
     * Bundle keys: the collapsed-group set is read back in initIntentArguments and written in
     * onSaveInstanceState from the adapter's current collapsed timestamps.
     */
    public static final String KEY_COLLAPSED_WATCHED_ITEM_GROUPS = "TripDetailsFragment.KEY_COLLAPSED_WATCHED_ITEM_GROUPS";
    public static final String KEY_IS_TRIPS_NOTIFICATIONS_MUTED = "TripDetailsFragment.KEY_IS_TRIPS_NOTIFICATIONS_MUTED";
    /**
     * Handed to buildItems on every rebuild; replaced wholesale by the restored set when the
     * fragment is recreated from saved state.
     */
    private Set<Long> collapsedWatchedItemsGroupTimestamps = new HashSet<>();
    /**
     * Field initialisers, so every dependency is looked up from ServiceLocator when the fragment
     * object is constructed, before any lifecycle callback runs.
     */
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);
    private final AppConfiguration buildConfigHelper = ServiceLocator.get(AppConfiguration.class);
    private final TimelineDelegatesFactory timelineDelegateProvider = ServiceLocator.get(TimelineDelegatesFactory.class);
    private final TripDetailsItemsBuilder tripTimelineAdapterHelper = ServiceLocator.get(TripDetailsItemsBuilder.class);
    private final TripPriceUpdater priceUpdater = ServiceLocator.get(TripPriceUpdater.class);
    private final ConnectYourInboxController tripsConnectYourInboxController = ServiceLocator.get(ConnectYourInboxController.class);
    private final PreferencesApi tripsPreferencesController = ServiceLocator.get(PreferencesApi.class);
    private final TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);
    private final TripSummariesController tripsSummariesController = ServiceLocator.get(TripSummariesController.class);

    /**
     * Created in initViews and set on both the details and empty-state RecyclerViews, so both
     * always show the same item list.
     */
    private TripDetailsAdapter adapter;
    private RecyclerView recyclerView;
    private LoadingLayout progress;
    /**
     * Header decoration whose header cache is cleared before every item rebuild, so stale headers
     * from the previous list are not drawn.
     */
    private SearchVerticalsProvider headersDecoration;

    /**
     * Null until setTripDetails and again after clearTripDetailsList; onPrepareOptionsMenu skips
     * all menu changes while it is null.
     */
    private TripDetailsWrapper tripDetailsWrapper;
    private String encodedTripId;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout swipeEmptyRefreshLayout;
    private TripDetailsViewModel viewModel;
    private View emptyView;
    private boolean isTripsNotificationsMuted;
    /**
     * Set to true by the first scroll scrollToEvent actually performs; this class never resets it,
     * so automatic scrolling happens at most once per fragment instance.
     */
    private boolean isSnapped;
    private boolean canShowMergeTripOption;
    /**
     * Footer passed to the last completed displayTripDetails; showEmptyView rebuilds the
     * empty-state footer from it and skips that step while it is null.
     */
    private FooterCardType footerType;
    /**
     * Scroll target from setTripDetails: a negative event id means no target, and when all three
     * values are non-negative a specific segment is targeted.
     */
    private int eventIdToScroll;
    private int eventLegNumToScroll;
    private int eventSegNumToScroll;

    /**
     * Callbacks for the EmailConnectionItem that addRefreshEmailConnectionViewToTimelineIfNeeded
     * inserts at the top of the adapter.
     */
    private final TripsRefreshEmailConnectionView.Listener refreshEmailConnectionViewListener =
            new TripsRefreshEmailConnectionView.Listener() {
                @Override
                public void onDismissPressed() {
                    // Removes position 0, which relies on the email item still being the first
                    // adapter item when dismiss is pressed.
                    adapter.remove(0);
                }

                @Override
                public void onRefreshConnectionPressed() {
                    // The activity may already be gone when the button is pressed, so the call is
                    // skipped on null.
                    TripDetailsActivity tripDetailsActivity = getTripDetailsActivity();
                    if (tripDetailsActivity != null) {
                        tripDetailsActivity.onConnectInboxPressed();
                    }
                }
            };

    /**
     * The controller decides whether the expired-connection prompt applies; only then are
     * preferences fetched, otherwise an empty Optional2 keeps a single downstream path. The item
     * is added only when preferences are present and report an expired subscription, and errors
     * are just logged.
     */
    private void addRefreshEmailConnectionViewToTimelineIfNeeded() {
        Disposable subscription = tripsConnectYourInboxController.shouldShowExpiredEmailConnectionPopup()
                .flatMap(shouldShow -> {
                    if (shouldShow) {
                        return tripsPreferencesController.getUserPreferences(false);
                    }
                    return Single.just(new Optional2<PreferencesOverviewResponse>(null));
                })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        optionalPreferences -> {
                            if (optionalPreferences.isPresent()) {
                                InboxSubscription cgSubscription = optionalPreferences.get().getOverview().getExpiredSubscription();

                                if (cgSubscription != null) {
                                    adapter.addItemAtTop(new EmailConnectionItem(cgSubscription, refreshEmailConnectionViewListener));
                                }
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions()
                );
        // Registered with the host activity so it is cleared together with the others, for example
        // by clearSubscriptions in deleteTrip.
        getTripDetailsActivity().addSubscription(subscription);
    }

    /**
     * The merge option is enabled only when more than one summary is mergeable: a count of 2 sets
     * the flag and invalidates the menu so onPrepareOptionsMenu runs again. A count of 0 or 1
     * leaves the flag as it was.
     */
    private void checkMergeableSummariesCountAndUpdateMenu() {
        getTripDetailsActivity()
                .addSubscription(tripsSummariesController.getMergeableSummariesCount()
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(count -> {
                                    if (count > 1) {
                                        canShowMergeTripOption = true;
                                        getActivity().invalidateOptionsMenu();
                                    }
                                },
                                RxErrorHandlers.rx3LogExceptions())
                );
    }

    /**
     * The progress dialog is queued only while the fragment is visible. The activity's registered
     * subscriptions are cleared before the view model starts the delete, so pending loads do not
     * keep updating this screen.
     */
    private void deleteTrip() {
        if (isVisible()) {
            showProgressDialog(R.string.TRIPS_DELETING_TRIP_MESSAGE);
        }
        getTripDetailsActivity().clearSubscriptions();
        viewModel.deleteTrip(encodedTripId);
    }

    private void deleteTripFlightsTrackers() {
        flightTrackerController.deleteTripTrackedFlights(encodedTripId);
    }

    /**
     * isTripCached is checked on io after a 100 ms delay, and the whole UI update runs on main.
     * Items are built with that cached flag, the price update is started unless skipped, and the
     * list scrolls and shows content. Only then is the email item requested. Any error is logged
     * and just hides the loading indicators.
     */
    private void displayTripDetails(boolean skipPriceUpdate, FooterCardType camFooterType) {
        Disposable subscription = tripsDetailsController.isTripCached(encodedTripId)
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        isTripDetailsCached -> {
                            getTripDetailsActivity().tryToShowTripNotificationsTooltip(tripDetailsWrapper.getTripDetails());
                            headersDecoration.clearHeadersCache();
                            tripTimelineAdapterHelper.buildItems(
                                    adapter,
                                    requireContext(),
                                    tripDetailsWrapper,
                                    camFooterType,
                                    collapsedWatchedItemsGroupTimestamps,
                                    getProfilePicture(),
                                    isTripDetailsCached,
                                    viewModel::dispatchTimeline,
                                    recyclerView
                            );
                            // Recorded only after a successful build, so showEmptyView uses the
                            // footer that belongs to the current item list.
                            footerType = camFooterType;
                            ((TripDetailsActivity) requireActivity()).startPriceUpdate(!skipPriceUpdate);

                            // Target choice: id 12 with leg 0 and segment 1 looks up that segment;
                            // id 12 with leg -1 looks up the event; id -1 falls back to the first
                            // upcoming event position.
                            if (eventIdToScroll >= 0 && eventLegNumToScroll >= 0 && eventSegNumToScroll >= 0) {
                                scrollToEvent(adapter.findSegmentPosition(eventIdToScroll, eventLegNumToScroll, eventSegNumToScroll));
                            }
                            else if (eventIdToScroll >= 0) {
                                scrollToEvent(adapter.findEventPosition(eventIdToScroll));
                            }
                            else {
                                scrollToEvent(adapter.getFirstUpcomingEventPosition());
                            }
                            // Runs after buildItems so that adapter.isEmpty reflects the new list
                            // when choosing between the details and empty layouts.
                            showContent();
                            // The email item arrives asynchronously after the layout choice has
                            // already been made from the adapter's contents.
                            addRefreshEmailConnectionViewToTimelineIfNeeded();
                        },
                        RxErrorHandlers.rx3LogExceptions(e -> hideLoading())
                );
        getTripDetailsActivity().addSubscription(subscription);
    }

    /**
     * Returns an empty string when the host activity is not available, so buildItems always
     * receives a non-null value.
     */
    private String getProfilePicture() {
        TripDetailsActivity tripDetailsActivity = getTripDetailsActivity();
        if (tripDetailsActivity != null) {
            return tripDetailsActivity.getProfilePicture();
        }
        return "";
    }

    @Nullable
    private TripDetailsActivity getTripDetailsActivity() {
        // Nullable: null when the fragment has no activity or the activity is not a
        // TripDetailsActivity.
        return ContextUtils.castContextTo(getActivity(), TripDetailsActivity.class);
    }

    /**
     * Owners delete the trip while other users hide the shared trip. Tracked flights are removed
     * in doOnSuccess, before the switch to main, and the activity finishes only after success;
     * failures go to the activity's error handling.
     */
    private <T> void hideOrDeleteTrip() {
        Single<?> tripDeleteOrRemoveSingle = viewModel.isTripOwner()
                ? tripsDetailsController.deleteTrip(encodedTripId)
                : tripsDetailsController.hideSharedTrip(encodedTripId);

        Disposable subscription = tripDeleteOrRemoveSingle
                .doOnSuccess(r -> deleteTripFlightsTrackers())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        result -> requireActivity().finish(),
                        throwable -> getTripDetailsActivity().onObservableError(throwable)
                );
        getTripDetailsActivity().addSubscription(subscription);
    }

    /**
     * Looks up the dialog by the "ProgressDialog" tag and queues its dismissal as a pending action
     * on the activity; nothing happens when no such dialog exists.
     */
    private void hideProgressDialog() {
        ProgressDialog deleteProgressDialog = (ProgressDialog) getFragmentManager().findFragmentByTag("ProgressDialog");
        if (deleteProgressDialog != null) {
            getTripDetailsActivity().addPendingAction(deleteProgressDialog::dismiss);
        }
    }

    private void initIntentArguments(@Nullable Bundle savedInstanceState) {
        // Needs viewModel already assigned, which is why onCreateView fetches the view model
        // before calling this method.
        encodedTripId = viewModel.getTripId();
        // On a fresh start the defaults stay in place: an empty collapsed set and notifications
        // not muted.
        if (savedInstanceState != null) {
            //noinspection unchecked
            collapsedWatchedItemsGroupTimestamps =
                    (Set<Long>) savedInstanceState.getSerializable(KEY_COLLAPSED_WATCHED_ITEM_GROUPS);
            isTripsNotificationsMuted = savedInstanceState.getBoolean(KEY_IS_TRIPS_NOTIFICATIONS_MUTED, false);
        }
    }

    /**
     * Wires both refresh layouts, the shared adapter and the swipe-to-delete helpers; it needs
     * viewModel to be set and the root view to be inflated.
     */
    private void initViews() {
        final TripDetailsActivity tripDetailsActivity = (TripDetailsActivity) requireActivity();
        emptyView = findViewById(R.id.viewEmptyTripState);
        swipeEmptyRefreshLayout = findViewById(R.id.tripDetailEmptySwipeRefresh);

        // Applies the side margins once the empty view is about to draw. Returning false cancels
        // that draw pass, and the listener stays registered until the fragment is added. After
        // that it removes itself and lets drawing continue.
        emptyView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (isAdded()) {
                    emptyView.getViewTreeObserver().removeOnPreDrawListener(this);
                    int timelineContentWidth = getResources().getDimensionPixelSize(R.dimen.tripTimelineContentWidth);
                    ViewDimensions.updateSideMargins(emptyView, swipeEmptyRefreshLayout, timelineContentWidth);
                    return true;
                }
                return false;
            }
        });

        TextView forwardBookingReceiptText = findViewById(R.id.forwardBookingReceiptMessage);
        // The empty-state text comes from the view model, and tapping it copies the trip's email
        // address through the view model.
        forwardBookingReceiptText.setText(viewModel.buildEmptyStateMessage());
        forwardBookingReceiptText.setOnClickListener(v -> viewModel.copyTripEmailToClipboard());

        swipeRefreshLayout = findViewById(R.id.tripDetailSwipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.swipeRefreshIconColor));
        swipeEmptyRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.swipeRefreshIconColor));

        // Both refresh layouts trigger the same work: tracking the pull, a details refresh through
        // the activity and a tracked-flight update, all run through doIfOnline.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            doIfOnline(() -> {
                StatusTracker.onPullDownToRefreshDetails();
                tripDetailsActivity.refreshTripDetails(true, false);
                tripDetailsActivity.updateTripTrackedFlights();
            });
        });

        // This is needed so the user will still be able to swipe to refresh if the trip is empty
        swipeEmptyRefreshLayout.setOnRefreshListener(() -> {
            doIfOnline(() -> {
                StatusTracker.onPullDownToRefreshDetails();
                tripDetailsActivity.refreshTripDetails(true, false);
                tripDetailsActivity.updateTripTrackedFlights();
            });
        });

        // Both the adapter padding here and the empty-view margins use the
        // tripTimelineContentWidth dimension.
        int timelinePadding = getDimensionPixels(R.dimen.tripTimelineContentWidth);
        adapter = new TripDetailsAdapter(timelinePadding, priceUpdater);
        // The timeline delegates receive viewModel::dispatchTimeline, the same callback buildItems
        // gets, so item events reach the view model from either path.
        adapter.addTimelineDelegates(timelineDelegateProvider.getTimelineDelegates(viewModel::dispatchTimeline));

        // setup empty RecyclerView
        RecyclerView emptyRecyclerView = findViewById(R.id.tripDetailEmptyRecyclerView);
        // Sharing the adapter is workable because showDetailsView and showEmptyView make only one
        // of the two refresh layouts visible at a time.
        emptyRecyclerView.setAdapter(adapter);

        // setup RecyclerView for details
        recyclerView = findViewById(R.id.tripDetailRecyclerView);
        recyclerView.setAdapter(adapter);

        headersDecoration = new SearchVerticalsProvider(getContext(), adapter);
        recyclerView.addItemDecoration(headersDecoration);

        // Turning off change animations makes notifyItemChanged rebind in place instead of
        // cross-fading, which matters for frequent updates such as price and poll changes.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // This allows the user to swipe-to-remove trip notes from the timeline. We check that the swiped
        // timeline item is indeed a note in isMovementAllowed().
        BaseSwipeCallback noteSwipeCallback = new BaseSwipeCallback(tripDetailsActivity.getApplication()) {
            @Override
            public boolean isMovementAllowed(RecyclerView.ViewHolder viewHolder) {
                return viewHolder instanceof TripNoteCardViewHolder;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                onNoteSwiped(viewHolder);
            }
        };
        // Attaching the helper is what makes swipes reach the callback; only
        // TripNoteCardViewHolder items can move.
        new ItemTouchHelper(noteSwipeCallback).attachToRecyclerView(recyclerView);

        // Same swipe-to-remove behaviour for notes shown in the empty-state RecyclerView
        BaseSwipeCallback emptyNoteSwipeCallback = new BaseSwipeCallback(tripDetailsActivity.getApplication()) {
            @Override
            public boolean isMovementAllowed(RecyclerView.ViewHolder viewHolder) {
                return viewHolder instanceof TripNoteCardViewHolder;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                onNoteSwiped(viewHolder);
            }
        };
        // The empty-state list needs its own helper, because one ItemTouchHelper attaches to a
        // single RecyclerView.
        new ItemTouchHelper(emptyNoteSwipeCallback).attachToRecyclerView(emptyRecyclerView);
    }

    private void onAddEventShortcutClicked() {
        // The shortcut handlers cast the fragment's context to TripsShortcutListener and forward
        // the click; the host activity has to implement that interface.
        ContextUtils.castContextTo(getContext(), TripsShortcutListener.class).onAddEventShortcutClicked();
    }

    private void onCarsShortcutClicked() {
        ContextUtils.castContextTo(getContext(), TripsShortcutListener.class).onCarsShortcutClicked();
    }

    /**
     * When TripEventUtils finds such a booking among the event details, the dialog uses the
     * alternative title and message pair; otherwise it uses the default delete texts.
     */
    private void onDeleteTripPressed() {
        boolean isBookedThroughWhisky = TripEventUtils.containsWhiskyBooking(
                tripDetailsWrapper.getTripDetails().getEventDetails());

        showTripDeleteDialog(isBookedThroughWhisky
                        ? R.string.TRIPS_DELETE_WHISKY_BOOKED_TRIP_DIALOG_TITLE
                        : R.string.TRIPS_DELETE_DIALOG_TITLE,
                isBookedThroughWhisky
                        ? R.string.TRIPS_DELETE_WHISKY_BOOKED_TRIP_DIALOG_MESSAGE
                        : R.string.TRIPS_DELETE_DIALOG_TEXT);
    }

    private void onFlightShortcutClicked() {
        ContextUtils.castContextTo(getContext(), TripsShortcutListener.class).onFlightsShortcutClicked();
    }

    private void onHotelShortcutClicked() {
        ContextUtils.castContextTo(getContext(), TripsShortcutListener.class).onHotelsShortcutClicked();
    }

    /**
     * The position is read before removal, because a removed holder no longer reports a valid
     * adapter position. The note and that position then go to the activity, and setNoteAtPosition
     * takes the same kind of position to put a note item back.
     */
    private void onNoteSwiped(RecyclerView.ViewHolder viewHolder) {
        TripDetailsActivity tripDetailsActivity = ContextUtils.castContextTo(getActivity(), TripDetailsActivity.class);
        if (tripDetailsActivity != null) {
            int adapterPos = viewHolder.getAdapterPosition();
            adapter.remove(adapterPos);

            TripNoteCardViewHolder noteCardViewHolder = (TripNoteCardViewHolder) viewHolder;
            TripNote note = noteCardViewHolder.getData().getTripNote();
            tripDetailsActivity.onDeleteTripNote(note, adapterPos);
        }
    }

    /**
     * Runs on every onPrepareOptionsMenu. When the activity is still alive and preferences are
     * present, muted is set to the inverse of trip-status alerts and the same menu is updated
     * again. An empty response leaves the flag unchanged.
     */
    private void refreshPreferences(Menu menu) {
        Disposable subscription = tripsPreferencesController.getUserPreferences(false)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        optionalPreferencesResponse -> {
                            if (getActivity() != null &&
                                    !getActivity().isFinishing() &&
                                    !optionalPreferencesResponse.isEmpty()) {
                                isTripsNotificationsMuted = !optionalPreferencesResponse.get().getOverview().isTripStatusAlertsEnabled();

                                showTripNotificationsMenuOption(menu);
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions()
                );
        getTripDetailsActivity().addSubscription(subscription);
    }

    /**
     * Only positions above 1 scroll, so 0, 1 and negative not-found results are ignored. For an
     * event at position 5, the list scrolls to 4 so the item before it is at the top. A large
     * divider there adds its height; a small one adds that height minus the day-header height.
     */
    private void scrollToEvent(int eventPosition) {
        if (eventPosition > 1 && !isSnapped) {
            // Scroll RecyclerView to the position of the first upcoming event or the
            // pre-trip divider.
            recyclerView.scrollToPosition(eventPosition - 1);

            // If what we scroll to is a divider, also scroll past the divider and by its size
            Object itemAtFutureEventIndex = adapter.getItem(eventPosition - 1);
            if (itemAtFutureEventIndex instanceof DividerItem) {
                DividerSize size = ((DividerItem) itemAtFutureEventIndex).getTimelineSize();
                if (size == DividerSize.LARGE) {
                    // If large, scroll by the large divider height
                    recyclerView.scrollBy(
                            0,
                            getDimensionPixels(R.dimen.tripTimelineLargeDividerHeight));
                } else {
                    // If small, subtract the date header height, which will appear if we're scrolling by the large divider height
                    recyclerView.scrollBy(
                            0,
                            getDimensionPixels(R.dimen.tripTimelineLargeDividerHeight) - getDimensionPixels(R.dimen.tripTimelineDayHeaderHeight)
                    );
                }
            }
            // Set only when a scroll actually happened, so a later rebuild can still snap if the
            // first target was at or near the top.
            isSnapped = true;
        }
    }

    private void setupObservers() {
        // Each action from the view model is executed against this fragment, and the observation
        // is tied to the view lifecycle so it stops when the view is destroyed.
        viewModel.getChildAction().observe(getViewLifecycleOwner(), action -> action.execute(this));
    }

    /**
     * Only the visible layout's pull-to-refresh is enabled, so the hidden one cannot start a
     * refresh.
     */
    private void showDetailsView() {
        swipeRefreshLayout.setEnabled(true);
        swipeEmptyRefreshLayout.setEnabled(false);
        emptyView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeEmptyRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike showDetailsView, this leaves the details refresh layout enabled and only hides it.
     */
    private void showEmptyView() {
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeEmptyRefreshLayout.setVisibility(View.VISIBLE);
        swipeEmptyRefreshLayout.setEnabled(true);
        emptyView.setVisibility(View.VISIBLE);

        // The container is emptied first, so repeated calls leave a single footer view instead of
        // stacking copies.
        if (footerType != null) {
            LinearLayout emptyViewContainer = findViewById(R.id.emptyViewMessageContainer);
            emptyViewContainer.removeAllViews();
            AdapterItem footerItem = footerType.getAdapterItem();
            TripDetailFooterView footerTextView = new TripDetailFooterView(getContext());
            emptyViewContainer.addView(footerTextView);
            footerTextView.bindTo(footerItem);
        }

        // find views and add listeners
        View findFlightButton = findViewById(R.id.textFindFlight);
        findFlightButton.setOnClickListener(v -> onFlightShortcutClicked());

        TextView findStaysButton = findViewById(R.id.textFindStays);
        // The stays button may be absent from the inflated layout, hence the null check, unlike
        // the other buttons.
        if (findStaysButton != null) {
            findStaysButton.setOnClickListener(v -> onHotelShortcutClicked());
            findStaysButton.setText(requireContext().getString(R.string.FIND_PROPERTY_LABEL));
        }

        View findCarButton = findViewById(R.id.textFindCars);
        // The car shortcut is hidden entirely when this configuration flag is set; otherwise it
        // gets its listener and is made visible.
        if (buildConfigHelper.isHotelscombined()) {
            findCarButton.setVisibility(View.GONE);
        } else {
            findCarButton.setOnClickListener(v -> onCarsShortcutClicked());
            findCarButton.setVisibility(View.VISIBLE);
        }

        View addEventButton = findViewById(R.id.textAddEvent);
        // Adding events is offered only for editable trips, matching the menu rule in
        // onPrepareOptionsMenu.
        if (tripDetailsWrapper.getTripDetails().isEditable()) {
            addEventButton.setVisibility(View.VISIBLE);
            addEventButton.setOnClickListener(v -> onAddEventShortcutClicked());
        } else {
            addEventButton.setVisibility(View.GONE);
        }
    }

    /**
     * Confirming runs hideOrDeleteTrip, which hides the trip for non-owners, while cancel just
     * closes the dialog.
     */
    private void showHideSharedTripDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.SHARED_TRIP_REMOVE_TRIP_DIALOG_TITLE)
                .setMessage(R.string.SHARED_TRIP_HIDE_TRIP_DIALOG_MESSAGE)
                .setPositiveButton(R.string.TRIPS_SHARED_REMOVE, (dialog, which) -> hideOrDeleteTrip())
                .setNegativeButton(R.string.PREFERNCES_SCREEN_BUTTON_LABEL_CANCEL, null)
                .show();
    }

    /**
     * Showing the dialog is queued on the activity as a pending action, and nothing is queued when
     * the fragment has no activity.
     */
    private void showProgressDialog(@StringRes final int messageRes) {
        TripDetailsActivity tripDetailsActivity = (TripDetailsActivity) getActivity();
        if (tripDetailsActivity != null) {
            tripDetailsActivity.addPendingAction(() -> {
                final String message = getString(messageRes);
                ProgressDialog.show(message, getFragmentManager());
            });
        }
    }

    /**
     * Setting the target fragment routes the dialog's result here, and the show tag matches the
     * onDialogOK case that calls deleteTrip.
     */
    private void showTripDeleteDialog(int title, int text) {
        TripsConfirmationDialog dialog = TripsConfirmationDialog.newInstance(
                getString(title),
                getString(text),
                getString(R.string.TRIPS_EDITING_BUTTON_DELETE)
        );
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "TripsConfirmationDialog");
    }

    private void showTripNotificationsMenuOption(Menu menu) {
        // Enabled only when a wrapper exists and its preferences are non-null and enabled; for
        // example, null preferences give false, so the item reads as enable alerts.
        boolean areTripNotificationsEnabled = tripDetailsWrapper != null
                && tripDetailsWrapper.getTripDetails().getUserNotificationPreferences() != null
                && tripDetailsWrapper.getTripDetails().getUserNotificationPreferences().isNotificationsEnabled();

        MenuItem deleteTripNotificationsMenuItem = menu.findItem(R.id.enable_disable_trip_notifications);
        // The muted flag only changes the menu for signed-in users. They get the link to account
        // settings instead of the toggle. Otherwise signed-in users see the toggle, titled from the
        // trip's own notification preference. In any other case both items are left as inflated.
        if (isTripsNotificationsMuted && loginController.isUserSignedIn()) {
            // rare case hide `enable_disable_trip_notifications`
            deleteTripNotificationsMenuItem.setVisible(false);
            menu.findItem(R.id.all_trips_notifications_muted).setVisible(true);
        } else if (loginController.isUserSignedIn()) {
            deleteTripNotificationsMenuItem.setVisible(true);
            deleteTripNotificationsMenuItem.setTitle(areTripNotificationsEnabled ? R.string.TRIPS_DISABLE_ALERTS : R.string.TRIPS_ENABLE_ALERTS);
        }
    }

    /**
     * The null wrapper makes onPrepareOptionsMenu skip its updates until setTripDetails runs
     * again.
     */
    public void clearTripDetailsList() {
        tripDetailsWrapper = null;
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The layout manager reports NO_POSITION for a view that is not one of its children, and no
     * scroll happens in that case.
     */
    public void focusNoteView(View view) {
        int position = recyclerView.getLayoutManager().getPosition(view);
        if (position != RecyclerView.NO_POSITION) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public TripDetailsAdapter getAdapter() {
        return adapter;
    }

    /**
     * Stops both refresh spinners regardless of which layout is visible, along with the
     * full-screen progress view.
     */
    public void hideLoading() {
        progress.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        swipeEmptyRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the view model has to exist before initIntentArguments reads the trip id
        // and initViews wires the empty-state text.
        mRootView = inflater.inflate(R.layout.trip_detail_fragment, container, false);
        viewModel = FragmentViewModels.getViewModel(this, TripDetailsViewModel.class);

        progress = mRootView.findViewById(R.id.trips_indeterminate_progress);
        initIntentArguments(savedInstanceState);
        initViews();
        setHasOptionsMenu(true);
        return mRootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_tripdetails, menu);
    }

    /**
     * Only flight cards currently attached as direct children of the list are reached; their
     * timers are stopped before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View childView = recyclerView.getChildAt(i);

                if (childView instanceof TripFlightStatusCardView) {
                    TripFlightStatusCardView flightStatusCardView = (TripFlightStatusCardView) childView;
                    flightStatusCardView.stopTimerIfRunning();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDialogCancel(String tag) {
        // The tag is compared case-insensitively here but matched exactly in onDialogOK. In both
        // places the activity finishes only if there is nothing to show.
        if (tag.equalsIgnoreCase("TripsErrorDialogFragment") && adapter.isEmpty()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDialogOK(String tag) {
        switch (tag) {
            case "TripsErrorDialogFragment":
                if (adapter.isEmpty()) {
                    getActivity().finish();
                }
                break;
            case "TripsConfirmationDialog":
                deleteTrip();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Most actions run through doIfOnline; opening the muted-notifications settings and
        // sharing do not.
        int id = item.getItemId();
        if (id == R.id.editTrip) {
            doIfOnline(
                    () -> TripEditActivity.startEditTripActivityForResult(getActivity(), tripDetailsWrapper.getTripDetails(), 0)
            );
            return true;
        } else if (id == R.id.addEvent) {
            doIfOnline(() ->
                    TripsEventTypeListActivity.startActivityForResult(getActivity(),
                            tripDetailsWrapper.getTripDetails().getEncodedTripId(),
                            tripDetailsWrapper.getTripDetails().getStartTimestamp(),
                            tripDetailsWrapper.getTripDetails().getEndTimestamp())
            );
            return true;
        } else if (id == R.id.delete_trip) {
            doIfOnline(this::onDeleteTripPressed);
            return true;
        } else if (id == R.id.remove_shared_trip) {
            doIfOnline(this::showHideSharedTripDialog);
            return true;
        } else if (id == R.id.enable_disable_trip_notifications) {
            doIfOnline(() -> ((TripDetailsActivity) getActivity()).onEnableDisableNotificationsOptionPressed());
            return true;
        } else if (id == R.id.all_trips_notifications_muted) {
            startActivity(new Intent(getActivity(), AccountTripsSettingsActivity.class));
            return true;
        } else if (id == R.id.mergeTrip) {
            doIfOnline(() -> ((TripDetailsActivity) getActivity()).onMergeTripPressed());
            return true;
        } else if (id == R.id.actionbar_tripdetails_share) {
            TripShareBottomSheet.showWithPendingAction(this, tripDetailsWrapper.getTripDetails());
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Skipped until trip details exist and the menu has been inflated. The share item is only
        // ever made visible here, never hidden. The notification items are set synchronously first
        // and then possibly changed again by refreshPreferences.
        if (tripDetailsWrapper != null && menu.size() > 0) {
            boolean showManageTripOptions = tripDetailsWrapper.getTripDetails().isEditable();
            boolean isOwner = tripDetailsWrapper.getTripDetails().isOwner();

            menu.findItem(R.id.editTrip).setVisible(showManageTripOptions);
            menu.findItem(R.id.addEvent).setVisible(showManageTripOptions);
            menu.findItem(R.id.delete_trip).setVisible(showManageTripOptions);
            // Merge also needs the flag that checkMergeableSummariesCountAndUpdateMenu sets
            // asynchronously, so the item can appear on a later menu invalidation.
            menu.findItem(R.id.mergeTrip).setVisible(showManageTripOptions && canShowMergeTripOption);
            menu.findItem(R.id.remove_shared_trip).setVisible(!isOwner);

            if (loginController.isUserSignedIn()) {
                menu.findItem(R.id.actionbar_tripdetails_share).setVisible(true);
            }

            showTripNotificationsMenuOption(menu);
            refreshPreferences(menu);
        }
    }

    /**
     * Price-update callbacks from the activity are forwarded to the adapter. Completion and error
     * lead to different adapter calls.
     */
    public void onPriceUpdateCompleted() {
        adapter.markPriceUpdateCompleted();
    }

    public void onPriceUpdateError() {
        adapter.completePriceUpdate();
    }

    public void onPriceUpdateStart() {
        adapter.startPriceUpdate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the adapter's current collapsed dates rather than the set passed at build time, so
        // groups collapsed since then are kept.
        outState.putSerializable(KEY_COLLAPSED_WATCHED_ITEM_GROUPS, adapter.getCollapsedDateTimestamps());
        outState.putBoolean(KEY_IS_TRIPS_NOTIFICATIONS_MUTED, isTripsNotificationsMuted);
        super.onSaveInstanceState(outState);
    }

    public void onTripStateUpdated(TripState state) {
        // The poll state is handed straight to the adapter, which applies it to the timeline
        // items.
        adapter.addPollResponses(state);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are set up here because they need getViewLifecycleOwner, which is only
        // available once the view exists.
        setupObservers();
    }

    public void setNoteAtPosition(TripNote note, int position) {
        // Wraps the note in a TripNoteItem and places it at the given adapter position.
        adapter.setItemAtPosition(TripNoteItem.from(note), position);
    }

    /**
     * Updates this fragment with the current trip details.
     * begins the timeline update process
     * this will eventually call  hideLoading()
     *
     * @param tripDetailsWrapper the detailed timeline to load
     */
    public void setTripDetails(TripDetailsWrapper tripDetailsWrapper, boolean skipPriceUpdate, int eventIdToScroll, int eventLegNumToScroll, int eventSegNumToScroll, FooterCardType camFooterType) {
        this.tripDetailsWrapper = tripDetailsWrapper;
        this.eventIdToScroll = eventIdToScroll;
        this.eventLegNumToScroll = eventLegNumToScroll;
        this.eventSegNumToScroll = eventSegNumToScroll;

        // Both calls start asynchronous work. The menu is invalidated right away so it reflects
        // the new wrapper, and the merge check may invalidate it again later.
        checkMergeableSummariesCountAndUpdateMenu();
        displayTripDetails(skipPriceUpdate, camFooterType);
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void showContent() {
        hideLoading();
        hideProgressDialog();
        // The choice of layout depends only on whether the adapter has items at this moment.
        if (adapter.isEmpty()) {
            showEmptyView();
        } else {
            showDetailsView();
        }
    }

    @Override
    public void showLoading() {
        // Shows the spinner of the refresh layout that matches the empty view's current
        // visibility, so the indicator appears in the layout the user sees.
        if (emptyView.getVisibility() == View.VISIBLE) {
            swipeEmptyRefreshLayout.setVisibility(View.VISIBLE);
            swipeEmptyRefreshLayout.setRefreshing(true);
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void showTripLoading() {
        // The full-screen indeterminate progress view; hideLoading hides it again.
        progress.setVisibility(View.VISIBLE);
    }
}
