/*
 * Builds interface stubs from name-to-answer pairs and binds them, with a few real objects, into a
 * Koin module for car search tests. stub answers each call by method name only, so overloads share
 * one answer. A function answer is called with the call's first argument, or null when there is
 * none. Any other non-null answer is returned as it is.
 */
package com.pelratra.android.testing

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.settings.ApplicationSettings
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.koin.core.module.Module
import org.koin.dsl.module
import schedulers.SchedulersProvider

/** An interface whose members answer from [answers] by name, else false, zero or null. */
inline fun <reified T> stub(vararg answers: Pair<String, Any>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        when (val answer = answers.toMap()[method.name]) {
            is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (answer as (Any?) -> Any?)(args?.firstOrNull())
            // Without an answer, boolean, int and long returns get false, 0 or 0L, because a
            // dynamic proxy cannot return null for a primitive. answers.toMap() is rebuilt on
            // every call, and with a duplicated name the last pair wins.
            null -> when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
            else -> answer
        }
    } as T

/** What a car search polled from [standIn] asks for beside the app's car search module: prices in dollars, totals with taxes. */
fun carSearchTestModule(standIn: TravelServiceStandIn, context: Context): Module = module {
    single { context }
    single<ApiServicesFactory> { standIn.services() }
    single { CoroutineDispatchers() }
    single { stub<ApplicationSettings>("getSelectedCarsPriceOption" to "TOTAL_TAXES") }
    single { stub<CurrencyRepository>("getSelectedCurrencyCode" to "USD") }
    single { stub<com.pelratra.android.elvavo.service.ElvaVoUtils>() }
    // What a car search's state asks for (its progress bar).
    single { stub<app.settings.RightToLeftSettings>() }
    single { animators.AnimatorFactory() }
    single { com.pelratra.android.elvavo.service.AccountTripsSettingsViewModel() }
    // Every method (main, io, computation, newThread) returns one scheduler that posts to the main
    // looper. All work therefore waits until the test idles that looper.
    single<SchedulersProvider> {
        val mainLooper = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
        Proxy.newProxyInstance(SchedulersProvider::class.java.classLoader, arrayOf(SchedulersProvider::class.java)) { _, _, _ -> mainLooper } as SchedulersProvider
    }
    // The formatter gets the first argument, so a price of 42 shows as "$42".
    single { stub<PriceFormatter>("formatPriceRounded" to { price: Any? -> "$$price" }) }
    // Every flag member is unanswered, so each boolean flag reads false.
    single { stub<com.pelratra.android.common.AppFeatureConfig>() }
}
