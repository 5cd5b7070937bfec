/*
 * Starts the app's entry screen for one particular launch case. Each nested subclass builds the
 * activity stack for its case in doLaunch, such as flight tracker, trips or price alerts. launch()
 * wraps that work: it first passes the shared LannenexTracker to the subclass's tracking callback,
 * then runs doLaunch. If an activity cannot be found, it falls back to the main search screen. An
 * optional exception-handling intent, set before launch, is placed last by most subclasses and by
 * that fallback. The base constructor prepares the search intent that several subclasses put at
 * the bottom of their stack.
 */
package com.pelratra.android.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.TaskStackBuilder;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity;
import com.pelratra.android.navigation.NavigationHelper;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.profile.ProfileNavigator;
import com.pelratra.android.elvavo.params.ElvaVoNavigator;
import com.pelratra.android.trips.TripDetailsIntentBuilder;
import com.pelratra.android.trips.TripsIntentBuilder;

import callback.ValueCallback;

import lannenex.LannenexTracker;

import sharetracking.ShareTracker;

import servicelocator.ServiceLocator;

public abstract class LaunchMode {

    protected Context context;
    protected Intent searchIntent;
    /**
     * Optional screen added after the others so it appears on top; it stays null unless
     * setExceptionHandlingIntent is called before launch.
     */
    protected Intent exceptionHandlingIntent = null;

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity context
     * such as the application context, so the search intent can be started from any caller.
     */
    public LaunchMode(Context context) {
        this.context = context;
        searchIntent = new Intent(context, ElvaVoNavigator.INSTANCE.getMainActivityClass());
        searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Only an ActivityNotFoundException thrown during doLaunch is handled. In that case the main
     * search screen is started instead, either on its own or with the exception-handling intent
     * after it.
     */
    public void launch() {
        getLannenexTrackingFunction().call(ServiceLocator.get(LannenexTracker.class));
        try {
            doLaunch();
        } catch (ActivityNotFoundException anfe) {
            Logger.error(null, "Launch failed awkwardly because of activity not found", anfe);
            if (exceptionHandlingIntent == null) {
                context.startActivity(searchIntent);
            } else {
                TaskStackBuilder backStack = TaskStackBuilder.x(context);
                backStack.e(searchIntent);
                backStack.e(exceptionHandlingIntent);
                backStack.startActivities();
            }
        }
    }

    protected abstract void doLaunch();

    protected abstract ValueCallback<LannenexTracker> getLannenexTrackingFunction();

    /**
     * Each subclass returns a fixed identifier string, such as "trip-detail".
     */
    protected abstract String getTrackingLabel();

    /**
     * Must be called before launch, because subclasses read the field while building their stacks.
     */
    public void setExceptionHandlingIntent(Intent exceptionHandlingIntent) {
        this.exceptionHandlingIntent = exceptionHandlingIntent;
    }

    /**
     * Opens flight tracker search using the stack that FlightTrackerSearchActivity itself
     * provides.
     */
    static class FlightTrackerSearch extends LaunchMode {

        FlightTrackerSearch(Context context) {
            super(context);
        }

        @Override
        protected void doLaunch() {
            TaskStackBuilder backStack = FlightTrackerSearchActivity.buildTaskStack(context);
            // The count check avoids indexing into an empty stack.
            if (backStack.getIntentCount() > 0) {
                // The root intent of the stack starts a new task
                backStack.A(0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (exceptionHandlingIntent != null) {
                backStack.e(exceptionHandlingIntent);
            }
            backStack.startActivities();
        }

        @Override
        protected ValueCallback<LannenexTracker> getLannenexTrackingFunction() {
            return LannenexTracker::trackFlightTrackerSearchLaunch;
        }

        @Override
        protected String getTrackingLabel() {
            return "flight-tracker-search";
        }
    }

    /**
     * Puts the search screen below the detail for flightTrackerId, so Back from the detail returns
     * to search.
     */
    static class FlightTrackerDetails extends LaunchMode {

        private final String flightTrackerId;

        FlightTrackerDetails(Context context, String flightTrackerId) {
            super(context);
            this.flightTrackerId = flightTrackerId;
        }

        @Override
        protected void doLaunch() {
            Intent flightDetailIntent = FlightTrackerFlightDetailActivity.newIntent(context, flightTrackerId);

            TaskStackBuilder backStack = TaskStackBuilder.x(context);
            backStack.e(searchIntent);
            backStack.e(flightDetailIntent);

            if (exceptionHandlingIntent != null) {
                backStack.e(exceptionHandlingIntent);
            }
            backStack.startActivities();
        }

        @Override
        protected ValueCallback<LannenexTracker> getLannenexTrackingFunction() {
            return LannenexTracker::trackFlightTrackerDetailsLaunch;
        }

        @Override
        protected String getTrackingLabel() {
            return "flight-tracker-details";
        }
    }

    /**
     * Opens the trip list from the TripsIntentBuilder service on its own, with no search screen
     * beneath it.
     */
    static class TripSummaries extends LaunchMode {

        TripSummaries(Context context) {
            super(context);
        }

        @Override
        protected void doLaunch() {
            Intent tripSummariesIntent = ServiceLocator.get(TripsIntentBuilder.class).buildIntent(context);
            TaskStackBuilder backStack = TaskStackBuilder.x(context);
            backStack.e(tripSummariesIntent);

            if (exceptionHandlingIntent != null) {
                backStack.e(exceptionHandlingIntent);
            }
            backStack.startActivities();
        }

        @Override
        protected ValueCallback<LannenexTracker> getLannenexTrackingFunction() {
            return LannenexTracker::trackTripSummariesLaunch;
        }

        @Override
        protected String getTrackingLabel() {
            return "trip-summaries";
        }
    }

    /**
     * Builds a three-deep stack of search, trip list and then the details of tripId, so Back walks
     * through the list to search.
     */
    static class TripDetail extends LaunchMode {

        private final String tripId;

        TripDetail(Context context, String tripId) {
            super(context);
            this.tripId = tripId;
        }

        @Override
        protected void doLaunch() {
            Intent tripSummariesIntent = ServiceLocator.get(TripsIntentBuilder.class).buildIntent(context);
            TaskStackBuilder backStack = TaskStackBuilder.x(context);
            backStack.e(searchIntent);
            backStack.e(tripSummariesIntent);
            // Only tripId is supplied; every other argument is null or false.
            Intent tripDetailIntent = ServiceLocator.get(TripDetailsIntentBuilder.class).newIntent(context, tripId, null, false, null, null, null, null, false, null, null, false, false, false);
            backStack.e(tripDetailIntent);

            if (exceptionHandlingIntent != null) {
                backStack.e(exceptionHandlingIntent);
            }
            backStack.startActivities();
        }

        @Override
        protected ValueCallback<LannenexTracker> getLannenexTrackingFunction() {
            return LannenexTracker::trackTripDetailsLaunch;
        }

        @Override
        protected String getTrackingLabel() {
            return "trip-detail";
        }
    }

    /**
     * Without an exception intent the search screen is started on its own; otherwise search comes
     * first, followed by the exception screen.
     */
    static class SearchFrontdoor extends LaunchMode {

        SearchFrontdoor(Context context) {
            super(context);
        }

        @Override
        protected void doLaunch() {
            if (exceptionHandlingIntent == null) {
                context.startActivity(searchIntent);
            }
            else {
                TaskStackBuilder backStack = TaskStackBuilder.x(context);
                backStack.e(searchIntent);
                backStack.e(exceptionHandlingIntent);
                backStack.startActivities();
            }
        }

        @Override
        protected ValueCallback<LannenexTracker> getLannenexTrackingFunction() {
            return LannenexTracker::trackSearchFrontDoorLaunch;
        }

        @Override
        protected String getTrackingLabel() {
            return "search-front-door";
        }
    }

    /**
     * Places the profile navigation screen below the price alert list.
     */
    static class PriceAlert extends LaunchMode {

        PriceAlert(Context context) {
            super(context);
        }

        @Override
        protected void doLaunch() {
            Intent priceAlertsListIntent = new Intent(context, PriceAlertListActivity.class);
            Intent navigationIntent = ServiceLocator.get(ProfileNavigator.class).buildIntent(context);

            TaskStackBuilder backStack = TaskStackBuilder.x(context);
            backStack.e(navigationIntent);
            backStack.e(priceAlertsListIntent);

            if (exceptionHandlingIntent != null) {
                backStack.e(exceptionHandlingIntent);
            }
            backStack.startActivities();
        }

        @Override
        protected ValueCallback<LannenexTracker> getLannenexTrackingFunction() {
            return LannenexTracker::trackPriceAlertLaunch;
        }

        @Override
        protected String getTrackingLabel() {
            return "price-alert";
        }
    }

    /**
     * Records the share event through ShareTracker, then hands the stack (already holding the
     * search intent) and the uri to PriceCheckLauncher, which completes the launch.
     */
    static class PriceCheck extends LaunchMode {

        final Uri uri;

        PriceCheck(Context context, Uri uri) {
            super(context);
            this.uri = uri;
        }

        @Override
        protected void doLaunch() {
            NavigationHelper navigationHelper = ServiceLocator.get(NavigationHelper.class);
            ShareTracker shareTracker = ServiceLocator.get(ShareTracker.class);

            TaskStackBuilder backStack = TaskStackBuilder.x(context);
            backStack.e(searchIntent);
            shareTracker.trackPriceCheckShareScreenshotWithKayakShared();
            PriceCheckLauncher.launchPriceCheck(navigationHelper, context, backStack, uri);
        }

        @Override
        protected ValueCallback<LannenexTracker> getLannenexTrackingFunction() {
            return LannenexTracker::trackPriceCheckLaunch;
        }

        @Override
        protected String getTrackingLabel() {
            return "price-check";
        }
    }

    /**
     * Runs a stack that was parsed before construction. Its root intent is flagged
     * FLAG_ACTIVITY_NEW_TASK in the constructor, so starting from a non-Activity context works.
     */
    static class DeepLink extends LaunchMode {

        private final TaskStackBuilder parsedBuilder;

        DeepLink(Context context, TaskStackBuilder parsedBuilder) {
            super(context);
            this.parsedBuilder = parsedBuilder;
            if (parsedBuilder.getIntentCount() > 0) {
                parsedBuilder.A(0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        @Override
        protected void doLaunch() {
            parsedBuilder.startActivities();
        }

        @Override
        protected ValueCallback<LannenexTracker> getLannenexTrackingFunction() {
            return LannenexTracker::trackDeepLinkLaunch;
        }

        @Override
        protected String getTrackingLabel() {
            return "deeplink";
        }
    }
}
