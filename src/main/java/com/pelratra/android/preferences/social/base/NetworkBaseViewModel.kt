/*
 * View model base that observes lifecycles and carries a typed repository.
 */
package com.pelratra.android.preferences.social.base

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.pelratra.android.appbase.BaseViewModel
import repository.NetworkRepository

open class NetworkBaseViewModel<T : NetworkRepository>(app: Application) : BaseViewModel(app), LifecycleObserver {
    /**
     * Unset until assigned; reading it earlier throws.
     */
    lateinit var repository: T
}
