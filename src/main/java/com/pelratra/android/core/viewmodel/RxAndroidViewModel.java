package com.pelratra.android.core.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import io.c.b.a_2;
import io.c.b.b_2;

public abstract class RxAndroidViewModel extends AndroidViewModel {

    /**
     * Every object passed to registerDisposable is collected here.
     */
    private a_2 disposables = new a_2();

    public RxAndroidViewModel(Application application) {
        super(application);
    }

    public void registerDisposable(b_2 subscription) {
        disposables.a(subscription);
    }

    @Override
    public void onCleared() {
        // Runs before super.onCleared().
        disposables.a();
        super.onCleared();
    }
}
