/*
 * Background job, id 1000, that raises a static flag on f_2 and then starts a forced session
 * refresh on the object from a.a(m1.class); it keeps no state, so the bundle constructor ignores
 * its argument.
 */
package com.pelratra.android.jobs;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.s.m1;
import com.pelratra.android.core.w.c1;
import com.pelratra.android.tracking.p.f_2;

import k.b.f.a;

public class DailyVersionCheckJob extends BackgroundJob {

    private static final int JOB_ID = 1000;

    DailyVersionCheckJob() {
        super(JOB_ID);
    }

    public DailyVersionCheckJob(JobBundle parameters) {
        super(JOB_ID);
    }

    @Override
    public void handleJob(Context context, boolean retrying) {

        // have the next session request skip the session id
        f_2.skipNextSessionId = true;

        // The flag is set first so it is already in place when the refresh starts.
        a.a(m1.class).forceRefreshSession()
                .G(a.a(e.c.a.e.b_2.class).io())
                .E(c1.RX3_DO_NOTHING, c1.rx3LogExceptions());
    }
}
