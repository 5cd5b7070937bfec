/*
 * Schedules local check-in reminders for the flight legs of a trip and posts them when their
 * alarms fire. scheduleTripCheckInNotifications loads the trip's upcoming flights on the io
 * scheduler. For each leg that qualifies and is not already recorded as shown, it stores check-in
 * params in an intent and sets an RTC_WAKEUP alarm that broadcasts back to this receiver. When the
 * alarm fires, onReceive reads the params back, reloads the event and posts a notification if the
 * leg still exists; that leg is then saved in trips preferences so later scheduling passes skip
 * it. One combined hash of trip id, event id and leg number serves as the alarm request code, the
 * content intent request code and the notification id.
 */
package com.pelratra.android.trips.checkin;

import app.datetime.DateTimeUtils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.pelratra.android.AppResources.DrawableResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.util.PendingIntentFlag;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.push.GATrackingReceiver;
import com.pelratra.android.push.NotificationChannels;
import com.pelratra.android.push.PushNotificationHelper;
import com.pelratra.android.trips.checkin.controllers.AssistedCheckInController;
import com.pelratra.android.trips.common.TripsPreferences2;
import com.pelratra.android.trips.details.TripsDetailsController;
import com.pelratra.android.trips.TripDetailsIntentBuilder;
import com.pelratra.android.trips.models.checkin.AssistedCheckInParams;
import com.pelratra.android.trips.models.checkin.ShownCheckInNotification;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.util.TripEventHelper;

import java.time.ZoneId;
import java.util.List;
import java.util.Objects;

import locator.ServiceLocator;
import schedulers.SchedulersProvider;

public class AssistedCheckInLocalNotificationReceiver extends BroadcastReceiver {

    /**
     * Each getter resolves its dependency from the service locator at call time, and none is
     * cached in a field, so the static scheduling methods and onReceive use the same lookups.
     */
    private static AssistedCheckInController getAssistedCheckInController() {
        return ServiceLocator.get(AssistedCheckInController.class);
    }

    private static TripsDetailsController getTripsDetailsController() {
        return ServiceLocator.get(TripsDetailsController.class);
    }

    private static SchedulersProvider getRx3SchedulersProvider() {
        return ServiceLocator.get(SchedulersProvider.class);
    }

    private static AppFeatureConfig getAppConfig() {
        return ServiceLocator.get(AppFeatureConfig.class);
    }

    private static TripsPreferences2 getTripsPreferences() {
        return ServiceLocator.get(TripsPreferences2.class);
    }

    private static TripDetailsIntentBuilder getTripDetailsIntentBuilder() {
        return ServiceLocator.get(TripDetailsIntentBuilder.class);
    }

    /**
     * The returned subscription is discarded and failures are only logged. There is no observeOn,
     * so alarm scheduling runs on the io thread for each TransitDetails emitted.
     */
    @SuppressLint("CheckResult")
    public static void scheduleTripCheckInNotifications(TripDetailsResponse tripDetails, Context context) {
        getTripsDetailsController().getTripUpcomingFlights(tripDetails)
                .subscribeOn(getRx3SchedulersProvider().io())
                .subscribe(
                        transitDetails -> scheduleUpcomingFlightsCheckInAlarms(context, tripDetails.getTrip(), transitDetails),
                        RxErrorHandlers.rx3LogExceptions());
    }

