package com.pelratra.android.appbase.ui.component;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Keeps track of subscriptions added to it.
 */
public interface SubscriptionHolder {

    /**
     * Adds a {@link Disposable} to the subscriptions managed by this object.
     * @param subscription the {@link Disposable} to add to this instance's managed subscription list.
     */
    void addSubscription(Disposable subscription);
}
