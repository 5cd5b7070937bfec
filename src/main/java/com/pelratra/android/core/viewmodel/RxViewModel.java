package com.pelratra.android.core.viewmodel;

import android.arch.lifecycle.ViewModel;

import io.c.b.a_2;
import io.c.b.b_2;

public abstract class RxViewModel extends ViewModel {

    /**
     * Every object passed to addSubscription is collected here.
     */
    private a_2 disposables = new a_2();

    public void addSubscription(b_2 subscription) {
        disposables.a(subscription);
    }

    @Override
    public void onCleared() {
        // Runs before super.onCleared().
        disposables.a();
        super.onCleared();
    }
}
