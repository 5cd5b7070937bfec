/*
 * Wraps another Dns. It throws DNSOfflineException at once when the device reports offline;
 * otherwise it runs the wrapped lookup on the io scheduler and blocks the calling thread for at
 * most 10 seconds. A timeout becomes DNSTimeoutException, and an UnknownHostException from the
 * wrapped lookup is rethrown as itself.
 */
package com.pelratra.android.core.net.client;

import app.network2.NetworkInfoProvider;
import io.reactivex.rxjava3.core.Single;
import schedulers.SchedulersProvider;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

public class TimeoutDns implements Dns {

    private final NetworkInfoProvider networkStateManager;
    private final SchedulersProvider schedulersProvider;
    private final Dns original;

    private static final long TIMEOUT_SECONDS = 10L;

    public TimeoutDns(NetworkInfoProvider networkStateManager, SchedulersProvider schedulersProvider, Dns original) {
        this.networkStateManager = networkStateManager;
        this.schedulersProvider = schedulersProvider;
        this.original = original;
    }

    @Override
    public List<InetAddress> lookup(String s) throws UnknownHostException {
        if(networkStateManager.isDeviceOffline()) {
            throw new DNSOfflineException(s);
        }
        try {
            // Runs the lookup on the io scheduler and blocks until it finishes or times out
            return Single.fromCallable(() -> original.lookup(s))
              .subscribeOn(schedulersProvider.io())
              .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
              .blockingGet();
        } catch(RuntimeException e) {
            // blockingGet wraps checked exceptions in a RuntimeException, including the timeout
            // operator's TimeoutException and the lookup's UnknownHostException, so the cause is
            // what tells them apart.
            if(e.getCause() instanceof TimeoutException) {
                throw new DNSTimeoutException(s);
            } else if(e.getCause() instanceof UnknownHostException) {
                throw (UnknownHostException)e.getCause();
            } else {
                // Any other failure, such as an unchecked one from the lookup, propagates
                // unchanged.
                throw e;
            }
        }
    }
}
