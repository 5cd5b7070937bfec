/*
 * Feeds the trip summaries list: it holds a mutable list of TripSummaryBaseItem rows and hands
 * view creation and binding to a DelegateManager that has one delegate per row kind. setItems
 * replaces the rows. It does a full refresh when the current rows hold no trip or flight, and
 * otherwise dispatches a DiffUtil diff whose inserts and removals also go to optional callbacks.
 * onBindViewHolder chooses a single demo row and starts one of two chained ViewPropertyAnimator
 * sequences. The last step of each sequence clears the demo flags and records in TripsPreferences2
 * that the demo was shown.
 */
package com.pelratra.android.trips.summaries.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.functions.Action2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DelegateManager;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DiffCallback;
import com.pelratra.android.trips.common.TripsPreferences2;
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem;
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem;
import com.pelratra.android.trips.summaries.adapters.viewholders.AnimatedOverlayViewHolder;
import com.pelratra.android.trips.summaries.adapters.viewholders.TripSummaryViewHolder2;

import trips.summary.adapters.AllFilteredContentAdapter;
import trips.summary.adapters.ConnectYourInboxAdapter;
import trips.summary.adapters.ConnectYourInboxNoTripsAdapter;
import trips.summary.adapters.CreateYourFirstTripAdapter;
import trips.summary.adapters.DisplayMessageDelegate;
import trips.summary.adapters.DisplayMessageListDelegate;
import trips.summary.adapters.EmptyBannerDelegate;
import trips.summary.adapters.FlightTrackerSummaryAdapter;
import trips.summary.adapters.GetStartedAdapter;
import trips.summary.adapters.RefreshConnectionDelegate;
import trips.summary.adapters.SignInBannerDelegate;
import trips.summary.adapters.SimpleHeaderDelegate;
import trips.summary.adapters.QuameFenDelegate;
import trips.summary.adapters.WishlistHeaderDelegate;
import trips.summary.adapters.WishlistItemDelegate;

import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

import wn.AdapterDataSource;

public class TripSummaryAdapter extends DataObjectAdapter<TripSummaryBaseItem> implements AdapterDataSource {

    /**
     * Demo timings are in milliseconds. The two-way demo runs 500 + 400 left, 100 + 70 back, 200 +
     * 400 right and 100 + 70 back, about 1840 ms from bind to end; the one-way wishlist demo stops
     * after its first return, at 1070 ms.
     */
    private static final int DEMO_START_DELAY = 500;
    private static final int DEMO_SWIPE_DURATION = 400;
    private static final int DEMO_RETURN_DELAY = 100;
    private static final int DEMO_RETURN_DURATION = 70;
    private static final int DEMO_INTERIM_DELAY = 200;

    /**
     * Taken from ServiceLocator in the constructor and written only in a demo's final end handler,
     * to record that the demo was shown.
     */
    private final TripsPreferences2 tripsPreferences;

    /**
     * Whether the two-way remove/share demo may still start; it is cleared when that demo
     * finishes.
     */
    private boolean showSwipeDemoAnimation;
    /**
     * Whether the one-way wishlist demo may still start on a TripSummaryViewHolder2; either demo
     * clears it when it finishes.
     */
    private boolean showWishlistSwipeDemoAnimation;
    /**
     * Id of the row chosen for the demo. It is set when a demo first starts on an eligible row, and
     * after that only this row may start a demo.
     */
    private String demoItemId;

