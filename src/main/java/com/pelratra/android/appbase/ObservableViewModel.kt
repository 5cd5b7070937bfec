/*
 * Base view model that also implements the data-binding Observable, so layouts can listen for
 * property changes. A PropertyChangeRegistry stores the listeners that binding adds, and the
 * notify methods send changes to them.
 */
package com.pelratra.android.appbase

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

abstract class ObservableViewModel(val app: Application) : BaseViewModel(app), Observable {

    private val registry = PropertyChangeRegistry()

    fun notifyChange() {
        // Property id 0 is data binding's id for "all properties", so every bound expression gets
        // re-evaluated.
        registry.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(propertyId: Int) {
        registry.notifyCallbacks(this, propertyId, null)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        registry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        registry.remove(callback)
    }
}
