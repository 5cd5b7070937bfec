/*
 * Base ViewModel that implements data binding's Observable on top of a PropertyChangeRegistry.
 * Subclasses call notifyPropertyChanged with a generated field id to refresh one binding, or
 * notifyChange to refresh them all. It also wraps resource, drawable and network helpers around
 * the application context. Subclasses get an empty onActivityResult hook to override.
 */
package com.pelratra.android.appbase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.PropertyChangeRegistry
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.pelratra.android.core.network.NetworkUtils
import org.koin.core.component.KoinComponent

abstract class BaseObservableViewModel(val app: Application) : AndroidViewModel(app), Observable, KoinComponent {

    private val registry = PropertyChangeRegistry()

    override fun removeOnPropertyChangedCallback(callback: OnPropertyChangedCallback?) {
        registry.remove(callback)
    }

    override fun addOnPropertyChangedCallback(callback: OnPropertyChangedCallback?) {
        registry.add(callback)
    }

    fun notifyPropertyChanged(propertyId: Int) {
        // Callbacks are notified one by one on the calling thread.
        registry.notifyCallbacks(this, propertyId, null)
    }

    fun notifyChange() {
        // Property id 0 is data binding's "all properties" id, so every bound property is read
        // again.
        registry.notifyCallbacks(this, 0, null)
    }

    /**
     * Sets value directly, not by posting, so it must run on the main thread, for example during
     * construction.
     */
    protected fun <E> createMutableLiveDataOf(value: E) = MutableLiveData<E>().apply { this.value = value }

    protected fun getString(textId: Int): String {
        return getAppContext().getString(textId)
    }

    protected fun getString(textId: Int, vararg formatArgs: Any): String {
        return getAppContext().getString(textId, *formatArgs)
    }

    protected fun getAppContext(): Context {
        return getApplication<Application>().applicationContext
    }

    protected val resources: Resources
        get() = getAppContext().resources

    protected fun getDrawable(drawableId: Int): Drawable {
        // The !! turns a null result for an unresolvable id into an exception instead of returning
        // null.
        return ContextCompat.getDrawable(getAppContext(), drawableId)!!
    }

    protected fun isRequestCodeEquals(requestCode: Int, integerRes: Int): Boolean {
        // Request codes are kept as integer resources. For example, if integerRes resolves to 3,
        // only requestCode 3 matches.
        return requestCode == resources.getInteger(integerRes)
    }

    protected fun deviceIsOnline(): Boolean {
        return NetworkUtils.deviceIsOnline(app)
    }

    protected fun deviceIsOffline(): Boolean {
        return NetworkUtils.deviceIsOffline(app)
    }

    /**
     * Empty by default, so subclasses override it only when they handle results.
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

}