    /**
     * Stores both demo flags as given and registers one delegate per row kind, passing each click
     * callback to the delegate that receives it; onConnectCalendarClick is shared by both inbox
     * delegates. manager and dataObjects are inherited fields and must be set here before any
     * binding or setItems call.
     */
    public TripSummaryAdapter(boolean showWishlistSwipeDemoAnimation, boolean showSwipeDemoAnimation,
                              View.OnClickListener onAllFilteredClick, View.OnClickListener onConnectCalendarClick,
                              View.OnClickListener onConnectAccountClick, View.OnClickListener onEnableClick,
                              Function1<TripSummaryItem, Unit> onTripSelected, Function2<View,
            String, Unit> onFlightClick, View.OnClickListener onGetStartedClick, View.OnClickListener createYourFirstTripClicked,
                              View.OnClickListener hiddenTripsClicked) {
        tripsPreferences = ServiceLocator.get(TripsPreferences2.class);
        this.showSwipeDemoAnimation = showSwipeDemoAnimation;
        this.showWishlistSwipeDemoAnimation = showWishlistSwipeDemoAnimation;
        manager = new DelegateManager<>();
        manager.addDelegate(new SimpleHeaderDelegate());
        // Fully qualified because it has the same simple name as this class.
        manager.addDelegate(new trips.summary.adapters.TripSummaryAdapter(onTripSelected));
        manager.addDelegate(new AllFilteredContentAdapter(onAllFilteredClick));
        manager.addDelegate(new ConnectYourInboxNoTripsAdapter(onConnectCalendarClick, onEnableClick));
        manager.addDelegate(new CreateYourFirstTripAdapter(createYourFirstTripClicked, hiddenTripsClicked));
        manager.addDelegate(new FlightTrackerSummaryAdapter(onFlightClick));
        manager.addDelegate(new ConnectYourInboxAdapter(onConnectCalendarClick, onConnectAccountClick));
        manager.addDelegate(new GetStartedAdapter(onGetStartedClick));
        manager.addDelegate(new RefreshConnectionDelegate());
        manager.addDelegate(new DisplayMessageDelegate());
        manager.addDelegate(new DisplayMessageListDelegate());
        manager.addDelegate(new QuameFenDelegate());
        manager.addDelegate(new SignInBannerDelegate());
        manager.addDelegate(new EmptyBannerDelegate());
        manager.addDelegate(new WishlistHeaderDelegate());
        manager.addDelegate(new WishlistItemDelegate());
        // Starts empty, so noTripsAndFlights is true and the first setItems takes the full-refresh
        // path.
        dataObjects = new ArrayList<>();
    }

    /**
     * Reads the id from the row's data object, not the RecyclerView item id; onBindViewHolder uses
     * it to pin the demo to one row.
     */
    private String getAdapterItemId(int position) {
        return getItem(position).getItemId();
    }