    private static void scheduleUpcomingFlightsCheckInAlarms(Context context,
                                                             TripDetails tripDetails,
                                                             TransitDetails transitDetails) {
        // The shown list is read once before the loop. contains relies on ShownCheckInNotification
        // equality, so a leg whose notification was already posted is not scheduled again.
        List<ShownCheckInNotification> shownCheckInNotifications = getTripsPreferences().getShownCheckInNotifications();
        for (int i = 0; i < transitDetails.getLegs().size(); i++) {
            ShownCheckInNotification shownCheckInNotification = new ShownCheckInNotification(transitDetails, i);
            if (TripEventHelper.shouldScheduleCheckinNotification(transitDetails, i) && !shownCheckInNotifications.contains(shownCheckInNotification)) {
                TransitLeg leg = transitDetails.getLegs().get(i);

                Intent intent = new Intent(context, AssistedCheckInLocalNotificationReceiver.class);

                final AssistedCheckInController assistedCheckInController = getAssistedCheckInController();
                AssistedCheckInParams params = assistedCheckInController.generateCheckInParams(tripDetails.getEncodedTripId(), transitDetails, i);
                // These params are what onReceive later reads back with
                // AssistedCheckInParams.fromIntent.
                params.saveToIntent(intent);

                // one request code per trip, event and leg so the alarms don't replace each other
                int uniqueId = HashUtils.combinedHashCode(tripDetails.getEncodedTripId(), transitDetails.getTripEventId(), i);
                // the start time is given in the departure place's zone; keep the same instant in the device's zone
                long notificationStartTimeInUserTimezone = DateTimeUtils
                        .parseZonedDateTime(
                                leg.getNotificationStartTime(),
                                leg.getFirstSegment().getDeparturePlace().getTimeZoneIdForArithmetic())
                        .withZoneSameInstant(ZoneId.systemDefault())
                        .toInstant()
                        .toEpochMilli();
                // With the same request code and FLAG_UPDATE_CURRENT, rescheduling a leg reuses
                // the existing pending intent with fresh extras. Because of that, AlarmManager
                // replaces the earlier alarm for that leg instead of adding a second one.
                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(context,
                                uniqueId,
                                intent,
                                PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT));

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // set is inexact on newer platform levels, so the reminder may arrive later than
                // the computed time. A start time that is already in the past fires immediately.
                alarmManager.set(AlarmManager.RTC_WAKEUP, notificationStartTimeInUserTimezone, pendingIntent);
            }
        }
    }

    /**
     * Broadcasts a tracking event to GATrackingReceiver when the notification is dismissed,
     * labelled with the airline code. The request code is the code's hash, or 0 for null, so
     * notifications for the same airline share one pending intent.
     */
    public static PendingIntent getDeleteIntent(Context context, String airlineCode) {
        Intent intent = new Intent(context, GATrackingReceiver.class);
        intent.putExtra("KEY_CATEGORY", "trips");
        intent.putExtra("KEY_ACTION", "flight-checkin-notification-dismiss");
        intent.putExtra("KEY_LABEL", airlineCode);
        return PendingIntent.getBroadcast(context,
                Objects.hashCode(airlineCode),
                intent,
                PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT));

    }

    @SuppressLint("CheckResult")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is fetched or shown when assisted check-in is disabled or no-personal-data mode
        // is on. The alarm is simply consumed.
        if (!getAppConfig().Feature_Trips_Assisted_Check_In() || getAppConfig().Feature_Server_NoPersonalData()) {
            return;
        }

        AssistedCheckInParams params = AssistedCheckInParams.fromIntent(intent);
        final AssistedCheckInController assistedCheckInController = getAssistedCheckInController();
        getTripsDetailsController()
                .getTripEventDetails(params.getTripId(), params.getEventId())
                .subscribeOn(getRx3SchedulersProvider().io())
                .subscribe(tripEventDetails -> {
                    // The event is looked up by the trip and event ids stored when the alarm was
                    // scheduled.
                    TransitDetails transitDetails = (TransitDetails) tripEventDetails;
                    // The trip may have changed since scheduling, so the stored index must still
                    // be in range. For example, with 2 legs a stored legNum of 2 shows nothing.
                    if (transitDetails.getLegs().size() > params.getLegNum()) {
                        showNotification(context, assistedCheckInController, params, transitDetails);
                    }
                }, RxErrorHandlers.rx3LogExceptions());
    }

    /**
     * This checks the general trips flag, which differs from the assisted check-in flag tested in
     * onReceive; either one can stop the notification.
     */
    private void showNotification(Context context, AssistedCheckInController assistedCheckInController, AssistedCheckInParams params, TransitDetails transitDetails) {
        if (!getAppConfig().Feature_Trips() || getAppConfig().Feature_Server_NoPersonalData()) {
            return;
        }

        // This id matches the alarm's request code, so a repeat notify for the same leg replaces
        // the earlier notification instead of stacking.
        int uniqueId = HashUtils.combinedHashCode(params.getTripId(), params.getEventId(), params.getLegNum());

        Intent intent = getTripDetailsIntentBuilder().newIntent(context, params.getTripId(), null, false,
                params.getEventId(), params.getLegNum(), 0, null, false, null, null, true, false, false);
        // NEW_TASK is required to start an activity from a broadcast context. CLEAR_TASK makes the
        // trip details screen the only activity in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, uniqueId, intent, PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationCompat.Builder builder = PushNotificationHelper
                .getDefaultBuilder(context,
                        NotificationChannels.CHANNEL_TRIPS,
                        context.getString(StringResources.CHECK_IN_NOTIFICATION_TITLE),
                        assistedCheckInController.generateNotificationMessage(params),
                        DrawableResources.ic_notification_airplane);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setDeleteIntent(getDeleteIntent(context, params.getAirlineCode()));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(uniqueId, builder.build());

        // The leg is recorded only after notify, so scheduleUpcomingFlightsCheckInAlarms skips it
        // from then on.
        getTripsPreferences().saveShownCheckInNotification(new ShownCheckInNotification(transitDetails, params.getLegNum()));
    }
}
