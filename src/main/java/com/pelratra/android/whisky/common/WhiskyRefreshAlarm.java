package com.pelratra.android.whisky.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelratra.android.whisky.common.activity.BaseWhiskyBookingActivity;
import com.pelratra.android.whisky.common.dialog.WhiskyExpiredDialog;

import java.util.concurrent.TimeUnit;

/**
 * Sets a timer for the search expired dialog to be shown on search expiration.
 *
 * If the alarm goes off while the Whisky activity can't do fragment transactions (and thus display the dialog),
 * a flag is set so that the dialog is shown at the next opportunity.
 */
public class WhiskyRefreshAlarm extends BroadcastReceiver {

    /**
     * Used when a caller passes zero or a negative duration.
     */
    private static final long DEFAULT_SEARCH_TIMEOUT = TimeUnit.MINUTES.toMillis(20);

    private static final int REQUEST_SEARCH_EXPIRED = 1589;

    private static final String TAG_DIALOG = "com.pelratra.android.whisky.WhiskySearchExpiredAlarm";

    /**
     * All state is static so the receiver instance the system creates can reach the activity. It
     * lasts only as long as the process.
     */
    private static BaseWhiskyBookingActivity currentActivity;
    private static PendingIntent currentPending;
    private static long triggerAtMillis;
    private static boolean refreshAllowed;
    private static boolean shouldShowDialogAtNextOpportunity;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The pending intent has fired, so it is dropped first and a later clear() won't cancel a
        // spent alarm.
        setCurrentPendingIntent(null);
        // With no live activity the expiry is ignored and not deferred.
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }

        safelyShowTimeoutDialog();
    }

    private static void safelyShowTimeoutDialog() {
        if (currentActivity.isUnsafeToPerformFragmentTransactions()) {
            // fragment transactions aren't safe now; show the dialog later
            setShowDialogAtNextOpportunity(true);
            return;
        }

        showDialog();
    }

    public static void setAlarm(BaseWhiskyBookingActivity activity, long alarmDuration) {
        currentActivity = activity;
        // A new alarm discards any dialog still deferred from the previous one.
        setShowDialogAtNextOpportunity(false);

        // alarmDuration is in minutes
        if (alarmDuration <= 0) {
            alarmDuration = TimeUnit.MILLISECONDS.toMinutes(DEFAULT_SEARCH_TIMEOUT);
        }

        // The expiration is persisted so getExpirationDateTime can read it later.
        WhiskyExpirationStore.saveExpirationDateTime(activity, org.b.a.g.a().c(alarmDuration));

        // For example, 15 minutes becomes now + 900000 ms.
        triggerAtMillis = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(alarmDuration);
        // A fresh alarm always allows refresh; only resumeAlarm can set this to false.
        refreshAllowed = true;

        addAlarm();
    }

    private static void addAlarm() {
        Intent intent = new Intent(currentActivity, WhiskyRefreshAlarm.class);

        // The fixed request code with FLAG_CANCEL_CURRENT replaces any earlier intent, so at most
        // one expiry alarm is pending.
        setCurrentPendingIntent(
                PendingIntent.getBroadcast(currentActivity, REQUEST_SEARCH_EXPIRED, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        AlarmManager alarmManager = (AlarmManager) currentActivity.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time even while the device sleeps.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, currentPending);
    }

    public static void setCurrentActivity(BaseWhiskyBookingActivity activity) {
        currentActivity = activity;
    }

    public static org.b.a.g getExpirationDateTime(Context context) {
        org.b.a.g currentExpiration = WhiskyExpirationStore.readExpirationDateTime(context);
        return (currentExpiration == null) ? org.b.a.g.a() : currentExpiration;
    }

    public static void clear() {
        if (currentActivity != null && currentPending != null) {
            AlarmManager alarmManager = (AlarmManager) currentActivity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(currentPending);
        }

        currentActivity = null;
        setCurrentPendingIntent(null);
        setShowDialogAtNextOpportunity(false);
    }

    /**
     * Shows the search expired dialog if an earlier alarm went off when it couldn't be shown.
     */
    public static void checkIfDialogNeedsToBeShown() {
        // The flag is cleared before showing, so each deferral shows the dialog once.
        if (shouldShowDialogAtNextOpportunity) {
            setShowDialogAtNextOpportunity(false);
            showDialog();
        }
    }

    private static void showDialog() {
        currentActivity.doFragmentTransactionOrEnqueueIfUnsafe(
                WhiskyExpiredDialog.newInstance(refreshAllowed),
                TAG_DIALOG);
    }

    private synchronized static void setCurrentPendingIntent(PendingIntent pendingIntent) {
        currentPending = pendingIntent;
    }

    private synchronized static void setShowDialogAtNextOpportunity(boolean shouldShowDialogAtNextOpportunity) {
        WhiskyRefreshAlarm.shouldShowDialogAtNextOpportunity = shouldShowDialogAtNextOpportunity;
    }

    /**
     * Re-registers the alarm for the given activity, or shows the timeout dialog if the search has already expired.
     * @param activity the Whisky activity to be resumed
     * @param refreshAllowed true if we will allow for the repricing of the data, false otherwise
     */
    public static void resumeAlarm(BaseWhiskyBookingActivity activity, boolean refreshAllowed) {
        if (activity != null && !activity.isFinishing()) {
            currentActivity = activity;
            WhiskyRefreshAlarm.refreshAllowed = refreshAllowed;

            // A trigger still in the future is re-registered for the remaining time. Otherwise the
            // search expired while away, and the dialog is shown now or deferred. If setAlarm was
            // never called, triggerAtMillis is 0, which lands here too.
            if (triggerAtMillis > System.currentTimeMillis()) {
                addAlarm();
            }
            else {
                safelyShowTimeoutDialog();
            }
        }
    }
}
