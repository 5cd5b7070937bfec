package com.pelratra.android.elvavo.service;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the search progress bars that are in their running phase: ElvaVoProgress increments it
 * when a bar starts running and decrements it when the run ends. It never goes below zero.
 */
public class AccountTripsSettingsViewModel {

    private final AtomicInteger running = new AtomicInteger();

    public void increment() {
        running.incrementAndGet();
    }

    public void decrement() {
        running.updateAndGet(count -> Math.max(0, count - 1));
    }
}
