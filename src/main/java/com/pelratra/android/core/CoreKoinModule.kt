package com.pelratra.android.core

import com.google.gson.Gson
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.io.DefaultGsonFactory
import com.pelratra.android.core.io.GsonFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object CoreKoinModule {
    val module: Module = module {
        // Singleton IrisErrorParser built from the registered Gson
        single { IrisErrorParser(get<Gson>()) }

        // Singleton DefaultGsonFactory, also exposed as GsonFactory, the type the Gson definition
        // below asks for.
        single { DefaultGsonFactory() } bind GsonFactory::class

        // Singleton Gson created by the registered GsonFactory
        single { get<GsonFactory>().create() }
    }
}