    /**
     * True when the current rows hold neither a TripSummaryItem nor a FlightTrackerItem, and also
     * when the list is empty; setItems calls it before replacing rows, so it describes the old
     * list, not the incoming one.
     */
    private boolean noTripsAndFlights() {
        for (TripSummaryBaseItem item : dataObjects) {
            if (item instanceof TripSummaryItem || item instanceof FlightTrackerItem) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the two-way demo: slide left to reveal the remove overlay, return, swap to the share
     * overlay, slide right, return. Each stage starts the next from its onAnimationEnd, and each
     * stage sets its own listener on the per-view animator so that every end handler moves the
     * chain forward by one step.
     */
    private void startDemoAnimation(final AnimatedOverlayViewHolder viewHolder) {
        final View contentView = viewHolder.getContentView();
        final View removeOverlayView = viewHolder.getRemoveOverlayView();
        final View shareOverlayView = viewHolder.getShareOverlayView();

        // Made visible before the left slide so the remove overlay is uncovered as the content
        // moves away.
        removeOverlayView.setVisibility(View.VISIBLE);

        Resources resources = contentView.getContext().getResources();
        // Slide distance in pixels, read from a dimension resource so it scales with screen
        // density; the left slide uses its negative and the right slide its positive value.
        final int animationBound = resources.getDimensionPixelSize(AppResources.DimenResources.swipeDemoAnimationBound);

        // Set before the first stage and cleared only in the final stage's end handler.
        viewHolder.setAnimationRunning(true);
        contentView.animate()
                .translationX(-animationBound)
                .setStartDelay(DEMO_START_DELAY)
                .setDuration(DEMO_SWIPE_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        contentView.animate()
                                .translationX(0.0f)
                                .setStartDelay(DEMO_RETURN_DELAY)
                                .setDuration(DEMO_RETURN_DURATION)
                                .setInterpolator(new AccelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The overlays are swapped while the content sits back at
                                        // 0, between the two slides, so the right slide uncovers
                                        // the share overlay instead of the remove one.
                                        shareOverlayView.setVisibility(View.VISIBLE);
                                        removeOverlayView.setVisibility(View.GONE);
                                        contentView.animate()
                                                .translationX(animationBound)
                                                .setStartDelay(DEMO_INTERIM_DELAY)
                                                .setDuration(DEMO_SWIPE_DURATION)
                                                .setInterpolator(new DecelerateInterpolator())
                                                .setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        contentView.animate()
                                                                .translationX(0.0f)
                                                                .setStartDelay(DEMO_RETURN_DELAY)
                                                                .setDuration(DEMO_RETURN_DURATION)
                                                                .setInterpolator(new AccelerateInterpolator())
                                                                .setListener(new AnimatorListenerAdapter() {
                                                                    @Override
                                                                    public void onAnimationEnd(Animator animation) {
                                                                        shareOverlayView.setVisibility(View.GONE);

                                                                        // Both flags and both preferences are cleared here,
                                                                        // so after this demo neither demo starts again from
                                                                        // this adapter and the stored state records both as
                                                                        // shown.
                                                                        showSwipeDemoAnimation = false;
                                                                        showWishlistSwipeDemoAnimation = false;
                                                                        viewHolder.setAnimationRunning(false);

                                                                        tripsPreferences.setSwipeDemoAnimationShown();
                                                                        tripsPreferences.setWishlistSwipeDemoAnimationShown();
                                                                    }
                                                                })
                                                                .start();
                                                    }
                                                })
                                                .start();
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }

    /**
     * One-way variant for wishlist rows: slide left to reveal the remove overlay, then return,
     * with the same start delay, duration and interpolators as the first two stages of the two-way
     * demo.
     */
    private void startWishlistDemoAnimation(final AnimatedOverlayViewHolder viewHolder) {
        final View contentView = viewHolder.getContentView();
        final View removeOverlayView = viewHolder.getRemoveOverlayView();
        removeOverlayView.setVisibility(View.VISIBLE);

        Resources resources = contentView.getContext().getResources();
        final int animationBound = resources.getDimensionPixelSize(AppResources.DimenResources.swipeDemoAnimationBound);

        viewHolder.setAnimationRunning(true);
        contentView.animate()
                .translationX(-animationBound)
                .setStartDelay(DEMO_START_DELAY)
                .setDuration(DEMO_SWIPE_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        contentView.animate()
                                .translationX(0.0f)
                                .setStartDelay(DEMO_RETURN_DELAY)
                                .setDuration(DEMO_RETURN_DURATION)
                                .setInterpolator(new AccelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Only the wishlist flag and its preference are cleared;
                                        // showSwipeDemoAnimation and its preference stay as they
                                        // were.
                                        showWishlistSwipeDemoAnimation = false;
                                        viewHolder.setAnimationRunning(false);
                                        tripsPreferences.setWishlistSwipeDemoAnimationShown();
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }

    /**
     * Empties the rows without any notify call, so the RecyclerView is not told until the caller
     * notifies or calls setItems; afterwards noTripsAndFlights returns true.
     */
    public void clear() {
        dataObjects.clear();
    }

    @Override
    public List<?> getAdapterData() {
        // Returns the live backing list, not a copy, so later setItems or clear calls change what
        // the caller holds.
        return dataObjects;

    }

    @Override
    public List<TripSummaryBaseItem> getItems() {
        return dataObjects;
    }

    /**
     * Looks only for TripSummaryItem, so a list that has flights but no trips still counts as
     * having no trips, unlike noTripsAndFlights.
     */
    public boolean hasNoTrips() {
        boolean hasNoTrips = true;
        for (TripSummaryBaseItem item : dataObjects) {
            if (item instanceof TripSummaryItem) {
                hasNoTrips = false;
                break;
            }
        }
        return hasNoTrips;
    }

    /**
     * Finds the first TripsStatsAdapterItem, calls showStatsSection on its view model and stops;
     * with no stats row it does nothing. No adapter notify is made here.
     */
    public void hideQuameFen() {
        for (TripSummaryBaseItem item : dataObjects) {
            if (item instanceof TripsStatsAdapterItem) {
                TripsStatsAdapterItem statsItem = (TripsStatsAdapterItem) item;
                statsItem.getQuameFenViewModel().showStatsSection();
                break;
            }
        }
    }

    /**
     * Returns true if the adapter is empty.
     */
    public boolean isEmpty() {
        return dataObjects.isEmpty();
    }

    /**
     * Lets the delegates bind first, then decides on the demo. A row qualifies when its holder is
     * an AnimatedOverlayViewHolder that allows the demo, and either no demo row has been chosen or
     * this row's id equals demoItemId. Example: the first qualifying bind is position 2 with id
     * "a", so demoItemId becomes "a"; later binds with other ids no longer qualify, and a rebind
     * of "a" can start the demo again while its flag is still set.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof AnimatedOverlayViewHolder) {
            AnimatedOverlayViewHolder animatedOverlayViewHolder = (AnimatedOverlayViewHolder) viewHolder;
            if (animatedOverlayViewHolder.isDemoAnimationAllowed() &&
                    (demoItemId == null || demoItemId.equals(getAdapterItemId(position)))) {
                // TripSummaryViewHolder2 holders get the one-way wishlist demo and every other
                // animated holder gets the two-way demo; if the matching flag is false, nothing
                // starts and demoItemId is left unchanged.
                if (showWishlistSwipeDemoAnimation && viewHolder instanceof TripSummaryViewHolder2) {
                    demoItemId = getAdapterItemId(position);
                    startWishlistDemoAnimation(animatedOverlayViewHolder);
                } else if (showSwipeDemoAnimation && !(viewHolder instanceof TripSummaryViewHolder2)) {
                    demoItemId = getAdapterItemId(position);
                    startDemoAnimation(animatedOverlayViewHolder);
                }
            }
        }
    }

    /**
     * Replaces the rows with items minus removedItem. If the old rows had no trip or flight, it
     * copies the items and calls notifyDataSetChanged, and neither callback is invoked. Otherwise
     * it diffs the old rows against the new ones, copies, and replays the diff, calling
     * onInsertedWithIndex or onRemovedWithIndex with (position, count) before the matching notify.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<TripSummaryBaseItem> items, TripSummaryBaseItem removedItem,
                         final Action2<Integer, Integer> onInsertedWithIndex,
                         final Action2<Integer, Integer> onRemovedWithIndex) {
        // Changes the caller's list itself; a removedItem that is not in the list leaves it
        // unchanged.
        items.remove(removedItem);

        if (noTripsAndFlights()) {
            this.dataObjects.clear();
            this.dataObjects.addAll(items);

            notifyDataSetChanged();
        } else {

            // oldItems is the same list object as dataObjects, so the diff must be computed before
            // the clear below; clearing first would make the old side equal the new list and yield
            // no updates.
            List<TripSummaryBaseItem> oldItems = dataObjects;
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(items, oldItems));
            this.dataObjects.clear();
            this.dataObjects.addAll(items);

            // DiffUtil reports the updates in an order where each position refers to the list as
            // left by the previous updates, which matches the notify calls made in sequence.
            result.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onChanged(int position, int count, Object payload) {
                    // Any payload from DiffCallback is dropped and false is passed instead.
                    notifyItemRangeChanged(position, count, false);
                }

                @Override
                public void onInserted(int position, int count) {
                    if (onInsertedWithIndex != null) {
                        onInsertedWithIndex.call(position, count);
                    }
                    notifyItemRangeInserted(position, count);

                    // Also rebinds the row just above the inserted block: inserting 2 rows at
                    // position 4 notifies rows 4 and 5 as inserted and row 3 as changed, while an
                    // insert at 0 has no row above.
                    if (position > 0) {
                        notifyItemChanged(position - 1, false);
                    }
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(fromPosition, toPosition);
                }

                @Override
                public void onRemoved(int position, int count) {
                    if (onRemovedWithIndex != null) {
                        onRemovedWithIndex.call(position, count);
                    }
                    notifyItemRangeRemoved(position, count);
                }
            });
        }
    }

    /**
     * Calls hideStatsSection on the first stats row's view model and stops; it does nothing when
     * there is no stats row and makes no notify call.
     */
    public void showQuameFen() {
        for (TripSummaryBaseItem item : dataObjects) {
            if (item instanceof TripsStatsAdapterItem) {
                TripsStatsAdapterItem statsItem = (TripsStatsAdapterItem) item;
                statsItem.getQuameFenViewModel().hideStatsSection();
                break;
            }
        }
    }
}
