/*
 * Registers the main and preferences Room databases and their DAOs as Koin singletons. Each DAO
 * factory resolves the one database instance through get(), so every DAO of a database comes from
 * that same object. The transaction runner is registered so callers resolve it as
 * DbTransactionManager.
 */
package com.pelratra.android.database

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import com.pelratra.android.database.transaction.DbTransactionManager
import com.pelratra.android.preferences.database.PreferencesRoomDatabase

object DatabaseModule {

    val module: Module = module {
        // MainDatabase
        single { MainDatabase.getInstance(get()) }

        single { get<MainDatabase>().accountNotificationDao() }

        // Server
        single { get<MainDatabase>().serverDao() }
        single { get<MainDatabase>().serverConfigDao() }

        // Car search
        single { get<MainDatabase>().carSearchResultDao() }
        single { get<MainDatabase>().carSearchRemoteKeyDao() }

        // Stay search
        single { get<MainDatabase>().cyviTixResultDao() }
        single { get<MainDatabase>().cyviTixRemoteKeyDao() }
        single { get<MainDatabase>().cyviTixDao() }

        // bind adds DbTransactionManager as a lookup type for this singleton, and singleOf fills
        // the RoomTransactionRunner constructor parameters from the container.
        singleOf(::RoomTransactionRunner) bind DbTransactionManager::class
        // Price Alerts
        single { get<MainDatabase>().priceAlertDao() }
        // The user profiles, in the preferences database
        single { PreferencesRoomDatabase.getInstance(get()) }
        single { get<PreferencesRoomDatabase>().userProfileDao() }
    }
}
