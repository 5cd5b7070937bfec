/*
 * Holds display state and click handling for a tooltip bound through data binding. Closing,
 * directly or through the reset-filter listener, runs closeCallback and then fires closeCommand
 * once so an observer can dismiss the tooltip. Pressing the URL opens it and then runs
 * urlClickedCallback.
 */
package com.pelratra.android.appbase.ui.tooltip

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import app.functions.Action1
import app.settings.ApplicationSettings
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.appbase.R
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TooltipViewModel(
    val closeButtonVisible: Boolean? = false,
    val tooltipTitle: CharSequence? = null,
    val titleGravity: Int?,
    val titleVisible: Boolean = true,
    val tooltipText: MutableLiveData<CharSequence> = MutableLiveData(null),
    val tooltipUrlText: CharSequence? = null,
    val tooltipUrlVisible: Boolean? = false,
    val resetFilterVisible: Boolean? = false,
    val textGravity: Int?,
    val titleColor: Int,
    val textColor: Int,
    val background: Drawable?,
    val tooltipArrow: Drawable?,
    val showArrow: Boolean,
    val marginStart: Int? = 0,
    val marginEnd: Int? = 0,
    val closeCallback: (() -> Unit)?,
    private val urlClickedCallback: ((view: View) -> Unit)?,
    private val url: String?,
    clearFiltersAction: Action1<Context>? = null
) : BaseObservable(), KoinComponent {

    /**
     * Both are resolved lazily through Koin on first use, so they must be registered before
     * onUrlPressed runs.
     */
    private val urlUtils: UrlResolver by inject()
    private val applicationSettings: ApplicationSettings by inject()

    /**
     * Clears filters with the clicked view's context first, then closes through the same path as
     * the close button.
     */
    val resetFilterClickListener = View.OnClickListener {
        clearFiltersAction?.call(it.context)
        onClose(it)
    }

    /**
     * True only when both the title and the current text value are null or empty.
     */
    val isEmpty: Boolean
        get() = tooltipTitle.isNullOrEmpty() && tooltipText.value.isNullOrEmpty()

    val closeCommand = SingleLiveEvent<Unit>()

    fun onClose(view: View) {
        closeCallback?.invoke()
        closeCommand.call()
    }

    fun onUrlPressed(view: View) {
        // With a null url nothing opens, but urlClickedCallback still runs; the lambda shows a
        // no-browser snackbar on the pressed view.
        url?.let {
            urlUtils.openUrl(
                it,
                view.context,
                { Snackbar.make(view, R.string.NO_BROWSER_AVAILABLE, applicationSettings.longSnackbarTime).show() }
            )
        }
        urlClickedCallback?.invoke(view)
    }
}
