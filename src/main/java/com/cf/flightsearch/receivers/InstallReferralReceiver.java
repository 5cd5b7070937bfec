/*
 * Passes one incoming install broadcast on to three other receivers in a fixed order, giving each
 * a new instance with the same context and intent.
 */
package com.cf.flightsearch.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.b.a.b_2;
import com.google.android.gms.tagmanager.p;

public class InstallReferralReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each hand-off has its own try, so an exception from one receiver is logged as a warning
        // with its stack trace and the later ones still run.
        try {
            (new AdjustReferrerReceiver()).onReceive(context, intent);
        }
        catch (Exception e) {
            Log.w("InstallReferralReceiver", "Unhandled exception while forwarding install intents\n" +
                    Log.getStackTraceString(e));
        }

        try {
            (new b_2()).onReceive(context, intent);
        }
        catch (Exception e) {
            Log.w("InstallReferralReceiver", "Unhandled exception while forwarding install intents\n" +
                    Log.getStackTraceString(e));
        }

        try {
            (new p()).onReceive(context, intent);
        }
        catch (Exception e) {
            Log.w("InstallReferralReceiver", "Unhandled exception while forwarding install intents\n" +
                    Log.getStackTraceString(e));
        }
    }
}
