/*
 * Exposes RxBinding's Kotlin extension functions as static methods, so Java callers get the same
 * view event Observables. Each method only forwards to the matching RxBinding extension on the
 * given view and adds no threading, filtering or buffering of its own.
 */
package com.pelratra.android.core.ui.tooling.view

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

object RxViews {
    @JvmStatic
    fun afterTextChangeEvents(textView: TextView): Observable<TextViewAfterTextChangeEvent> =
        textView.afterTextChangeEvents()

    @JvmStatic
    fun clicks(view: View): Observable<Unit> =
        view.clicks()

    @JvmStatic
    fun textChangeEvents(textView: TextView): Observable<TextViewTextChangeEvent> =
        textView.textChangeEvents()

    /**
     * RxBinding's textChanges emits the view's current text right away on subscribe, then once per
     * change.
     */
    @JvmStatic
    fun textChanges(textView: TextView): Observable<CharSequence> =
        textView.textChanges()
}
