/*
 * Holds the display state of one location selector cell in the car search form: title and subtitle
 * text, their visibilities, title color and its click listener.
 */
package com.pelratra.android.elvavo.params.branded.viewmodel

import android.app.Application
import android.view.View
import com.pelratra.android.appbase.BaseObservableViewModel

/**
 * Title color starts at defaultTitleColor, texts start empty and all visibilities start VISIBLE.
 */
class CarSearchFormSelectorViewModel(
        app: Application,
        defaultTitleColor: Int,
        val selectorClickListener: View.OnClickListener,
        var titleTextColor: Int = defaultTitleColor,
        var titleText: String = "",
        var cellVisibility: Int = View.VISIBLE,
        var titleVisibility: Int = View.VISIBLE,
        var subtitleText: String = "",
        var subtitleVisibility: Int = View.VISIBLE) : BaseObservableViewModel(app)
