package com.pelratra.android.core.jobs;

import android.os.PersistableBundle;

/**
 * A {@link JobBundle} over a {@link PersistableBundle}, the extras the platform job scheduler
 * keeps for a pending job.
 */
public class PersistableBundleWrapper extends BundleWrapper {

    public PersistableBundleWrapper(PersistableBundle bundle) {
        super(bundle);
    }
}
