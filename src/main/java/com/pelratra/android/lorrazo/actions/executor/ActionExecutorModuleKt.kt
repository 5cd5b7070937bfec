/*
 * Builds a Koin module that registers each action executor as a lazily created singleton, except
 * one factory, and also binds it to the EmailExecutor or WebLinkExecutor interface so that it can
 * be resolved through that type. Each get() argument is resolved from other loaded definitions
 * when the executor is first created, so those types must be registered for creation to succeed.
 */
package com.pelratra.android.lorrazo.actions.executor

import app.feed.PresentationStyleCache
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module that registers the dynamic unit action executors.
 */
val actionExecutorModule: Module = module {
    // A single definition builds its instance on the first lookup and then shares it with every
    // later lookup.
    single {
        DialerActionExecutor()
    } bind EmailExecutor::class

    single {
        EmailIntentExecutor()
    } bind EmailExecutor::class

    single {
        RemoveFromTripsWishlistExecutor(get(), get(), get())
    } bind WebLinkExecutor::class

    single {
        SaveToTripsWishlistExecutor(get(), get(), get())
    } bind WebLinkExecutor::class

    single {
        HotelDetailsActionExecutor(get())
    } bind WebLinkExecutor::class

    single {
        ShowScreenExecutor(get())
    } bind WebLinkExecutor::class

    single {
        ShowMapActionExecutor()
    } bind WebLinkExecutor::class

    single {
        SearchActionExecutor(get())
    } bind WebLinkExecutor::class

    single {
        K4bEmailActionExecutor(get())
    } bind WebLinkExecutor::class

    single {
        K4bPhoneActionExecutor(get())
    } bind WebLinkExecutor::class

    // Ensure that we can provide a presentation style cache.
    single {
        // Registered only under its own type, with no interface binding.
        PresentationStyleCache()
    }

    single {
        WebsiteActionExecutor(get())
    } bind WebLinkExecutor::class

    single {
        SessionBrowserActionExecutor(get())
    } bind WebLinkExecutor::class

    single {
        WebLinkActionExecutor(get(), get())
    } bind WebLinkExecutor::class

    single {
        WebsiteActionExecutor(get())
    } bind WebLinkExecutor::class

    single {
        SessionBrowserActionExecutor(get())
    } bind WebLinkExecutor::class

    // A factory creates a new instance on each lookup, unlike the single definitions above.
    factory {
        OpenPriceAlertsExecutor()
    } bind WebLinkExecutor::class
}
