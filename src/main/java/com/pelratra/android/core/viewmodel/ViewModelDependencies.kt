package com.pelratra.android.core.viewmodel

import androidx.lifecycle.ViewModelProvider

/**
 * The plain view model factory that the saved-state factories wrap: it builds a view model
 * through its no-argument constructor; the wrapping factory then hands it its dependencies.
 */
class ViewModelDependencies : ViewModelProvider.NewInstanceFactory()
