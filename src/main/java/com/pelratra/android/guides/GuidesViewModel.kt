/*
 * Shared base giving guide view models the application and a protected guides repository.
 */
package com.pelratra.android.guides

import android.app.Application
import com.pelratra.android.appbase.BaseObservableViewModel

abstract class GuidesViewModel(app: Application, protected val repository: GuidesRepository) : BaseObservableViewModel(app)
