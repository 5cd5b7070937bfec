/*
 * A base view model that collects subscriptions in a CompositeDisposable and releases them when
 * the view model is cleared.
 */
package com.pelratra.android.core.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class RxViewModel extends ViewModel {

    private CompositeDisposable disposables = new CompositeDisposable();

    public void addSubscription(Disposable subscription) {
        disposables.add(subscription);
    }

    @Override
    public void onCleared() {
        // clear disposes the current entries but leaves the container usable, unlike the dispose
        // call in RxAndroidViewModel.
        disposables.clear();
        super.onCleared();
    }
}
