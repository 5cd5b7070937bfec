package com.pelratra.android.pricealerts.job;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.service.PriceAlertsService;

import locator.ServiceLocator;

/**
 * Job that hands one price alert command to PriceAlertsService as a start intent: fetch, fetch or
 * broadcast, delete, renew (with the alert id) or add (with the creation request). The command and
 * its argument are kept in the job's bundle, so a scheduled job runs the same command when restored.
 */
public class PriceAlertsBackgroundJob extends BackgroundJob {

    private static final String KEY_COMMAND = "PriceAlertsBackgroundJob.KEY_COMMAND";
    private static final String KEY_ALERT_ID = "PriceAlertsBackgroundJob.KEY_ALERT_ID";

    /**
     * Ids are consecutive from 2700, one per command.
     */
    private static final int JOB_ID_FETCH = 2700;
    private static final int JOB_ID_FETCH_OR_BROADCAST = JOB_ID_FETCH + 1;
    private static final int JOB_ID_DELETE = JOB_ID_FETCH + 2;
    private static final int JOB_ID_ADD = JOB_ID_FETCH + 3;
    private static final int JOB_ID_RENEW = JOB_ID_FETCH + 4;

    /**
     * The service extra that selects the command.
     */
    private final String command;
    private final String alertId;
    private final PriceAlertCreationRequest addRequest;

    private PriceAlertsBackgroundJob(int jobId, String command, String alertId, PriceAlertCreationRequest addRequest) {
        super(jobId);
        this.command = command;
        this.alertId = alertId;
        this.addRequest = addRequest;
    }

    /**
     * Restores a scheduled job from what storeAttributes wrote.
     */
    public PriceAlertsBackgroundJob(JobBundle bundle) {
        this(jobIdFor(bundle.getString(KEY_COMMAND)), bundle.getString(KEY_COMMAND),
                bundle.containsKey(KEY_ALERT_ID) ? bundle.getString(KEY_ALERT_ID) : null,
                PriceAlertsService.EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST.equals(bundle.getString(KEY_COMMAND)) ? new PriceAlertCreationRequest(bundle) : null);
    }

    private static int jobIdFor(String command) {
        if (PriceAlertsService.EXTRA_FETCH_OR_BROADCAST_ALERTS.equals(command)) {
            return JOB_ID_FETCH_OR_BROADCAST;
        } else if (PriceAlertsService.EXTRA_DELETE_ALERT_ID.equals(command)) {
            return JOB_ID_DELETE;
        } else if (PriceAlertsService.EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST.equals(command)) {
            return JOB_ID_ADD;
        } else if (PriceAlertsService.EXTRA_RENEW_ALERT_ID.equals(command)) {
            return JOB_ID_RENEW;
        }
        return JOB_ID_FETCH;
    }

    private static void submit(String command, String alertId, PriceAlertCreationRequest addRequest) {
        ServiceLocator.get(JobManager.class).submitJob(new PriceAlertsBackgroundJob(jobIdFor(command), command, alertId, addRequest));
    }

    public static void fetchAlerts() {
        submit(PriceAlertsService.EXTRA_FETCH_ALERTS, null, null);
    }

    public static void fetchOrBroadcastAlerts() {
        submit(PriceAlertsService.EXTRA_FETCH_OR_BROADCAST_ALERTS, null, null);
    }

    public static void deleteAlert(String alertId) {
        submit(PriceAlertsService.EXTRA_DELETE_ALERT_ID, alertId, null);
    }

    public static void renewAlert(String alertId) {
        submit(PriceAlertsService.EXTRA_RENEW_ALERT_ID, alertId, null);
    }

    /**
     * Every kind of alert goes through the same creation call, so one add extra serves them all.
     */
    public static void addAlert(PriceAlertCreationRequest addAlertRequest) {
        submit(PriceAlertsService.EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST, null, addAlertRequest);
    }

    /**
     * The intent the service runs: the command's extra, holding the alert id, the add request, or
     * true for the fetch commands.
     */
    Intent composeIntent(Context context) {
        Intent intent = new Intent(context, PriceAlertsService.class);
        if (addRequest != null) {
            intent.putExtra(command, addRequest);
        } else if (alertId != null) {
            intent.putExtra(command, alertId);
        } else {
            intent.putExtra(command, true);
        }
        return intent;
    }

    @Override
    public void handleJob(Context context, boolean launchedFromService) {
        context.startService(composeIntent(context));
    }

    @Override
    public void storeAttributes(JobBundle bundle) {
        super.storeAttributes(bundle);
        bundle.putString(KEY_COMMAND, command);
        if (alertId != null) {
            bundle.putString(KEY_ALERT_ID, alertId);
        }
        if (addRequest != null) {
            addRequest.writeToPersistableBundle(bundle);
        }
    }
}
