package com.pelratra.android.core

import Wm.b_2
import Wm.d_2
import Wm.e_2
import Zm.f_2
import bn.a_2
import extensions.b
import com.google.gson.Gson
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.io.DefaultGsonFactory
import com.pelratra.android.core.io.GsonFactory
import fn.c_2
import `in`.a
import `in`.b

object CoreKoinModule {
    val module: a_2 = b {
        // The same qualifier is passed to all three definitions below.
        val rootScopeQualifier = c_2.a()

        // Singleton IrisErrorParser built from the registered Gson
        val errorParserFactory = f_2(
            b_2(
                rootScopeQualifier,
                IrisErrorParser::class,
                null,
                { IrisErrorParser(c<Gson>(Gson::class, null, null)) },
                d_2.Singleton,
                emptyList(),
            ),
        )
        g(errorParserFactory)
        if (e()) {
            i(errorParserFactory)
        }
        e_2(this, errorParserFactory).b(null)

        // Singleton DefaultGsonFactory, also bound to GsonFactory
        val gsonFactoryFactory = f_2(
            b_2(
                rootScopeQualifier,
                DefaultGsonFactory::class,
                null,
                { DefaultGsonFactory() },
                d_2.Singleton,
                emptyList(),
            ),
        )
        g(gsonFactoryFactory)
        if (e()) {
            i(gsonFactoryFactory)
        }
        // Also exposed as GsonFactory, the type the Gson definition below asks for.
        e_2(this, gsonFactoryFactory).a(GsonFactory::class)

        // Singleton Gson created by the registered GsonFactory
        val gsonInstanceFactory = f_2(
            b_2(
                rootScopeQualifier,
                Gson::class,
                null,
                { c<GsonFactory>(GsonFactory::class, null, null).create() },
                d_2.Singleton,
                emptyList(),
            ),
        )
        g(gsonInstanceFactory)
        if (e()) {
            i(gsonInstanceFactory)
        }
        // Gson comes from GsonFactory, which in turn is bound to DefaultGsonFactory above.
        e_2(this, gsonInstanceFactory)
    }
}
