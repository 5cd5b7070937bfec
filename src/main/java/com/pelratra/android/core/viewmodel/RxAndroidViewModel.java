/*
 * A view model base class that keeps every Disposable passed to registerDisposable in one
 * CompositeDisposable and disposes them all in onCleared.
 */
package com.pelratra.android.core.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class RxAndroidViewModel extends AndroidViewModel {

    private CompositeDisposable disposables = new CompositeDisposable();

    public RxAndroidViewModel(Application application) {
        super(application);
    }

    public void registerDisposable(Disposable subscription) {
        disposables.add(subscription);
    }

    @Override
    public void onCleared() {
        // dispose shuts the container for good, so anything registered after this point is
        // disposed at once instead of being kept.
        disposables.dispose();
        super.onCleared();
    }
}
