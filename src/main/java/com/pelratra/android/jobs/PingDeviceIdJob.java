/*
 * Background job, id 2000, that passes a push id on by one of four routes, chosen by API level (26
 * and up or older) and the Feature_Services_Background_Jobs flag from d_2.get(). The id is set at
 * construction, written to a JobBundle by storeAttributes and read back by the bundle constructor,
 * so a job rebuilt from its bundle keeps it.
 */
package com.pelratra.android.jobs;

import android.content.Context;
import android.os.Build;

import com.pelratra.android.common.f0.c_2;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.w.c1;
import com.pelratra.android.h1.d_2;
import com.pelratra.android.push.RegistrationIntentService;
import com.pelratra.android.push.h_2;
import com.pelratra.android.push.jobs.UpdatePushTokenBackgroundJob;

import k.b.f.a;

public class PingDeviceIdJob extends BackgroundJob {

    private static final int JOB_ID = 2000;
    /**
     * Shared by storeAttributes and the bundle constructor; renaming it would leave jobs already
     * stored unable to find their id.
     */
    private static final String KEY_PUSH_ID = "PingDeviceIdJob.pushId";

    private String pushId;

    PingDeviceIdJob(String pushId) {
        super(JOB_ID);
        this.pushId = pushId;
    }

    @Override
    public void handleJob(final Context context, boolean retrying) {
        // On API 26 and later pushId is never read, and UpdatePushTokenBackgroundJob is run inline
        // by calling its handleJob directly rather than being scheduled.
        if (Build.VERSION.SDK_INT >= 26) {
            if (d_2.get().Feature_Services_Background_Jobs()) {
                new UpdatePushTokenBackgroundJob().handleJob(context, retrying);
            } else {
                new RegistrationIntentService().sendPushToken(context);
            }
        } else {
            if (d_2.get().Feature_Services_Background_Jobs()) {
                String deviceId = c_2.getDeviceID(context);
                // Only errors are surfaced, through c1.rx3LogExceptions(); the success value is
                // dropped.
                com.pelratra.android.core.r.q.c_2.newService(h_2.class)
                        .sendDeviceId(deviceId, pushId)
                        .G(a.a(e.c.a.e.b_2.class).io())
                        .E(c1.RX3_DO_NOTHING, c1.rx3LogExceptions());
            } else {
                RegistrationIntentService.sendDeviceId(context, pushId);
            }
        }
    }

    @Override
    public void storeAttributes(com.pelratra.android.core.jobs.JobBundle params) {
        super.storeAttributes(params);
        params.putString(KEY_PUSH_ID, pushId);
    }

    public PingDeviceIdJob(com.pelratra.android.core.jobs.JobBundle parameters) {
        super(JOB_ID);
        this.pushId = parameters.getString(KEY_PUSH_ID);
    }

}
